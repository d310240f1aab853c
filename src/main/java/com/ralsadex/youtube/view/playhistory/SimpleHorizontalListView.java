/*
 * Lays out one child per adapter position in a single left-to-right row and tracks which one is
 * selected. setAdapter builds every tab view at once, and setSelection restyles all tabs and
 * notifies the listener. D-pad keys move the selection or post messages to MainActivity.handler
 * and HistoryPageMain.handler. Focus changes restyle the selected tab and are kept in a flag that
 * later setSelection calls read to pick focused or unfocused styling. The styling casts require
 * each child to be a TabTitleItem.
 */
package com.ralsadex.youtube.view.playhistory;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.R;

public class SimpleHorizontalListView extends FrameLayout {
	Context context;
    View view;
	/**
	 * Assigned to the row by MainTabView.setAdapter.
	 */
	public static final int ID = 6300;

	private static final String TAG = "SimpleHorizontalListView";
	BaseAdapter mAdapter = null;
	DataSetObserver mDataSetObserver = null;
	AdapterView.OnItemSelectedListener mOnItemSelectedListener = null;
	/**
	 * Index of the selected child; starts at 0 even while there are no children.
	 */
	int mCurrentSelectedIndex = 0;
	Interpolator mMainPageInterpolator = new DecelerateInterpolator(2);
    /**
     * Written only in onFocusChanged.
     */
    private boolean bTabFoucsStatus = false;


	public SimpleHorizontalListView(Context context) {
		this(context, null);
	}

	public SimpleHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setFocusable(true);
		setFocusableInTouchMode(true);
		
