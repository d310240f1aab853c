/*
 * Parcelable pair of ints, a centre frequency and a NIT version, parcelled in that order.
 * TclTvCustomHelp receives a list of these from its channel database helper.
 */
package com.ralsadex.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class NitDBInfo implements Parcelable {
    int mCentreFreq;
    int mNitVersion;

    /**
     * Leaves both fields at 0 until the setters run.
     */
    public NitDBInfo() {
    }

    public NitDBInfo(Parcel parcel) {
        mCentreFreq = parcel.readInt();
        mNitVersion = parcel.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public int getCentreFreq() {
        return mCentreFreq;
    }

    public int getNitVersion() {
        return mNitVersion;
    }

    /**
     * Sets the centre frequency that getCentreFreq returns.
     */
    public void setCntreFreq(int centreFreq) {
        mCentreFreq = centreFreq;
    }

    public void setNitVersion(int nitVersion) {
        mNitVersion = nitVersion;
    }

    /**
     * Uses the same order as the Parcel constructor reads: frequency, then version.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mCentreFreq);
        parcel.writeInt(mNitVersion);
    }

    public static final Parcelable.Creator<NitDBInfo> CREATOR 
    = new Parcelable.Creator<NitDBInfo>() {

        public NitDBInfo createFromParcel(Parcel parcel) {
            return new NitDBInfo(parcel);
        }

        public NitDBInfo[] newArray(int i) {
            return new NitDBInfo[i];
        }
    };
}
