/*
 * Mutable record for one satellite's full setup, filled through setters after the no-argument
 * constructor and printed field by field through toString. It combines identity (id, name), the
 * selection and LNB power flags, the switching settings and the scan values. SatelliteIdInfo
 * carries only the id and name.
 */
package com.ralsadex.tosapi.model;

/**
 * One satellite. Position, LNB frequency, DiSEqC input, 22 kHz tone, tone burst and polarization are
 * enum ordinals.
 */
public class SatelliteInfo {
    private int mSatelliteId;
    private String mSatelliteName;
    /**
     * Whether this satellite is selected; starts false.
     */
    private boolean mSelectFlg;
    private boolean mLnbPower;
    private int mPosition;
    private int mLnbFreq;
    private int mDiseqcInput;
    private int mTone22KHz;
    private int mToneBurst;
    /**
     * Scan frequency and symbol rate are plain values, not ordinals, unlike the tone and switching
     * fields around them.
     */
    private int mScanFreq;
    private int mSymbolRate;
    private int mPolarization;

    public SatelliteInfo() {
    }

    public int getSatelliteId() {
        return mSatelliteId;
    }

    public void setSatelliteId(int satelliteId) {
        mSatelliteId = satelliteId;
    }

    public String getSatelliteName() {
        return mSatelliteName;
    }

    public void setSatelliteName(String satelliteName) {
        mSatelliteName = satelliteName;
    }

    public boolean getSelectFlg() {
        return mSelectFlg;
    }

    public void setSelectFlg(boolean selectFlg) {
        mSelectFlg = selectFlg;
    }

    public boolean getLnbPower() {
        return mLnbPower;
    }

    public void setLnbPower(boolean lnbPower) {
        mLnbPower = lnbPower;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Read with getlnbFreq and written with setLnbFreq. Both names are part of the public
     * interface, so changing either one changes that interface.
     */
    public int getlnbFreq() {
        return mLnbFreq;
    }

    public void setLnbFreq(int lnbFreq) {
        mLnbFreq = lnbFreq;
    }

    public int getDiseqcInput() {
        return mDiseqcInput;
    }

    public void setDiseqcInput(int diseqcInput) {
        mDiseqcInput = diseqcInput;
    }

    public int getTone22KHz() {
        return mTone22KHz;
    }

    public void setTone22KHz(int tone22KHz) {
        mTone22KHz = tone22KHz;
    }

    public int getToneBurst() {
        return mToneBurst;
    }

    public void setToneBurst(int toneBurst) {
        mToneBurst = toneBurst;
    }

    public int getScanFreq() {
        return mScanFreq;
    }

    public void setScanFreq(int scanFreq) {
        mScanFreq = scanFreq;
    }

    public int getSymbolRate() {
        return mSymbolRate;
    }

    public void setSymbolRate(int symbolRate) {
        mSymbolRate = symbolRate;
    }

    /**
     * Read with getPolariazation and written with setPolarization. Changing either name changes
     * the public interface.
     */
    public int getPolariazation() {
        return mPolarization;
    }

    public void setPolarization(int polarization) {
        mPolarization = polarization;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order. An unset name prints as null, because string
        // concatenation writes null references that way.
        return "SatelliteInfo{id=" + mSatelliteId + ", name=" + mSatelliteName + ", select=" + mSelectFlg + ", lnbPower=" + mLnbPower
                + ", position=" + mPosition + ", lnbFreq=" + mLnbFreq + ", diseqc=" + mDiseqcInput + ", tone22KHz=" + mTone22KHz
                + ", toneBurst=" + mToneBurst + ", scanFreq=" + mScanFreq + ", symbolRate=" + mSymbolRate
                + ", polarization=" + mPolarization + "}";
    }
}
