/*
 * Stand-in for the factory service, another program on the set, published under
 * "com.ralsadex.factory.service" and used through com.ralsadex.factory.IService (TFactoryManager).
 * Its answers come from the set's state (HardwareState, factory.* settings and the channel database).
 * Tests call FactoryServiceStandIn.install() (after HardwareState.reset()) to publish it through
 * ServiceManager.addService, which the host service-manager stand-in keeps.
 */
package com.ralsadex.stubs.tv;

import static com.ralsadex.stubs.tv.HardwareState.b;
import static com.ralsadex.stubs.tv.HardwareState.i;
import static com.ralsadex.stubs.tv.HardwareState.put;
import static com.ralsadex.stubs.tv.HardwareState.s;

import android.os.ServiceManager;

import com.ralsadex.factory.EnTCLUSBUpdate;
import com.ralsadex.factory.IService;
import com.ralsadex.tosapi.model.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class FactoryServiceStandIn extends IService.Stub {
    public static final String NAME = "com.ralsadex.factory.service";

    public static FactoryServiceStandIn install() {
        FactoryServiceStandIn service = new FactoryServiceStandIn();
        ServiceManager.addService(NAME, service);
        return service;
    }

    @Override public boolean doCleanChannelList() { return ChannelDb.cleanAll() == 0; }

    /** Copies the channel database to the USB stick's slot index. */
    @Override public boolean doCloneTV2USB(int index) {
        if (!b("factory.usbPresent")) {
            return false;
        }
        synchronized (ChannelDb.class) {
            List<List<ChannelInfo>> copy = new ArrayList<>();
            for (List<ChannelInfo> l : ChannelDb.DBS) {
                List<ChannelInfo> c = new ArrayList<>();
                for (ChannelInfo ch : l) {
                    c.add(ChannelDb.copyOf(ch));
                }
                copy.add(c);
            }
            put("factory.usbClone." + index, copy);
        }
        return true;
    }

    /** Loads the channel database from the USB stick's slot index. */
    @SuppressWarnings("unchecked")
    @Override public boolean doCloneUSB2TV(int index) {
        List<List<ChannelInfo>> copy = (List<List<ChannelInfo>>) HardwareState.get("factory.usbClone." + index);
        if (!b("factory.usbPresent") || copy == null) {
            return false;
        }
        synchronized (ChannelDb.class) {
            ChannelDb.cleanAll();
            for (int k = 0; k < copy.size(); k++) {
                for (ChannelInfo ch : copy.get(k)) {
                    ChannelDb.DBS.get(k).add(ChannelDb.copyOf(ch));
                    ChannelDb.nextId = Math.max(ChannelDb.nextId, ch.getChannelId() + 1);
                }
            }
        }
        return true;
    }

    @Override public void doOpenSerialPort() { put("factory.serialOpen", true); }
    @Override public void doCloseSerialPort() { put("factory.serialOpen", false); }
    @Override public boolean doGetUartStatus() { return b("factory.serialOpen"); }

    @Override public void doOutSerialData(byte[] data) {
        if (b("factory.serialOpen")) {
            put("factory.serialOut", (s("factory.serialOut") == null ? "" : s("factory.serialOut")) + new String(data));
        }
    }

    @Override public int doGetAttribute(int command) { return i("factory.attr." + command); }
    @Override public boolean doSetAttribute(int command, int value) { return put("factory.attr." + command, value) == 0; }
    @Override public int doGetCurve(int mode, int index) { return i("factory.curve." + mode + "." + index); }
    @Override public void doSetCurve(int mode, int index, int value) { put("factory.curve." + mode + "." + index, value); }
    @Override public String doGetBootCodeVersion() { return s("factory.bootVersion"); }
    @Override public String doGetBuildCodeVersion() { return s("factory.buildVersion"); }
    @Override public String doGetFrcCodeVersion() { return s("factory.frcVersion"); }
    @Override public String doGetSitasCodeVersion() { return s("factory.sitasVersion"); }
    @Override public String doGetStbcCodeVersion() { return s("factory.stbcVersion"); }
    @Override public String doGetDeviceID() { return s("factory.deviceId"); }
    @Override public String doGetMacAddress() { return s("factory.mac"); }
    @Override public String doGetProjectName() { return s("factory.projectName"); }
    @Override public String doGetRegisterCode() { return s("factory.registerCode"); }
    @Override public String doGetSnCode() { return s("factory.sn"); }
    @Override public String doGetUserID() { return s("factory.userId"); }
    @Override public String doGetOperatorName() { return b("factory.operatorConfig") ? s("ci.op.name") : null; }
    @Override public void doSetOperator(boolean config) { put("factory.operatorConfig", config); }
    @Override public boolean doGetHDCPStatus(int port) { return b("factory.hdcp." + port); }
    @Override public boolean doGetSupportChildMode() { return b("player.supportChildrenMode"); }
    @Override public boolean doSetSupportChildMode(boolean on) { return put("player.supportChildrenMode", on) == 0; }
    @Override public boolean doGetWatchDog() { return b("factory.watchdog"); }
    @Override public boolean doSetWatchDog(boolean on) { return put("factory.watchdog", on) == 0; }
    @Override public boolean doSetAutoADCColor() { HardwareState.add("factory.adcCalibrations", 1); return true; }
    @Override public boolean doSetBluetooth3dSyncStatus(int status) { return put("factory.bt3dSync", status) == 0; }
    @Override public boolean doSetBluetooth3dWorkStatus(int status) { return put("factory.bt3dWork", status) == 0; }
    @Override public boolean doSetPatternRGB(int r, int g, int bl) { return put("factory.pattern", new int[] {r, g, bl}) == 0; }
    @Override public void doShellExecute(String cmd) { put("factory.lastShellCommand", cmd); }
    @Override public boolean doUSBUpdate(EnTCLUSBUpdate params) { return b("factory.usbPresent") && put("factory.usbUpdate", params) == 0; }
    @Override public boolean doMacAddrUpgradeByUSB() { return b("factory.usbPresent") && put("factory.mac", s("factory.usbMac")) == 0; }

    /** The shown pattern's colour at any pixel (all black without a pattern). */
    @Override public int[] doGetPanelPixel(int row, int column, int style) {
        int[] p = (int[]) HardwareState.get("factory.pattern");
        return p != null ? p.clone() : new int[3];
    }

    /** Counts the analog presets from startFreq to endFreq every stepFreq, and keeps the count. */
    @Override public int doPalPreSetChannel(int startFreq, String table, int endFreq, int stepFreq, int afcRange) {
        if (stepFreq <= 0 || endFreq < startFreq) {
            return 0;
        }
        return put("factory.palPresetCount", (endFreq - startFreq) / stepFreq + 1) == 0 ? i("factory.palPresetCount") : 0;
    }

    /** User settings back to first boot; the channel database stays. */
    @Override public boolean doResetUserSettings() {
        java.util.Properties d = HardwareState.load("hardware_defaults.properties");
        for (String k : d.stringPropertyNames()) {
            if (!k.startsWith("factory.")) {
                put(k, HardwareState.parse(d.getProperty(k).trim()));
            }
        }
        return true;
    }
}
