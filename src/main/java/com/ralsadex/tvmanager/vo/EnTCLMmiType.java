/*
 * MMI kinds: none at ordinal 0, then enquiry and menu.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLMmiType {
    EN_TCL_NONE,
    EN_TCL_ENQ,
    EN_TCL_MENU
}
