/*
 * Two special modes, hotel at ordinal 0 and factory at ordinal 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSpecialMode {
    EN_TCL_HOTEL_MODE,
    EN_TCL_FACTORY_MODE
}
