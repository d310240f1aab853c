package com.ralsadex.tvmanager.vo;

/**
 * Declared in the order of the codes 0 to 14 that TPictureManager.setAspectRatio sends, because
 * getAspectRatio reads the native code back as an ordinal. Code 0 is the one no table entry sends.
 */
public enum EnTCLAspectRatio {
    EN_TCL_AUTO,
    EN_TCL_16X9,
    EN_TCL_4X3,
    EN_TCL_SUPERLIVE,
    EN_TCL_CINERAMA,
    EN_TCL_14X9_ZOOM,
    EN_TCL_16X9_ZOOM,
    EN_TCL_16X9_ZOOMUP,
    EN_TCL_14X9,
    EN_TCL_STRETCH_ZOOM,
    EN_TCL_WIDE_ZOOM,
    EN_TCL_ZOOM_2,
    EN_TCL_WIDE_ZOOM2,
    EN_TCL_NATIVE,
    EN_TCL_DOT_BY_DOT
}
