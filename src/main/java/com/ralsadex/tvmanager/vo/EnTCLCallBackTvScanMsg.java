package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the msg.what of the TManager scan messages.
 */
public enum EnTCLCallBackTvScanMsg {
    EN_TCL_ATV_AUTO_SCAN_STATUS,
    EN_TCL_ATV_MANUAL_SCAN_STATUS,
    EN_TCL_DTV_SCAN_STATUS
}
