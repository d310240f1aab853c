package com.ralsadex.tosapi.common;

/**
 * Channel constants shared with the native channel database.
 * SERVICE_TYPE_* is the byte ChannelInfo.getServiceType(); each equals the ordinal of the
 * EnTCLMemberServiceType constant of the same name (ATV, DTV, RADIO, DATA, INVALID), because the
 * code compares and indexes the two interchangeably.
 * SB_VNET_* are single bits of ChannelInfo.getOptionMask().
 */
public class ChannelCommon {
    public static final int SERVICE_TYPE_ATV = 0;
    public static final int SERVICE_TYPE_DTV = 1;
    public static final int SERVICE_TYPE_RADIO = 2;
    public static final int SERVICE_TYPE_DATA = 3;
    public static final int SERVICE_TYPE_INVALID = 4;

    public static final int SB_VNET_HIDE = 0x01;
    public static final int SB_VNET_FAVORITE = 0x02;
    public static final int SB_VNET_LOCKED = 0x04;
    public static final int SB_VNET_SCRAMBLED = 0x08;
    public static final int SB_VNET_SKIP = 0x10;
    public static final int SB_VNET_DELETE = 0x20;
    public static final int SB_VNET_UNLOCKED = 0x40;
}
