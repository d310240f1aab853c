/*
 * Dolby audio kind, none, Dolby Digital or Dolby Digital Plus, passed through a Parcel as its
 * ordinal.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnTCLDolbyAudioInfo implements Parcelable {
    EN_TCL_NONE,
    EN_TCL_DOLBY_DIGITAL,
    EN_TCL_DOLBY_DIGITAL_PLUS;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<EnTCLDolbyAudioInfo> CREATOR = new Parcelable.Creator<EnTCLDolbyAudioInfo>() {
        @Override
        public EnTCLDolbyAudioInfo createFromParcel(Parcel in) {
            // The int read back indexes values(), so EN_TCL_DOLBY_DIGITAL_PLUS written as 2
            // returns values()[2]; values outside 0 to 2 throw.
            return EnTCLDolbyAudioInfo.values()[in.readInt()];
        }

        @Override
        public EnTCLDolbyAudioInfo[] newArray(int size) {
            return new EnTCLDolbyAudioInfo[size];
        }
    };
}
