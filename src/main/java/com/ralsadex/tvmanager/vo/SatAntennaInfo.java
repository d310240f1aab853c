/*
 * A plain holder of the antenna set-up, with getters and setters that store values as given. No
 * setter checks mCurBandIndex or mCurBandFreqIndex against mBandCount, so every field keeps
 * whatever the caller sets.
 */
package com.ralsadex.tvmanager.vo;

/**
 * The satellite antenna set-up: antenna type, number of bands and the selected band and band
 * frequency.
 */
public class SatAntennaInfo {

    private EnTCLSatelliteAntennaType mAntennaType;

    private int mBandCount;

    private int mCurBandIndex;

    private int mCurBandFreqIndex;

    public SatAntennaInfo() {
    }

    public EnTCLSatelliteAntennaType getAntennaType() {
        return mAntennaType;
    }

    public void setAntennaType(EnTCLSatelliteAntennaType antennaType) {
        mAntennaType = antennaType;
    }

    public int getBandCount() {
        return mBandCount;
    }

    public void setBandCount(int bandCount) {
        mBandCount = bandCount;
    }

    public int getCurBandIndex() {
        return mCurBandIndex;
    }

    public void setCurBandIndex(int curBandIndex) {
        mCurBandIndex = curBandIndex;
    }

    public int getCurBandFreqIndex() {
        return mCurBandFreqIndex;
    }

    public void setCurBandFreqIndex(int curBandFreqIndex) {
        mCurBandFreqIndex = curBandFreqIndex;
    }

    @Override
    public String toString() {
        // Gives name-value pairs joined by commas. For a new object after only setBandCount(2), it
        // gives mAntennaType-null,mBandCount-2,mCurBandIndex-0,mCurBandFreqIndex-0, because an
        // unset enum prints as null.
        return "mAntennaType-" + mAntennaType + "," + "mBandCount-" + mBandCount + ","
                + "mCurBandIndex-" + mCurBandIndex + "," + "mCurBandFreqIndex-" + mCurBandFreqIndex;
    }
}
