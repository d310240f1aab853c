package com.ralsadex.tvmanager.vo;

/**
 * The ordinal travels as the repeat mode byte.
 */
public enum EnTCLBookingRepeatMode {
    EN_TCL_ONCE,
    EN_TCL_DAILY,
    EN_TCL_WEEKLY
}
