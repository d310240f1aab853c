/*
 * Builds a vertical column of ten navigation buttons whose ids equal their positions and index
 * three parallel drawable arrays. Focus changes drive everything: gaining focus updates the shared
 * MainActivity.bNavFocusStatus flag, shows the linked NavgationTitleView, swaps backgrounds,
 * scales the button up and posts a delayed message to MainActivity.handler. When focus leaves the
 * whole column, the last button keeps a "page" background and every button becomes non-focusable
 * until a touch or OnNavgationGetFocus reopens them. setNavgationTitleView must be called before
 * any button gains focus, since the show, hide and select helpers use that view directly.
 */
package com.ralsadex.youtube.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.R;
import com.ralsadex.youtube.commom.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class NavgationView extends LinearLayout{
	private static String TAG = "NavgationView";
	private Context context;
	private NavgationTitleView navgationTitleView = null;
	/**
	 * Id of the button that last gained focus; the listener compares against it so returning focus
	 * to the same button does not post another page message.
	 */
	private int current = 0;
	private List<Button> buttons = new ArrayList<Button>();

	/**
	 * Parallel arrays indexed by button id 0 to 9: the first is for the focused button, the second
	 * for the button left marked when focus leaves the column, the third for all others, so each
	 * needs ten entries.
	 */
	public static final int[] navImageFocus = new int[]{R.drawable.search2,R.drawable.popular2,R.drawable.movie2,R.drawable.music2,R.drawable.game2,R.drawable.sport2,R.drawable.education2,R.drawable.news2,R.drawable.history2,R.drawable.set2};
	public static final int[] navImagePageFocus = new int[]{R.drawable.search1,R.drawable.popular1,R.drawable.movie1,R.drawable.music1,R.drawable.game1,R.drawable.sport1,R.drawable.education1,R.drawable.news1,R.drawable.history1,R.drawable.set1};
	public static final int[] navImageUnFocus = new int[]{R.drawable.search,R.drawable.popular,R.drawable.movie,R.drawable.music,R.drawable.game,R.drawable.sport,R.drawable.education,R.drawable.news,R.drawable.history,R.drawable.set};




	private int preposition = 0;

	public NavgationView(Context context,AttributeSet attrs,int defStyle) {
		super(context,attrs,defStyle);
		this.context = context;
		init();
	}

	public NavgationView(Context context,AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
		init();
	}

	public NavgationView(Context context){
		super(context);
		this.context = context;
		init();
	}

	private void init(){
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		// Each button's id is its loop index, so an id works both as a child position and as an
		// index into the drawable arrays.
		for(int i=0;i<10;i++){
			LinearLayout.LayoutParams param = new LayoutParams(DensityUtil.dip2px(context,70),DensityUtil.dip2px(context,80));
			param.setMargins( 5, 5, 5, 5);
			param.weight = 1;
			Button b = new Button(context);
			b.setFocusableInTouchMode(true);
			b.setBackgroundResource(R.drawable.start_button);
			b.setId(i);
			b.setOnFocusChangeListener(new MyOnFocusChangeListener());
			// A touch makes every button focusable again, undoing ColseFoucsable; returning false
			// lets the button's normal touch handling continue.
			b.setOnTouchListener(new OnTouchListener() {
				
				public boolean onTouch(View v, MotionEvent event) {
					OpenFoucsable();
					Log.i("youtube", "touch1111");
					return false;
				}
			});
			buttons.add(b);
			// The same params object is reused, so these calls replace the uniform 5 px margins
			// only for the first and last button, adding 15 px above the top and below the bottom.
			if(i==0){
				param.setMargins( 5,15, 5, 5);
			}else if(i==9){
				param.setMargins( 5,5, 5, 15);
			}
			b.setLayoutParams(param);
			addView(b);
		}

	}

	public NavgationTitleView getNavgationTitleView() {
		return navgationTitleView;
	}

	public void setNavgationTitleView(NavgationTitleView navgationTitleView) {
		this.navgationTitleView = navgationTitleView;
	}

	public boolean dispatchKeyEvent(KeyEvent event){
		if (event.getAction()==KeyEvent.ACTION_DOWN){
			int keycode = event.getKeyCode();
			// The focused child's id equals its position, so it can be compared directly with 0
			// and the last child index.
			int current = getFocusedChild().getId();
			// wrap focus around between the last and the first button
			if(keycode==KeyEvent.KEYCODE_DPAD_DOWN){
				// With ten children, DOWN on id 9 moves focus to child 0 and consumes the event;
				// any other case falls through to normal focus search.
				if(current==getChildCount()-1){
					getChildAt(0).requestFocusFromTouch();
					return true;
				}
			}else if(keycode==KeyEvent.KEYCODE_DPAD_UP){
				if(current==0){
					getChildAt(getChildCount()-1).requestFocusFromTouch();
					return true;
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	class MyOnFocusChangeListener implements OnFocusChangeListener {
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus){
				Log.v(TAG, "hasfocus = true , bNavFocusStatus = "+ MainActivity.bNavFocusStatus);
				MainActivity.bNavFocusStatus = true;
				// The page message is posted only when focus lands on a different button than last
				// time.
				if(current != v.getId()){
					onFocusSetPagerMessage(v.getId(),true);
				}
				current = v.getId();
				ShowTitleView();
				resetItemBG(v);
			}else{
				// Runs only when no button in the column is focused, so the block applies when
				// focus leaves the column.
				if(checkAllLoseFocus()){
					Log.v(TAG, "bNavFocusStatus = "+ MainActivity.bNavFocusStatus);
					MainActivity.bNavFocusStatus = false;
					HideTitleView();
					// The button that lost focus keeps its page-focus background, then all buttons
					// become non-focusable so focus search skips them until OpenFoucsable runs.
					SetSelectedItem(v.getId());
					ColseFoucsable();
				}
			}

			// Runs on both gain and loss so the scale always tracks the focus state.
			startAnimation(v,hasFocus);
			SetNavagationTitleViewSelected(v.getId(),hasFocus);
		}
	}

	private void startAnimation(View frameView,boolean hasfocus){
		if(hasfocus){
			PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.36f);
			PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.36f);
			ObjectAnimator.ofPropertyValuesHolder(frameView, pvhX, pvhY).start();




		}else{
			// With a single value, ObjectAnimator starts from the view's current scale and
			// animates back to 1.0.
			PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
			PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
			ObjectAnimator.ofPropertyValuesHolder(frameView, pvhX, pvhY).start();

		}
	}

	public void ShowTitleView(){
		navgationTitleView.ShowTitleView();
	}


	/**
	 * Stops at the first focused child; the cast relies on init adding only Button children.
	 */
	public boolean checkAllLoseFocus(){
		boolean flag = true;
		int count = this.getChildCount();
		for(int i=0;i<count;i++){
			Button view = (Button) this.getChildAt(i);
			if( view.isFocused() ){
				flag = false;
				break;
			}
		}
		return flag;
	}

	public void HideTitleView(){
		navgationTitleView.HideTitleView();
	}

	public void SetNavagationTitleViewSelected(int postion,boolean selected){
		navgationTitleView.SetNavagationTitleViewState(postion, selected);
	}

	/**
	 * Focusability is reopened first because a non-focusable button ignores requestFocus;
	 * getChildAt returns null for a position outside the children.
	 */
	public void OnNavgationGetFocus(int position){
		OpenFoucsable();
		Button b = (Button) this.getChildAt(position);
		if(b!=null){
			b.requestFocus();
		}
	}


	public void SetSelectedItem(int position){
		Button b = (Button) this.getChildAt(position);
		b.setBackgroundResource(navImagePageFocus[b.getId()]);
	}

	/**
	 * Exactly one button, the one passed in, gets the focused drawable; every other gets the
	 * unfocused one.
	 */
	public void resetItemBG(View btn){
		for(Button b : this.buttons){
			if(!btn.equals(b)) {
				Log.i("youtube", "" + b.getId());
				b.setBackgroundResource(navImageUnFocus[b.getId()]);
			}else{
				b.setBackgroundResource(navImageFocus[b.getId()]);
			}
		}
	}

	/**
	 * Removing pending messages first means only the last position is delivered. For example,
	 * focus moving across three buttons within 500 ms sends only the third button's id.
	 */
	public void onFocusSetPagerMessage(int position,boolean isdelay){
		MainActivity.handler.removeMessages(17161);
		final Message msg = new Message();
		msg.what = 17161;
		msg.arg1=position;
		if(isdelay){
			MainActivity.handler.sendMessageDelayed(msg, 500);
		}else{
			MainActivity.handler.sendMessage(msg);
		}

	}

	public void ColseFoucsable(){
		for(Button button:this.buttons){
			button.setFocusable(false);
		}
	}
	/**
	 * postInvalidate schedules a redraw and may be called from any thread.
	 */
	public void OpenFoucsable(){
		for(Button b:this.buttons){
			b.setFocusable(true);
			b.setFocusableInTouchMode(true);
		}
		this.postInvalidate();
	}

}
