package com.ralsadex.deviceinfo;

import com.ralsadex.tosapi.utility.PropertyApi;

/**
 * Device identity. The project id selects the device's row in SystemCfg's tbl_DeviceInfo.
 */
public class TDeviceInfo {
    private static final String TAG = "TDeviceInfo";
    private static final String PROJECT_ID_PROPERTY = "ro.sita.common.COMMON.PROJECT_ID";
    private static volatile TDeviceInfo sInstance = null;

    public static TDeviceInfo getInstance() {
        if (sInstance == null) {
            synchronized (TDeviceInfo.class) {
                if (sInstance == null) {
                    sInstance = new TDeviceInfo();
                }
            }
        }
        return sInstance;
    }

    /**
     * Read from the project id property; 0 when it is unset or not a number.
     */
    public int getProjectID() {
        try {
            return Integer.parseInt(PropertyApi.getInstance().get(PROJECT_ID_PROPERTY, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
