package com.ralsadex.tvmanager.vo;

/**
 * Declared in the order of the codes that TPictureManager sends; the getter reads them back as ordinals.
 */
public enum EnTCLPictureBlackStretchMode {
    EN_TCL_BLACK_OFF,
    EN_TCL_BLACK_LOW,
    EN_TCL_BLACK_HIGH,
    EN_TCL_BLACK_MAX
}
