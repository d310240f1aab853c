/*
 * Keeps one shared manager that holds a TvPowerSuspendApi handle and reports the STR suspend
 * support type from it, giving -1 when the handle is null or the call throws.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvPowerSuspendApi;

import tvos.tv.TUtils;

public class TTvPowerSuspendManager {
    private static final String TAG = "TTvFunctionManager";
    private Context mContext;
    private TvPowerSuspendApi tvPowerSuspendApi = null;

    private static volatile TTvPowerSuspendManager sInstance = null;

    private TTvPowerSuspendManager(Context context) {
        super();
        this.mContext = context;
        tvPowerSuspendApi = TvPowerSuspendApi.getInstance();
    }

    /**
     * Logs on every call; the context is used only by the first call that builds the instance, so
     * later contexts are ignored.
     */
    public static TTvPowerSuspendManager getInstance(Context context) {
    	TUtils.logd(TAG, "enter getInstance");
        if (sInstance == null) {
            synchronized (TTvPowerSuspendManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvPowerSuspendManager(context);
                }
            }
        }

        return sInstance;
    }

    /**
     * Gets str suspend support type.
     *
     * @return the str suspend support type as a bit mask, or -1 if unavailable or on error
     */
    public int getStrSuspendSupportType() {
        // -1 is kept as the result whenever no value is read from the API.
        int ret = -1;
        try {
            if (tvPowerSuspendApi == null) {
                return ret;
            }
            // The API's value is returned unchanged, so callers see whatever it reports.
            ret = tvPowerSuspendApi.getStrSuspendSupportType();
        } catch (Exception e) {
            return ret;
        }
        return ret;
    }

}
