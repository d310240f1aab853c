package com.ralsadex.tvmanager.vo;

public enum EnTCLTeletextState {
    EN_TCL_TEXT_STATE_OFF,
    EN_TCL_TEXT_STATE_MAX
}
