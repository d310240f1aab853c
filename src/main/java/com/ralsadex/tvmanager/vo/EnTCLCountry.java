package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the stored country; EN_TCL_COUNTRY_NUM bounds them. Forty countries, the count
 * TvChannelSettingProxy.getSystemCountry gives; EN_TCL_ARAB, the default, first and the others
 * in alphabetical order.
 */
public enum EnTCLCountry {
    EN_TCL_ARAB,
    EN_TCL_AUSTRALIA,
    EN_TCL_AUSTRIA,
    EN_TCL_BELGIUM,
    EN_TCL_BULGARIA,
    EN_TCL_CHINA,
    EN_TCL_CROATIA,
    EN_TCL_CZECH,
    EN_TCL_DENMARK,
    EN_TCL_ESTONIA,
    EN_TCL_FINLAND,
    EN_TCL_FRANCE,
    EN_TCL_GERMANY,
    EN_TCL_GREECE,
    EN_TCL_HUNGARY,
    EN_TCL_INDIA,
    EN_TCL_INDONESIA,
    EN_TCL_IRAN,
    EN_TCL_IRELAND,
    EN_TCL_ISRAEL,
    EN_TCL_ITALY,
    EN_TCL_LATVIA,
    EN_TCL_LITHUANIA,
    EN_TCL_LUXEMBOURG,
    EN_TCL_MALAYSIA,
    EN_TCL_NETHERLANDS,
    EN_TCL_NEW_ZEALAND,
    EN_TCL_NORWAY,
    EN_TCL_POLAND,
    EN_TCL_PORTUGAL,
    EN_TCL_ROMANIA,
    EN_TCL_RUSSIA,
    EN_TCL_SLOVAKIA,
    EN_TCL_SLOVENIA,
    EN_TCL_SPAIN,
    EN_TCL_SWEDEN,
    EN_TCL_SWITZERLAND,
    EN_TCL_THAILAND,
    EN_TCL_TURKEY,
    EN_TCL_UK,
    EN_TCL_COUNTRY_NUM
}
