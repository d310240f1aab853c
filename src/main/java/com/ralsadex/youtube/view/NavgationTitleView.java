/*
 * A vertical column of ten MarqueeText titles built from the texts array, each with its array
 * index as its view id. dispatchKeyEvent wraps focus from the last title to the first on down, and
 * from the first to the last on up. SetNavagationTitleViewState restyles one title by index. A
 * click on a title forwards its index to the NavgationView given through setNavgationView, which
 * must be set before any title is clicked.
 */
package com.ralsadex.youtube.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.youtube.R;
import com.ralsadex.youtube.commom.DensityUtil;
import com.ralsadex.youtube.commom.MarqueeText;

public class NavgationTitleView extends LinearLayout {

	private NavgationView navgationView = null;
	/**
	 * Array order is display order, so title9 and title10 appear before title7 and title8, and
	 * each child id is its position here, not its resource number.
	 */
	private int[] texts = {R.string.title1,
						   R.string.title2,
			               R.string.title3,
			               R.string.title4,
			               R.string.title5,
			               R.string.title6,
			               R.string.title9,
			               R.string.title10,
			               R.string.title7,
			               R.string.title8,};
	
	private Context 	context = null;
	
	
	public NavgationTitleView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public NavgationTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public NavgationTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	
	private void init(){
		setOrientation(LinearLayout.VERTICAL);
		
		
		// Every title shares one 170 by 50 dp params object with weight 1, so they split the
		// column's height equally.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(context,170),DensityUtil.dip2px(context,50) );
		params.weight = 1;
		for(int i = 0;i < texts.length;i++){
		    MarqueeText t = new MarqueeText(context);
			t.setFocusableInTouchMode(true);
		    t.setText(texts[i]);
		    t.setGravity(Gravity.CENTER_VERTICAL);
		    // The key wrap-around and OnTitleClick rely on this id being equal to the child's
		    // index.
		    t.setId(i);
		    t.setSingleLine();
		    t.setTextColor(context.getResources().getColor(R.color.white));
		    t.setFocusable(false);
		    t.setTextSize(28);
		    // This color is set last, so every title starts in the nonfocus color.
		    t.setTextColor(context.getResources().getColor(R.color.navigation_text_nonfocus));
		    OnClickListener li = new MyOnClickListener();
		    t.setOnClickListener(li);
		    this.addView(t,params);
		}
		
		
	}
	
	public NavgationView getNavgationView() {
		return navgationView;
	}

	public void setNavgationView(NavgationView navgationView) {
		this.navgationView = navgationView;
	}
	

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Wrap focus around between the first and the last title
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			int keycode = event.getKeyCode();

			// Uses the focused child's id as its index, which holds because init set each id to
			// its position.
			int current = this.getFocusedChild().getId();
			if (keycode == KeyEvent.KEYCODE_DPAD_DOWN) {
				// Example: with ten titles, down on id 9 moves focus to id 0. Down on any other
				// title is passed to the default handling.
				if (current == this.getChildCount() - 1) {
					this.getChildAt(0).requestFocusFromTouch();
					return true;

				}

			} else if (keycode == KeyEvent.KEYCODE_DPAD_UP) {
				// Up on id 0 wraps to the last title, id 9.
				if (current == 0) {
					this.getChildAt(this.getChildCount() - 1)
							.requestFocusFromTouch();
					return true;
				}
			}

		}
		return super.dispatchKeyEvent(event);

	}
	
	public void ShowTitleView(){
		this.setVisibility(View.VISIBLE);
	}
	
	public void HideTitleView(){
		this.setVisibility(View.INVISIBLE);
	}
	
	public void SetNavagationTitleViewState(int index,boolean hasfocus){
		// getChildAt returns null for an index outside the children, so an out-of-range index
		// changes nothing.
		TextView text = (TextView) this.getChildAt(index);
		if(text != null){
			if(hasfocus){
				
				text.setTextSize(28);
				text.setTextColor(getResources().getColor(R.color.navigation_text_focused));
				text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			}else{
				
				text.setTextSize(18);
				text.setTextColor(getResources().getColor(R.color.navigation_text_nonfocus));
				text.setEllipsize(null);
			}
		}
		

	}
	
	public void OnTitleClick(int index){
		navgationView.OnNavgationGetFocus(index);
	}
	
	class MyOnClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			// The clicked title's id is its index in the column, which is passed on to the
			// NavgationView.
			int index = v.getId();
			OnTitleClick(index);
				
			
		}
		
	}
	
	

}
