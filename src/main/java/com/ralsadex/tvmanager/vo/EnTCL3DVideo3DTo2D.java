/*
 * Sends a 3D-to-2D mode through a Parcel as its ordinal and rebuilds it by indexing values().
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Declared in the order of the codes 0 to 3 that TTv3DManager.set3DTo2D sends.
 */
public enum EnTCL3DVideo3DTo2D implements Parcelable {
    EN_TCL_3DTO2D_OFF,
    EN_TCL_3DTO2D_LEFT,
    EN_TCL_3DTO2D_RIGHT,
    EN_TCL_3DTO2D_MAX;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, so reordering or inserting constants changes the value
        // every reader gets.
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<EnTCL3DVideo3DTo2D> CREATOR = new Parcelable.Creator<EnTCL3DVideo3DTo2D>() {
        @Override
        public EnTCL3DVideo3DTo2D createFromParcel(Parcel in) {
            // An int outside 0 to 3 throws ArrayIndexOutOfBoundsException here.
            return EnTCL3DVideo3DTo2D.values()[in.readInt()];
        }

        @Override
        public EnTCL3DVideo3DTo2D[] newArray(int size) {
            return new EnTCL3DVideo3DTo2D[size];
        }
    };
}
