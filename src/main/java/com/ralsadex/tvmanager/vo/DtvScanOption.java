/*
 * Bundles the settings for a digital channel scan: scan type, a frequency range, symbol rate,
 * antenna type, cable constellation and a single frequency. Getters and setters wrap these, and
 * the Parcel form writes all seven in a fixed order. The constellation crosses the Parcel as its
 * enum ordinal, so both ends need the same EnTCLCabConstelType constant order.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class DtvScanOption implements Parcelable {
    private static final String TAG = "DtvScanOption";

    /**
     * These are the values for mScanType; a new instance uses SCAN_TYPE_FULL.
     */
    public static final int SCAN_TYPE_FULL = 1;
    public static final int SCAN_TYPE_FAST = 2;
    public static final int SCAN_TYPE_MANUAL = 3;

    public int mScanType = SCAN_TYPE_FULL;
    /**
     * Default bounds of the scan range, kept as they are unless a setter is called.
     */
    protected int mScanFreqFrom = 99000;
    protected int mScanFreqTo = 858000;

    private int symRate;
    private byte antennaType;

    private EnTCLCabConstelType cabconstelType = EnTCLCabConstelType.EN_TCL_CAB_QAMAUTO;

	protected int Freq;
    public byte getAntennaType() {
        return antennaType;
    }

    public EnTCLCabConstelType getCabConstelType() {
        return cabconstelType;
    }

    public int getFreq() {
        return Freq;
    }

    public int getSymRate() {
        return symRate;
    }

    public int getmScanFreqFrom() {
        return mScanFreqFrom;
    }

    public int getmScanFreqTo() {
        return mScanFreqTo;
    }

    public int getmScanType() {
        return mScanType;
    }

    public void setAntennaType(byte antennaType) {
        this.antennaType = antennaType;
    }

    public void setCabConstelType(EnTCLCabConstelType cabconstelType) {
        this.cabconstelType = cabconstelType;
    }

    public void setFreq(int freq) {
        Freq = freq;
    }

    /**
     * Takes a short that widens into the int field, so rates above 32767 cannot be passed in
     * through this setter.
     */
    public void setSymRate(short symRate) {
        this.symRate = symRate;
    }

    public void setmScanFreqFrom(int mScanFreqFrom) {
        this.mScanFreqFrom = mScanFreqFrom;
    }

    public void setmScanFreqTo(int mScanFreqTo) {
        this.mScanFreqTo = mScanFreqTo;
    }

    public DtvScanOption() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mScanType);
        dest.writeInt(mScanFreqFrom);
        dest.writeInt(mScanFreqTo);
        dest.writeInt(symRate);
        dest.writeByte(antennaType);
        // ordinal() is called here, so setCabConstelType must not have been given null; the field
        // otherwise starts at EN_TCL_CAB_QAMAUTO.
        dest.writeInt(cabconstelType.ordinal());
        dest.writeInt(Freq);
    }

    public static final Parcelable.Creator<DtvScanOption> CREATOR = new Parcelable.Creator<DtvScanOption>() {
        @Override
        public DtvScanOption createFromParcel(Parcel in) {
            return new DtvScanOption(in);
        }

        @Override
        public DtvScanOption[] newArray(int size) {
            return new DtvScanOption[size];
        }
    };

    private DtvScanOption(Parcel in) {
        mScanType = in.readInt();
        mScanFreqFrom = in.readInt();
        mScanFreqTo = in.readInt();
        symRate = in.readInt();
        antennaType = in.readByte();
        // An ordinal outside values() throws ArrayIndexOutOfBoundsException rather than falling
        // back to a default.
        cabconstelType = EnTCLCabConstelType.values()[in.readInt()];
        Freq = in.readInt();
    }
}
