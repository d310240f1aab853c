package com.ralsadex.tvmanager.vo;

public enum EnTCLPolarization {
    EN_TCL_SATELLITE_POLARIZE_HORIZONTAL
}
