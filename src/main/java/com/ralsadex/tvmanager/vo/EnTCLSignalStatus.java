package com.ralsadex.tvmanager.vo;

/**
 * Indexed by the native signal status (TvPlayerProxy.getSignalStatus); status 4 is the one
 * TvPlayerProxy.isSignalStable counts as stable.
 */
public enum EnTCLSignalStatus {
    EN_TCL_NULL,
    EN_TCL_NO_SIGNAL,
    EN_TCL_UNSUPPORT_SIGNAL,
    EN_TCL_UNSTABLE_SIGNAL,
    EN_TCL_STABLE_SIGNAL
}
