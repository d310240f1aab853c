package com.ralsadex.tvmanager.vo;

/**
 * In the order of EnTCLInputSource's codes; the last source used takes the place of none.
 */
public enum EnTosSourceBootInput {
    EN_TCL_BOOT_LAST,
    EN_TCL_BOOT_ATV,
    EN_TCL_BOOT_DTV,
    EN_TCL_BOOT_AV1,
    EN_TCL_BOOT_AV2,
    EN_TCL_BOOT_YPBPR,
    EN_TCL_BOOT_VGA,
    EN_TCL_BOOT_HDMI1,
    EN_TCL_BOOT_HDMI2,
    EN_TCL_BOOT_HDMI3,
    EN_TCL_BOOT_HDMI4
}
