/*
 * Exposes analog-tuner controls on top of TvChannelApi by wrapping static JNI natives: it reads
 * and sets the audio and video standard for a mainPip selector, and it reads the tuned frequency
 * and the AFT flag. Each getter treats a native -1 as a failure and replaces it with a fixed
 * fallback. The two setters apply a standard and then issue a separate update call. The int
 * constants are the codes that the standard getters and setters exchange.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.model.ChannelInfo;

import tvos.tv.TUtils;

public abstract class AtvChannelApi extends TvChannelApi {
	private static String TAG = "AtvChannelApi";
	protected AtvChannelApi() {
	}

	/**
	 * Audio standard codes 0 to 4, exchanged with getAudioStandard and setAudioStandard.
	 */
	public static final int AUDIO_STANDARD_BG = 0;
	public static final int AUDIO_STANDARD_DK = 1;
	public static final int AUDIO_STANDARD_I = 2;
	public static final int AUDIO_STANDARD_L = 3;
	public static final int AUDIO_STANDARD_M = 4;
	
	/**
	 * Video standard codes 0 to 8, exchanged with getVideoStandard and setVideoStandard.
	 */
	public static final int VIDEO_STANDARD_PAL_BGHI = 0;
	public static final int VIDEO_STANDARD_NTSC_M = 1;
	public static final int VIDEO_STANDARD_SECAM= 2;
	public static final int VIDEO_STANDARD_NTSC_44= 3;
	public static final int VIDEO_STANDARD_PAL_M= 4;
	public static final int VIDEO_STANDARD_PAL_N= 5;
	public static final int VIDEO_STANDARD_PAL_60= 6;
	public static final int VIDEO_STANDARD_NOTSTANDARD = 7;
	public static final int VIDEO_STANDARD_AUTO = 8;
	
	
    /**
     * Static JNI entry points; the getters below treat a -1 from them as an error code.
     */
    private static native int setVideoStandard_native(int mainPip ,int standard);

    private static native int setAudioStandard_native(int mainPip ,int standard);
    
    private static native int getAtvFrequency_native();
    
    private static native int getVideoStandard_native(int mainPip);

    private static native int getAudioStandard_native(int mainPip);
    
    private static native int getAftEnabled_native(int mainPip);
    
    private static native int updateAudioStandard_native(int mainPip, int standard);
    
    private static native int updateVideoStandard_native(int mainPip, int standard);
    
    private static native int saveAtvProgram(ChannelInfo programInfo);

    @Override
    public int saveAtvProgram(int programNum) {
        return 0;
    }

    @Override
    public boolean getAftEnabled(int mainPip) {
        int isAft = getAftEnabled_native(mainPip);
        // A -1 is only logged; it still yields false, since only values above 0 count as enabled.
        if (isAft == -1) {
            TUtils.logd(TAG, "getAftEnabled error!");
        }
        TUtils.logd(TAG, "getAftEnabled: num = " + mainPip + "isAft = " + isAft);
        return isAft > 0;
    }

    @Override
    public int getAtvFrequcy() {
        int values = getAtvFrequency_native();
        // A failed read (-1) reaches callers as 0, so a 0 result can mean either a failure or a
        // zero frequency.
        if (values == -1) {
            values = 0;
        }
        TUtils.logd(TAG, "getAtvFrequcy:" + values);
        return values;
    }

    @Override
    public int getAudioStandard(int mainPip) {
        int standard = getAudioStandard_native(mainPip);
        if (standard == -1) {
            TUtils.logd(TAG, "getAudioStandard_native error!!");
            // Fallback example: a native -1 makes this method return 0, the BG code, instead of an
            // error value.
            standard = AUDIO_STANDARD_BG;
        }
        return standard;
    }

    @Override
    public int getVideoStandard(int mainPip) {
        int standard = getVideoStandard_native(mainPip);
        if (standard == -1) {
            TUtils.logd(TAG, "getVideoStandard_native error!!");
            standard = VIDEO_STANDARD_PAL_BGHI;
        }
        return standard;
    }

    @Override
    public int setAudioStandard(int mainPip ,int standard) {
        int ret = setAudioStandard_native(mainPip, standard);
        // Apply first, then update; the update call's result is dropped, so the caller sees only
        // the apply result.
        updateAudioStandard_native(mainPip, standard);
        return ret;
    }

    @Override
    public int setVideoStandard(int mainPip ,int standard) {
        int ret = setVideoStandard_native(mainPip, standard);
        // Same order as setAudioStandard: only the apply result is returned.
        updateVideoStandard_native(mainPip, standard);
        return ret;
    }
}
