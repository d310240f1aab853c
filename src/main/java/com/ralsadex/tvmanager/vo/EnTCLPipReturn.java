package com.ralsadex.tvmanager.vo;

public enum EnTCLPipReturn {
    EN_TCL_PIP_NOT_SUPPORT
}
