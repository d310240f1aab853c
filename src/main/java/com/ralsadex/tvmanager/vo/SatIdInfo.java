/*
 * Pairs a satellite's numeric id with its name. A new object has id 0 and a null name until the
 * setters run, and neither setter checks its value.
 */
package com.ralsadex.tvmanager.vo;

/**
 * Id and name of a searched satellite.
 */
public class SatIdInfo {

    private int mSatelliteId;

    private String mSatelliteName;

    public SatIdInfo() {
    }

    public int getSatelliteId() {
        return mSatelliteId;
    }

    public void setSatelliteId(int satelliteId) {
        mSatelliteId = satelliteId;
    }

    public String getSatelliteName() {
        return mSatelliteName;
    }

    public void setSatelliteName(String satelliteName) {
        mSatelliteName = satelliteName;
    }
}
