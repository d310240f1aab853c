/*
 * A centered two-button panel inflated from R.layout.logout_panel. Its key handling only moves
 * focus between btn1 and btn2, tracking the choice in current, where 0 means btn1 and 1 means
 * btn2. Right moves from btn1 to btn2, and left always returns to btn1. Every other key, including
 * Enter and center, goes to the default dispatch, where the focused button handles it.
 */
package com.ralsadex.youtube.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ralsadex.youtube.R;
import com.ralsadex.youtube.commom.DensityUtil;

public class Logout_Panel extends RelativeLayout {

	private Button btn1;
	private Button btn2;
	private Context context;
	private View panelview;
	
	private int current = 0;
	
	public Logout_Panel(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public Logout_Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public Logout_Panel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}
	

	private void init(){
		panelview = LayoutInflater.from(context).inflate(R.layout.logout_panel, null);
		addView(panelview);
		// The panel is sized from DensityUtil.px2dip of 2200 wide, wraps its height and is
		// centered in this layout.
		LayoutParams param2 = new LayoutParams(
				DensityUtil.px2dip(context,2200),LayoutParams.WRAP_CONTENT);
		param2.addRule(CENTER_IN_PARENT);
		btn1 = (Button)panelview.findViewById(R.id.button1);
		btn2 = (Button)panelview.findViewById(R.id.button2);
		
		// btn1 starts with focus, in line with current starting at 0.
		btn1.requestFocus();
		panelview.setLayoutParams(param2);
	}

	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = true;
		int keyCode = event.getKeyCode();
		
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			Log.i("wytings", "danlilililili"+event.getKeyCode());
			// On key-down, right from btn1 moves to btn2. Right while on btn2 reaches the default
			// dispatch.
			if (current == 0 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				btn1.clearFocus();
				btn2.requestFocus();
				current = 1;
				Log.i("wytings", "curent" + current);
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				btn2.clearFocus();
				btn1.requestFocus();
				current = 0;
				Log.i("wytings", "curent" + current);
				return true;
			} 
		}
		
		if(keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER){
			Log.i("wytings", "panel enter");
			flag = super.dispatchKeyEvent(event);
		}else{
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}
	
	
	
}
