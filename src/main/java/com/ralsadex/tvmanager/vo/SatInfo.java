package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The SatInfo class fields.
 */
public class SatInfo implements Parcelable {

    private int mSatelliteId = 0;

    private String mSatelliteName = " ";

    private boolean mSelected = false;

    private EnTCLSatellitePosition mPosition = EnTCLSatellitePosition.EN_TCL_SATELLITE_POSITION_A;

    private boolean mLnbPower = true;

    private EnTCLLnbFreq mLnbFreqType = EnTCLLnbFreq.EN_TCL_SATELLITE_LNB_FREQ_UNIVERSAL;

    private EnTCLDiseqcInput mDiseqcInput = EnTCLDiseqcInput.EN_TCL_SATELLITE_DISEQC_COM_DISABLE;

    private EnTCL22KHzSwitch mTone22KHzSwitch = EnTCL22KHzSwitch.EN_TCL_SATELLITE_22K_AUTO;

    private EnTCLToneBurst mToneBurst = EnTCLToneBurst.EN_TCL_SATELLITE_TONE_BURST_DISABLE;

    private int mScanFreq = 474000;

    private int mSymbolRate = 30000;

    private EnTCLPolarization mPolarization = EnTCLPolarization.EN_TCL_SATELLITE_POLARIZE_HORIZONTAL;

