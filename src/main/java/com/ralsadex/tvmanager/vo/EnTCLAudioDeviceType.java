package com.ralsadex.tvmanager.vo;

/**
 * Sent to the natives as the ordinal.
 */
public enum EnTCLAudioDeviceType {
    EN_TCL_SPEAKER,
    EN_TCL_HEADPHONE,
    EN_TCL_SPDIF
}
