package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the native PIP result; 0 is success.
 */
public enum EnTCLPipReturn {
    EN_TCL_PIP_SUCCESS,
    EN_TCL_PIP_NOT_SUPPORT
}
