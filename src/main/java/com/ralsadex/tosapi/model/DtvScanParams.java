/*
 * Holds a DTV scan request. It is handed to TvScanApi to start, pause or resume a scan, and is
 * also returned by getDtvScanParams. A range scan uses the scan type and the from/to bounds.
 * Frequency, symbol rate, modulation and antenna type describe a single tuning point. toString
 * lists every field for the start log.
 */
package com.ralsadex.tosapi.model;

/**
 * DTV scan request. Scan type: 1 full, 2 fast, 3 manual, 4 operator full, 5 update; -1 leaves a
 * frequency bound unset.
 */
public class DtvScanParams {
    private int mScanType;
    /**
     * With the empty constructor both bounds start at 0, not -1, so a caller that wants a bound
     * left unset must set -1 explicitly.
     */
    private int mScanFreqFrom;
    private int mScanFreqTo;
    private int mFrequency;
    private int mSymboleRate;
    /**
     * Modulation and antenna type are bytes, so wider int codes must be cast down before they are
     * set.
     */
    private byte mModulation;
    private byte mAntennaType;

    public DtvScanParams() {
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

    public int getFrequency() {
        return mFrequency;
    }

    public void setFrequency(int frequency) {
        mFrequency = frequency;
    }

    public int getSymboleRate() {
        return mSymboleRate;
    }

    public void setSymboleRate(int symboleRate) {
        mSymboleRate = symboleRate;
    }

    public byte getModulation() {
        return mModulation;
    }

    public void setModulation(byte modulation) {
        mModulation = modulation;
    }

    public byte getAntennaType() {
        return mAntennaType;
    }

    public void setAntennaType(byte antennaType) {
        mAntennaType = antennaType;
    }

    /**
     * TvScanApi.startDtvScan puts this text into its log line, so a field added here should also
     * be added to this string.
     */
    @Override
    public String toString() {
        return "DtvScanParams{scanType=" + mScanType + ", scanFreqFrom=" + mScanFreqFrom + ", scanFreqTo=" + mScanFreqTo
                + ", frequency=" + mFrequency + ", symboleRate=" + mSymboleRate + ", modulation=" + mModulation
                + ", antennaType=" + mAntennaType + "}";
    }
}
