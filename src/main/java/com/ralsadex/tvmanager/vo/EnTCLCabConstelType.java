package com.ralsadex.tvmanager.vo;

public enum EnTCLCabConstelType {
    EN_TCL_CAB_QAMAUTO
}
