/*
 * Moves a 3D display format through a Parcel as its ordinal and back by indexing values().
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Declared in the order of the codes 0 to 10 that TTv3DManager.setDisplayFormat sends, because
 * getDisplayFormat reads the native code back as an ordinal.
 */
public enum EnTCL3DVideoDisplayFormat implements Parcelable {
    EN_TCL_3D_NONE,
    EN_TCL_3D_SIDE_BY_SIDE,
    EN_TCL_3D_TOP_BOTTOM,
    EN_TCL_3D_FRAME_PACKING,
    EN_TCL_3D_LINE_ALTERNATIVE,
    EN_TCL_3D_2DTO3D,
    EN_TCL_3D_AUTO,
    EN_TCL_3D_CHECK_BOARD,
    EN_TCL_3D_PIXEL_ALTERNATIVE,
    EN_TCL_3D_ALTERNATIVE,
    EN_TCL_3D_MAX;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example EN_TCL_3D_2DTO3D is written as 5, and createFromParcel maps 5 back through
        // values()[5].
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<EnTCL3DVideoDisplayFormat> CREATOR = new Parcelable.Creator<EnTCL3DVideoDisplayFormat>() {
        @Override
        public EnTCL3DVideoDisplayFormat createFromParcel(Parcel in) {
            // The int must be in 0 to 10; any other value throws ArrayIndexOutOfBoundsException,
            // and constants added before EN_TCL_3D_MAX shift its code.
            return EnTCL3DVideoDisplayFormat.values()[in.readInt()];
        }

        @Override
        public EnTCL3DVideoDisplayFormat[] newArray(int size) {
            return new EnTCL3DVideoDisplayFormat[size];
        }
    };
}
