/*
 * Id-and-name pair for a satellite, carrying two of the fields SatelliteInfo holds. The name stays
 * null until setSatelliteName is called.
 */
package com.ralsadex.tosapi.model;

/**
 * Id and name of a satellite.
 */
public class SatelliteIdInfo {
    private int mSatelliteId;
    private String mSatelliteName;

    public SatelliteIdInfo() {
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
