/*
 * Binds a list of RecItemInfo to RecItem views in a RecyclerView. Each ViewHolder caches the child
 * views that its RecItem exposes. onBindViewHolder fills them from the entry at its position:
 * thumbnail through ImageViewCommon, like count, duration, title, view count and the age of the
 * publish date. RefreshData replaces the whole list reference. add appends to the current list in
 * place and reports only the inserted range.
 */
package com.ralsadex.youtube.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.youtube.commom.ImageViewCommon;
import com.ralsadex.youtube.commom.MarqueeText;
import com.ralsadex.youtube.commom.MyDateUtils;
import com.ralsadex.youtube.data.RecItemInfo;

import java.util.List;

public class MyRecyclerViewAdapter extends
		RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {
	/**
	 * Holds the caller's list object itself, so add changes that same list.
	 */
	public List<RecItemInfo> recItemInfos;
	private ImageViewCommon imageViewCommon;
	
	public MyRecyclerViewAdapter(Context context, List<RecItemInfo> recItemInfos) {
		this.recItemInfos = recItemInfos;
		imageViewCommon = new ImageViewCommon(context);
	}

	public void RefreshData(List<RecItemInfo> recItemInfos) {
		this.recItemInfos = recItemInfos;
		// Without this call the RecyclerView would keep drawing rows from the old list.
		notifyDataSetChanged(); // must do
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		public ImageView image_rec=null;// 封面图片
		public ImageView image_zan=null;// 赞的图片
		public TextView text_zan=null;// 赞的数字
		public TextView text_duration=null;// 时长
		public MarqueeText text_title=null;// 标题
		public MarqueeText text_author=null;// 作者
		public MarqueeText text_number=null;// 标题下的数字
		public MarqueeText text_day=null;// 基于时间的数字显示

		/**
		 * Copies the references RecItem already looked up, so binding does not search the view
		 * tree each time.
		 */
		public ViewHolder(RecItem itemView) {

			super(itemView);
			this.image_rec = itemView.image_rec;
			this.image_zan = itemView.image_zan;
			this.text_zan = itemView.text_zan;
			this.text_duration = itemView.text_duration;
			this.text_title = itemView.text_title;
			this.text_author = itemView.text_author;
			this.text_number = itemView.text_number;
			this.text_day = itemView.text_day;

		}

		public void setID(int id) {
			this.itemView.setId(id);
		}

	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
		Log.v("test", "onCreateViewHolder--->" + viewType);
		// Each RecItem receives the whole list. The id set here from viewType is replaced by the
		// position when the holder is bound.
		RecItem recItem = new RecItem(viewGroup.getContext(), recItemInfos);
		recItem.setId(viewType);
		ViewHolder holder = new ViewHolder(recItem);
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, final int position) {
		Log.v("test", "onBindViewHolder--->" + position);
		// Positions beyond the list leave the holder unchanged.
		if (position <= recItemInfos.size() - 1) {
			imageViewCommon.setImage(recItemInfos.get(position)
					.getthumbnail(), viewHolder.image_rec, 1);
			// A null like count hides the like icon, and the like text is set to null as well.
			if (recItemInfos.get(position).getlikeCount() == null) {
				viewHolder.image_zan.setVisibility(View.GONE);
			} else {
				viewHolder.image_zan.setVisibility(View.VISIBLE);
			}
			viewHolder.text_zan.setText(recItemInfos.get(position)
					.getlikeCount());
			viewHolder.text_duration.setText(recItemInfos.get(position)
					.getduration());
			viewHolder.text_title
					.setText(recItemInfos.get(position).gettitle());
			if (recItemInfos.get(position).getviewCount() != null) {
				// Example: a view count of "1200" is shown as "1200 views". A null count clears
				// the text.
				viewHolder.text_number.setText(recItemInfos.get(position)
						.getviewCount() + " views");
			} else {
				viewHolder.text_number.setText("");
			}
			String date = recItemInfos.get(position).getpublishedAt();
			if (date != null) {
				// A midnight time is appended to the publish date before MyDateUtils turns it into
				// an age. A missing date shows "today".
				date = MyDateUtils.daysToToday(date + " 00:00:00");
			} else {
				date = "today";
			}
			viewHolder.text_day.setText(date);
			// The row's view id becomes its adapter position, so after binding the id of row 5 is
			// 5.
			viewHolder.setID(position);
		}

	}

	@Override
	public int getItemCount() {
		return recItemInfos.size();
	}

	public void add(List<RecItemInfo> items) {
		if (items != null) {
			Log.v("test", "Adapter addd" + items.size());
			// Example: with 10 items, adding 5 reports an insertion at start 10 with count 5, so
			// only the new rows are bound. A null list is ignored.
			int positionStart = recItemInfos.size();
			int itemCount = items.size();
			recItemInfos.addAll(items);
			notifyItemRangeInserted(positionStart, itemCount);
		}
	}
}
