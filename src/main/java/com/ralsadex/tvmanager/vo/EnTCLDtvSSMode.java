package com.ralsadex.tvmanager.vo;

/**
 * Five modes, EN_TCL_SS_MAX at ordinal 5, as TvChannelSettingProxy.getDtvScreenSaverMode counts them.
 */
public enum EnTCLDtvSSMode {
    EN_TCL_SS_COMMON_VIDEO,
    EN_TCL_SS_RADIO,
    EN_TCL_SS_NO_SIGNAL,
    EN_TCL_SS_SCRAMBLED,
    EN_TCL_SS_LOCKED,
    EN_TCL_SS_MAX
}
