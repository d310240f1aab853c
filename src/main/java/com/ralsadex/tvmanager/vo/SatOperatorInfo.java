package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The SatOperatorInfo class fields.
 */
public class SatOperatorInfo implements Parcelable {

    private int mOperatorId = 0;

    private int mNetworkId = 0;

    private String mOperatorName = " ";

    /**
     * Constructor of the class SatOperatorInfo.
     */
    public SatOperatorInfo() {

    }

    /**
     * Reads the operator ID, then the network ID, then the name. This must match writeToParcel,
     * which writes both ints before the string.
     */
    private SatOperatorInfo(Parcel in) {
        mOperatorId = in.readInt();
        mNetworkId = in.readInt();
        mOperatorName = in.readString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get ID of operator.
     * 
     * @return ID of operator.
     */
    public int getId() {
        return mOperatorId;
    }

    /**
     * Get name of operator.
     * 
     * @return the name of operator.
     */
    public String getName() {
        return mOperatorName;
    }

    /**
     * Get ID number of operator's network connection.
     * 
     * @return ID number of operator's network connection.
     */
    public int getNetworkId() {
        return mNetworkId;
    }

    /**
     * Set ID of operator.
     * 
     * @param mOperatorId ID of operator.
     */
    public void setId(int mOperatorId) {
        this.mOperatorId = mOperatorId;
    }

    /**
     * Set name of operator.
     * 
     * @param mOperatorName name of operator.
     */
    public void setName(String mOperatorName) {
        // Null is accepted. The Parcel carries it back as null, and toString prints "null".
        this.mOperatorName = mOperatorName;
    }

    /**
     * Set ID number of operator network.
     * 
     * @param mNetworkId ID number of operator network.
     */
    public void setNetworkId(int mNetworkId) {
        this.mNetworkId = mNetworkId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return super.toString() + ":" + "mOperatorId-" + mOperatorId + "," + "mNetworkId-"
                + mNetworkId + "," + "mOperatorName-" + mOperatorName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep in step with the reading constructor: two ints, then the name.
        dest.writeInt(mOperatorId);
        dest.writeInt(mNetworkId);
        dest.writeString(mOperatorName);
    }

    /**
     * The creator of SatOperatorInfo.
     */
    public static final Parcelable.Creator<SatOperatorInfo> CREATOR = new Parcelable.Creator<SatOperatorInfo>() {

        // Android looks up this field by the name CREATOR, so it must stay public, static and
        // named exactly so.
        @Override
        public SatOperatorInfo createFromParcel(Parcel source) {
            return new SatOperatorInfo(source);
        }

        @Override
        public SatOperatorInfo[] newArray(int size) {
            return new SatOperatorInfo[size];
        }
    };

}
