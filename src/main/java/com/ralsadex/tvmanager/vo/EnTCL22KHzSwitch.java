/*
 * Three satellite 22 kHz switch settings, auto, on and off, at ordinals 0 to 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCL22KHzSwitch {
    EN_TCL_SATELLITE_22K_AUTO,
    EN_TCL_SATELLITE_22K_ON,
    EN_TCL_SATELLITE_22K_OFF
}
