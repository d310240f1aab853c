package com.ralsadex.tvmanager.vo;

/**
 * Declared in the order of the codes that TPictureManager sends; the getter reads them back as ordinals.
 */
public enum EnTCLColorTemperature {
    EN_TCL_STANDARD,
    EN_TCL_COOL,
    EN_TCL_WARM,
    EN_TCL_PERSONAL,
    EN_TCL_MAX
}
