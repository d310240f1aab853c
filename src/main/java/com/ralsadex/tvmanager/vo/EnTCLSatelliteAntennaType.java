package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the native antenna type.
 */
public enum EnTCLSatelliteAntennaType {
    EN_TCL_SATELLITE_ANTENNA_UNIVERSAL,
    EN_TCL_SATELLITE_ANTENNA_UNICABLE
}
