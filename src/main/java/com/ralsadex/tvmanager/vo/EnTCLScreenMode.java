/*
 * Screen on at ordinal 0 and screen off at ordinal 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLScreenMode {
    EN_TCL_SCREEN_ON,
    EN_TCL_SCREEN_OFF
}
