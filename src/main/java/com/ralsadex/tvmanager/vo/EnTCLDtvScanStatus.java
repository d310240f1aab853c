package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the native scan status 0 to 6.
 */
public enum EnTCLDtvScanStatus {
    EN_TCL_NONE,
    EN_TCL_SCANNING,
    EN_TCL_PAUSE,
    EN_TCL_RESUME,
    EN_TCL_STOP,
    EN_TCL_ERROR,
    EN_TCL_COMPLETE
}
