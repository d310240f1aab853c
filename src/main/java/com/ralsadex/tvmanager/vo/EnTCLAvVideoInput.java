/*
 * AV video input choices auto, CVBS and S-Video, then EN_TCL_AV_MAX at ordinal 3.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAvVideoInput {
    EN_TCL_AV_AUTO,
    EN_TCL_AV_CVBS,
    EN_TCL_AV_SVIDEO,
    EN_TCL_AV_MAX
}
