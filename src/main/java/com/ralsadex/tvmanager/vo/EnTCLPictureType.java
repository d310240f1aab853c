package com.ralsadex.tvmanager.vo;

/**
 * Declared in the order of the codes that TPictureManager sends; the getter reads them back as ordinals.
 */
public enum EnTCLPictureType {
    EN_TCL_AUTO,
    EN_TCL_VIDEO,
    EN_TCL_PC,
    EN_TCL_MAX
}
