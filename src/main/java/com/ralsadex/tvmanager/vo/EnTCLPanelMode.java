package com.ralsadex.tvmanager.vo;

/**
 * Declared in the order of the codes that TPictureManager.setPanelMode sends (EN_TCL_4K2K 0,
 * EN_TCL_NORMAL 1, EN_TCL_MAX 2); the getter reads them back as ordinals.
 */
public enum EnTCLPanelMode {
    EN_TCL_4K2K,
    EN_TCL_NORMAL,
    EN_TCL_MAX
}
