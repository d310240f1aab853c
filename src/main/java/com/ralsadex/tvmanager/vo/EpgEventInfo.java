/*
 * Holds one EPG event's timing, text, rating and flags, and flattens it into a Parcel and back
 * through writeToParcel and the private Parcel constructor, which must keep the same field order.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One EPG event. Times are in the units the EPG source gives; endTime is startTime plus
 * durationTime.
 */
public class EpgEventInfo implements Parcelable {
    public long startTime;
    public long endTime;
    public long durationTime;
    public String name;
    public String description;
    public int eventId;
    public boolean isScrambled;
    public short parentalRating;
    public int parental_rate;
    public int genre;
    public int subtitle_state;
    public int teletext_state;
    public int hard_hearing_state;
    public int channelIndex;

    public EpgEventInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a matching read at the same position in the Parcel constructor;
        // adding a field to only one side shifts every value after it.
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(durationTime);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(eventId);
        // The boolean travels as an int, 1 for true and 0 for false, and reading treats only 1 as
        // true.
        dest.writeInt(isScrambled ? 1 : 0);
        // The short is widened to int here and cast back to short on reading, so a value such as
        // -5 survives the round trip.
        dest.writeInt(parentalRating);
        dest.writeInt(parental_rate);
        dest.writeInt(genre);
        dest.writeInt(subtitle_state);
        dest.writeInt(teletext_state);
        dest.writeInt(hard_hearing_state);
        dest.writeInt(channelIndex);
    }

    public static final Parcelable.Creator<EpgEventInfo> CREATOR = new Parcelable.Creator<EpgEventInfo>() {
        @Override
        public EpgEventInfo createFromParcel(Parcel in) {
            return new EpgEventInfo(in);
        }

        @Override
        public EpgEventInfo[] newArray(int size) {
            return new EpgEventInfo[size];
        }
    };

    private EpgEventInfo(Parcel in) {
        startTime = in.readLong();
        endTime = in.readLong();
        durationTime = in.readLong();
        name = in.readString();
        description = in.readString();
        eventId = in.readInt();
        isScrambled = in.readInt() == 1;
        parentalRating = (short) in.readInt();
        parental_rate = in.readInt();
        genre = in.readInt();
        subtitle_state = in.readInt();
        teletext_state = in.readInt();
        hard_hearing_state = in.readInt();
        channelIndex = in.readInt();
    }
}
