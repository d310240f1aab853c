/*
 * Two channel selection modes, with E_TCL_MAX declared last at ordinal 2.
 */
package com.ralsadex.tvmanager.vo;

public enum ENTCLChannelSelectMode {
    E_TCL_LAST_STATUS,
    E_TCL_USER_SELECT,
    E_TCL_MAX
}
