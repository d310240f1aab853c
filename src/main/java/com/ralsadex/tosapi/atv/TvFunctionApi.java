/*
 * Java front for a set of TV-set functions, each forwarding to a static native with the same name
 * plus _native. Most methods return the native result unchanged. Two of them convert between enums
 * and ints: powerOff sends the ordinal of its type, and powerSuspendGetSupportMode indexes
 * EnTCLSuspendSupport.values() with the native result. Because of this, the order of the enum
 * constants must match the codes the native layer uses. The singleton holds no state, since all
 * natives are static.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tvmanager.vo.EnTCLPowerOffType;
import com.ralsadex.tvmanager.vo.EnTCLSuspendSupport;

/**
 * Miscellaneous set functions: power, standby, HbbTV, menu language, special modes.
 * Enums cross as ordinals.
 */
public class TvFunctionApi {
    private static final String TAG = "TvFunctionApi";
    /**
     * Volatile, so other threads see the instance fully built once it is published.
     */
    private static volatile TvFunctionApi sInstance;

    /**
     * The private constructor forces use of getInstance.
     */
    private TvFunctionApi() {
    }

    /**
     * Double-checked locking: the inner null check makes sure only one instance is created under
     * contention.
     */
    public static TvFunctionApi getInstance() {
        if (sInstance == null) {
            synchronized (TvFunctionApi.class) {
                if (sInstance == null) {
                    sInstance = new TvFunctionApi();
                }
            }
        }
        return sInstance;
    }

    private static native int cancelPowerOff_native();
    private static native int getAutoStandbyMode_native();
    private static native int setAutoStandbyMode_native(int mode);
    /**
     * Switch getters return boolean while their setters return int, so success and state are read
     * in different ways.
     */
    private static native boolean getIpepgGuideSwitch_native();
    private static native int setIpepgGuideSwitch_native(boolean on);
    private static native int getMenuLanguage_native();
    private static native int setMenuLanguage_native(int language);
    private static native boolean getPowerBacklightSate_native();
    private static native int setPowerBacklight_native(boolean on);
    private static native boolean getSpecialMode_native(int mode);
    /**
     * Unlike the other setters, the special-mode calls return boolean, and there are two separate
     * natives, set and update.
     */
    private static native boolean setSpecialMode_native(int mode, boolean on);
    private static native boolean updateSpecialMode_native(int mode, boolean on);
    private static native int powerSuspendGetSupportMode_native();
    private static native boolean isHbbtvOn_native();
    private static native int setHbbtvOn_native(boolean on);
    private static native boolean isHbbtvCookieOn_native();
    private static native int setHbbtvCookieOn_native(boolean on);
    private static native int powerOff_native(int type);
    private static native int readyForReboot_native();
    private static native int resetDefault_native();
    private static native int sitaTerminate_native();
    private static native boolean powerSuspendGetStatus_native();
    private static native boolean powerSuspendGetUsbDeviceStatus_native();
    private static native boolean powerSuspendSetStatus_native(boolean suspend);
    /**
     * The two natives that return String; their results reach the caller unchanged.
     */
    private static native String getDivxRegcode_native();
    private static native String getDivxDeactivecode_native();

    public int cancelPowerOff() {
        return cancelPowerOff_native();
    }

    public int getAutoStandbyMode() {
        return getAutoStandbyMode_native();
    }

    public int setAutoStandbyMode(int mode) {
        return setAutoStandbyMode_native(mode);
    }

    public boolean getIpepgGuideSwitch() {
        return getIpepgGuideSwitch_native();
    }

    public int setIpepgGuideSwitch(boolean on) {
        return setIpepgGuideSwitch_native(on);
    }

    public int getMenuLanguage() {
        return getMenuLanguage_native();
    }

    public int setMenuLanguage(int language) {
        return setMenuLanguage_native(language);
    }

    public boolean getPowerBacklightSate() {
        return getPowerBacklightSate_native();
    }

    public int setPowerBacklight(boolean on) {
        return setPowerBacklight_native(on);
    }

    public boolean getSpecialMode(int mode) {
        return getSpecialMode_native(mode);
    }

    public boolean setSpecialMode(int mode, boolean on) {
        return setSpecialMode_native(mode, on);
    }

    public boolean updateSpecialMode(int mode, boolean on) {
        return updateSpecialMode_native(mode, on);
    }

    /**
     * A negative result, or one at or beyond the number of constants, makes values()[...] throw
     * ArrayIndexOutOfBoundsException.
     */
    public EnTCLSuspendSupport powerSuspendGetSupportMode() {
        // The ordinal is used as is, like the language getters of DtvPlayerApi.
        return EnTCLSuspendSupport.values()[powerSuspendGetSupportMode_native()];
    }

    public boolean isHbbtvOn() {
        return isHbbtvOn_native();
    }

    public int setHbbtvOn(boolean on) {
        return setHbbtvOn_native(on);
    }

    public boolean isHbbtvCookieOn() {
        return isHbbtvCookieOn_native();
    }

    public int setHbbtvCookieOn(boolean on) {
        return setHbbtvCookieOn_native(on);
    }

    /**
     * A null type throws NullPointerException before the native is called. Reordering the
     * EnTCLPowerOffType constants changes the code that is sent.
     */
    public int powerOff(EnTCLPowerOffType type) {
        return powerOff_native(type.ordinal());
    }

    public int readyForReboot() {
        return readyForReboot_native();
    }

    public int resetDefault() {
        return resetDefault_native();
    }

    public int sitaTerminate() {
        return sitaTerminate_native();
    }

    public boolean powerSuspendGetStatus() {
        return powerSuspendGetStatus_native();
    }

    public boolean powerSuspendGetUsbDeviceStatus() {
        return powerSuspendGetUsbDeviceStatus_native();
    }

    /**
     * The boolean result comes straight from the native. No state is kept here, so
     * powerSuspendGetStatus asks the native again.
     */
    public boolean powerSuspendSetStatus(boolean suspend) {
        return powerSuspendSetStatus_native(suspend);
    }

    public String getDivxRegcode() {
        return getDivxRegcode_native();
    }

    public String getDivxDeactivecode() {
        return getDivxDeactivecode_native();
    }
}
