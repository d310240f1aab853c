package com.ralsadex.youtube.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal row of video tiles that remembers the adapter position of its focused tile, its item
 * count, the time of the last accepted key and, on the history page, the day shown.
 */
public class MyRecyclerView extends RecyclerView {

	private long mTime = 0;
	private int mCurrentPosition = 0;
	private int mSize = 0;
	private int mHistoryPage = 0;

	public MyRecyclerView(Context context) {
		super(context);
	}

	public MyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public long getTime() {
		return mTime;
	}

	public void setTime(long time) {
		mTime = time;
	}

	public int getCurrentPosition() {
		return mCurrentPosition;
	}

	public void setCurrentPosition(int currentPosition) {
		mCurrentPosition = currentPosition;
	}

	public int getSize() {
		return mSize;
	}

	public void setSize(int size) {
		mSize = size;
	}

	public int getHistoryPage() {
		return mHistoryPage;
	}

	public void setHistoryPage(int historyPage) {
		mHistoryPage = historyPage;
	}

	/**
	 * Index among the attached children of the tile at adapter position currentPosition, kept
	 * within 0 .. childCount-1.
	 */
	public int ToFocusPosition(int currentPosition, int size) {
		View first = getChildAt(0);
		int firstPosition = (first == null) ? 0 : getChildAdapterPosition(first);
		int index = currentPosition - firstPosition;
		if (index > getChildCount() - 1) {
			index = getChildCount() - 1;
		}
		if (index < 0) {
			index = 0;
		}
		return index;
	}
}
