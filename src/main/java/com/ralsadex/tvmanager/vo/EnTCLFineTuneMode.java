/*
 * Fine tune direction, up or down with EN_TCL_MAX last, carried through a Parcel as its ordinal.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnTCLFineTuneMode implements Parcelable {
    EN_TCL_UP,
    EN_TCL_DOWN,
    EN_TCL_MAX;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<EnTCLFineTuneMode> CREATOR = new Parcelable.Creator<EnTCLFineTuneMode>() {
        @Override
        public EnTCLFineTuneMode createFromParcel(Parcel in) {
            // Reads the ordinal back through values(), so EN_TCL_DOWN written as 1 returns
            // values()[1]; ints outside 0 to 2 throw.
            return EnTCLFineTuneMode.values()[in.readInt()];
        }

        @Override
        public EnTCLFineTuneMode[] newArray(int size) {
            return new EnTCLFineTuneMode[size];
        }
    };
}
