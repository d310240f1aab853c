/*
 * Holds two CEC on/off switches, both starting false, and passes them through a Parcel as ints,
 * autoStandby first and then autoPowerOn.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class CecConfigInfo implements Parcelable {
    public boolean autoStandby = false;/* 自动待机开关 */
    public boolean autoPowerOn = false;/* 自动开机开关 */

    public CecConfigInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Booleans are written as 1 or 0 because the reader below compares against 1.
        dest.writeInt(autoStandby ? 1 : 0);
        dest.writeInt(autoPowerOn ? 1 : 0);
    }

    public static final Parcelable.Creator<CecConfigInfo> CREATOR = new Parcelable.Creator<CecConfigInfo>() {
        @Override
        public CecConfigInfo createFromParcel(Parcel in) {
            return new CecConfigInfo(in);
        }

        @Override
        public CecConfigInfo[] newArray(int size) {
            return new CecConfigInfo[size];
        }
    };

    private CecConfigInfo(Parcel in) {
        // Reads in the same order as writeToParcel; any value other than 1 yields false.
        autoStandby = in.readInt() == 1;
        autoPowerOn = in.readInt() == 1;

    }
}
