/*
 * Six program attributes, favorite through delete, at ordinals 0 to 5.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLProgramAtrribute {
    EN_TCL_FAVORITE,
    EN_TCL_LOCK,
    EN_TCL_SKIP,
    EN_TCL_HIDE,
    EN_TCL_SCRAMBLE,
    EN_TCL_DELETE
}
