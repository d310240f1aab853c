package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the native teletext state code (getTeletextState): off, shown full screen, shown
 * half screen; EN_TCL_TEXT_STATE_MAX bounds them.
 */
public enum EnTCLTeletextState {
    EN_TCL_TEXT_STATE_OFF,
    EN_TCL_TEXT_STATE_ON,
    EN_TCL_TEXT_STATE_HALF_SCREEN,
    EN_TCL_TEXT_STATE_MAX
}
