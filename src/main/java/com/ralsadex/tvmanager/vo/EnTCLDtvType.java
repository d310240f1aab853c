package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the tuner code, Tuner.TUNER_DVBC to TUNER_DVBS.
 */
public enum EnTCLDtvType {
    EN_TCL_DVBC,
    EN_TCL_DTMB,
    EN_TCL_DVBT,
    EN_TCL_ATSC,
    EN_TCL_DVBT2,
    EN_TCL_DVBS,
    EN_TCL_MAX
}
