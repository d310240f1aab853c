package com.ralsadex.tvmanager.vo;

public enum EnTCLDtvSSMode {
    EN_TCL_SS_COMMON_VIDEO,
    EN_TCL_SS_MAX
}
