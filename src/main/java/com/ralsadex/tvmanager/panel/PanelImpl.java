/*
 * Lazily built singleton behind Panel. getInstance uses double-checked locking on the class, and
 * only the first caller's Context is stored.
 */
package com.ralsadex.tvmanager.panel;

import android.content.Context;

public class PanelImpl implements Panel {

	private static volatile PanelImpl sInstance = null;

	private Context mContext;

	public static PanelImpl getInstance(Context context) {
		if (sInstance == null) {
			synchronized (PanelImpl.class) {
				if (sInstance == null) {
					sInstance = new PanelImpl(context);
				}
			}
		}
		return sInstance;
	}

	private PanelImpl(Context context) {
		mContext = context;
	}
}
