/*
 * Mutable record for one satellite operator, pairing an operator id and name with a network id.
 * All three are set through setters after the no-argument constructor, so the ints start at zero
 * and the name at null.
 */
package com.ralsadex.tosapi.model;

/**
 * One satellite operator.
 */
public class SatelliteOperatorInfo {
    private int mOperatorId;
    private int mNetworkId;
    private String mOperatorName;

    public SatelliteOperatorInfo() {
    }

    public int getOperatorId() {
        return mOperatorId;
    }

    public void setOperatorId(int operatorId) {
        mOperatorId = operatorId;
    }

    public int getNetworkId() {
        return mNetworkId;
    }

    public void setNetworkId(int networkId) {
        mNetworkId = networkId;
    }

    public String getOperatorName() {
        return mOperatorName;
    }

    public void setOperatorName(String operatorName) {
        mOperatorName = operatorName;
    }
}
