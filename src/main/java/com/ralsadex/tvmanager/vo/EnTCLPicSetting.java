package com.ralsadex.tvmanager.vo;

public enum EnTCLPicSetting {
    EN_TCL_UPDATE_BLACK_STRETCH
}
