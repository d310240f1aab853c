package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Declared in the order of the codes 0 to 3 that TTv3DManager sends; the getter reads them back as ordinals.
 */
public enum EnTCL3DColorTemperature implements Parcelable {
    EN_TCL_3D_STANDARD,
    EN_TCL_3D_COOL,
    EN_TCL_3D_WARM,
    EN_TCL_3D_MAX;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<EnTCL3DColorTemperature> CREATOR = new Parcelable.Creator<EnTCL3DColorTemperature>() {
        @Override
        public EnTCL3DColorTemperature createFromParcel(Parcel in) {
            return EnTCL3DColorTemperature.values()[in.readInt()];
        }

        @Override
        public EnTCL3DColorTemperature[] newArray(int size) {
            return new EnTCL3DColorTemperature[size];
        }
    };
}
