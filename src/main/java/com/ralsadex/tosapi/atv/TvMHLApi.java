/*
 * Java front for the MHL natives. Each public method calls its static native and returns the int
 * result unchanged. The class keeps no state beyond the singleton.
 */
package com.ralsadex.tosapi.atv;

/**
 * MHL natives.
 */
public class TvMHLApi {
    private static final String TAG = "TvMHLApi";
    private static volatile TvMHLApi sInstance;

    private TvMHLApi() {
    }

    public static TvMHLApi getInstance() {
        if (sInstance == null) {
            synchronized (TvMHLApi.class) {
                if (sInstance == null) {
                    sInstance = new TvMHLApi();
                }
            }
        }
        return sInstance;
    }

    private static native int getAutoSwitch_native();
    private static native int setAutoSwitch_native(boolean auto);
    private static native int IsMhlPortInUse_native();
    private static native int CbusStatus_native();
    /**
     * The key code and its press state go to the native unchanged; no key mapping is done in Java.
     */
    private static native int IRKeyProcess_native(int key, boolean down);

    public int getAutoSwitch() {
        return getAutoSwitch_native();
    }

    public int setAutoSwitch(boolean auto) {
        return setAutoSwitch_native(auto);
    }

    public int IsMhlPortInUse() {
        return IsMhlPortInUse_native();
    }

    public int CbusStatus() {
        return CbusStatus_native();
    }

    public int IRKeyProcess(int key, boolean down) {
        return IRKeyProcess_native(key, down);
    }
}
