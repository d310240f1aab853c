package com.ralsadex.tvmanager.vo;

/**
 * Declared in the order of the codes that TPictureManager sends; the getter reads them back as ordinals.
 */
public enum EnTCLPictureNoiseReductionMode {
    EN_TCL_NOISE_REDUCTION_OFF,
    EN_TCL_NOISE_REDUCTION_LOW,
    EN_TCL_NOISE_REDUCTION_MIDDLE,
    EN_TCL_NOISE_REDUCTION_HIGH,
    EN_TCL_NOISE_REDUCTION_AUTO,
    EN_TCL_NOISE_REDUCTION_MAX
}
