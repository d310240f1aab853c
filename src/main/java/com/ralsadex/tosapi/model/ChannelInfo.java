/*
 * Changeable record for one channel as read from the native database. It holds a database key, an
 * id and a number, flags, a name, a frequency and a service type. Every field starts at 0 or null
 * and is filled through setters, except indexInTypeAll, which is public and written directly.
 */
package com.ralsadex.tosapi.model;

/**
 * One channel of the native channel database. Service type is a ChannelCommon.SERVICE_TYPE_* code,
 * the option mask holds ChannelCommon.SB_VNET_* bits. indexInTypeAll is the position in the all-list.
 */
public class ChannelInfo {
    /**
     * Public with no accessor, so any holder can change it, and it can fall out of step if the
     * all-list is reordered.
     */
    public int indexInTypeAll;
    private int mChannelDBPrimaryKey;
    private int mChannelId;
    private int mChannelNumber;
    private int mOptionMask;
    private String mServiceName;
    private int mFrequency;
    /**
     * Stored as a byte while the ChannelCommon codes are ints, so setServiceType needs a narrowing
     * cast; codes 0 to 4 fit a byte without loss.
     */
    private byte mServiceType;

    public ChannelInfo() {
    }

    public int getChannelDBPrimaryKey() {
        return mChannelDBPrimaryKey;
    }

    public void setChannelDBPrimaryKey(int channelDBPrimaryKey) {
        mChannelDBPrimaryKey = channelDBPrimaryKey;
    }

    public int getChannelId() {
        return mChannelId;
    }

    public void setChannelId(int channelId) {
        mChannelId = channelId;
    }

    public int getChannelNumber() {
        return mChannelNumber;
    }

    public void setChannelNumber(int channelNumber) {
        mChannelNumber = channelNumber;
    }

    /**
     * Test single flags with a mask, for example getOptionMask() & ChannelCommon.SB_VNET_LOCKED; a
     * mask of 0x05 means hidden and locked.
     */
    public int getOptionMask() {
        return mOptionMask;
    }

    public void setOptionMask(int optionMask) {
        mOptionMask = optionMask;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public void setServiceName(String serviceName) {
        mServiceName = serviceName;
    }

    public int getFrequency() {
        return mFrequency;
    }

    public void setFrequency(int frequency) {
        mFrequency = frequency;
    }

    public byte getServiceType() {
        return mServiceType;
    }

    public void setServiceType(byte serviceType) {
        mServiceType = serviceType;
    }
}
