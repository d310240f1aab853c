/*
 * Describes one recorded media file by name, path and size in bytes, and carries these through a
 * Parcel and into text.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class DtvPvrMediaFileInfo implements Parcelable {

    public String name = "";//文件名
    public String path = "";//路径
    public long sizeInByte = 0;//文件大小 单位Byte

    public DtvPvrMediaFileInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Yields text such as "FileName=rec, Path=/mnt, Size=1048576", with the size left
        // unformatted.
        String string = "FileName=" + name + ", Path=" + path + ", Size=" + sizeInByte;
        return string;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        // The size goes as a long and the reader uses readLong, so byte counts beyond the int
        // range survive intact.
        dest.writeLong(sizeInByte);
    }

    public static final Parcelable.Creator<DtvPvrMediaFileInfo> CREATOR = new Parcelable.Creator<DtvPvrMediaFileInfo>() {
        @Override
        public DtvPvrMediaFileInfo createFromParcel(Parcel in) {
            return new DtvPvrMediaFileInfo(in);
        }

        @Override
        public DtvPvrMediaFileInfo[] newArray(int size) {
            return new DtvPvrMediaFileInfo[size];
        }
    };

    /**
     * Reads name, path and size in write order; it is public, so callers can build an instance
     * from a positioned Parcel.
     */
    public DtvPvrMediaFileInfo(Parcel in) {
        name = in.readString();
        path = in.readString();
        sizeInByte = in.readLong();
    }
}
