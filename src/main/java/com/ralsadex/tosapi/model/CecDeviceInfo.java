/*
 * Changeable description of one CEC device. It holds a logical and a physical address, a number, a
 * type and a name, each set separately.
 */
package com.ralsadex.tosapi.model;

/**
 * One CEC device.
 */
public class CecDeviceInfo {
    /**
     * The logical and physical addresses are separate fields, and nothing here keeps them
     * consistent with each other.
     */
    private int mDevLogAddr;
    private int mDevPhyAddr;
    private int mDevNum;
    private int mDevType;
    /**
     * Null until setDevName is called.
     */
    private String mDevName;

    public CecDeviceInfo() {
    }

    public int getDevLogAddr() {
        return mDevLogAddr;
    }

    public void setDevLogAddr(int devLogAddr) {
        mDevLogAddr = devLogAddr;
    }

    public int getDevPhyAddr() {
        return mDevPhyAddr;
    }

    public void setDevPhyAddr(int devPhyAddr) {
        mDevPhyAddr = devPhyAddr;
    }

    public int getDevNum() {
        return mDevNum;
    }

    public void setDevNum(int devNum) {
        mDevNum = devNum;
    }

    public int getDevType() {
        return mDevType;
    }

    public void setDevType(int devType) {
        mDevType = devType;
    }

    public String getDevName() {
        return mDevName;
    }

    public void setDevName(String devName) {
        mDevName = devName;
    }
}
