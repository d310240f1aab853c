/*
 * Java front for lock and parental-control natives. Each public method forwards its arguments to a
 * matching static native and returns the result unchanged. Password checks and level settings stay
 * entirely in the native layer. The class keeps no state, so the singleton is only an access
 * point.
 */
package com.ralsadex.tosapi.atv;

/**
 * Lock and parental-control natives. Sources cross as EnTCLInputSource ordinals.
 */
public class TvLockApi {
    private static final String TAG = "TvLockApi";
    /**
     * Volatile, for safe publication through the double-checked lock in getInstance.
     */
    private static volatile TvLockApi sInstance;

    /**
     * The private constructor keeps getInstance as the only way in.
     */
    private TvLockApi() {
    }

    /**
     * The second null check inside the lock stops a second instance from being created when two
     * threads race.
     */
    public static TvLockApi getInstance() {
        if (sInstance == null) {
            synchronized (TvLockApi.class) {
                if (sInstance == null) {
                    sInstance = new TvLockApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * The password is an int, and the check is done entirely by the native. The result is only
     * true or false.
     */
    private static native boolean checkSystemPassword_native(int password);
    private static native int cleanAllLock_native();
    private static native int getContentLockLevel_native();
    private static native int setContentLockLevel_native(int level);
    private static native int getParentalControlRating_native();
    private static native int setParentalControlRating_native(int level);
    private static native int getSystemPassword_native();
    private static native int setSystemPassword_native(int password);
    private static native boolean isFrontPanelLock_native();
    private static native int setFrontPanelLock_native(boolean lock);
    /**
     * The source parameter is a raw int ordinal, not checked here, so an out-of-range value goes
     * to the native as is.
     */
    private static native boolean isInputSourceLock_native(int source);
    private static native int setInputSourceLock_native(int source, boolean lock);
    /**
     * Only a query for temporary unlock is exposed here; there is no matching setter in this
     * class.
     */
    private static native boolean isInputSourceTempUnLock_native(int source);
    private static native boolean isInstallationLock_native();
    private static native int setInstallationLock_native(boolean lock);

    public boolean checkSystemPassword(int password) {
        return checkSystemPassword_native(password);
    }

    public int cleanAllLock() {
        return cleanAllLock_native();
    }

    public int getContentLockLevel() {
        return getContentLockLevel_native();
    }

    public int setContentLockLevel(int level) {
        return setContentLockLevel_native(level);
    }

    public int getParentalControlRating() {
        return getParentalControlRating_native();
    }

    public int setParentalControlRating(int level) {
        return setParentalControlRating_native(level);
    }

    public int getSystemPassword() {
        return getSystemPassword_native();
    }

    public int setSystemPassword(int password) {
        return setSystemPassword_native(password);
    }

    public boolean isFrontPanelLock() {
        return isFrontPanelLock_native();
    }

    public int setFrontPanelLock(boolean lock) {
        return setFrontPanelLock_native(lock);
    }

    public boolean isInputSourceLock(int source) {
        return isInputSourceLock_native(source);
    }

    public int setInputSourceLock(int source, boolean lock) {
        return setInputSourceLock_native(source, lock);
    }

    public boolean isInputSourceTempUnLock(int source) {
        return isInputSourceTempUnLock_native(source);
    }

    public boolean isInstallationLock() {
        return isInstallationLock_native();
    }

    public int setInstallationLock(boolean lock) {
        return setInstallationLock_native(lock);
    }
}
