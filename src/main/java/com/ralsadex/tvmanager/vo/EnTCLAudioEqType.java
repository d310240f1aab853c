/*
 * Five equalizer bands, ordered from lowest to highest frequency, at ordinals 0 to 4.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAudioEqType {
    EN_TCL_100HZ,
    EN_TCL_300HZ,
    EN_TCL_1KHZ,
    EN_TCL_3KHZ,
    EN_TCL_10KHZ
}
