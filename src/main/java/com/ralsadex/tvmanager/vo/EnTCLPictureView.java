package com.ralsadex.tvmanager.vo;

/**
 * Declared in the order of the codes that TPictureManager sends; the getter reads them back as ordinals.
 */
public enum EnTCLPictureView {
    EN_TCL_FULL,
    EN_TCL_NORMAL,
    EN_TCL_MAX
}
