package com.ralsadex.tvmanager.vo;

/**
 * Sent to the natives as the ordinal.
 */
public enum EnTCLAudioInputType {
    EN_TCL_MAIN,
    EN_TCL_SUB
}
