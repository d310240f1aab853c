/*
 * How a VGA auto adjust ended: succeeded, failed or timed out, at ordinals 0 to 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLVgaAutoAdjustResult {
    EN_TCL_END_SUCESSED,
    EN_TCL_END_FAILED,
    EN_TCL_END_TIMEOUT
}
