/*
 * Holds ten distinct int handler index constants, valued 0 through 9, and a switch that forwards
 * the debug logging flag to TUtils.
 */
package com.ralsadex.tvmanager;

import tvos.tv.TUtils;

/**
 * @hide
 */
public class TTvUtils {

    public static final int TV_HANDLER_INDEX_BOOKING_REMIND_EVENT = 5;
    public static final int TV_HANDLER_INDEX_CEC_EVENT = 6;
    public static final int TV_HANDLER_INDEX_FUNCTION_EVENT = 7;
    public static final int TV_HANDLER_INDEX_PVR_EVENT = 4;
    public static final int TV_HANDLER_INDEX_TOT_UPDATE_EVENT = 8;
    public static final int TV_HANDLER_INDEX_TTX_NEWSFLASH_EVENT = 9;

    public static final int TV_HANDLER_INDEX_TV_CI_STATUS = 3;
    public static final int TV_HANDLER_INDEX_TV_SCAN = 1;
    public static final int TV_HANDLER_INDEX_TV_SET_SOURCE = 2;

    public static final int TV_HANDLER_INDEX_TV_STATUS_UPDATE = 0;

    public static final void setDebugEnabled(boolean enabled) {
        TUtils.setDebugEnabled(enabled);
    }
}
