package com.ralsadex.tvmanager.vo;

/**
 * Indexed by the native window state (TPictureManager.getVideoWindowState): 0 while the main
 * window fills the panel, 1 while it is scaled.
 */
public enum EnTCLVideoWindowState {
    EN_TCL_FULL,
    EN_TCL_SCALED
}
