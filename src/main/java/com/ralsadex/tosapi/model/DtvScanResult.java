/*
 * Holds one DTV scan progress report as a snapshot. The constructor sets every field at once and
 * the class has only getters, so a newer report needs a new instance.
 */
package com.ralsadex.tosapi.model;

/**
 * DTV scan progress as the hardware reports it. Scan status is an EnTCLDtvScanStatus ordinal.
 */
public class DtvScanResult {
    private int mDtvCount;
    private int mRadioCount;
    private int mDataCount;
    private int mProgress;
    private int mCurFreq;
    /**
     * Held as a raw int rather than the enum. A reader maps it back through the enum's values()
     * array, and an out-of-range number would throw there.
     */
    private int mScanStatus;
    private int mSigQuality;
    private int mSigStrength;
    private boolean mOperatorStatus;

    /**
     * Argument order matches field order, with the three counts first and operatorStatus last.
     * Swapped int arguments still compile, so they go unnoticed.
     */
    public DtvScanResult(int dtvCount, int radioCount, int dataCount, int progress, int curFreq, int scanStatus, int sigQuality, int sigStrength, boolean operatorStatus) {
        mDtvCount = dtvCount;
        mRadioCount = radioCount;
        mDataCount = dataCount;
        mProgress = progress;
        mCurFreq = curFreq;
        mScanStatus = scanStatus;
        mSigQuality = sigQuality;
        mSigStrength = sigStrength;
        mOperatorStatus = operatorStatus;
    }

    public int getDtvCount() {
        return mDtvCount;
    }

    public int getRadioCount() {
        return mRadioCount;
    }

    public int getDataCount() {
        return mDataCount;
    }

    public int getProgress() {
        return mProgress;
    }

    public int getCurFreq() {
        return mCurFreq;
    }

    public int getScanStatus() {
        return mScanStatus;
    }

    public int getSigQuality() {
        return mSigQuality;
    }

    public int getSigStrength() {
        return mSigStrength;
    }

    public boolean getOperatorStatus() {
        return mOperatorStatus;
    }
}
