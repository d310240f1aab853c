package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Declared in the order of the codes 0 to 2 that TTv3DManager sends; the getter reads them back as ordinals.
 */
public enum EnTCL3DPictureMode implements Parcelable {
    EN_TCL_3D_STANDARD,
    EN_TCL_3D_USER,
    EN_TCL_3D_MAX;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<EnTCL3DPictureMode> CREATOR = new Parcelable.Creator<EnTCL3DPictureMode>() {
        @Override
        public EnTCL3DPictureMode createFromParcel(Parcel in) {
            return EnTCL3DPictureMode.values()[in.readInt()];
        }

        @Override
        public EnTCL3DPictureMode[] newArray(int size) {
            return new EnTCL3DPictureMode[size];
        }
    };
}
