package com.ralsadex.tvmanager.vo;

public enum EnTCLVideoWindowState {
    EN_TCL_FULL
}
