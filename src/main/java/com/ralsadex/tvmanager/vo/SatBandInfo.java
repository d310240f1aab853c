/*
 * Holds a band's index and frequency as plain ints that start at 0 and are set through setters
 * without any checks.
 */
package com.ralsadex.tvmanager.vo;

/**
 * One band frequency of a satellite LNB.
 */
public class SatBandInfo {

    private int mIndex;

    private int mBandFreq;

    public SatBandInfo() {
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
