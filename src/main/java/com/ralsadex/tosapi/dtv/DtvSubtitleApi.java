/*
 * Forwards subtitle control to native code through a lazily created singleton. It covers opening,
 * pausing and resuming subtitles (optionally by index), enabling them, and getting or setting the
 * first and second languages and the mode. Each public method passes its argument unchanged and
 * returns the native result. No state is kept in Java, so values read back come from the native
 * side.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.DtvSubtitleInfo;

/**
 * Subtitle Api
 *
 */
public class DtvSubtitleApi {
    public static final String TAG = "DtvSubtitleApi";

    private native boolean getSubtitleSate_native();

    private native boolean openSubtitle_native();

    private native boolean pauseSubtitle_native();

    private native boolean resumeSubtitle_native();

    private native void setFirstSubtitleLanguage_native(int language);

    private native void setSecondSubtitleLanguage_native(int language);

    private native void setSubtitleEnable_native(boolean onOff);

    private native int getFirstSubtitleLanguage_native();

    private native DtvSubtitleInfo getSubtitleInfo_native();

    private native int getSecondSubtitleLanguage_native();

    private native int getSubtitleMode_native();

    private native void setSubtitleMode_native(int mode);

    private native boolean openSubtitleByIndex_native(int index);

    /**
     * This is set once by getInstance and never cleared. The private constructor keeps it the only
     * instance.
     */
    private static DtvSubtitleApi sInstance = null;

    public static DtvSubtitleApi getInstance() {
        if (null == sInstance) {
            synchronized (DtvSubtitleApi.class) {
                if (null == sInstance) {
                    sInstance = new DtvSubtitleApi();
                }
            }
        }
        return sInstance;
    }

    private DtvSubtitleApi() {
    }

    /**
     * The enable flag is read back from the native state call. Java keeps no copy of the value
     * setSubtitleEnable last passed.
     */
    public boolean isSubtitleEnable() {
        return getSubtitleSate_native();
    }

    public boolean openSubtitle() {
        return openSubtitle_native();
    }

    public boolean pauseSubtitle() {
        return pauseSubtitle_native();
    }

    public boolean resumeSubtitle() {
        return resumeSubtitle_native();
    }

    /**
     * Languages are plain int codes passed through unchecked. The second language is set
     * separately with setSecondSubtitleLanguage.
     */
    public void setFirstSubtitleLanguage(int language) {
        setFirstSubtitleLanguage_native(language);
    }

    public void setSecondSubtitleLanguage(int language) {
        setSecondSubtitleLanguage_native(language);
    }

    public void setSubtitleEnable(boolean onOff) {
        setSubtitleEnable_native(onOff);
    }

    public int getFirstSubtitleLanguage() {
        return getFirstSubtitleLanguage_native();
    }

    public DtvSubtitleInfo getSubtitleInfo() {
        return getSubtitleInfo_native();
    }

    public int getSecondSubtitleLanguage() {
        return getSecondSubtitleLanguage_native();
    }

	public int getSubtitleMode() {
        return getSubtitleMode_native();
    }

    public void setSubtitleMode(int mode) {
        setSubtitleMode_native(mode);
    }
	
	 /**
	  * Opens a subtitle by index rather than by language and returns the native boolean.
	  */
	 public boolean openSubtitleByIndex(int index) {
        return openSubtitleByIndex_native(index);
    }
}
