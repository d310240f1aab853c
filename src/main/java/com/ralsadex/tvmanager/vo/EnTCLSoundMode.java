package com.ralsadex.tvmanager.vo;

/**
 * Declared in the order of the codes that TAudioManager sends; the getter reads them back as ordinals.
 */
public enum EnTCLSoundMode {
    EN_TCL_STANDARD,
    EN_TCL_MUSIC,
    EN_TCL_MOVIE,
    EN_TCL_NEWS,
    EN_TCL_USER,
    EN_TCL_SUBWOOFER
}
