/*
 * Satellite polarization, horizontal at ordinal 0 and vertical at ordinal 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPolarization {
    EN_TCL_SATELLITE_POLARIZE_HORIZONTAL,
    EN_TCL_SATELLITE_POLARIZE_VERTICAL
}
