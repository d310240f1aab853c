package com.ralsadex.tvmanager.vo;

public enum EnTCLSatellitePosition {
    EN_TCL_SATELLITE_POSITION_A
}
