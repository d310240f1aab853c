/*
 * Java entry point for picture-in-picture control, created once on first use. Each public method
 * passes its arguments unchanged to a static native method and returns that method's int result. A
 * caller gets the instance, enables the sub-window with two sources and a rectangle, can query the
 * mode, and disables it again.
 */
package com.ralsadex.tosapi.atv;

/**
 * PIP/POP natives. Sources cross as EnTCLInputSource ordinals; enablePipTv returns an
 * EnTCLPipReturn ordinal.
 */
public class TvPipPopApi {
    private static final String TAG = "TvPipPopApi";
    /**
     * Volatile, so the unlocked null test in getInstance sees either null or a fully built
     * instance.
     */
    private static volatile TvPipPopApi sInstance;

    private TvPipPopApi() {
    }

    /**
     * Double-checked locking: the class lock is taken only while the field is still null, and the
     * second test inside it stops two racing first callers from each creating an instance.
     */
    public static TvPipPopApi getInstance() {
        if (sInstance == null) {
            synchronized (TvPipPopApi.class) {
                if (sInstance == null) {
                    sInstance = new TvPipPopApi();
                }
            }
        }
        return sInstance;
    }

    private static native int disablePip_native();
    /**
     * x, y, width and height give the sub-window rectangle and are passed through without range
     * checks.
     */
    private static native int enablePipTv_native(int mainSource, int subSource, int x, int y, int width, int height);
    private static native int getPipModeEnabled_native();

    public int disablePip() {
        return disablePip_native();
    }

    public int enablePipTv(int mainSource, int subSource, int x, int y, int width, int height) {
        return enablePipTv_native(mainSource, subSource, x, y, width, height);
    }

    public int getPipModeEnabled() {
        return getPipModeEnabled_native();
    }
}
