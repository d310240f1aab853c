package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the stored country; EN_TCL_COUNTRY_NUM bounds them.
 */
public enum EnTCLCountry {
    EN_TCL_ARAB,
    EN_TCL_COUNTRY_NUM
}
