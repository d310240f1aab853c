/*
 * Two DBC states, off at ordinal 0 and on at ordinal 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLMsgToDBC {
    EN_TCL_DBC_OFF,
    EN_TCL_DBC_ON
}
