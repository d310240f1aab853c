package com.ralsadex.tvmanager.vo;

public enum EnTCLSourceName {
    EN_TCL_SOURCE_NAME_OTHER,
    EN_TCL_SOURCE_NAME_MAX
}
