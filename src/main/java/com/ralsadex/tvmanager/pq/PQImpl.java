/*
 * Lazily built singleton behind PQ, created under a class lock on the first getInstance call. The
 * first Context passed is kept and later ones are ignored.
 */
package com.ralsadex.tvmanager.pq;

import android.content.Context;

public class PQImpl implements PQ {

	private static volatile PQImpl sInstance = null;

	private Context mContext;

	public static PQImpl getInstance(Context context) {
		if (sInstance == null) {
			synchronized (PQImpl.class) {
				if (sInstance == null) {
					sInstance = new PQImpl(context);
				}
			}
		}
		return sInstance;
	}

	private PQImpl(Context context) {
		mContext = context;
	}
}
