package com.ralsadex.tosapi.model;

/**
 * Channel database updated; condition other than 0 means the NIT version changed.
 */
public class ChannelUpdateEvent {
    private int mCondition;
    private int mReason;
    private int mData;

    public ChannelUpdateEvent(int condition, int reason, int data) {
        mCondition = condition;
        mReason = reason;
        mData = data;
    }

    public int getCondition() {
        return mCondition;
    }

    public int getReason() {
        return mReason;
    }

    public int getData() {
        return mData;
    }
}
