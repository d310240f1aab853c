/*
 * Forwards CEC queries and commands to natives through one lazily created instance. Unlike the
 * other wrappers, these natives are instance methods, so the shared object is the receiver of
 * every native call. Each public method is a one-line pass-through with no state, checks or
 * caching in Java; device numbers, configuration objects and lists cross the boundary as they are.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.model.CecConfigInfo;
import com.ralsadex.tosapi.model.CecDeviceInfo;

import java.util.List;

public class TvCecApi {
	private static final String TAG = "TvCecApi";
	/**
	 * volatile pairs with the locked second null check, so exactly one instance is built and
	 * published fully.
	 */
	private static volatile TvCecApi sInstance = null;

	private TvCecApi() {
	}

	public static TvCecApi getInstance() {
		if (sInstance == null) {
			synchronized (TvCecApi.class) {
				if (sInstance == null) {
					sInstance = new TvCecApi();
				}
			}
		}
		return sInstance;
	}

	private native int getCecDeviceTotalNum_native();

	private native boolean getCecAmplifierStatus_native(int deviceNum);

	private native CecConfigInfo getCecConfiguration_native();

	private native List<CecDeviceInfo> getCecDeviceInfo_native();

	private native void setCecAmplifierStatus_native(int deviceNum, boolean sysReqState);

	/**
	 * Declared under the spelling setCecConfiguration_natvie; the JNI binding must match this
	 * exact name, and setCecConfiguration calls it.
	 */
	private native void setCecConfiguration_natvie(CecConfigInfo cecConfig);

	private native boolean getTLinkEnable_native();

	private native void setTLinkEnable_native(boolean mode);

	private native void cecPassThrough_native(int cmd);

	private native boolean isSupportARC_native();

	private native boolean isMute_native();

	private native int getId_native();

	private native int getVolume_native();

	private native void cecPowerOnDeviceByNum_native(int deviceNum);

	private native void cecStandbyDeviceByNum_native(int deviceNum);

	private native void switchPvrRecordingToCec_native(boolean isStart);

	public int getCecDeviceTotalNum() {
		return getCecDeviceTotalNum_native();
	}

	public boolean getCecAmplifierStatus(int deviceNum) {
		return getCecAmplifierStatus_native(deviceNum);
	}

	public CecConfigInfo getCecConfiguration() {
		return getCecConfiguration_native();
	}

	/**
	 * The list comes straight from native code and is returned as is.
	 */
	public List<CecDeviceInfo> getCecDeviceInfo() {
		return getCecDeviceInfo_native();
	}

	public void setCecAmplifierStatus(int deviceNum, boolean sysReqState) {
		setCecAmplifierStatus_native(deviceNum, sysReqState);
	}

	public void setCecConfiguration(CecConfigInfo cecConfig) {
		setCecConfiguration_natvie(cecConfig);
	}

	/**
	 * The public name differs from its native, getTLinkEnable_native; the result is returned
	 * unchanged.
	 */
	public boolean isTLinkEnable() {
		return getTLinkEnable_native();
	}

	public void setTLinkEnable(boolean mode) {
		setTLinkEnable_native(mode);
	}

	public void cecPassThrough(int cmd) {
		cecPassThrough_native(cmd);
	}

	public boolean isSupportARC() {
		return isSupportARC_native();
	}

	public boolean isMute() {
		return isMute_native();
	}

	public int getId() {
		return getId_native();
	}

	public int getVolume() {
		return getVolume_native();
	}

	public void cecPowerOnDeviceByNum(int deviceNum) {
		cecPowerOnDeviceByNum_native(deviceNum);
	}

	public void cecStandbyDeviceByNum(int deviceNum) {
		cecStandbyDeviceByNum_native(deviceNum);
	}

	public void switchPvrRecordingToCec(boolean isStart) {
		switchPvrRecordingToCec_native(isStart);
	}

}
