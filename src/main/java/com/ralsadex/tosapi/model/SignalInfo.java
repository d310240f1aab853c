/*
 * Mutable record of the playing program's signal, filled through setters after the no-argument
 * constructor. Quality and strength are plain ints with no range enforced here. The subtitle and
 * teletext enables are ints rather than booleans, so a caller decides what a nonzero value means.
 */
package com.ralsadex.tosapi.model;

/**
 * Signal of the playing DTV program.
 */
public class SignalInfo {
    private int mSigQuality;
    private int mSigStrength;
    private int mSubtitleEnable;
    private int mTeletextEnable;

    public SignalInfo() {
    }

    public int getSigQuality() {
        return mSigQuality;
    }

    public void setSigQuality(int sigQuality) {
        mSigQuality = sigQuality;
    }

    public int getSigStrength() {
        return mSigStrength;
    }

    public void setSigStrength(int sigStrength) {
        mSigStrength = sigStrength;
    }

    public int getSubtitleEnable() {
        return mSubtitleEnable;
    }

    public void setSubtitleEnable(int subtitleEnable) {
        mSubtitleEnable = subtitleEnable;
    }

    public int getTeletextEnable() {
        return mTeletextEnable;
    }

    public void setTeletextEnable(int teletextEnable) {
        mTeletextEnable = teletextEnable;
    }
}
