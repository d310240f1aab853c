/*
 * Wraps TvMHLApi for MHL control: the auto-switch setting, whether the MHL port is in use, CBUS
 * status and forwarding of IR keys. Each call reaches the api only when its reference is non-null;
 * otherwise the result stays -1. Every result is logged together with the api object before it is
 * turned into a boolean.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvMHLApi;

import tvos.tv.TManager;
import tvos.tv.TUtils;

public class TTvMHLManager {
    private static final String TAG = "TTvMHLManager";
    private Context mContext;
    private static volatile TTvMHLManager sInstance = null;
    private static TvMHLApi tvMHLApi = null;

    private TTvMHLManager(Context context) {
        mContext = context;
        // make sure TManager is initialized before using the MHL api
        TManager mgr = TManager.getInstance(context);
        tvMHLApi = TvMHLApi.getInstance();
    }

    public static TTvMHLManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvMHLManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvMHLManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * True only for a positive result; 0, -1 and a missing api all read as false.
     */
    public boolean getAutoSwitch() {
        int res = -1;
        if (tvMHLApi != null) {
            res = tvMHLApi.getAutoSwitch();
        }
        TUtils.logd(TAG, "getAutoSwitch: " + tvMHLApi + ", ret: " + res);
        return (res > 0);
    }

    /**
     * The result is logged but not returned, so a failed set is invisible to the caller.
     */
    public void setAutoSwitch(boolean auto) {
        int res = -1;
        if (tvMHLApi != null) {
            res = tvMHLApi.setAutoSwitch(auto);
        }
        TUtils.logd(TAG, "setAutoSwitch: " + tvMHLApi + ", ret: " + res);
    }

    public boolean IsMhlPortInUse() {
        int res = -1;
        if (tvMHLApi != null) {
            res = tvMHLApi.IsMhlPortInUse();
        }
        TUtils.logd(TAG, "IsMhlPortInUse: " + tvMHLApi + ", ret: " + res);
        return (res > 0);
    }

    public boolean CbusStatus() {
        int res = -1;
        if (tvMHLApi != null) {
            res = tvMHLApi.CbusStatus();
        }
        TUtils.logd(TAG, "CbusStatus: " + tvMHLApi + ", ret: " + res);
        return (res > 0);
    }

    /**
     * Unlike the status getters, only -1 counts as failure here, so a result of 0 returns true.
     * With no api the result stays -1 and the method returns false.
     */
    public boolean IRKeyProcess(int key_code, boolean down) {
        int res = -1;
        if (tvMHLApi != null) {
            res = tvMHLApi.IRKeyProcess(key_code, down);
        }
        TUtils.logd(TAG, "IRKeyProcess: " + tvMHLApi + ", ret: " + res);
        return (res != -1);
    }

    public void setDebugMode(boolean on) {
    }
}
