package com.ralsadex.tvmanager.vo;

/**
 * In the order of the platform codes PROJECT_NONE (0) to PROJECT_NT667_CN (6) of com.ralsadex.config.Config.
 */
public enum EnTCLProjectType {
    EN_TCL_PROJECT_NONE,
    EN_TCL_PROJECT_AMLOGIC,
    EN_TCL_PROJECT_REALTEK,
    EN_TCL_PROJECT_MTK,
    EN_TCL_PROJECT_MSTAR,
    EN_TCL_PROJECT_NT667_AU,
    EN_TCL_PROJECT_NT667_CN
}
