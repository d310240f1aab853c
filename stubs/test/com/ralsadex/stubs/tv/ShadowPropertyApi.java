/*
 * Stand-in for the set's system properties behind com.ralsadex.tosapi.utility.PropertyApi: a string
 * store in HardwareState (prop.*); first-boot values are in stubs/data/hardware_defaults.properties.
 */
package com.ralsadex.stubs.tv;

import com.ralsadex.tosapi.utility.PropertyApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PropertyApi.class)
public class ShadowPropertyApi {
    @Implementation protected static String get_native(String key, String def) {
        String v = HardwareState.s("prop." + key);
        return v != null ? v : def;
    }

    @Implementation protected static boolean set_native(String key, String value) { return HardwareState.put("prop." + key, value) == 0; }
    @Implementation protected static boolean remove_native(String key) { return HardwareState.get("prop." + key) != null && HardwareState.put("prop." + key, null) == 0; }

    @Implementation protected static boolean reset_native() {
        HardwareState.removePrefix("prop.");
        return true;
    }
}
