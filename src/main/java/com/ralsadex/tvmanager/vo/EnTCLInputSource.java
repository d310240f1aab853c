/*
 * Input source carried through a Parcel as its ordinal and rebuilt by indexing values().
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ordinal is the native input source; TvChannelApi reads source 1 as ATV and 2 as DTV.
 */
public enum EnTCLInputSource implements Parcelable {
    EN_TCL_NONE,
    EN_TCL_ATV,
    EN_TCL_DTV,
    EN_TCL_AV1,
    EN_TCL_AV2,
    EN_TCL_YPBPR,
    EN_TCL_VGA,
    EN_TCL_HDMI1,
    EN_TCL_HDMI2,
    EN_TCL_HDMI3,
    EN_TCL_HDMI4,
    EN_TCL_STORAGE;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing only the ordinal ties the wire code to declaration order: inserting a source
        // before EN_TCL_STORAGE renumbers every later one.
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<EnTCLInputSource> CREATOR = new Parcelable.Creator<EnTCLInputSource>() {
        @Override
        public EnTCLInputSource createFromParcel(Parcel in) {
            // EN_TCL_HDMI1 arrives as 7 and maps to values()[7]; ints outside 0 to 11 throw
            // ArrayIndexOutOfBoundsException.
            return EnTCLInputSource.values()[in.readInt()];
        }

        @Override
        public EnTCLInputSource[] newArray(int size) {
            return new EnTCLInputSource[size];
        }
    };
}
