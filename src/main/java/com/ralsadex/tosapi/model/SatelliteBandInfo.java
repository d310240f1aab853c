/*
 * Pairs a band frequency with its index. Both are plain ints set after construction and stay zero
 * until set.
 */
package com.ralsadex.tosapi.model;

/**
 * One band frequency of a satellite.
 */
public class SatelliteBandInfo {
    private int mIndex;
    private int mBandFreq;

    public SatelliteBandInfo() {
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getBandFreq() {
        return mBandFreq;
    }

    public void setBandFreq(int bandFreq) {
        mBandFreq = bandFreq;
    }
}
