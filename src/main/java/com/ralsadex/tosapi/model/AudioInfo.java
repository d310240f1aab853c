package com.ralsadex.tosapi.model;

/**
 * Audio info of the playing program; mts is an EnTCLAudioChannel ordinal.
 */
public class AudioInfo {
    private int mMts;

    public AudioInfo() {
    }

    public int getMts() {
        return mMts;
    }

    public void setMts(int mts) {
        mMts = mts;
    }
}
