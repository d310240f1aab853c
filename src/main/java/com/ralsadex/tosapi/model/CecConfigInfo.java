/*
 * Changeable pair of CEC switches for automatic power-on and automatic standby. Both start false
 * until set.
 */
package com.ralsadex.tosapi.model;

/**
 * CEC auto power-on and auto standby switches.
 */
public class CecConfigInfo {
    private boolean mAutoPowerOn;
    private boolean mAutoStandby;

    public CecConfigInfo() {
    }

    public boolean getAutoPowerOn() {
        return mAutoPowerOn;
    }

    public void setAutoPowerOn(boolean autoPowerOn) {
        mAutoPowerOn = autoPowerOn;
    }

    public boolean getAutoStandby() {
        return mAutoStandby;
    }

    public void setAutoStandby(boolean autoStandby) {
        mAutoStandby = autoStandby;
    }
}
