/*
 * Mutable record of the antenna setup, filled through setters after the no-argument constructor.
 * mBandCount and the two current indices are stored independently. Nothing here checks either
 * index against the count, so a caller that indexes bands with them must check first.
 */
package com.ralsadex.tosapi.model;

/**
 * Satellite antenna setup; antenna type is an EnTCLSatelliteAntennaType ordinal.
 */
public class SatelliteAntennaInfo {
    private int mAntennaType;
    private int mBandCount;
    private int mCurBandIndex;
    private int mCurBandFreqIndex;

    public SatelliteAntennaInfo() {
    }

    public int getAntennaType() {
        return mAntennaType;
    }

    public void setAntennaType(int antennaType) {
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
}
