package com.ralsadex.factory;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parameter of TFactoryManager.updateUSB, handed to the factory service's doUSBUpdate. Parcelable
 * because it crosses the IService binder; it travels as its ordinal.
 */
public enum EnTCLUSBUpdate implements Parcelable {
    EN_TCL_USB_UPDATE_SOFTWARE,
    EN_TCL_USB_UPDATE_HDCP_KEY;

    public static final Parcelable.Creator<EnTCLUSBUpdate> CREATOR = new Parcelable.Creator<EnTCLUSBUpdate>() {
        public EnTCLUSBUpdate createFromParcel(Parcel source) {
            return EnTCLUSBUpdate.values()[source.readInt()];
        }

        public EnTCLUSBUpdate[] newArray(int size) {
            return new EnTCLUSBUpdate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
