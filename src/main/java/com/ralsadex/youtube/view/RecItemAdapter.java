/*
 * BaseAdapter over a list of RecItemInfo that builds a new RecItem for each position and does not
 * reuse convertView. Every view gets its position as its id, which RecItem's focus handler reads
 * back as the entry index. TYPE 103 entries use the search-page constructor and are not bound,
 * while other entries use the main-page constructor. refreshData swaps the list reference only.
 */
package com.ralsadex.youtube.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsadex.youtube.data.RecItemInfo;
import com.ralsadex.youtube.view.playhistory.HistoryPageMain;

import java.util.List;

/**
 * @description: Adapter that creates RecItem views
 * 
 */
public class RecItemAdapter extends BaseAdapter {
	private static String TAG = "RecItemAdapter";
	private Context context;
	/**
	 * Entries for this adapter, indexed by the position passed to getView.
	 */
	List<RecItemInfo> navItemInfo;

	// for RecPage_Search
	RecPage_Search recPage_Search;

	// for RecPageMain
	RecPageMain mainPage;

	// for HistoryPageView
	HistoryPageMain historyPageView;

	public RecItemAdapter(Context context, List<RecItemInfo> navItemInfo, RecPageMain mainPage) {
		this.context = context;
		this.navItemInfo = navItemInfo;
		this.mainPage = mainPage;
	}
	public RecItemAdapter(Context context, List<RecItemInfo> navItemInfo, HistoryPageMain historyPage) {
		this.context = context;
		this.navItemInfo = navItemInfo;
		this.historyPageView = historyPage;
	}
	public RecItemAdapter(Context context, List<RecItemInfo> navItemInfo, RecPage_Search searchPage) {
		this.context = context;
		this.navItemInfo = navItemInfo;
		this.recPage_Search = searchPage;
	}
	@Override
	public int getCount() {
		return navItemInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return navItemInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.v(TAG, "position---->"+position);
		Log.v(TAG, "position--getTYPE-->"+navItemInfo.get(position).getTYPE());
		RecItem recItem;
		// TYPE 103 entries are built with the search-page constructor and get no content bound
		// here.
		if(navItemInfo.get(position).getTYPE()==103) {
		recItem = new RecItem(context,navItemInfo.size(),recPage_Search,navItemInfo.get(position));
			recItem.setId(position);
		}else {
			recItem = new RecItem(context,mainPage,navItemInfo.get(position));
			// Only positions 0 to 5 get their thumbnail and texts bound when they are created.
			if (position < 6) {
				recItem.setImage(navItemInfo.get(position));
			}
		}
		// Sets the id for both branches, so focus handling in RecItem can recover the index.
		recItem.setId(position);
		return recItem;
	}

	public void refreshData(List<RecItemInfo> navItemInfo) {
		// Replaces the list without calling notifyDataSetChanged, so existing views change only
		// when the caller triggers a refresh.
		this.navItemInfo = navItemInfo;
	}

}
