/*
 * Keeps the device area as static state shared by all callers. loadConfigArea reads the area
 * property, parses it as an integer and maps 0, 1 and 2 onto Area. getConfigArea only logs and
 * returns the stored value. Until loadConfigArea has run, that value is the first Area constant,
 * so the load must come first for the property to take effect.
 */
package com.ralsadex.config;

import com.ralsadex.tosapi.utility.PropertyApi;

import tvos.tv.TUtils;

public class Config {
    
    public static final String TAG = "Config";
    
    /**
     * Area the device is configured for, read from the
     * "ro.sita.common.COMMON.AREA" property.
     * EN_TCL_CN: 0
     * EN_TCL_EN: 1
     * EN_TCL_AU: 2
     */
    public enum Area {
        EN_TCL_CN,
        EN_TCL_EN,
        EN_TCL_AU
    }

    /**
     * Raw property values matched by the switch in loadConfigArea; they share numbers with the
     * public PROJECT_ constants below but are kept separate from them.
     */
    private static final int PROJECT_CN = 0;
    private static final int PROJECT_EN = 1;
    private static final int PROJECT_AU = 2;
    
    public static final int PROJECT_NONE = 0;
    public static final int PROJECT_AMLOGIC = 1;
    public static final int PROJECT_REALTEK = 2;
    public static final int PROJECT_MTK = 3;
    public static final int PROJECT_MSTAR = 4;
    public static final int PROJECT_NT667_AU = 5;
    public static final int PROJECT_NT667_CN = 6;
    
    private static int projectType = PROJECT_NONE;
    
    private static Area area = Area.EN_TCL_CN;
    
    public static Area getConfigArea() {
        TUtils.logd(TAG, "getConfigArea:" + area);
        return area;
    }
    
    public static void loadConfigArea() {
        // Default kept when no PropertyApi instance is available.
        String areaWho = "0";

        PropertyApi propertyApi = PropertyApi.getInstance();
        if (propertyApi != null) {
            areaWho = propertyApi.get("ro.sita.common.COMMON.AREA", "0");
        }

        if (areaWho != "" && areaWho != null) {
            try {
                // For example "2" selects the third constant, and "7" falls to default and leaves
                // area as it was. "x" throws NumberFormatException, which is caught below and
                // resets area to the first constant.
                switch (Integer.parseInt(areaWho)) {
                    case PROJECT_CN:
                        area = Area.EN_TCL_CN;
                        break;
                    case PROJECT_EN:
                        area = Area.EN_TCL_EN;
                        break;
                    case PROJECT_AU:
                        area = Area.EN_TCL_AU;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                TUtils.logd(TAG, "loadConfigArea exception!!");
                area = Area.EN_TCL_CN;
                e.printStackTrace();
            }
            TUtils.logd(TAG, "loadConfigArea:" + area);
        } else {
            TUtils.logd(TAG, "loadConfigArea is null!");
            area = Area.EN_TCL_CN;
        }
    }
}
