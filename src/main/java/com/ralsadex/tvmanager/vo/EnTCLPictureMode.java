package com.ralsadex.tvmanager.vo;

public enum EnTCLPictureMode {
    EN_TCL_STANDARD
}
