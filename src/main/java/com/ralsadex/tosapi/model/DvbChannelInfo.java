/*
 * Extends ChannelInfo with the digital-only identifiers, filled through setters after the
 * no-argument constructor, so every int stays zero until set. Service id, transport stream id and
 * original network id together form the DVB triplet that identifies one service. mMuxInfoId refers
 * to an entry of the mux table.
 */
package com.ralsadex.tosapi.model;

/**
 * A digital channel: adds the DVB triplet, the antenna type and the mux table id.
 */
public class DvbChannelInfo extends ChannelInfo {
    private int mAntennaType;
    private int mServiceID;
    private int mTransportStreamId;
    private int mOriginalNetworkId;
    private int mMuxInfoId;

    public DvbChannelInfo() {
    }

    public int getAntennaType() {
        return mAntennaType;
    }

    public void setAntennaType(int antennaType) {
        mAntennaType = antennaType;
    }

    public int getServiceID() {
        return mServiceID;
    }

    public void setServiceID(int serviceID) {
        mServiceID = serviceID;
    }

    public int getTransportStreamId() {
        return mTransportStreamId;
    }

    public void setTransportStreamId(int transportStreamId) {
        mTransportStreamId = transportStreamId;
    }

    public int getOriginalNetworkId() {
        return mOriginalNetworkId;
    }

    public void setOriginalNetworkId(int originalNetworkId) {
        mOriginalNetworkId = originalNetworkId;
    }

    public int getMuxInfoId() {
        return mMuxInfoId;
    }

    public void setMuxInfoId(int muxInfoId) {
        mMuxInfoId = muxInfoId;
    }
}
