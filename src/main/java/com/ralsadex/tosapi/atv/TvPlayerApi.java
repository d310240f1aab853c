/*
 * Java entry point for playback and input-source settings, created once on first use. Each public
 * method forwards its arguments to a matching static native method and returns the result
 * unchanged. Most settings come in get/set pairs over the same native state: AV input, children
 * mode, source name per source, last service type and location. Status queries report the signal,
 * the resolution of a window and whether a source is plugged in.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.model.VideoResolution;

/**
 * Player and input-source natives. Enum values (EnTCLAvVideoInput, EnTCLInputSource,
 * EnTCLSourceName, EnTCLMemberServiceType, EnTCLLocation) cross as ordinals; the proxy maps them.
 * The constructor does nothing: getInstance() is the first call in the TManager and TvChannelApi
 * constructors and must not reach TManager.
 */
public class TvPlayerApi {
    private static final String TAG = "TvPlayerApi";
    /**
     * Volatile, so the double-checked null test in getInstance never hands out a partly built
     * instance.
     */
    private static volatile TvPlayerApi sInstance;

    private TvPlayerApi() {
    }

    /**
     * The class lock is taken only while the field is still null, and the second test inside it
     * ensures just one instance is created even when two threads race on the first call.
     */
    public static TvPlayerApi getInstance() {
        if (sInstance == null) {
            synchronized (TvPlayerApi.class) {
                if (sInstance == null) {
                    sInstance = new TvPlayerApi();
                }
            }
        }
        return sInstance;
    }

    private static native int loadSystem_native();
    private static native int enableSignalForChildrenMode_native(boolean enable);
    private static native int getAvVideoInput_native();
    private static native int setAvVideoInput_native(int input);
    private static native boolean getChildrenMode_native();
    private static native int setChildrenMode_native(boolean on);
    private static native boolean getSupportChildrenMode_native();
    private static native int getInputSourceName_native(int source);
    private static native int setInputSourceName_native(int source, int name);
    private static native int getLastServiceType_native();
    private static native int setLastServiceType_native(int type);
    private static native int getLocation_native();
    private static native int setLocation_native(int location);
    private static native int getSignalStatus_native();
    /**
     * Returns an object built by native code rather than an int code, so a caller must handle a
     * null result.
     */
    private static native VideoResolution getVideoResolution_native(int win);
    private static native int isInsert_native(int source);

    /**
     * Unlike the other methods, this drops the native int result, so the caller cannot see whether
     * loading succeeded.
     */
    public void loadSystem() {
        loadSystem_native();
    }

    /**
     * Returns the native int code unchanged; it is not turned into a boolean the way TvScanApi
     * does with its results.
     */
    public int enableSignalForChildrenMode(boolean enable) {
        return enableSignalForChildrenMode_native(enable);
    }

    public int getAvVideoInput() {
        return getAvVideoInput_native();
    }

    public int setAvVideoInput(int input) {
        return setAvVideoInput_native(input);
    }

    public boolean getChildrenMode() {
        return getChildrenMode_native();
    }

    public int setChildrenMode(boolean on) {
        return setChildrenMode_native(on);
    }

    /**
     * Reports whether the set supports children mode at all, separately from getChildrenMode,
     * which reads the current switch.
     */
    public boolean getSupportChildrenMode() {
        return getSupportChildrenMode_native();
    }

    /**
     * The source goes in as an EnTCLInputSource ordinal and the name comes back as an ordinal that
     * setInputSourceName accepts for the same source.
     */
    public int getInputSourceName(int source) {
        return getInputSourceName_native(source);
    }

    public int setInputSourceName(int source, int name) {
        return setInputSourceName_native(source, name);
    }

    public int getLastServiceType() {
        return getLastServiceType_native();
    }

    public int setLastServiceType(int type) {
        return setLastServiceType_native(type);
    }

    public int getLocation() {
        return getLocation_native();
    }

    public int setLocation(int location) {
        return setLocation_native(location);
    }

    /**
     * 4 means a stable signal.
     */
    public int getSignalStatus() {
        return getSignalStatus_native();
    }

    /**
     * May return null when no video is shown.
     */
    public VideoResolution getVideoResolution(int win) {
        return getVideoResolution_native(win);
    }

    /**
     * A positive result means the source is plugged in.
     */
    public int isInsert(int source) {
        return isInsert_native(source);
    }
}
