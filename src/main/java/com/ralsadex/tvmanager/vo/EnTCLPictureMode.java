/*
 * Four picture presets, standard, dynamic, movie and user, at ordinals 0 to 3.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPictureMode {
    EN_TCL_STANDARD,
    EN_TCL_DYNAMIC,
    EN_TCL_MOVIE,
    EN_TCL_USER
}
