/*
 * Three power off kinds, normal, suspend and reboot, at ordinals 0 to 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPowerOffType {
    EN_POWEROFF_TYPE_NORMAL,
    EN_POWEROFF_TYPE_SUSPEND,
    EN_POWEROFF_TYPE_REBOOT
}
