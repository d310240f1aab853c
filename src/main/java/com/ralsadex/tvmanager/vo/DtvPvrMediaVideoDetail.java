/*
 * Holds a recording's date as year, month and day ints plus its file name and path, and passes
 * them through a Parcel and into text.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class DtvPvrMediaVideoDetail implements Parcelable {

    public int year = 0;//年
    public int month = 0;//月
    public int day = 0;//日
    public String name = "";//文件名
    public String path = "";//路径

    public DtvPvrMediaVideoDetail() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // A default instance renders as "Year=0, Month=0, Day=0, Name=, Path=".
        String string = "Year=" + year + ", Month=" + month + ", Day=" + day;
        string += ", Name=" + name + ", Path=" + path;
        return string;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three ints, then two strings. The public Parcel constructor reads them back in exactly
        // this order, so any new field must go into both at the same spot.
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
        dest.writeString(name);
        dest.writeString(path);
    }

    public static final Parcelable.Creator<DtvPvrMediaVideoDetail> CREATOR = new Parcelable.Creator<DtvPvrMediaVideoDetail>() {
        @Override
        public DtvPvrMediaVideoDetail createFromParcel(Parcel in) {
            return new DtvPvrMediaVideoDetail(in);
        }

        @Override
        public DtvPvrMediaVideoDetail[] newArray(int size) {
            return new DtvPvrMediaVideoDetail[size];
        }
    };

    public DtvPvrMediaVideoDetail(Parcel in) {
        year = in.readInt();
        month = in.readInt();
        day = in.readInt();
        name = in.readString();
        path = in.readString();
    }
}
