package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the native code, TvChannelApi.AUDIO_STANDARD_BG to AUDIO_STANDARD_M.
 */
public enum EnTCLAudioStandard {
    EN_TCL_BG,
    EN_TCL_DK,
    EN_TCL_I,
    EN_TCL_L,
    EN_TCL_M
}
