package com.ralsadex.tvmanager.vo;

/**
 * The ordinal travels as the booking mode byte.
 */
public enum EnTCLBookingMode {
    EN_TCL_PLAY,
    EN_TCL_RECORD
}
