package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the native STR suspend support mode.
 */
public enum EnTCLSuspendSupport {
    EN_TCL_STR_NOT_SUPPORT,
    EN_TCL_STR_SUPPORT
}
