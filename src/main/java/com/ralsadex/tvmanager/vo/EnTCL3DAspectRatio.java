package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Declared in the order of the codes 0 to 3 that TTv3DManager sends; the getter reads them back as ordinals.
 */
public enum EnTCL3DAspectRatio implements Parcelable {
    EN_TCL_3D_AUTO,
    EN_TCL_3D_16X9,
    EN_TCL_3D_4X3,
    EN_TCL_3D_MAX;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<EnTCL3DAspectRatio> CREATOR = new Parcelable.Creator<EnTCL3DAspectRatio>() {
        @Override
        public EnTCL3DAspectRatio createFromParcel(Parcel in) {
            return EnTCL3DAspectRatio.values()[in.readInt()];
        }

        @Override
        public EnTCL3DAspectRatio[] newArray(int size) {
            return new EnTCL3DAspectRatio[size];
        }
    };
}
