/*
 * Provides one process-wide entry point for attaching, replacing, looking up and removing Android
 * Handlers on TManager, keyed by an int event id. Each method passes straight to the matching
 * inner call on the TManager taken in the constructor.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Handler;

import tvos.tv.TManager;

public class TTvManager {

    private static final String TAG = "TTvManager";

    private static volatile TTvManager sInstance = null;

    private TManager mTManager = null;

    private TTvManager(Context context) {
        mTManager = TManager.getInstance(context);
    }

    /**
     * The static method is synchronized on the class, so the instance is created once and the
     * context of the first call is the one used.
     */
    public synchronized static TTvManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvManager(context);
                }
            }
        }
        return sInstance;
    }

    public boolean addHandler(Handler handler, int event) {
        return mTManager.innerAddHandler(handler, event);
    }

    public Handler getHandler(int event) {
        return mTManager.innerGetHandler(event);
    }

    public void releaseHandler(int event) {
        mTManager.innerReleaseHandler(event);
    }

    public boolean removeHandler(Handler handler, int event) {
        return mTManager.innerRemoveHandler(handler, event);
    }

    public boolean setHandler(Handler handler, int event) {
        return mTManager.innerSetHandler(handler, event);
    }
}
