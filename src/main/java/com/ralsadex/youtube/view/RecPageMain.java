/*
 * Holds two horizontal MyRecyclerView rows from R.layout.recpage, each fed by its own
 * MyRecyclerViewAdapter over a list of RecItemInfo. Lists given to the constructor or to Refresh
 * reach the rows only through setAdapter. RefreshUp and RefreshDown later swap one row's data
 * through the existing adapter, so setAdapter must have run first. A static handler moves focus
 * into a row when a message arrives, asking that row which child index to focus.
 */
package com.ralsadex.youtube.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.youtube.R;
import com.ralsadex.youtube.data.RecItemInfo;

import java.util.List;

public class RecPageMain extends RelativeLayout{
	private RelativeLayout relative;
	private TextView text1,text2;
	public MyRecyclerView recItemGroup1,recItemGroup2;
	private Context context;
	
	/**
	 * Static and reassigned by every init, so messages reach only the most recently built page.
	 */
	public static Handler handler;
	private static String TAG = "RecItem";
	
	private List<RecItemInfo> navInfos,navInfos1;

	private MyRecyclerViewAdapter recItemAdapter1; 
	private MyRecyclerViewAdapter recItemAdapter2; 
	                                                        

	public RecPageMain(Context context,int i) {
		super(context);
		this.context = context;
		this.init();
	}
	
	/**
	 * Only stores the lists; the rows stay empty until setAdapter or Refresh is called.
	 */
	public RecPageMain(Context context, int i,
			List<RecItemInfo> navInfos, List<RecItemInfo> navInfos1) {
		super(context);
		this.context = context;
		this.navInfos = navInfos;
		this.navInfos1 = navInfos1;
		
		this.init();
	}


	public RecPageMain(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.init();
	}
	
	private void init(){
		
		Log.v(TAG, "init--start");

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null root, the layout_ attributes of the inflated root are not applied when it is
		// added here.
		View view = inflater.inflate(R.layout.recpage, null);
		Log.v(TAG, "init--start---1");
		this.addView(view);
		
		text1 = (TextView)view.findViewById(R.id.text_rec1);
		text2 = (TextView)view.findViewById(R.id.text_rec2);
		text2.setText(context.getResources().getString(R.string.recommondation));
		
		Log.v(TAG, "init--start---2");
		
		recItemGroup1 = (MyRecyclerView) view.findViewById(R.id.rec_itemgroup1);
		recItemGroup2 = (MyRecyclerView) view.findViewById(R.id.rec_itemgroup2);
			
		// Each row gets its own manager, because a LinearLayoutManager can be attached to only one
		// RecyclerView at a time.
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		
		LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
		layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
			
		recItemGroup1.setLayoutManager(layoutManager);
		recItemGroup2.setLayoutManager(layoutManager1);
		
		relative = (RelativeLayout) view.findViewById(R.id.recpage_main);
		relative.setFocusable(true);
		
		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				int index;
				switch (msg.what) {
					// ToFocusPosition turns the row's stored position and size into a child index.
					// That index must lie within the row's laid-out children, or getChildAt
					// returns null.
					case 17154://往下
						index = recItemGroup2.ToFocusPosition(recItemGroup2.getCurrentPosition(), recItemGroup2.getSize());
						recItemGroup2.getChildAt(index).requestFocus();
						break;
						
					case 17155://往上
						Log.v(TAG, "recItemGroup1-1-->"+recItemGroup1.getCurrentPosition());
						index = recItemGroup1.ToFocusPosition(recItemGroup1.getCurrentPosition(), recItemGroup1.getSize());
						recItemGroup1.getChildAt(index).requestFocus();
						break;
					// Like the upper-row case, but the start position comes from msg.arg1 instead
					// of the row's stored position.
					case 17172:
						index = recItemGroup1.ToFocusPosition(msg.arg1, recItemGroup1.getSize());
						Log.v(TAG, "msg.arg1---->"+msg.arg1+", index2---->"+index);
						recItemGroup1.getChildAt(index).requestFocus();
						break;
					default:
						break;
				}
			}
			
		};
		
	}
	
	public void Refresh(List<RecItemInfo> navInfos,List<RecItemInfo> navInfos1){
		this.navInfos = navInfos;
		this.navInfos1 = navInfos1;
		// Builds new adapters instead of refreshing the old ones, so both rows are rebound from
		// scratch.
		this.setAdapter();
	}
	
	
	public void RefreshUp(List<RecItemInfo> navInfos,boolean FromNav){
		this.navInfos = navInfos;
		// Needs recItemAdapter1 from an earlier setAdapter; after recycle it is null.
		recItemAdapter1.RefreshData(navInfos);
		recItemGroup1.setSize(navInfos.size());
		// Resets the stored position, so the next focus message aims at the first item.
		recItemGroup1.setCurrentPosition(0);
	}
	
	public void RefreshDown(List<RecItemInfo> navInfos,boolean FromNav){
		this.navInfos1 = navInfos;
		recItemAdapter2.RefreshData(navInfos1);
		recItemGroup2.setSize(navInfos1.size());
		recItemGroup2.setCurrentPosition(0);
	}
	
	public void setAdapter(){
		recItemAdapter1 = new MyRecyclerViewAdapter(context,navInfos); 		
		recItemGroup1.setAdapter(recItemAdapter1);
		// Both lists must be non-null because their sizes are read here.
		recItemGroup1.setSize(navInfos.size());
		Log.v(TAG, "setAdapter-------navInfos.size()--->"+navInfos.size());
		
		recItemAdapter2 = new MyRecyclerViewAdapter(context,navInfos1); 		
		recItemGroup2.setAdapter(recItemAdapter2);
		recItemGroup2.setSize(navInfos1.size());
		Log.v(TAG, "setAdapter-------navInfos1.size()--->"+navInfos1.size());
		
	}
	
	
	public void recycle(){
		Log.v(TAG, "recycle------");
		// Removes the views inside the inflated layout, not the layout itself. Both adapters are
		// dropped, so only a later setAdapter makes the refresh methods usable again.
		relative.removeAllViews();
		recItemAdapter1 = null; 
		recItemAdapter2 = null;
		Runtime.getRuntime().gc();
	}
	
	public void MoveToStart(){
		// Moves only the scroll; the positions stored by setCurrentPosition stay as they are.
		recItemGroup1.scrollToPosition(0);
		recItemGroup2.scrollToPosition(0);
	}
	
	public TextView getTitleTextview(){
		return text1;
	}
	public TextView getRecommendTextView(){
		return text2;
	}
}
