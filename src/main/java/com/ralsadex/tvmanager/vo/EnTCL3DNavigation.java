package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Declared in the order of the codes 0 to 4 that TTv3DManager sends; the getter reads them back as ordinals.
 */
public enum EnTCL3DNavigation implements Parcelable {
    EN_TCL_3D_MANAUL,
    EN_TCL_3D_AUTO,
    EN_TCL_3D_SEMI_AUTO,
    EN_TCL_3D_TO_2D_AUTO,
    EN_TCL_3D_MAX;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<EnTCL3DNavigation> CREATOR = new Parcelable.Creator<EnTCL3DNavigation>() {
        @Override
        public EnTCL3DNavigation createFromParcel(Parcel in) {
            return EnTCL3DNavigation.values()[in.readInt()];
        }

        @Override
        public EnTCL3DNavigation[] newArray(int size) {
            return new EnTCL3DNavigation[size];
        }
    };
}
