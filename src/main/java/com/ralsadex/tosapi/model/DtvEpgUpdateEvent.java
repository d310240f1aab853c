/*
 * Read-only EPG update: a reason code and the channel id, both fixed by the constructor.
 */
package com.ralsadex.tosapi.model;

/**
 * EPG data of a channel updated.
 */
public class DtvEpgUpdateEvent {
    private int mReason;
    private int mChannelId;

    public DtvEpgUpdateEvent(int reason, int channelId) {
        mReason = reason;
        mChannelId = channelId;
    }

    public int getReason() {
        return mReason;
    }

    public int getChannelId() {
        return mChannelId;
    }
}
