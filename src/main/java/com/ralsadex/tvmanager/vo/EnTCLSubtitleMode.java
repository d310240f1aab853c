/*
 * Normal or hearing impaired subtitles, with EN_TCL_SUBTITLE_MAX last at ordinal 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSubtitleMode {
    EN_TCL_SUBTITLE_NORMAL,
    EN_TCL_SUBTITLE_HEARING_IMPAIRED,
    EN_TCL_SUBTITLE_MAX
}
