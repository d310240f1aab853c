package com.ralsadex.youtube.http;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.data.AccountInfo;
import com.ralsadex.youtube.database.SQLiteUtil;

/**
 * Refreshes the current account's user info from the account service on a worker thread, stores
 * it in place of the old row and posts 17157 so MainActivity reloads the banner.
 */
public class UserInfoRefresher {

	private static final String TAG = "UserInfoRefresher";

	private Context mContext;

	public UserInfoRefresher(Context context) {
		mContext = context;
	}

	public void doRefresh() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				SQLiteUtil dao = SQLiteUtil.getInstance(mContext);
				AccountInfo current = dao.getCurrent();
				if (current == null || "Guest".equals(current.getEmail())) {
					return;
				}
				AccountInfo fresh = AccountService.getUserInfo(current.getEmail());
				Log.v(TAG, "doRefresh, " + current.getEmail() + " -> " + (fresh != null));
				if (fresh == null) {
					return;
				}
				dao.deleteUserAccount(current.getEmail());
				dao.insertUserDao(fresh);
				dao.setCurrentAcount(fresh.getEmail());
				Message msg = new Message();
				msg.what = 17157;
				if (MainActivity.handler != null) {
					MainActivity.handler.sendMessage(msg);
				}
			}
		}).start();
	}
}
