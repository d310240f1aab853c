/*
 * Declares one window, EN_TCL_MAIN, at ordinal 0.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLWindow {
    EN_TCL_MAIN
}