		mDataSetObserver = new DataSetObserver(){

			@Override
			public void onChanged() {
				super.onChanged();
			}

			@Override
			public void onInvalidated() {
				super.onInvalidated();
			}
			
		};
	}

	/**
	 * Creates all children eagerly by calling getView with no recycled view or parent, after
	 * removing the old ones. The observer only calls its base methods, so later data changes do
	 * not rebuild the row.
	 */
	public void setAdapter(BaseAdapter adapter) {
		mAdapter = adapter;
		mAdapter.registerDataSetObserver(mDataSetObserver);
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			View v = adapter.getView(i, null, null);
			addView(v, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			Log.v(TAG, "getWidth--1--" + v.getWidth());
		}
	}

	public void setOnItemSelectedListner(AdapterView.OnItemSelectedListener l) {
		mOnItemSelectedListener = l;
	}

	public int getSelection() {
		return mCurrentSelectedIndex;
	}

	/**
	 * Out-of-range positions, including any position while the row is empty, are ignored and the
	 * listener is not called. The selected tab gets the full focused dot and setSelected(true)
	 * only while the row has focus; otherwise it gets the under-focus dot. The listener runs on
	 * every accepted call, even for the tab already selected, with a null parent and id 0.
	 */
	public void setSelection(int pos) {
		Log.v(TAG, "pos--->"+pos);
		Log.v(TAG, "bTabFoucsStatus--->"+bTabFoucsStatus);
		if (pos >= getChildCount() || pos < 0) {
			return;
		}

		for (int i = 0; i < getChildCount(); i++) {
			if(i == pos){
				if(bTabFoucsStatus){
					((TabTitleItem)getChildAt(i)).setTimePointSrc(R.drawable.time_point_full_focused);
					((TabTitleItem)getChildAt(i)).setTextColor(context.getResources().getColor(R.color.history_time_focused_color));
	                getChildAt(i).setSelected(true);
				}else{
					((TabTitleItem)getChildAt(i)).setTimePointSrc(R.drawable.timepoint_under_focus);
					((TabTitleItem)getChildAt(i)).setTextColor(context.getResources().getColor(R.color.history_time_focused_color));
	                getChildAt(i).setSelected(false);
				}
			}else{
				((TabTitleItem)getChildAt(i)).setTimePointSrc(R.drawable.timepoint_unfocused);
				getChildAt(i).setSelected(false);
				((TabTitleItem)getChildAt(i)).setTextColor(context.getResources().getColor(R.color.history_time_unfocused_color));

			}
		}
		
		mCurrentSelectedIndex = pos;
		if (mOnItemSelectedListener != null) {
			mOnItemSelectedListener.onItemSelected(null, getChildAt(mCurrentSelectedIndex), mCurrentSelectedIndex, 0);
		}
	}
	
	/**
	 * Applies the unfocused-row styling for pos and stores it, without changing selected state or
	 * calling the listener.
	 */
	public void setTabView(int pos) {
		Log.v(TAG, "pos--->"+pos);

		for (int i = 0; i < getChildCount(); i++) {
			if(i == pos){
				((TabTitleItem)getChildAt(i)).setTimePointSrc(R.drawable.timepoint_under_focus);
				((TabTitleItem)getChildAt(i)).setTextColor(context.getResources().getColor(R.color.history_time_focused_color));
			}else{
				((TabTitleItem)getChildAt(i)).setTimePointSrc(R.drawable.timepoint_unfocused);
				((TabTitleItem)getChildAt(i)).setTextColor(context.getResources().getColor(R.color.history_time_unfocused_color));

			}
		}
		
		mCurrentSelectedIndex = pos;
	}

	/**
	 * Handled keys return true. With 3 tabs, RIGHT from 2 wraps to 0, LEFT from 1 goes to 0, and
	 * LEFT from 0 posts 17153 to MainActivity.handler instead of wrapping.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.v(TAG, "onKeyDown---!");
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if(mCurrentSelectedIndex == 0 ){
				Message msg = new Message();
				msg.what = 17153;
				MainActivity.handler.sendMessage(msg);
			}
			else{
				// The index is at least 1 here, so the modulo leaves index minus one unchanged.
				setSelection((mCurrentSelectedIndex - 1) % getChildCount());

			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if(mCurrentSelectedIndex == getChildCount() -1) {
				setSelection(0);
			}
			else{
				setSelection((mCurrentSelectedIndex + 1) % getChildCount());
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			// DOWN hands focus to the list through HistoryPageMain's handler.
			Message msg = new Message();
			msg.what = 25344;
			HistoryPageMain.handler.sendMessage(msg);
		} else if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
			// Same code as LEFT at the first tab, but with arg1 = 1, while the LEFT message leaves
			// arg1 at 0.
			Message msg = new Message();
			msg.what = 17153;
			msg.arg1 = 1;
			MainActivity.handler.sendMessage(msg);
		}
		else {
			ret = super.onKeyDown(keyCode, event);
		}
		
		return ret;
	}
	
    /**
     * Restyles only the selected tab, using literal white and grey text instead of the resource
     * colours setSelection uses. The flag is stored last so the next setSelection matches the new
     * focus state.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        Log.d(TAG, "onFocusChanged : " + gainFocus);
        if (gainFocus) 
        {
        	((TabTitleItem)getChildAt(mCurrentSelectedIndex)).setTimePointSrc(R.drawable.time_point_full_focused);
			((TabTitleItem)getChildAt(mCurrentSelectedIndex)).setTextColor(Color.parseColor("#ffffff"));
        }
        else 
        {
        	((TabTitleItem)getChildAt(mCurrentSelectedIndex)).setTimePointSrc(R.drawable.timepoint_under_focus);
			((TabTitleItem)getChildAt(mCurrentSelectedIndex)).setTextColor(Color.parseColor("#aaaeb0"));
        }
        bTabFoucsStatus = gainFocus;
    }

	/**
	 * Scales the whole row between 1 and 0.95 over 600 ms around its top-left corner,
	 * decelerating. Each child also shifts by left × (value − 1) × 2, so at 0.95 a child at left
	 * 450 moves −45 px, drawing the tabs closer on top of the scaling.
	 */
	public void startZoomAnim(boolean zoomIn) {
		float from = 1;
		float to = 1;
		if (zoomIn) {
			from = 1;
			to = 0.95f;
		} else {
			from = 0.95f;
			to = 1;
		}
		setPivotX(0);
		setPivotY(0);
		ValueAnimator anim = ValueAnimator.ofFloat(from, to);
		anim.setInterpolator(mMainPageInterpolator);
		anim.setDuration(600);

		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				float value = (Float) animator.getAnimatedValue();
				setScaleX(value);
				setScaleY(value);

				int count = getChildCount();
				for (int i = 0; i < count; i++) {
					View child = getChildAt(i);
					child.setTranslationX(child.getLeft()*(value - 1)*2);
				}
			}
		});
		anim.start();
		
	}

	/**
	 * Places visible children edge to edge from x = 0 at the top, each at its measured size; GONE
	 * children take no space, and the parent's bounds are not consulted.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		int curLeft = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				child.layout(curLeft, 0, curLeft + child.getMeasuredWidth(), child.getMeasuredHeight());
				curLeft = child.getRight();
			}
		}
	}

	/**
	 * Measures each visible child unconstrained, then asks for the sum of their widths and the
	 * tallest height; resolveSizeAndState clips these to the parent's specs and carries any
	 * too-small state.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getChildCount();
		int maxHeight = 0;
		int maxWidth = 0;
		int childState = 0;
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				int childWidthMesureSpec = MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED);
				int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED);
				child.measure(childWidthMesureSpec, childHeightMeasureSpec);
				maxWidth += child.getMeasuredWidth();
				maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
				childState = combineMeasuredStates(childState, child.getMeasuredState());
			}
		}
		setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, childState), resolveSizeAndState(maxHeight,
				heightMeasureSpec, (childState << MEASURED_HEIGHT_STATE_SHIFT)));
	}

}
