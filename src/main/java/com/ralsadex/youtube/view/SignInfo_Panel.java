/*
 * Panel that signs the user in when OK is pressed, either through a click on the focused panel or
 * through the center or enter key. The account from the service is added to the database only when
 * it is not already found there, then made current. Next, 17157 goes to MainActivity's handler and
 * the settings page is asked to show the account view. Back returns to the sign page, and left
 * sends 17153 to the same handler.
 */
package com.ralsadex.youtube.view;

import android.content.Context;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.R;
import com.ralsadex.youtube.data.AccountInfo;
import com.ralsadex.youtube.database.SQLiteUtil;
import com.ralsadex.youtube.http.AccountService;

/**
 * Sign-in information (layout sign_info). OK signs in through the account service, stores the
 * account if new, makes it current, refreshes the banner (17157) and shows the account panel.
 */
public class SignInfo_Panel extends RelativeLayout {

	private Context context;
	private RecPage_Setting recpage;

	public SignInfo_Panel(Context context, RecPage_Setting rec) {
		super(context);
		this.context = context;
		this.recpage = rec;
		init();
	}

	private void init() {
		View panelview = LayoutInflater.from(context).inflate(R.layout.sign_info, null);
		this.addView(panelview);
		// The panel itself takes focus so that its dispatchKeyEvent receives the remote's keys.
		// The requestFocus at the end of init relies on this.
		this.setFocusable(true);
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				signIn();
			}
		});
		this.requestFocus();
	}

	private void signIn() {
		AccountInfo account = AccountService.signIn();
		SQLiteUtil dao = SQLiteUtil.getInstance(context);
		// Inserting only when the account is not found keeps a repeat sign-in from adding a second
		// row. setCurrentAcount runs in both cases.
		if (!dao.FindUserAccountExsit(account)) {
			dao.insertUserDao(account);
		}
		dao.setCurrentAcount(account.getEmail());
		Message msg = new Message();
		msg.what = 17157;
		// MainActivity.handler is used here without a null check, so it must be set before this
		// panel signs in.
		MainActivity.handler.sendMessage(msg);
		recpage.loadAccount(true);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only key-down is acted on; the matching key-up falls through to the default dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			int keyCode = event.getKeyCode();
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				recpage.loadSign();
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
				// Center and enter sign in here and return true, which consumes the key-down.
				signIn();
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				Message msg = new Message();
				msg.what = 17153;
				MainActivity.handler.sendMessage(msg);
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
