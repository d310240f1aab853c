package com.ralsadex.tvmanager.vo;

/**
 * Declared in the order of the codes that TPictureManager sends; the getter reads them back as ordinals.
 */
public enum EnTCLEnergySaving {
    EN_TCL_ENERGY_SAVING_OFF,
    EN_TCL_ENERGY_SAVING_LOW,
    EN_TCL_ENERGY_SAVING_HIGH,
    EN_TCL_ENERGY_SAVING_MAX
}
