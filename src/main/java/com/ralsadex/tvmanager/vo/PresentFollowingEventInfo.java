/*
 * Carries one EPG event, which may be absent, through a Parcel. writeToParcel writes an int flag:
 * 1 followed by the event's own fields, or 0 alone. The private constructor, reached through
 * CREATOR, reads that flag first and only then builds the event, so both sides must keep the same
 * order.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The present or the following event of a channel. The event is written inline, after a 1/0
 * presence flag.
 */
public class PresentFollowingEventInfo implements Parcelable {
    public EpgEventInfo epgEventInfo;

    public PresentFollowingEventInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (epgEventInfo != null) {
            dest.writeInt(1);
            epgEventInfo.writeToParcel(dest, flags);
        } else {
            dest.writeInt(0);
        }
    }

    public static final Parcelable.Creator<PresentFollowingEventInfo> CREATOR = new Parcelable.Creator<PresentFollowingEventInfo>() {
        @Override
        public PresentFollowingEventInfo createFromParcel(Parcel in) {
            return new PresentFollowingEventInfo(in);
        }

        @Override
        public PresentFollowingEventInfo[] newArray(int size) {
            return new PresentFollowingEventInfo[size];
        }
    };

    private PresentFollowingEventInfo(Parcel in) {
        // Any non-zero flag means event data follows. With 0 nothing more is read and epgEventInfo
        // stays null.
        if (in.readInt() != 0) {
            epgEventInfo = EpgEventInfo.CREATOR.createFromParcel(in);
        }
    }
}
