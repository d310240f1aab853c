/*
 * Stand-in for the TV chip's lock natives behind com.ralsadex.tosapi.atv.TvLockApi: password, parental
 * rating, content level and the panel, installation and input-source locks, kept in HardwareState.
 */
package com.ralsadex.stubs.tv;

import static com.ralsadex.stubs.tv.HardwareState.b;
import static com.ralsadex.stubs.tv.HardwareState.i;
import static com.ralsadex.stubs.tv.HardwareState.put;

import com.ralsadex.tosapi.atv.TvLockApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TvLockApi.class)
public class ShadowTvLockApi {
    /** A right password also unlocks the locked input sources until the next lock change. */
    @Implementation protected static boolean checkSystemPassword_native(int pw) {
        boolean ok = pw == i("lock.password");
        put("lock.tempUnlocked", ok);
        return ok;
    }

    @Implementation protected static int cleanAllLock_native() {
        HardwareState.removePrefix("lock.source.");
        put("lock.frontPanel", false);
        put("lock.installation", false);
        return put("lock.parentalRating", 0);
    }

    @Implementation protected static int getContentLockLevel_native() { return i("lock.contentLevel"); }
    @Implementation protected static int setContentLockLevel_native(int v) { return put("lock.contentLevel", v); }
    @Implementation protected static int getParentalControlRating_native() { return i("lock.parentalRating"); }
    @Implementation protected static int setParentalControlRating_native(int v) { return put("lock.parentalRating", v); }
    @Implementation protected static int getSystemPassword_native() { return i("lock.password"); }
    @Implementation protected static int setSystemPassword_native(int v) { return put("lock.password", v); }
    @Implementation protected static boolean isFrontPanelLock_native() { return b("lock.frontPanel"); }
    @Implementation protected static int setFrontPanelLock_native(boolean on) { return put("lock.frontPanel", on); }
    @Implementation protected static boolean isInputSourceLock_native(int src) { return b("lock.source." + src); }
    @Implementation protected static int setInputSourceLock_native(int src, boolean on) { put("lock.tempUnlocked", false); return put("lock.source." + src, on); }
    @Implementation protected static boolean isInputSourceTempUnLock_native(int src) { return b("lock.source." + src) && b("lock.tempUnlocked"); }
    @Implementation protected static boolean isInstallationLock_native() { return b("lock.installation"); }
    @Implementation protected static int setInstallationLock_native(boolean on) { return put("lock.installation", on); }
}
