/*
 * Keeps a single SSUManagerImp, created on the first getInstance call through double-checked
 * locking on a volatile field. The Context argument is accepted but not used.
 */
package com.ralsadex.ssu.imp;

import android.content.Context;

/**
 * System software update singleton, created by TManager at start-up.
 */
public class SSUManagerImp {
    private static final String TAG = "SSUManagerImp";
    private static volatile SSUManagerImp sInstance = null;

    public static SSUManagerImp getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SSUManagerImp.class) {
                if (sInstance == null) {
                    sInstance = new SSUManagerImp();
                }
            }
        }
        return sInstance;
    }
}
