/*
 * Shows the play history as a row of day tabs above a horizontal list of that day's items, or a
 * tip text when there is nothing to show. Callers pass day titles and per-day item lists to
 * resetData. It rebuilds the tab row through MainTabView and loads day 0 into one reused
 * MyRecyclerViewAdapter, while noItemTextDisplay switches to the empty state. Tab changes, by key,
 * touch or handler message, all go through SimpleHorizontalListView.setSelection, whose listener
 * swaps the list contents. A static Handler takes navigation messages from the tabs and other
 * views, and static position and count fields are shared by every instance.
 */
package com.ralsadex.youtube.view.playhistory;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.R;
import com.ralsadex.youtube.data.RecItemInfo;
import com.ralsadex.youtube.view.MyRecyclerView;
import com.ralsadex.youtube.view.MyRecyclerViewAdapter;
import com.ralsadex.youtube.view.RecItemGroup;

import java.util.ArrayList;
import java.util.List;

public class HistoryPageMain extends RelativeLayout{
	private Context context;
	private List<View> historyDayPageViews;
	private List<String> dataTitle;
	/**
	 * Static, so it holds the handler of the most recently constructed instance; TabTitleItem and
	 * SimpleHorizontalListView post to it directly.
	 */
	public static Handler handler;
	private HistoryPageMain historyPageView;
	private RecItemGroup historyDayItem1;
	private static String TAG = "HistoryPageMain";
	private TextView tips_text;
	private TabsAdatper mTabsAdatper;
    public static int pageindex = 0;
	/**
	 * Index of the day the list is showing; static, so shared by every instance, and reset to 0 by
	 * resetData.
	 */
	private static int currentPosition = 0;
	/**
	 * Number of days from the last resetData call; it bounds the next-day message.
	 */
	private static int totalNumber = 0;
	public MyRecyclerView recyclerView;
		
