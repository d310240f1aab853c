package com.ralsadex.tvmanager.vo;

public enum EnTCLDecPageLanguage {
    EN_TCL_TELETEXT_LANG_WEST,
    EN_TCL_TELETEXT_LANG_MAX
}
