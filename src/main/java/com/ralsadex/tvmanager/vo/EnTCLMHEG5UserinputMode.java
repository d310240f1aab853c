/*
 * MHEG5 user input mode, normal or mask, carried through a Parcel as its ordinal.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ordinal is the native mode; EN_TCL_MHEG5_USERINPUT_MODE_MASK bounds them.
 */
public enum EnTCLMHEG5UserinputMode implements Parcelable {
    EN_TCL_MHEG5_USERINPUT_MODE_NORMAL,
    EN_TCL_MHEG5_USERINPUT_MODE_MASK;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Normal goes out as 0 and mask as 1; createFromParcel reads that int back as the index
        // into values().
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<EnTCLMHEG5UserinputMode> CREATOR = new Parcelable.Creator<EnTCLMHEG5UserinputMode>() {
        @Override
        public EnTCLMHEG5UserinputMode createFromParcel(Parcel in) {
            // Any int other than 0 or 1 throws ArrayIndexOutOfBoundsException.
            return EnTCLMHEG5UserinputMode.values()[in.readInt()];
        }

        @Override
        public EnTCLMHEG5UserinputMode[] newArray(int size) {
            return new EnTCLMHEG5UserinputMode[size];
        }
    };
}
