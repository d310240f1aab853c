package com.ralsadex.tvmanager.vo;

import android.hardware.hdmi.HdmiDeviceInfo;
import android.media.tv.TvInputHardwareInfo;
import android.media.tv.TvInputInfo;

/**
 * The TV input behind a pass-through channel: its TvInputInfo and either the HDMI device or the
 * hardware it comes from.
 */
public class PassThroughInfo {
    private HdmiDeviceInfo mHdmiDeviceInfo;
    private TvInputInfo mTvInputInfo;
    private TvInputHardwareInfo mHardwareInfo;

    public PassThroughInfo() {
    }

    public HdmiDeviceInfo getmHdmiDeviceInfo() {
        return mHdmiDeviceInfo;
    }

    public void setmHdmiDeviceInfo(HdmiDeviceInfo mHdmiDeviceInfo) {
        this.mHdmiDeviceInfo = mHdmiDeviceInfo;
    }

    public TvInputInfo getmTvInputInfo() {
        return mTvInputInfo;
    }

    public void setmTvInputInfo(TvInputInfo mTvInputInfo) {
        this.mTvInputInfo = mTvInputInfo;
    }

    public TvInputHardwareInfo getmHardwareInfo() {
        return mHardwareInfo;
    }

    public void setmHardwareInfo(TvInputHardwareInfo mHardwareInfo) {
        this.mHardwareInfo = mHardwareInfo;
    }
}
