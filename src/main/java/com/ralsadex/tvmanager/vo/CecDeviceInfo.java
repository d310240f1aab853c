/*
 * Describes one CEC device by logical address, physical address, number, type and name, and
 * carries it through a Parcel as four ints followed by a string.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class CecDeviceInfo implements Parcelable {
    public int devLogAddr = 0;/* 设备逻辑地址 */
    public int devPhyAddr = 0;/* 设备物理地址 */
    public int devNum = 0;/* 设备编号 */
    public int devType = 0;/* 设备类型 */
    /**
     * Starts as an empty string rather than null, so a default instance writes a defined name.
     */
    public String devName = "";/* 设备名称 */

    public CecDeviceInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(devLogAddr);
        dest.writeInt(devPhyAddr);
        dest.writeInt(devNum);
        dest.writeInt(devType);
        dest.writeString(devName);
    }

    public static final Parcelable.Creator<CecDeviceInfo> CREATOR = new Parcelable.Creator<CecDeviceInfo>() {
        @Override
        public CecDeviceInfo createFromParcel(Parcel in) {
            return new CecDeviceInfo(in);
        }

        @Override
        public CecDeviceInfo[] newArray(int size) {
            return new CecDeviceInfo[size];
        }
    };

    private CecDeviceInfo(Parcel in) {
        // Reads must mirror writeToParcel exactly: four ints in address, number and type order,
        // then the name. Swapping any two would shift every later field.
        devLogAddr = in.readInt();
        devPhyAddr = in.readInt();
        devNum = in.readInt();
        devType = in.readInt();
        devName = in.readString();
    }
}
