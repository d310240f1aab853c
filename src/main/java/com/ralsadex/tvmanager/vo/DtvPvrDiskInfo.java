/*
 * Names a recording disk by its device path and mount path, and carries both strings through a
 * Parcel.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class DtvPvrDiskInfo implements Parcelable {

    public String mountPath = "";
    public String devPath = "";

    public DtvPvrDiskInfo() {

    }

    /**
     * Takes the device path first, while writeToParcel and the Parcel constructor put the mount
     * path first; callers must not confuse the two orders.
     */
    public DtvPvrDiskInfo(String devPath, String mountPath) {
        this.mountPath = mountPath;
        this.devPath = devPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mountPath);
        dest.writeString(devPath);
    }

    public static final Parcelable.Creator<DtvPvrDiskInfo> CREATOR = new Parcelable.Creator<DtvPvrDiskInfo>() {
        @Override
        public DtvPvrDiskInfo createFromParcel(Parcel in) {
            return new DtvPvrDiskInfo(in);
        }

        @Override
        public DtvPvrDiskInfo[] newArray(int size) {
            return new DtvPvrDiskInfo[size];
        }
    };

    private DtvPvrDiskInfo(Parcel in) {
        // Reads mountPath before devPath to match the write order.
        mountPath = in.readString();
        devPath = in.readString();
    }

}
