package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the channel service type byte, so it equals ChannelCommon.SERVICE_TYPE_* for each
 * real type. EN_TCL_MAX bounds them.
 */
public enum EnTCLMemberServiceType {
    EN_TCL_ATV,
    EN_TCL_DTV,
    EN_TCL_RADIO,
    EN_TCL_DATA,
    EN_TCL_INVALID,
    EN_TCL_MAX
}
