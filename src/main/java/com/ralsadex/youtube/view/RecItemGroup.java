/*
 * Shows a horizontal row of adapter-built item views in fixed 365x480 cells, with each later item
 * shifted left so neighbours overlap, and draws the focused child on top. setAdapter creates one
 * child per adapter position and stores the count in NUMBER, which measuring, layout and paging
 * all read. settingRight and settingLeft move focus by one child and record FocusPosition and the
 * direction of the move. RefreshDataByPage then uses both to rebind images for a small window of
 * children. computeScroll follows the Scroller animation frame by frame.
 */
package com.ralsadex.youtube.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Scroller;

import com.ralsadex.youtube.data.RecItemInfo;

import java.util.List;

public class RecItemGroup extends ViewGroup {
	
	private static String TAG = "RecItemGroup";
	private int ItemWidth = 365;
	private int ItemHeight = 480;
	/**
	 * Number of children built by the last setAdapter call; it is 1 until then.
	 */
	private int NUMBER = 1;
	private Context context;
	private Scroller scroller;
	private int FocusPosition = 0;
	private List<RecItemInfo> recItems;
	private boolean bMoveRight = false;
	/**
	 * Static, so setbFocus on any instance changes the value that every instance reads.
	 */
	private static boolean bFocus = false;
	
	public static Handler handler;
	

	public RecItemGroup(Context context) {
		super(context);
		// Without this, the group never consults getChildDrawingOrder, and the focused item could
		// be painted under its overlapping neighbour.
		super.setChildrenDrawingOrderEnabled(true);
		this.context = context;
		init();
	}
	
