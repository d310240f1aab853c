package com.ralsadex.tvmanager.vo;

public enum EnTCLDtvTShiftMotion {
    EN_TCL_TSHIFT_NORMAL,
    EN_TCL_TSHIFT_MAX
}
