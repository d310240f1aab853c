package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the native suspend support mask: bit 0 suspend to RAM (STR), bit 1 suspend to
 * disk (STD).
 */
public enum EnTCLSuspendSupport {
    EN_TCL_STR_NOT_SUPPORT,
    EN_TCL_STR_SUPPORT,
    EN_TCL_STD_SUPPORT,
    EN_TCL_STR_STD_SUPPORT
}
