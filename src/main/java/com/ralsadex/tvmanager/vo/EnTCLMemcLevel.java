package com.ralsadex.tvmanager.vo;

/**
 * Declared in the order of the codes that TPictureManager sends; the getter reads them back as ordinals.
 */
public enum EnTCLMemcLevel {
    EN_TCL_MEMC_CLOSE,
    EN_TCL_MEMC_LOW,
    EN_TCL_MEMC_MID,
    EN_TCL_MEMC_HIGH,
    EN_TCL_MEMC_CUSTOMER
}
