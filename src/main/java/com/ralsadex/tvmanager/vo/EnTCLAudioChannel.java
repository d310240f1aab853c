/*
 * Passes an MTS audio channel through a Parcel as its ordinal, rebuilt by indexing values().
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ordinal is the MTS value sent to and read from the natives.
 */
public enum EnTCLAudioChannel implements Parcelable {
    EN_TCL_STEREO,
    EN_TCL_LEFT,
    EN_TCL_RIGHT;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing but the ordinal is written, so declaration order is the wire format.
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<EnTCLAudioChannel> CREATOR = new Parcelable.Creator<EnTCLAudioChannel>() {
        @Override
        public EnTCLAudioChannel createFromParcel(Parcel in) {
            // EN_TCL_RIGHT arrives as 2 and maps to values()[2]; any int outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException.
            return EnTCLAudioChannel.values()[in.readInt()];
        }

        @Override
        public EnTCLAudioChannel[] newArray(int size) {
            return new EnTCLAudioChannel[size];
        }
    };
}
