/*
 * Lazy double-checked singleton behind the Amplifier interface. The Context from the first
 * getInstance call is kept, and later calls ignore theirs.
 */
package com.ralsadex.tvmanager.cec;

import android.content.Context;

public class AmplifierImpl implements Amplifier {

	private static volatile AmplifierImpl sInstance = null;

	private Context mContext;

	public static AmplifierImpl getInstance(Context context) {
		if (sInstance == null) {
			synchronized (AmplifierImpl.class) {
				if (sInstance == null) {
					sInstance = new AmplifierImpl(context);
				}
			}
		}
		return sInstance;
	}

	private AmplifierImpl(Context context) {
		mContext = context;
	}
}
