/*
 * Reports a digital program's signal quality and strength plus its subtitle and teletext state,
 * all as ints, and moves the four values through a Parcel in declaration order.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class DtvProgramSignalInfo implements Parcelable {
    public int signalquality;
    public int signalStrength;
    /**
     * The subtitle and teletext states are plain ints, not booleans, so whatever value the sender
     * set arrives unchanged.
     */
    public int is_subtitle_on;
    public int is_teletext_on;

    public DtvProgramSignalInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(signalquality);
        dest.writeInt(signalStrength);
        dest.writeInt(is_subtitle_on);
        dest.writeInt(is_teletext_on);
    }

    public static final Parcelable.Creator<DtvProgramSignalInfo> CREATOR = new Parcelable.Creator<DtvProgramSignalInfo>() {
        @Override
        public DtvProgramSignalInfo createFromParcel(Parcel in) {
            return new DtvProgramSignalInfo(in);
        }

        @Override
        public DtvProgramSignalInfo[] newArray(int size) {
            return new DtvProgramSignalInfo[size];
        }
    };

    private DtvProgramSignalInfo(Parcel in) {
        // Reads mirror writeToParcel: quality, strength, subtitle, then teletext.
        signalquality = in.readInt();
        signalStrength = in.readInt();
        is_subtitle_on = in.readInt();
        is_teletext_on = in.readInt();
    }
}