	public SimpleHorizontalListView mTabsView;
	private MainTabView mainTabView;
	private MyRecyclerViewAdapter adapter = null;
	/**
	 * True once resetData has loaded a non-empty day list, false after noItemTextDisplay.
	 */
	private boolean hasDataFlag = false;
	/**
	 * One item list per day, indexed the same way as dataTitle.
	 */
	List<ArrayList<RecItemInfo>> infolist;
	public HistoryPageMain(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}
	public HistoryPageMain(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	public HistoryPageMain(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * Order matters: the list and tab views are looked up before the listener is attached.
	 * setSelection(0) returns early here because the tab row has no children yet, so the listener
	 * never reads infolist while it is still null.
	 */
	private void init() {
		historyPageView = this;
		historyDayPageViews = new ArrayList<View>();
		dataTitle = new ArrayList<String>();
		LayoutInflater inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflator.inflate(R.layout.playhistory_page,
				null);
		addView(view);
		tips_text = (TextView) view.findViewById(R.id.tips_text);
		recyclerView = (MyRecyclerView) view.findViewById(R.id.history_viewpager);
		LinearLayoutManager manager = new LinearLayoutManager(context);
	    // Horizontal, so a day's items scroll left to right.
	    manager.setOrientation( LinearLayoutManager.HORIZONTAL);
	    recyclerView.setLayoutManager( manager);
	    mainTabView = (MainTabView) view.findViewById(R.id.maintabview);
	    mTabsView = mainTabView.getView();
	    mTabsView.setOnItemSelectedListner(mTabItemSelectedListener);
		mTabsView.setSelection(0);
		initHandler();
	}
	
	/**
	 * Expects date and infolist to line up index by index. A null or empty title list returns
	 * before the tabs are rebuilt; otherwise the tab row is recreated and day 0 is loaded.
	 */
	public void resetData(List<String> date, List<ArrayList<RecItemInfo>> infolist){
		this.infolist = infolist;
		totalNumber = infolist.size();
		tips_text.setVisibility(View.GONE);
		mainTabView.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.VISIBLE);
		dataTitle = date;
		if (dataTitle == null || dataTitle.size() <= 0){
			return;
		}
		
		if (mTabsAdatper != null){
	        mTabsAdatper = null;
		}
	     
		if(historyDayPageViews!=null){
			 historyDayPageViews.clear();
		}
		// A fresh adapter makes MainTabView recreate every tab view; setSelection(0) then styles
		// the first tab and fires the listener.
		mTabsAdatper = new TabsAdatper(context);
		mainTabView.setAdapter(mTabsAdatper);
		mTabsView.setSelection(0);
		if (infolist.size() > 0){
			// The recycler adapter is created once and afterwards only refilled, so later calls
			// reuse it and scroll back to the first item.
			if (adapter == null){
				adapter = new MyRecyclerViewAdapter(context, infolist.get(0));
				recyclerView.setAdapter(adapter);
			}
			else{
				adapter.RefreshData(infolist.get(0));
				recyclerView.scrollToPosition(0);	
			}
			hasDataFlag = true;
			// Gives the list day 0's item count, puts its cursor on item 0 and records page 0,
			// which the tab listener compares against to skip reloading.
			recyclerView.setSize(infolist.get(0).size());
			recyclerView.setCurrentPosition(0);
			recyclerView.setHistoryPage(0);
			currentPosition = 0;
		}
	}
	
	public void noItemTextDisplay() {
		hasDataFlag = false;
		mainTabView.setVisibility(View.GONE);
		recyclerView.setVisibility(View.GONE);
		tips_text.setVisibility(View.VISIBLE);
	}
	
	public int getCurrentPageIndex(){
		// Follows the selected day tab.
		return currentPosition;
	}
	public boolean getHasDataFlag() {
		return hasDataFlag;
	}
	public void setHasDataFlag(boolean hasDataFlag) {
		this.hasDataFlag = hasDataFlag;
	}
	/**
	 * Reloads only when the selected tab differs from the page the list last recorded. A day with
	 * no items still updates currentPosition but leaves the previous day's items on screen.
	 */
	AdapterView.OnItemSelectedListener mTabItemSelectedListener = new AdapterView.OnItemSelectedListener(){

		@Override
		public void onItemSelected(AdapterView<?> parents, View v, int position,
				long arg3) {
			Log.v(TAG, "position--->" + position);
			Log.v(TAG, "recyclerView.getHistoryPage()--->" + recyclerView.getHistoryPage());
			if (recyclerView.getHistoryPage() != position){

				currentPosition = position;
				if (infolist.size() > position && infolist.get(position).size() > 0){
					adapter.RefreshData(infolist.get(position));
					recyclerView.scrollToPosition(0);
					
					recyclerView.setSize(infolist.get(position).size());
					recyclerView.setCurrentPosition(0);
					recyclerView.setHistoryPage(position);
					Log.v(TAG, "recyclerView----231--->" + recyclerView.getCurrentPosition());
				}
							
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
		
	};
	
	/**
	 * Builds a new TabTitleItem on each call, ignoring the recycled view, and titles it from
	 * dataTitle. getCount reads dataTitle live, so it follows whatever list resetData stored last.
	 */
	class TabsAdatper extends BaseAdapter{
	       Context mContext;
	       public TabsAdatper(Context context) {
	    	   mContext = context;
	       }
	       
			@Override
			public int getCount() {
				return dataTitle.size();
			}

			@Override
			public Object getItem(int arg0) {
				return null;
			}

			@Override
			public long getItemId(int arg0) {
				return 0;
			}

			@Override
			public View getView(final int position, View arg1, ViewGroup arg2) {
				TabTitleItem item = new TabTitleItem(context);
				item.setText(dataTitle.get(position));
				// a touched tab reports its id as the tab index (17176)
				item.setId(position);
				
	            return item;
			}
	       }
	/**
	 * Keeps pageindex and the tab selection in step with a pager position; setSelection is skipped
	 * when that tab is already selected, so the listener is not called again.
	 */
	ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			Log.d(TAG, "onPageSelected--position->"+position);
			pageindex = position;
	        if (mTabsView.getSelection() != position) {
	        	mTabsView.setSelection(position);
	        }
	        Log.d(TAG, "onPageSelected--pageindex->"+pageindex);
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}
		@Override
		public void onPageScrollStateChanged(int state) {
			Log.d(TAG, "onPageScrollStateChanged, state:" + state);
			
		}
	};
	
	
	/**
	 * The tab-change cases share one sequence. They select the tab so the listener loads that day,
	 * set the list cursor to 0 and focus the first child. They then call onKeyDown with 20, the
	 * DPAD_DOWN key code, so the tab row posts 25344 and focus moves into the list.
	 */
	private void initHandler(){
		 handler = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
				// previous day tab, or back to the main activity from the first one
				case 17169:
					if(currentPosition > 0)
					{
						mTabsView.setSelection(currentPosition-1);
						recyclerView.setCurrentPosition(0);
						recyclerView.getChildAt(0).requestFocus();
						mTabsView.onKeyDown(20, null);
					}
					else if(currentPosition == 0)
					{
						Message msg1 = new Message();
						msg1.what = 17153;
						MainActivity.handler.sendMessage(msg1);
					}
					break;
				// next day tab
				case 17170:
					// With 3 days and currentPosition 2 the test fails and nothing happens.
					if(currentPosition < totalNumber - 1)
					{
						mTabsView.setSelection(currentPosition + 1);
						recyclerView.setCurrentPosition(0);
						recyclerView.getChildAt(0).requestFocus();
						mTabsView.onKeyDown(20, null);
					}
					break;
				// move focus to the tab row
				case 17171:
					mTabsView.requestFocus();
					mTabsView.setSelection(currentPosition);
					break;
				// tab touched, arg1 holds the tab index
				case 17176:
					// currentPosition is set before setSelection, but the listener compares
					// against the list's recorded page, so the list still reloads.
					if(currentPosition != msg.arg1)
					{
						currentPosition = msg.arg1;
						mTabsView.setSelection(currentPosition);
						recyclerView.setCurrentPosition(0);
						recyclerView.getChildAt(0).requestFocus();
						mTabsView.onKeyDown(20, null);
						Log.v(TAG, "currentPosition = " + currentPosition);
					}
					break;
				// move focus from the tab row down into the list
				case 25344:
					// ToFocusPosition picks the child from the list's cursor and size, and its
					// result is used directly as a child index.
					int toPosition = recyclerView.ToFocusPosition(recyclerView.getCurrentPosition(), recyclerView.getSize());
					recyclerView.getChildAt(toPosition).requestFocus();
					break;
				}
			}
		};
	}
}
