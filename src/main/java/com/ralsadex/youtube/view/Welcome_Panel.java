/*
 * Offers two choices on the settings page. The login button asks the page for the sign-in
 * information panel. The guest button makes "Guest" current, sends 17157 to MainActivity's handler
 * and returns to settings item 1. Back also returns to item 1, and left from the login button
 * sends 17153 instead of moving focus.
 */
package com.ralsadex.youtube.view;

import android.content.Context;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.R;
import com.ralsadex.youtube.database.SQLiteUtil;

/**
 * Sign-in entry (layout sign_welcome): "log in" (button1) opens the sign-in information panel,
 * "guest" (button2) makes the guest current and returns to the settings list.
 */
public class Welcome_Panel extends RelativeLayout {

	private Context context;
	private RecPage_Setting recpage;
	private Button button_login;
	private Button button_guest;

	public Welcome_Panel(Context context, RecPage_Setting rec) {
		super(context);
		this.context = context;
		this.recpage = rec;
		init();
	}

	private void init() {
		View panelview = LayoutInflater.from(context).inflate(R.layout.sign_welcome, null);
		this.addView(panelview);
		button_login = (Button) panelview.findViewById(R.id.button1);
		button_guest = (Button) panelview.findViewById(R.id.button2);
		button_login.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				recpage.loadSignInfo();
			}
		});
		button_guest.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// "Guest" is passed where the sign-in path passes an account's email; it is also
				// the value UserInfoRefresher skips.
				SQLiteUtil.getInstance(context).setCurrentAcount("Guest");
				Message msg = new Message();
				msg.what = 17157;
				MainActivity.handler.sendMessage(msg);
				recpage.loadSetting(1);
			}
		});
		// Focus starts on the login button, so the left-key branch applies until focus moves to
		// the guest button.
		button_login.requestFocus();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			int keyCode = event.getKeyCode();
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Back always goes to settings item 1, the same target as the guest button, but
				// leaves the current account unchanged.
				recpage.loadSetting(1);
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && button_login.hasFocus()) {
				// hand focus back to the navigation bar
				Message msg = new Message();
				msg.what = 17153;
				MainActivity.handler.sendMessage(msg);
				return true;
			}
		}
		// Any other key, and left while the guest button has focus, goes to the default dispatch.
		return super.dispatchKeyEvent(event);
	}
}
