package com.ralsadex.tvmanager.vo;

/**
 * Declared in the order of the codes that TPictureManager sends; the getter reads them back as ordinals.
 */
public enum EnTCLPictureRGBMode {
    EN_TCL_RGB_OFF,
    EN_TCL_RGB_RED_ONLY,
    EN_TCL_RGB_GREEN_ONLY,
    EN_TCL_RGB_BLUE_ONLY,
    EN_TCL_RGB_MAX
}
