/*
 * Turns a list of RecItemInfo into HistoryItem views for one history page, handing each view the
 * page size and the owning HistoryPageMain. The item count is fixed at construction, and getView
 * builds a fresh HistoryItem on every call, fills it and sets its id to the position so the item
 * can later find its own index.
 */
package com.ralsadex.youtube.view.playhistory;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsadex.youtube.data.RecItemInfo;

import java.util.List;

public class HistoryItemAdapter extends BaseAdapter {
	private static String TAG = "HistoryItemAdapter";
	private Context mContext;
	List<RecItemInfo> historyinfoList;
	int itemnum;
	HistoryPageMain historyPageView;

	public HistoryItemAdapter(Context context,
			List<RecItemInfo> historyinfoList, HistoryPageMain historyPageGroup) {
		mContext = context;
		this.historyinfoList = historyinfoList;
		// The size is read once, so later changes to the list do not change getCount.
		this.itemnum = historyinfoList.size();
		historyPageView = historyPageGroup;
	}

	public int getCount() {
		return itemnum;
	}

	public Object getItem(int position) {
		return historyinfoList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Log.v(TAG, "position---->" + position);
		// convertView is not reused; each call creates and inflates a new item.
		HistoryItem historyItem = new HistoryItem(mContext, itemnum,
				historyPageView);

		historyItem.setImage(historyinfoList.get(position));
		// The item reads this id back as its position when it gains focus.
		historyItem.setId(position);
		return historyItem;
	}
}
