/*
 * Declares no constants, so no instance exists; it still implements Parcelable, writing and
 * reading an ordinal like the other enums.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnTCLMemberCountry implements Parcelable {
    ;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<EnTCLMemberCountry> CREATOR = new Parcelable.Creator<EnTCLMemberCountry>() {
        @Override
        public EnTCLMemberCountry createFromParcel(Parcel in) {
            // values() is empty here, so indexing it with any int read from the Parcel throws
            // ArrayIndexOutOfBoundsException.
            return EnTCLMemberCountry.values()[in.readInt()];
        }

        @Override
        public EnTCLMemberCountry[] newArray(int size) {
            return new EnTCLMemberCountry[size];
        }
    };
}
