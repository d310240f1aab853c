package com.ralsadex.tvmanager.vo;

public enum EnTCLToneBurst {
    EN_TCL_SATELLITE_TONE_BURST_DISABLE
}
