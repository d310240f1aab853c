package com.ralsadex.tvmanager.vo;

/**
 * Declared in the order of the codes that TAudioManager sends; the getter reads them back as ordinals.
 */
public enum EnTCLSpdifType {
    EN_TCL_OFF,
    EN_TCL_PCM,
    EN_TCL_AUTO
}
