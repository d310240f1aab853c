/*
 * Mutable record for one multiplex, filled field by field through setters after the no-argument
 * constructor. Tuning fields (frequency, modulation, symbol rate, bandwidth, antenna type) sit
 * beside the network identity (network id, original network id, transport stream id, name).
 * Original network id and transport stream id are the same pair of fields that DvbChannelInfo
 * carries.
 */
package com.ralsadex.tosapi.model;

/**
 * One multiplex of the native mux table.
 */
public class DvbMuxMouleInfo {
    private int mFrequency;
    /**
     * A byte, unlike the other numeric fields, so a modulation code above 127 reads back negative
     * unless masked with 0xFF.
     */
    private byte mMod;
    private int mSymRate;
    private String mNetworkName;
    private int mNetworkId;
    private int mOriginalNetworkId;
    private int mTransportStreamId;
    private int mBandWidth;
    private int mAntennaType;

    public DvbMuxMouleInfo() {
    }

    public int getFrequency() {
        return mFrequency;
    }

    public void setFrequency(int frequency) {
        mFrequency = frequency;
    }

    public byte getMod() {
        return mMod;
    }

    public void setMod(byte mod) {
        mMod = mod;
    }

    public int getSymRate() {
        return mSymRate;
    }

    public void setSymRate(int symRate) {
        mSymRate = symRate;
    }

    public String getNetworkName() {
        return mNetworkName;
    }

    public void setNetworkName(String networkName) {
        mNetworkName = networkName;
    }

    public int getNetworkId() {
        return mNetworkId;
    }

    public void setNetworkId(int networkId) {
        mNetworkId = networkId;
    }

    public int getOriginalNetworkId() {
        return mOriginalNetworkId;
    }

    public void setOriginalNetworkId(int originalNetworkId) {
        mOriginalNetworkId = originalNetworkId;
    }

    public int getTransportStreamId() {
        return mTransportStreamId;
    }

    public void setTransportStreamId(int transportStreamId) {
        mTransportStreamId = transportStreamId;
    }

    public int getBandWidth() {
        return mBandWidth;
    }

    public void setBandWidth(int bandWidth) {
        mBandWidth = bandWidth;
    }

    public int getAntennaType() {
        return mAntennaType;
    }

    public void setAntennaType(int antennaType) {
        mAntennaType = antennaType;
    }
}
