package com.ralsadex.tvmanager.vo;

public enum EnTCLPowerOffType {
    EN_POWEROFF_TYPE_NORMAL
}
