/*
 * Carries an analog scan progress snapshot (percent, frequency, channel counts, scanning flag)
 * through a Parcel. writeToParcel and the private Parcel constructor must keep the same five-field
 * order, and the flag travels as an int of 1 or 0.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class AtvScanResult implements Parcelable {
    public int percent;
    public int frequencyKHz;
    public int scannedChannelNum;
    public int curScannedChannel;
    public boolean isScaning;
    /**
     * Starts every counter at zero with the flag false.
     */
    public AtvScanResult() {
        this(0,0,0,0,false);
    }

    public AtvScanResult(int percent, int frequencyKHz, int scannedChannelNum, int curScannedChannel,
            boolean isScaning) {
        this.percent = percent;
        this.frequencyKHz = frequencyKHz;
        this.scannedChannelNum = scannedChannelNum;
        this.curScannedChannel = curScannedChannel;
        this.isScaning = isScaning;
    }

    public static final Parcelable.Creator<AtvScanResult> CREATOR = new Parcelable.Creator<AtvScanResult>() {
        @Override
        public AtvScanResult createFromParcel(Parcel in) {
            return new AtvScanResult(in);
        }

        @Override
        public AtvScanResult[] newArray(int size) {
            return new AtvScanResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(percent);
        dest.writeInt(frequencyKHz);
        dest.writeInt(scannedChannelNum);
        dest.writeInt(curScannedChannel);
        dest.writeInt(isScaning ? 1 : 0);
    }

    private AtvScanResult(Parcel in) {
        // Java evaluates these arguments left to right, so the reads follow the write order. Any
        // flag int other than 1 becomes false.
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt() == 1);
    }
}
