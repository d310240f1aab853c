/*
 * Describes one recorded file by its name and path, channel number and name, program name and
 * recording date text. It carries these through a Parcel and can also render them as a readable
 * string.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class DtvPvrFileProperty implements Parcelable {

    public String fileName = "";//文件名
    public String path = "";//路径
    public int chNum = 0;//频道号
    public String chName = "";//频道名
    public String proName = "";//节目名
    public String recordDate = "";//录制日期

    public DtvPvrFileProperty() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        String string = "FileName=" + fileName + ", Path=" + path + ", ChNum=" + chNum;
        string += ", ChName=" + chName + ", ProName=" + proName + ", RecordDate=" + recordDate;
        return string;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is five strings around one int: fileName, path, chNum, chName, proName,
        // recordDate. The Parcel constructor reads them back in the same order.
        dest.writeString(fileName);
        dest.writeString(path);
        dest.writeInt(chNum);
        dest.writeString(chName);
        dest.writeString(proName);
        dest.writeString(recordDate);
    }

    public static final Parcelable.Creator<DtvPvrFileProperty> CREATOR = new Parcelable.Creator<DtvPvrFileProperty>() {
        @Override
        public DtvPvrFileProperty createFromParcel(Parcel in) {
            return new DtvPvrFileProperty(in);
        }

        @Override
        public DtvPvrFileProperty[] newArray(int size) {
            return new DtvPvrFileProperty[size];
        }
    };

    /**
     * This constructor is public, so other code can build an instance directly from a Parcel that
     * is positioned at these six fields.
     */
    public DtvPvrFileProperty(Parcel in) {
        fileName = in.readString();
        path = in.readString();
        chNum = in.readInt();
        chName = in.readString();
        proName = in.readString();
        recordDate = in.readString();
    }
}
