/*
 * Changeable pair of a disk's device path and mount path. Both are null until set.
 */
package com.ralsadex.tosapi.model;

/**
 * PVR disk: device and mount path.
 */
public class DtvPvrDiskInfo {
    private String mDevPath;
    private String mMountPath;

    public DtvPvrDiskInfo() {
    }

    public String getDevPath() {
        return mDevPath;
    }

    public void setDevPath(String devPath) {
        mDevPath = devPath;
    }

    public String getMountPath() {
        return mMountPath;
    }

    public void setMountPath(String mountPath) {
        mMountPath = mountPath;
    }
}
