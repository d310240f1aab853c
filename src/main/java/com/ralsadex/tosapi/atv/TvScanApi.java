/*
 * Starts, steers and ends channel scans through native calls. It is a singleton created once on
 * first use. An ATV or DTV scan is started with a parameter object, and a DTV scan can be paused
 * and resumed with one. ATV results are then saved, replaced or discarded, and either kind of scan
 * is ended with cancelScan. Start calls return the native code and log it, while the save and
 * cancel calls turn the native code into a boolean that is true only for 0.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.model.AtvScanParams;
import com.ralsadex.tosapi.model.DtvScanParams;

import tvos.tv.TUtils;

/**
 * Scan natives. Progress comes back from the hardware as typed events 1 (ATV) and 3 (DTV) through
 * EventNotify. ATV scan types: 1 auto, 2 manual, 13 update. DTV scan types: 1 full, 2 fast,
 * 3 manual, 4 operator full, 5 update. cancelScan type: 0 ATV, 1 DTV.
 */
public class TvScanApi {
    private static final String TAG = "TvScanApi";
    /**
     * Volatile, so the unlocked null test in getInstance never sees a half-built instance.
     */
    private static volatile TvScanApi sInstance;

    private TvScanApi() {
    }

    /**
     * Double-checked locking: at most one instance is created even when several threads make the
     * first call at once.
     */
    public static TvScanApi getInstance() {
        if (sInstance == null) {
            synchronized (TvScanApi.class) {
                if (sInstance == null) {
                    sInstance = new TvScanApi();
                }
            }
        }
        return sInstance;
    }

    private static native int startAtvScan_native(AtvScanParams params);
    private static native int startDtvScan_native(DtvScanParams params);
    private static native DtvScanParams getDtvScanParams_native();
    private static native int setDtvScanParams_native(DtvScanParams params);
    private static native int pauseDtvScan_native(DtvScanParams params);
    private static native int resumeDtvScan_native(DtvScanParams params);
    private static native int cancelScan_native(int type);
    private static native int atvSaveProgram_native();
    private static native int atvReplaceProgram_native();
    private static native int atvCancelSaveProgram_native();
    private static native int startAtvFineTune_native(int freq, int mode);

    /**
     * Logs and returns the raw native code, so an accepted start and a failed one are both passed
     * back for the caller to judge.
     */
    public int startAtvScan(AtvScanParams params) {
        int ret = startAtvScan_native(params);
        TUtils.logd(TAG, "startAtvScan ret: " + ret);
        return ret;
    }

    /**
     * The log line includes the parameters through DtvScanParams.toString, so every field of the
     * request shows up next to the return code.
     */
    public int startDtvScan(DtvScanParams params) {
        int ret = startDtvScan_native(params);
        TUtils.logd(TAG, "startDtvScan " + params + " ret: " + ret);
        return ret;
    }

    /**
     * The parameters last stored by setDtvScanParams, or null.
     */
    public DtvScanParams getDtvScanParams() {
        return getDtvScanParams_native();
    }

    public int setDtvScanParams(DtvScanParams params) {
        return setDtvScanParams_native(params);
    }

    /**
     * Pause and resume take the same parameter object as the start call, so it is kept until the
     * scan ends.
     */
    public int pauseDtvScan(DtvScanParams params) {
        return pauseDtvScan_native(params);
    }

    public int resumeDtvScan(DtvScanParams params) {
        return resumeDtvScan_native(params);
    }

    /**
     * The native int code is folded to a boolean: 0 gives true, any other code, negatives
     * included, gives false and the code itself is lost.
     */
    public boolean cancelScan(int type) {
        return cancelScan_native(type) == 0;
    }

    /**
     * Uses the same rule as cancelScan: only a native result of 0 counts as success.
     */
    public boolean atvSaveProgram() {
        return atvSaveProgram_native() == 0;
    }

    /**
     * Returns true only for a native result of 0.
     */
    public boolean atvReplaceProgram() {
        return atvReplaceProgram_native() == 0;
    }

    /**
     * Returns true only for a native 0; any other code is reported as false.
     */
    public boolean atvCancelSaveProgram() {
        return atvCancelSaveProgram_native() == 0;
    }

    /**
     * mode: 0 up, 1 down, 2 max.
     */
    public int startAtvFineTune(int freq, int mode) {
        return startAtvFineTune_native(freq, mode);
    }
}
