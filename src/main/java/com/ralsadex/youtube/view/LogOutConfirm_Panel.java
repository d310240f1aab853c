/*
 * A two-button dialog that confirms removal of the saved account whose email is in info. Focus
 * listeners and dispatchKeyEvent keep current in step with the focused button, and Enter, center
 * or a click act on that button. OK deletes the account through SQLiteUtil; if the deleted email
 * is the active account, it first switches the current account to "Guest" and posts message 17157.
 * Both buttons then reload the account list with recpage.loadAccount(true). Back leaves through
 * recpage.loadSetting(1).
 */
package com.ralsadex.youtube.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.R;
import com.ralsadex.youtube.commom.DensityUtil;
import com.ralsadex.youtube.data.AccountInfo;
import com.ralsadex.youtube.database.SQLiteUtil;

/**
 * Confirmation panel for deleting the account whose email is in info. current tracks the focused
 * button: 0 is cancel and 1 is OK.
 */
public class LogOutConfirm_Panel extends RelativeLayout {
	private String tag = "youtube";
	private Button cancelButton;
	private Button okButton;
	private TextView text;
	private String info;
	private Context context;
	private View panelview;
	private RecPage_Setting recpage;
	private int current = 0;
	
	public LogOutConfirm_Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}

	/**
	 * Unlike the other constructors, this one does not call init, so the buttons and text stay
	 * unset.
	 */
	public LogOutConfirm_Panel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	/**
	 * rec must not be null: every button action and the back key call back into it.
	 */
	public LogOutConfirm_Panel(Context context,RecPage_Setting rec,String info) {
		super(context);
		this.context = context;
		this.recpage = rec;
		this.info = info;
		init();
	}

	private void init(){
		panelview = LayoutInflater.from(context).inflate(R.layout.logout_confirm, null);
		cancelButton = (Button)panelview.findViewById(R.id.logout_confirm_cancel);
		okButton = (Button)panelview.findViewById(R.id.logout_confirm_OK);
		text = (TextView)panelview.findViewById(R.id.logout_email);
		text.setText(info);
		// Cancel starts with focus, which matches the initial current of 0.
		cancelButton.requestFocus();

		addView(panelview);
		LayoutParams p_param = new LayoutParams(
				DensityUtil.px2dip(context,2200),LayoutParams.WRAP_CONTENT);
		p_param.addRule(CENTER_IN_PARENT);
		panelview.setLayoutParams(p_param);
		
		cancelButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				recpage.loadAccount(true);
			}
		});
		
		cancelButton.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching a button focuses it first, so its focus listener updates current.
				// Returning false lets the click still go through.
				v.requestFocusFromTouch();
				return false;
			}
			
		});
		
		cancelButton.setOnFocusChangeListener(new OnFocusChangeListener(){
			public void onFocusChange(View v, boolean hasFocus) {

				if(hasFocus){
					current = 0;
				}
			}
			
		});
		
		okButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v){		
				SQLiteUtil dao = SQLiteUtil.getInstance(context);
				AccountInfo temp = dao.getCurrent();
				// If no account is current, the switch to Guest is skipped but the deletion below
				// still runs.
				if(temp != null){
				// The email is compared exactly, so only an identical email clears the active
				// account.
				if(info.equals(temp.getEmail())){
					dao.setCurrentAcount("Guest");
					Message msg = new Message();
					msg.what = 17157;
					MainActivity.handler.sendMessage(msg);
						}
				}
				dao.deleteUserAccount(info);
				recpage.loadAccount(true);
			}
		});
		
		okButton.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.requestFocusFromTouch();
				return false;
			}
		});
		
		okButton.setOnFocusChangeListener(new OnFocusChangeListener(){
			public void onFocusChange(View v, boolean hasFocus) {

				if(hasFocus){
					current = 1;
				}
			}
			
		});
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		Log.i(tag,"keycode---->"+keyCode);
		
		// Only key-down events are handled here. Key-up events and unhandled keys go to the
		// default dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Right moves only from cancel to OK. Right while on OK is passed on unchanged.
			if (current == 0 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				okButton.requestFocus();
				current = 1;
				Log.i("wytings", "curent" + current);
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				// Left on cancel leaves the panel by posting 17153. Left on OK moves focus back to
				// cancel.
				if(current == 0){
					Message msg = new Message();
					msg.what = 17153;
					MainActivity.handler.sendMessage(msg);					
					return true;
				}
				cancelButton.requestFocus();
				current = 0;
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
				Log.i("wytings", "panel enter");
				if(current == 0){
					recpage.loadAccount(true);
				}else if(current == 1){
				SQLiteUtil dao = SQLiteUtil.getInstance(context);
				AccountInfo temp = dao.getCurrent();
				if(temp != null){
				if(info.equals(temp.getEmail())){
					dao.setCurrentAcount("Guest");
					Message msg = new Message();
					msg.what = 17157;
					MainActivity.handler.sendMessage(msg);
						}
				}
				dao.deleteUserAccount(info);
					recpage.loadAccount(true);
				}
			} else if (keyCode == KeyEvent.KEYCODE_BACK) {
				Log.i("youtube", "back按键");
				recpage.loadSetting(1);
				return true;	
			}else if(keyCode == KeyEvent.KEYCODE_DPAD_UP || 
					keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
				return true;	
			}
		}

		return super.dispatchKeyEvent(event);

	}
	
	
	/**
	 * Focusing cancel also triggers its listener, which resets current to 0.
	 */
	public void setFirstFocus(){
		cancelButton.requestFocus();
	}
	
	
}
