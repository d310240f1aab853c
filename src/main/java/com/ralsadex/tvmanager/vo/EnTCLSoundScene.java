package com.ralsadex.tvmanager.vo;

/**
 * Declared in the order of the codes that TAudioManager sends; the getter reads them back as ordinals.
 */
public enum EnTCLSoundScene {
    EN_TCL_DESKTOP,
    EN_TCL_HANGUP
}
