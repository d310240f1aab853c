package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the CI event type; 3 is an MMI enquiry, 4 an MMI menu and 5 an MMI list.
 */
public enum EnTCLCamNtyType {
    EN_TCL_CAM_INSERT,
    EN_TCL_CAM_REMOVE,
    EN_TCL_MMI_CLOSE,
    EN_TCL_MMI_ENQ,
    EN_TCL_MMI_MENU,
    EN_TCL_MMI_LIST
}
