/*
 * Reports which suspend-to-RAM modes the set supports. It is a singleton created once on first
 * use, and its one method forwards to a native call whose result is returned unchanged.
 */
package com.ralsadex.tosapi.atv;

/**
 * Suspend-to-RAM support query: a bit mask, -1 when unavailable.
 */
public class TvPowerSuspendApi {
    private static final String TAG = "TvPowerSuspendApi";
    /**
     * Volatile, so the double-checked null test in getInstance sees either null or a complete
     * instance.
     */
    private static volatile TvPowerSuspendApi sInstance;

    private TvPowerSuspendApi() {
    }

    /**
     * Locks only while the field is still null and tests again inside the lock, so exactly one
     * instance is created.
     */
    public static TvPowerSuspendApi getInstance() {
        if (sInstance == null) {
            synchronized (TvPowerSuspendApi.class) {
                if (sInstance == null) {
                    sInstance = new TvPowerSuspendApi();
                }
            }
        }
        return sInstance;
    }

    private static native int getStrSuspendSupportType_native();

    /**
     * Test single bits of the result only after ruling out -1, because -1 has every bit set and
     * would look as if all modes were supported.
     */
    public int getStrSuspendSupportType() {
        return getStrSuspendSupportType_native();
    }
}
