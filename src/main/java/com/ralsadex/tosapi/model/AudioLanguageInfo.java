/*
 * Changeable pair of a language count and the index of the current language. Both start at 0 until
 * set.
 */
package com.ralsadex.tosapi.model;

/**
 * Audio languages of the playing program.
 */
public class AudioLanguageInfo {
    private int mTotalNumber;
    /**
     * Nothing here ties this index to the total; a caller should check it against getTotalNumber
     * before using it.
     */
    private int mCurrentAudioLangIndex;

    public AudioLanguageInfo() {
    }

    public int getTotalNumber() {
        return mTotalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        mTotalNumber = totalNumber;
    }

    public int getCurrentAudioLangIndex() {
        return mCurrentAudioLangIndex;
    }

    public void setCurrentAudioLangIndex(int currentAudioLangIndex) {
        mCurrentAudioLangIndex = currentAudioLangIndex;
    }
}
