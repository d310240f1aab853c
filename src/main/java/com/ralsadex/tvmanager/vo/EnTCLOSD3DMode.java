/*
 * Declares a single OSD 3D mode, EN_TCL_OSD_3D_NONE, at ordinal 0.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLOSD3DMode {
    EN_TCL_OSD_3D_NONE
}
