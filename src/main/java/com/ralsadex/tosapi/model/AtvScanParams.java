/*
 * Holds the ATV scan request passed to TvScanApi.startAtvScan: a scan type and a frequency range,
 * each changed only through its setter.
 */
package com.ralsadex.tosapi.model;

/**
 * ATV scan request. Scan type: 1 auto, 2 manual, 13 update.
 */
public class AtvScanParams {
    /**
     * Starts at 0 with the empty constructor, and 0 is none of the listed scan types.
     */
    private int mScanType;
    private int mScanFreqFrom;
    private int mScanFreqTo;

    public AtvScanParams() {
    }

    public int getScanType() {
        return mScanType;
    }

    public void setScanType(int scanType) {
        mScanType = scanType;
    }

    public int getScanFreqFrom() {
        return mScanFreqFrom;
    }

    public void setScanFreqFrom(int scanFreqFrom) {
        mScanFreqFrom = scanFreqFrom;
    }

    public int getScanFreqTo() {
        return mScanFreqTo;
    }

    public void setScanFreqTo(int scanFreqTo) {
        mScanFreqTo = scanFreqTo;
    }
}