    /**
     * Constructor of the class SatInfo.
     */
    public SatInfo() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which is not declaration order:
     * mSelected comes last. Changing a field on one side only misaligns every later read.
     */
    private SatInfo(Parcel in) {
        mSatelliteId = in.readInt();
        mSatelliteName = in.readString();
        // Enum fields travel as ordinals, so both processes need the same constant order in each
        // enum. Reordering constants silently changes meaning, and an ordinal past values().length
        // throws ArrayIndexOutOfBoundsException.
        mPosition = EnTCLSatellitePosition.values()[in.readInt()];
        // Only 1 means on here, while mSelected below takes any positive value. The writer only
        // sends 1 or 0, so both agree.
        mLnbPower = (in.readInt() == 1);
        mLnbFreqType = EnTCLLnbFreq.values()[in.readInt()];
        mDiseqcInput = EnTCLDiseqcInput.values()[in.readInt()];
        mTone22KHzSwitch = EnTCL22KHzSwitch.values()[in.readInt()];
        mToneBurst = EnTCLToneBurst.values()[in.readInt()];
        mScanFreq = in.readInt();
        mSymbolRate = in.readInt();
        mPolarization = EnTCLPolarization.values()[in.readInt()];
        mSelected = (in.readInt() > 0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        // 0 means none of the flattened fields is a file descriptor.
        return 0;
    }

    /**
     * Get the DISEQC BUS input port number.
     * 
     * @return the DISEQC BUS input port number.
     */
    public EnTCLDiseqcInput getDiseqcInput() {
        return mDiseqcInput;
    }

    /**
     * Get LNB frequency setting.
     * 
     * @return the LNB frequency.
     * @see EnTCLLnbFreq
     */
    public EnTCLLnbFreq getLnbFreqType() {
        return mLnbFreqType;
    }

    /**
     * Get LNB power switch.
     * 
     * @return the LNB power state.The power is on when true and off when false.
     */
    public boolean getLnbPower() {
        return mLnbPower;
    }

    /**
     * Get polarization.
     * 
     * @return polarization.
     * @see EnTCLPolarization
     */
    public EnTCLPolarization getPolarization() {
        return mPolarization;
    }

    /**
     * Get the position of satellite.
     * 
     * @return the position of satellite.
     * @see EnTCLSatellitePosition
     */
    public EnTCLSatellitePosition getPosition() {
        return mPosition;
    }

    /**
     * Get ID of satellite.
     * 
     * @return the ID of satellite.
     */
    public int getSatelliteId() {
        return mSatelliteId;
    }

    /**
     * Get name of satellite.
     * 
     * @return the name of satellite.
     */
    public String getSatelliteName() {
        return mSatelliteName;
    }

    /**
     * Get the start scanning frequency.
     * 
     * @return the frequency to scan the channel.
     */
    public int getScanFreq() {
        return mScanFreq;
    }

    /**
     * Get symbol rate.
     * 
     * @return symbol
     */
    public int getSymbolRate() {
        return mSymbolRate;
    }

    /**
     * Get 22k state.
     * 
     * @return the 22k state.
     * @see EnTCL22KHzSwitch
     */
    public EnTCL22KHzSwitch getTone22KHzSwitch() {
        return mTone22KHzSwitch;
    }

    /**
     * Get the tone burst state.
     * 
     * @return the tone burst state.
     */
    public EnTCLToneBurst getToneBurst() {
        return mToneBurst;
    }

    /**
     * Check the state of satellite.
     * 
     * @return true - selected;<br>
     *         false - unselected.
     */
    public boolean isSelected() {
        return mSelected;
    }

    /**
     * Set DISEQC BUS input port number.
     * 
     * @param mDiseqcInput DISEQC BUS input port number.
     */
    public void setDiseqcInput(EnTCLDiseqcInput mDiseqcInput) {
        // Null is stored as given, but writeToParcel and toString then throw NullPointerException.
        this.mDiseqcInput = mDiseqcInput;
    }

    /**
     * Set LNB frequency setting.
     * 
     * @param mLnbFreqType the frequency setting of Lnb.
     */
    public void setLnbFreqType(EnTCLLnbFreq mLnbFreqType) {
        this.mLnbFreqType = mLnbFreqType;
    }

    /**
     * Set LNB power state.
     * 
     * <pre>
     * True - the state to turn on the power.
     * False - the state to turn off the power.
     * </pre>
     */
    public void setLnbPower(boolean mLnbPower) {
        this.mLnbPower = mLnbPower;
    }

    /**
     * Set polarization.
     * 
     * @param mPolarization polarization.
     * @see EnTCLPolarization
     */
    public void setPolarization(EnTCLPolarization mPolarization) {
        this.mPolarization = mPolarization;
    }

    /**
     * Set the position of satellite.
     * 
     * @param mPosition the position of satellite.
     * @see EnTCLSatellitePosition
     */
    public void setPosition(EnTCLSatellitePosition mPosition) {
        this.mPosition = mPosition;
    }

    /**
     * Set ID of satellite.
     * 
     * @param mSatelliteId ID of satellite.
     */
    public void setSatelliteId(int mSatelliteId) {
        this.mSatelliteId = mSatelliteId;
    }

    /**
     * Set name of satellite.
     * 
     * @param mSatelliteName name of satellite.
     */
    public void setSatelliteName(String mSatelliteName) {
        this.mSatelliteName = mSatelliteName;
    }

    /**
     * Set the start frequency of scanning TV channel.
     * 
     * @param mScanFreq start frequency of scanning TV channel.
     */
    public void setScanFreq(int mScanFreq) {
        this.mScanFreq = mScanFreq;
    }

    /**
     * Set the state of satellite as selected or unselected.
     * 
     * <pre>
     * True - selected.
     * False - unselected.
     * </pre>
     */
    public void setSelected(boolean mSelected) {
        this.mSelected = mSelected;
    }

    /**
     * Set Symbol rate.
     * 
     * @param mSymbolRate Symbol rate.
     */
    public void setSymbolRate(int mSymbolRate) {
        this.mSymbolRate = mSymbolRate;
    }

    /**
     * Set 22k state.
     * 
     * @param mTone22KHzSwitch state of switching through 22kHz frequency.
     */
    public void setTone22KHzSwitch(EnTCL22KHzSwitch mTone22KHzSwitch) {
        this.mTone22KHzSwitch = mTone22KHzSwitch;
    }

    /**
     * Set tone burst state.
     * 
     * @param mToneBurst tone burst state.
     */
    public void setToneBurst(EnTCLToneBurst mToneBurst) {
        this.mToneBurst = mToneBurst;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Calls mDiseqcInput.ordinal(), so a null DiSEqC input throws here; other null enum fields
        // just print as "null".
        return super.toString() + ":" + "mSatelliteId-" + mSatelliteId + "," + "mSatelliteName-"
                + mSatelliteName + "," + "mSelected-" + mSelected + "," + "mPosition-" + mPosition
                + "," + "mLnbPower-" + mLnbPower + "," + "mLnbFreqType-" + mLnbFreqType + ","
                + "mDiseqcInput-" + mDiseqcInput + "(" + mDiseqcInput.ordinal() + "),"
                + "mTone22KHzSwitch-" + mTone22KHzSwitch + "," + "mToneBurst-" + mToneBurst + ","
                + "mScanFreq-" + mScanFreq + "," + "mSymbolRate-" + mSymbolRate + ","
                + "mPolarization-" + mPolarization;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every enum field must be non-null here because ordinal() is called on each, with no
        // fallback value. Keep this order in step with the Parcel constructor.
        dest.writeInt(mSatelliteId);
        // A null name is written as null and read back as null.
        dest.writeString(mSatelliteName);
        dest.writeInt(mPosition.ordinal());
        dest.writeInt(mLnbPower ? 1 : 0);
        dest.writeInt(mLnbFreqType.ordinal());
        dest.writeInt(mDiseqcInput.ordinal());
        dest.writeInt(mTone22KHzSwitch.ordinal());
        dest.writeInt(mToneBurst.ordinal());
        dest.writeInt(mScanFreq);
        dest.writeInt(mSymbolRate);
        dest.writeInt(mPolarization.ordinal());
        // Written last although declared third; the reading constructor relies on this position.
        dest.writeInt(mSelected ? 1 : 0);
    }

    /**
     * The creator of SatInfo.
     */
    public static final Parcelable.Creator<SatInfo> CREATOR = new Parcelable.Creator<SatInfo>() {

        // Android finds the creator through this exact public static field name, so renaming
        // CREATOR breaks unparcelling.
        @Override
        public SatInfo createFromParcel(Parcel source) {
            return new SatInfo(source);
        }

        @Override
        public SatInfo[] newArray(int size) {
            // Every slot of the new array starts as null.
            return new SatInfo[size];
        }
    };

}
