/*
 * Holds a calendar date, a time of day and a weekday as seven plain ints, and carries them through
 * a Parcel in year-to-weekday order.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No field is range-checked; values leave and arrive exactly as set, and a default instance has
 * all seven at zero.
 */
public class DateInformation implements Parcelable {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int weekday;

    public DateInformation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeInt(second);
        dest.writeInt(weekday);
    }

    public static final Parcelable.Creator<DateInformation> CREATOR = new Parcelable.Creator<DateInformation>() {
        @Override
        public DateInformation createFromParcel(Parcel in) {
            return new DateInformation(in);
        }

        @Override
        public DateInformation[] newArray(int size) {
            return new DateInformation[size];
        }
    };

    private DateInformation(Parcel in) {
        // Reads the seven ints in the same sequence writeToParcel emits them, so a new field has
        // to be added at the same position in both places.
        year = in.readInt();
        month = in.readInt();
        day = in.readInt();
        hour = in.readInt();
        minute = in.readInt();
        second = in.readInt();
        weekday = in.readInt();
    }
}
