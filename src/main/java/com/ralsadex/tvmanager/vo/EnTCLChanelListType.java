package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the stored list type. EN_CHANNEL_ALL_COMPLETE stays last: stored types below it
 * are the ones read back.
 */
public enum EnTCLChanelListType {
    EN_CHANNEL_ALL,
    EN_CHANNEL_ANALOGUE,
    EN_CHANNEL_DIGINAL,
    EN_CHANNEL_FAVORITES,
    EN_CHANNEL_FREE,
    EN_CHANNEL_RADIO,
    EN_CHANNEL_ALL_COMPLETE
}
