/*
 * Auto standby off or on, with EN_TCL_AUTO_STANDBY_MAX declared last at ordinal 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAutoStanbyMode {
    EN_TCL_AUTO_STANDBY_OFF,
    EN_TCL_AUTO_STANDBY_ON,
    EN_TCL_AUTO_STANDBY_MAX
}
