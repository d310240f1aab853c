/*
 * Stand-in for the TV chip's function natives behind com.ralsadex.tosapi.atv.TvFunctionApi: standby,
 * menu language, backlight, special modes, HbbTV, power-off and suspend state and DivX codes, kept in
 * HardwareState (func.*).
 */
package com.ralsadex.stubs.tv;

import static com.ralsadex.stubs.tv.HardwareState.b;
import static com.ralsadex.stubs.tv.HardwareState.i;
import static com.ralsadex.stubs.tv.HardwareState.put;
import static com.ralsadex.stubs.tv.HardwareState.s;

import com.ralsadex.tosapi.atv.TvFunctionApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TvFunctionApi.class)
public class ShadowTvFunctionApi {
    @Implementation protected static int getAutoStandbyMode_native() { return i("func.autoStandby"); }
    @Implementation protected static int setAutoStandbyMode_native(int v) { return put("func.autoStandby", v); }
    @Implementation protected static boolean getIpepgGuideSwitch_native() { return b("func.ipepg"); }
    @Implementation protected static int setIpepgGuideSwitch_native(boolean on) { return put("func.ipepg", on); }
    @Implementation protected static int getMenuLanguage_native() { return i("func.menuLanguage"); }
    @Implementation protected static int setMenuLanguage_native(int v) { return put("func.menuLanguage", v); }
    @Implementation protected static boolean getPowerBacklightSate_native() { return b("func.powerBacklight"); }
    @Implementation protected static int setPowerBacklight_native(boolean on) { return put("func.powerBacklight", on); }
    @Implementation protected static boolean getSpecialMode_native(int m) { return b("func.special." + m); }
    @Implementation protected static boolean setSpecialMode_native(int m, boolean on) { return put("func.special." + m, on) == 0; }
    @Implementation protected static boolean updateSpecialMode_native(int m, boolean on) { return put("func.special." + m, on) == 0; }
    @Implementation protected static boolean isHbbtvOn_native() { return b("func.hbbtv"); }
    @Implementation protected static int setHbbtvOn_native(boolean on) { return put("func.hbbtv", on); }
    @Implementation protected static boolean isHbbtvCookieOn_native() { return b("func.hbbtvCookie"); }
    @Implementation protected static int setHbbtvCookieOn_native(boolean on) { return put("func.hbbtvCookie", on); }
    @Implementation protected static int powerSuspendGetSupportMode_native() { return i("func.strSupported"); }
    @Implementation protected static boolean powerSuspendGetStatus_native() { return b("func.suspended"); }
    @Implementation protected static boolean powerSuspendSetStatus_native(boolean on) { return (i("func.strSupported") & 1) != 0 && put("func.suspended", on) == 0; }
    @Implementation protected static boolean powerSuspendGetUsbDeviceStatus_native() { return b("func.usbDevice"); }
    @Implementation protected static String getDivxRegcode_native() { return s("func.divxRegcode"); }
    @Implementation protected static String getDivxDeactivecode_native() { return s("func.divxDeactivecode"); }

    /** The set is ready to reboot (0) unless a power-off is pending. */
    @Implementation protected static int readyForReboot_native() { return HardwareState.get("func.powerOff") == null ? 0 : -1; }
    @Implementation protected static int powerOff_native(int type) { return put("func.powerOff", type); }
    @Implementation protected static int cancelPowerOff_native() { return HardwareState.get("func.powerOff") != null ? put("func.powerOff", null) : -1; }
    @Implementation protected static int sitaTerminate_native() { return put("func.terminated", true); }

    /** Factory reset: every setting back to its first-boot value; the channel database and the recorder disk stay. */
    @Implementation protected static int resetDefault_native() {
        java.util.function.Predicate<String> setting = k -> !k.startsWith("channel.") && !k.startsWith("pvr.");
        HardwareState.removeIf(setting);
        java.util.Properties d = HardwareState.load("hardware_defaults.properties");
        for (String k : d.stringPropertyNames()) {
            if (setting.test(k)) {
                put(k, HardwareState.parse(d.getProperty(k).trim()));
            }
        }
        return 0;
    }
}
