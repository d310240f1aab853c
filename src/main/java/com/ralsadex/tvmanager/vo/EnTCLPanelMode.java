package com.ralsadex.tvmanager.vo;

/**
 * The codes TPictureManager.setPanelMode sends are not the ordinals (EN_TCL_4K2K sends 0).
 */
public enum EnTCLPanelMode {
    EN_TCL_NORMAL,
    EN_TCL_4K2K,
    EN_TCL_MAX
}
