/*
 * Four satellite positions, A to D, at ordinals 0 to 3.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSatellitePosition {
    EN_TCL_SATELLITE_POSITION_A,
    EN_TCL_SATELLITE_POSITION_B,
    EN_TCL_SATELLITE_POSITION_C,
    EN_TCL_SATELLITE_POSITION_D
}
