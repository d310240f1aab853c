/*
 * Home or shop location, with EN_MAX declared last at ordinal 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLLocation {
    EN_HOME,
    EN_SHOP,
    EN_MAX
}
