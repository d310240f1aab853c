/*
 * Lazily created singleton that passes get, set, remove and reset straight to static native
 * methods. The instance holds no state of its own, and each call goes to the native store.
 */
package com.ralsadex.tosapi.utility;

/**
 * String property store of the set (keys such as "ro.sita.common.COMMON.AREA").
 */
public class PropertyApi {
    private static final String TAG = "PropertyApi";
    /**
     * volatile is what lets the double-checked locking in getInstance publish a fully constructed
     * instance. Without it, another thread could see a non-null reference too early.
     */
    private static volatile PropertyApi sInstance;

    private PropertyApi() {
    }

    public static PropertyApi getInstance() {
        if (sInstance == null) {
            synchronized (PropertyApi.class) {
                if (sInstance == null) {
                    sInstance = new PropertyApi();
                }
            }
        }
        return sInstance;
    }

    private static native String get_native(String key, String def);
    private static native boolean set_native(String key, String value);
    private static native boolean remove_native(String key);
    private static native boolean reset_native();

    /**
     * The stored value, or def when the key is not set.
     */
    public String get(String key, String def) {
        return get_native(key, def);
    }

    public boolean set(String key, String value) {
        return set_native(key, value);
    }

    public boolean remove(String key) {
        return remove_native(key);
    }

    public boolean reset() {
        return reset_native();
    }
}
