/*
 * Satellite tone burst disabled at ordinal 0, otherwise burst A or burst B.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLToneBurst {
    EN_TCL_SATELLITE_TONE_BURST_DISABLE,
    EN_TCL_SATELLITE_TONE_BURST_A,
    EN_TCL_SATELLITE_TONE_BURST_B
}
