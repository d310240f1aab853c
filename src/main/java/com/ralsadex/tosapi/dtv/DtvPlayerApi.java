/*
 * Controls DTV audio settings (language selection by index, first and second preferred audio
 * languages, MTS, Dolby audio id) and reads signal info, all through static native calls behind a
 * singleton. Language preferences cross the native boundary as EnTCLLanguage ordinals in both
 * directions, so the enum's declaration order has to match the native numbering. Query methods
 * fill a caller-supplied model object, except getDtvAudioLangInfo, which creates its own.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.AudioInfo;
import com.ralsadex.tosapi.model.AudioLanguageInfo;
import com.ralsadex.tosapi.model.SignalInfo;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;

import tvos.tv.TUtils;

public class DtvPlayerApi {

    private static final String TAG = "DtvPlayerApi";
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile DtvPlayerApi sInstance;

    private DtvPlayerApi() {
    }

    /**
     * 
     * @return DtvPlayerApi
     * @Title: getInstance
     * @Description: 获取单例
     */
    public static DtvPlayerApi getInstance() {
        if (sInstance == null) {
            synchronized (DtvPlayerApi.class) {
                if (sInstance == null) {
                    sInstance = new DtvPlayerApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * 
     * @return AudioLanguageInfo
     * @Title: getDtvAudioLangInfo
     * @Description: 获取音频语言信息
     */
    public AudioLanguageInfo getDtvAudioLangInfo() {
        TUtils.logd(TAG, "Enter getDtvAudioInfo");
        // A new object is made on every call, so callers never share one, and the native call is
        // given it to fill.
        AudioLanguageInfo info = new AudioLanguageInfo();
        int ret = getDtvAudioLangInfo_native(info);
        // The native status is only logged; the object is returned whatever that status is.
        TUtils.logd(TAG, "Leave getDtvAudioInfo ret: " + ret);
        return info;
    }

    /**
     * 
     * @param type
     * @param index
     * @return int
     * @Title: setDtvAudioLangByIndex
     * @Description: 通过索引设置音频语言
     */
    public int setDtvAudioLangByIndex(int type, int index) {
        TUtils.logd(TAG, "Enter setDtvAudioLangByIndex");
        // type goes to the native packageindex parameter and index to audioindex.
        int ret = setDtvAudioLangByIndex_native(type, index);
        TUtils.logd(TAG, "Leave setDtvAudioLangByIndex ret: " + ret);
        return ret;
    }

    /**
     * 
     * @param language
     * @return void
     * @Title: setFirstAudioLanguage
     * @Description: 设置首选的音频语言
     */
    public void setFirstAudioLanguage(EnTCLLanguage language) {
        TUtils.logd(TAG, "Enter setFirstAudioLanguage:" + language);
        // Sends the enum ordinal, so the third declared constant becomes 2. A null language throws
        // NullPointerException here, after the entry log has already run.
        setFirstAudioLanguage_native(language.ordinal());
        TUtils.logd(TAG, "Leave setFirstAudioLanguage!");
    }

    /**
     * 
     * @return EnTCLLanguage
     * @Title: getFirstAudioLanguage
     * @Description: 获取首选的音频语言
     */
    public EnTCLLanguage getFirstAudioLanguage() {
        TUtils.logd(TAG, "Enter getFirstAudioLanguage!");
        int ret = getFirstAudioLanguage_native();
        // Maps the native int back by ordinal, so 0 gives the first declared constant. A value
        // below 0, or equal to or above values().length, throws ArrayIndexOutOfBoundsException.
        EnTCLLanguage language = EnTCLLanguage.values()[ret];
        TUtils.logd(TAG, "Leave getFirstAudioLanguage:" + language);
        return language;
    }

    /**
     * 
     * @param language
     * @return void
     * @Title: setSecondAudioLanguage
     * @Description: 设置辅助的音频语言
     */
    public void setSecondAudioLanguage(EnTCLLanguage language) {
        TUtils.logd(TAG, "Enter setSecondAudioLanguage:" + language);
        // Uses the same ordinal encoding, and the same null behaviour, as setFirstAudioLanguage.
        setSecondAudioLanguage_native(language.ordinal());
        TUtils.logd(TAG, "Leave setSecondAudioLanguage!");
    }

    /**
     * 
     * @return EnTCLLanguage
     * @Title: getSecondAudioLanguage
     * @Description: 获取辅助的音频语言
     */
    public EnTCLLanguage getSecondAudioLanguage() {
        TUtils.logd(TAG, "Enter getSecondAudioLanguage!");
        int ret = getSecondAudioLanguage_native();
        // Uses the same ordinal mapping and bounds as getFirstAudioLanguage.
        EnTCLLanguage language = EnTCLLanguage.values()[ret];
        TUtils.logd(TAG, "Leave getSecondAudioLanguage:" + language);
        return language;
    }

    /**
     * 
     * @param type
     * @param value
     * @return int
     * @Title: setMTS
     */
    public int setMTS(int type, int value) {
        TUtils.logd(TAG, "Enter setMTS");
        int ret = setMTS_native(type, value);
        TUtils.logd(TAG, "Leave setMTS ret: " + ret);
        return ret;
    }

    /**
     * 
     * @param type
     * @param audioInfo
     * @return int
     * @Title: getAudioInfo
     */
    public int getAudioInfo(int type, AudioInfo audioInfo) {
        TUtils.logd(TAG, "Enter getAudioInfo");
        // Reads through getMTS_native, the getter matching setMTS, handing it the same kind of
        // type argument together with the caller's AudioInfo.
        int ret = getMTS_native(type, audioInfo);
        TUtils.logd(TAG, "Leave getAudioInfo ret: " + ret);
        return ret;
    }

    /**
     * 
     * @return int
     * @Title: getDolbyAudioInfo
     */
    public int getDolbyAudioInfo() {
        TUtils.logd(TAG, "Enter getDolbyAudioInfo");
        int dolbyId = getDolbyAudioInfo_native();
        TUtils.logd(TAG, "Leave getDolbyAudioInfo" + " dolbyId == " + dolbyId);
        return dolbyId;
    }

    /**
     * 
     * @return int
     * @Title: getSignalInfo
     */
    public int getSignalInfo(SignalInfo info) {
        TUtils.logd(TAG, "Enter getSignalInfo");
        // The caller's SignalInfo is given to the native call, and the int returned is its status.
        int ret = getSignalInfo_native(info);
        TUtils.logd(TAG, "Leave getSignalInfo ret: " + ret);
        return ret;
    }

    private static native int getDtvAudioLangInfo_native(AudioLanguageInfo ali);

    private static native int setDtvAudioLangByIndex_native(int packageindex, int audioindex);

    private static native void setFirstAudioLanguage_native(int language);

    private static native int getFirstAudioLanguage_native();

    private static native void setSecondAudioLanguage_native(int language);

    private static native int getSecondAudioLanguage_native();

    private static native int setMTS_native(int type, int value);

    private static native int getMTS_native(int type, AudioInfo ai);

    private static native int getDolbyAudioInfo_native();

    private static native int getSignalInfo_native(SignalInfo si);
}
