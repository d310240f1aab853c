/*
 * Stand-in for the HDMI-CEC bus behind com.ralsadex.tosapi.atv.TvCecApi: the connected devices
 * (cec.device.N in stubs/data/hardware_defaults.properties: logical addr, physical addr, type, name),
 * their power and amplifier state and the CEC settings, kept in HardwareState.
 */
package com.ralsadex.stubs.tv;

import static com.ralsadex.stubs.tv.HardwareState.b;
import static com.ralsadex.stubs.tv.HardwareState.i;
import static com.ralsadex.stubs.tv.HardwareState.put;

import com.ralsadex.tosapi.atv.TvCecApi;
import com.ralsadex.tosapi.model.CecConfigInfo;
import com.ralsadex.tosapi.model.CecDeviceInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(TvCecApi.class)
public class ShadowTvCecApi {
    private static List<String[]> devices() {
        List<String[]> l = new ArrayList<>();
        for (int n = 1; HardwareState.get("cec.device." + n) != null; n++) {
            l.add(HardwareState.s("cec.device." + n).split(",", 4));
        }
        return l;
    }

    @Implementation protected int getCecDeviceTotalNum_native() { return b("cec.tlink") ? devices().size() : 0; }

    @Implementation protected List<CecDeviceInfo> getCecDeviceInfo_native() {
        List<CecDeviceInfo> out = new ArrayList<>();
        for (String[] d : b("cec.tlink") ? devices() : new ArrayList<String[]>()) {
            CecDeviceInfo info = new CecDeviceInfo();
            HardwareState.set(info, "devNum", out.size() + 1);
            HardwareState.set(info, "devLogAddr", Integer.parseInt(d[0].trim()));
            HardwareState.set(info, "devPhyAddr", Integer.parseInt(d[1].trim()));
            HardwareState.set(info, "devType", Integer.parseInt(d[2].trim()));
            HardwareState.set(info, "devName", d[3].trim());
            out.add(info);
        }
        return out;
    }

    @Implementation protected boolean getCecAmplifierStatus_native(int dev) { return b("cec.amplifier." + dev); }
    @Implementation protected void setCecAmplifierStatus_native(int dev, boolean on) { put("cec.amplifier." + dev, on); }
    @Implementation protected CecConfigInfo getCecConfiguration_native() { return HardwareState.fromStore(CecConfigInfo.class, "cec.config."); }
    @Implementation protected void setCecConfiguration_natvie(CecConfigInfo c) { HardwareState.toStore(c, "cec.config."); }
    @Implementation protected boolean getTLinkEnable_native() { return b("cec.tlink"); }
    @Implementation protected void setTLinkEnable_native(boolean on) { put("cec.tlink", on); }
    @Implementation protected boolean isSupportARC_native() { return b("cec.arc"); }
    @Implementation protected boolean isMute_native() { return b("cec.mute"); }
    @Implementation protected int getId_native() { return i("cec.id"); }
    @Implementation protected int getVolume_native() { return i("cec.volume"); }
    @Implementation protected void switchPvrRecordingToCec_native(boolean on) { put("cec.pvrRecording", on); }
    @Implementation protected void cecPowerOnDeviceByNum_native(int dev) { power(dev, true); }
    @Implementation protected void cecStandbyDeviceByNum_native(int dev) { power(dev, false); }

    /** A user-control pass-through; the audio system answers volume up (0x41), down (0x42) and mute (0x43). */
    @Implementation protected void cecPassThrough_native(int cmd) {
        put("cec.lastCommand", cmd);
        if (cmd == 0x41 || cmd == 0x42) {
            put("cec.volume", Math.max(0, Math.min(100, i("cec.volume") + (cmd == 0x41 ? 1 : -1))));
        } else if (cmd == 0x43) {
            put("cec.mute", !b("cec.mute"));
        }
    }

    private static void power(int dev, boolean on) {
        if (dev >= 1 && dev <= devices().size()) {
            put("cec.power." + dev, on);
        }
    }
}
