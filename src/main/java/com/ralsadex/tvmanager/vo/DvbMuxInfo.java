/*
 * Carries one multiplex's tuning values and network identifiers and flattens them into a Parcel
 * and back, field by field, so the data can cross a Binder call.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Tuning data of the current multiplex.
 */
public class DvbMuxInfo implements Parcelable {
    public int freq;
    public byte mod;
    public int symRate;
    public String networkName;
    public int networkId;
    public int originalNetworkId;
    public int transportStreamId;
    public int bandWidth;
    public int antennaType;

    public DvbMuxInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed order that the Parcel constructor reads back in the same order;
        // adding, removing or moving one field on only one side shifts every later value.
        dest.writeInt(freq);
        dest.writeByte(mod);
        dest.writeInt(symRate);
        dest.writeString(networkName);
        dest.writeInt(networkId);
        dest.writeInt(originalNetworkId);
        dest.writeInt(transportStreamId);
        dest.writeInt(bandWidth);
        dest.writeInt(antennaType);
    }

    public static final Parcelable.Creator<DvbMuxInfo> CREATOR = new Parcelable.Creator<DvbMuxInfo>() {
        @Override
        public DvbMuxInfo createFromParcel(Parcel in) {
            return new DvbMuxInfo(in);
        }

        @Override
        public DvbMuxInfo[] newArray(int size) {
            return new DvbMuxInfo[size];
        }
    };

    private DvbMuxInfo(Parcel in) {
        freq = in.readInt();
        mod = in.readByte();
        symRate = in.readInt();
        // readString gives back null when null was written, so networkName may be null here.
        networkName = in.readString();
        networkId = in.readInt();
        originalNetworkId = in.readInt();
        transportStreamId = in.readInt();
        bandWidth = in.readInt();
        antennaType = in.readInt();
    }
}
