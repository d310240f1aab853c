/*
 * Wraps the inflated tab layout and hands out its SimpleHorizontalListView; the inflated layout
 * becomes a child of this frame only when setAdapter is called.
 */
package com.ralsadex.youtube.view.playhistory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.ralsadex.youtube.R;

public class MainTabView extends FrameLayout{
	private Context context;
	private View view;
	private SimpleHorizontalListView mTabsView;

	public MainTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	public MainTabView(Context context) {
		super(context);
	}

	private void init() {
		LayoutInflater inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflator.inflate(R.layout.maintab,
				null);
		
		mTabsView = (SimpleHorizontalListView) view.findViewById(R.id.tabsView);

	}
	
	/**
	 * Detaching before re-adding keeps the one inflated layout attached once across repeated
	 * calls, and the tab row gets the fixed SimpleHorizontalListView.ID.
	 */
	public void setAdapter(BaseAdapter adapter) {
		this.removeAllViews();
		mTabsView.setAdapter(adapter);
		mTabsView.setId(SimpleHorizontalListView.ID);
		this.addView(view);
	}
    public SimpleHorizontalListView getView (){
    	return mTabsView;
    }
}
