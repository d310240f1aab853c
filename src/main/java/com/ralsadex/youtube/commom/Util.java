/*
 * Reports whether the active network is connected. With no active network, getActiveNetworkInfo
 * returns null and the result is false.
 */
package com.ralsadex.youtube.commom;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util {

	public static boolean is_network_available(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
