/*
 * Time shift motion states normal, pause, FF and FB, then EN_TCL_TSHIFT_MAX at ordinal 4.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLDtvTShiftMotion {
    EN_TCL_TSHIFT_NORMAL,
    EN_TCL_TSHIFT_PAUSE,
    EN_TCL_TSHIFT_FF,
    EN_TCL_TSHIFT_FB,
    EN_TCL_TSHIFT_MAX
}
