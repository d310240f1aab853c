package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the native language code; EN_TCL_LANGUAGE_MAX bounds them.
 */
public enum EnTCLLanguage {
    EN_TCL_LANGUAGE_ENGLISH,
    EN_TCL_LANGUAGE_CHINESE,
    EN_TCL_LANGUAGE_MAX
}
