package com.ralsadex.tvmanager.vo;

/**
 * In the order of EnTCLDtvTShiftMotion, the motion each playback puts the time shift in.
 */
public enum EnTCLDtvTShiftPlayback {
    EN_TCL_TSHIFT_PLAY,
    EN_TCL_TSHIFT_PAUSE,
    EN_TCL_TSHIFT_FF,
    EN_TCL_TSHIFT_FB
}
