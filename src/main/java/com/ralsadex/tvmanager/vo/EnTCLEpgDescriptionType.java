/*
 * Picks the short or the extended EPG event description, at ordinals 0 and 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLEpgDescriptionType {
    EN_TCL_SHORT,
    EN_TCL_EXTENDED
}