	public RecItemGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setChildrenDrawingOrderEnabled(true);
		this.context = context;
		init();
	}

	public void init(){
		// Only the group itself is unfocusable, so focus lands on its children, which
		// getChildDrawingOrder finds through getFocusedChild.
		setFocusable(false);
        setFocusableInTouchMode(false);
        
    	scroller = new Scroller(context);
    	
	}
	
	public void setAdapter(BaseAdapter adapter){
		NUMBER = adapter.getCount();
		// RefreshDataByPage binds the later RecItems from the list of the adapter that built them.
		if (adapter instanceof RecItemAdapter) {
			recItems = ((RecItemAdapter) adapter).navItemInfo;
		}
		// Clears the old children so that a repeated call replaces the row instead of appending to
		// it.
		removeAllViews();
		for (int i=0;i<adapter.getCount();i++){
			final View v = adapter.getView(i, null, null);
			ViewGroup.LayoutParams params =new ViewGroup.LayoutParams (ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			addView(v,params);
		}
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST caps each child at one cell but still lets it report a smaller size.
		int cellWidthSpec = MeasureSpec.makeMeasureSpec(ItemWidth, MeasureSpec.AT_MOST);
		int cellHeightSpec = MeasureSpec.makeMeasureSpec(ItemHeight, MeasureSpec.AT_MOST);
		
		int mcount = getChildCount();
		for (int i = 0; i < mcount; i++) {
			View child = getChildAt(i);
			child.measure(cellWidthSpec, cellHeightSpec);
		}
		// The requested width covers the larger of the child count and NUMBER; for example, 6
		// items ask for 6*365=2190 px, which resolveSize then clamps to the parent's spec.
		int i = mcount>NUMBER?mcount:NUMBER;
		int width = resolveSize(ItemWidth*i, widthMeasureSpec);
		int height = resolveSize(ItemHeight, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cellW = ItemWidth;
		int cellH = ItemHeight;
		
		int column = NUMBER;
		if (column < 0) {
			column = 1;
		}

		int l1 = 0;
		int t1 = 0;

		int row = 0;
		int mcount = getChildCount();
		for (int i = 0; i < mcount; i++) {
			View childView = getChildAt(i);
			int cw = childView.getMeasuredWidth();
			int ch = childView.getMeasuredHeight();
			// items after the first in a row overlap their left neighbour
			int left;
			// row stays below NUMBER, so only the first item of a line keeps its cell origin. With
			// NUMBER 4, the lefts come out as 0, 365-35=330, 730-70=660 and 1095-105=990, an even
			// 330 px pitch.
			if(row%NUMBER==0){
				left = l1+0;
			}else{
				left = l1-(row*35);
			}
			
			childView.layout(left, t1+0, left+cw, t1+ch);
			
			// Wraps to a new 480 px line after column items; with one child per adapter position,
			// all items stay on one line.
			if (row >= column - 1) {
				row = 0;
				l1 = 0;
				t1 += cellH;
			} else {
				row++;
				l1 += cellW;
			}
		}

	}

	@Override
	public void computeScroll() {
		if(scroller.computeScrollOffset()){
			// Only x follows the animation. postInvalidate requests another frame, so this repeats
			// until computeScrollOffset returns false.
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}
	@Override
	protected void setChildrenDrawingOrderEnabled(boolean enabled) {
		super.setChildrenDrawingOrderEnabled(enabled);
	}
	
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// Swaps the focused child with the last draw slot. For example, with 5 children and child
		// 1 focused, slot 4 returns 1 and slot 1 returns 4, so child 1 is drawn last.
		View selectedView = this.getFocusedChild();
		int selectedPosition = -1;
		// The search stops before the last child; if that child has focus, the identity order
		// already draws it last.
		for (int j = 0; j < childCount-1; j++) {
			View v = this.getChildAt(j);
			if (v.equals(selectedView)) {
				selectedPosition = j;
				break;
			}
		}
		if (selectedPosition >= 0) {
			if (i == childCount - 1) {// replace the highest one
				return (selectedPosition > i) ? i
						: selectedPosition;
			} else if (i == selectedPosition) {
				return childCount - 1;
			}
		}

		return i;
	}
	
	public void settingRight(int position){
		// RecItemGroup reads this in RefreshDataByPage to pick which side of the focus to rebind.
		bMoveRight = true;
		Log.i(TAG, "position"+(position+1));
		// position+1 must be below getChildCount(), or getChildAt returns null.
		this.getChildAt(position+1).requestFocus();
		this.setFocusPosition(position+1);
	}
	
	public void settingLeft(int position){
		bMoveRight = false;
		Log.i(TAG, "position"+(position-1));
		this.getChildAt(position-1).requestFocus();
		this.setFocusPosition(position-1);
	}
	
	public void setFocusPosition(int FocusPosition){
		this.FocusPosition = FocusPosition;
	}
	
	
	public int getFocusPosition(){
		return FocusPosition;
	}
	
	public void RefreshDataByPage(){
		Log.v(TAG, "RefreshDataByPage----");
		Log.v(TAG, "RefreshDataByPage--FocusPosition--"+FocusPosition);
		if(recItems ==null){
			Log.v(TAG, "recItems ==null");
			return;
		}
		
		// Caps the range at both the list size and the child count, so getChildAt and get stay in
		// range; each child in the range must be a RecItem.
		int iNum = Math.min(recItems.size(),NUMBER);
		//当焦点处于第一个位置上，刷新显示后5个Item
		if(FocusPosition==0){
			// For example, 10 items and 10 children bind children 0 to 5.
			iNum = Math.min(iNum, FocusPosition+6);
			for(int i=FocusPosition+0;i<iNum;i++){
				((RecItem) getChildAt(i)).setImage(recItems.get(i));
			}
		}else if(FocusPosition%3==2){
			// The code rebinds only at positions 2, 5, 8 and so on, and only when at least one
			// item lies past the focus.
			if((FocusPosition>recItems.size()-2)||(FocusPosition>NUMBER-2)){
				return;
			}
			Log.v(TAG, "RefreshDataByPage--bMoveRight--"+bMoveRight);
			
			if(bMoveRight){
				// Moving right binds FocusPosition+4 up to FocusPosition+6. At position 2 with
				// iNum 10 that is children 6, 7 and 8; at position 5 it is only child 9.
				int iStart = Math.min(iNum,FocusPosition+2 +2);
				int iEnd = Math.min(iNum,FocusPosition+3 +2+2);
				Log.v(TAG, "RefreshDataByPage-1-start--"+iStart);
				Log.v(TAG, "RefreshDataByPage-1-end--"+iEnd);
				for(int i=iStart;i<iEnd;i++){
					((RecItem) getChildAt(i)).setImage(recItems.get(i));
				}
			}else{
				// Moving left binds FocusPosition-6 up to FocusPosition-4, clamped at 0. Position
				// 5 binds children 0 and 1, and position 8 binds children 2, 3 and 4.
				int iStart = Math.min(Math.max(0, FocusPosition-3-3), iNum);
				int iEnd = Math.min((Math.max(0, FocusPosition-3)), iNum);
				for(int i=iStart;i<iEnd;i++){
					((RecItem) getChildAt(i)).setImage(recItems.get(i));
				}
			}
		}
		
	}
	
	public void setbFocus(boolean bFocus){
		RecItemGroup.bFocus = bFocus;
	}
	
	public boolean getbFocus(){
		return bFocus;
	}
	
}
