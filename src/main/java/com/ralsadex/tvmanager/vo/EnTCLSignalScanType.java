/*
 * Signal scan type: none at ordinal 0, then progressive and interlaced.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSignalScanType {
    EN_TCL_NONE,
    EN_TCL_PROGRESSIVE,
    EN_TCL_INTERLACED
}
