/*
 * Shows the inflated policy_panel layout centred in this view and takes focus on creation. Its key
 * handling swallows vertical and right presses, returns to the settings page through
 * recpage.loadSetting(4) on back, and sends a message to MainActivity.handler on left.
 */
package com.ralsadex.youtube.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.R;
import com.ralsadex.youtube.commom.DensityUtil;

public class Policy_Panel extends RelativeLayout {
	
	private View panelview;
	private Context context;
	private String TAG ="Policy_Panel";
	private RecPage_Setting recpage;
	public Policy_Panel(Context context,AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	public Policy_Panel(Context context,AttributeSet attrs,int defStyleAttr) {
		super(context, attrs,defStyleAttr);
		this.context = context;
	}
	
	public Policy_Panel(Context context,RecPage_Setting rec) {
		super(context);
		this.context = context;
		this.recpage = rec;
		init();
	}


	private void init(){
		panelview = LayoutInflater.from(context).inflate(R.layout.policy_panel, null);
		this.addView(panelview);
		this.setFocusable(true);
		this.requestFocus();
		// The width is whatever DensityUtil.px2dip returns for 2200; the height follows the
		// content.
		RelativeLayout.LayoutParams p_param = new RelativeLayout.LayoutParams(DensityUtil.px2dip(context, 2200), RelativeLayout.LayoutParams.WRAP_CONTENT);
		p_param.addRule(RelativeLayout.CENTER_IN_PARENT);
		panelview.setLayoutParams(p_param);
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every handled key-down returns true so parent views never see it.
		boolean result = true;
		int keyCode = event.getKeyCode();
		if(event.getAction() == KeyEvent.ACTION_DOWN){
			if(keyCode==KeyEvent.KEYCODE_BACK){
				Log.i("youtube", "back按键");
				// Back goes through the RecPage_Setting passed to the constructor.
				recpage.loadSetting(4);
				return result;
			}else if(keyCode==KeyEvent.KEYCODE_DPAD_UP||keyCode==KeyEvent.KEYCODE_DPAD_DOWN){
				return result;
			}else if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT){
				// hand focus back to the settings page
				Message msg = new Message();
				msg.what = 17153;
				MainActivity.handler.sendMessage(msg);
				return result;
			}else if(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT){
				return result;
			}
		}
		// Key-up events and any other key-down use the default dispatch.
		result = super.dispatchKeyEvent(event);
		return result;
	}

	
	
}
