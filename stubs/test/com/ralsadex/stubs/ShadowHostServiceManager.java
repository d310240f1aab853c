/*
 * Stand-in for Android's service manager (android.os.ServiceManager) on the host. Robolectric's own
 * shadow ignores addService, so a binder published with addService("tcl_tv", ...) could never be
 * looked up again. This shadow keeps added binders in a map and answers getService/checkService from
 * it, falling back to Robolectric's shadow for the system services.
 */
package com.ralsadex.stubs;

import android.os.IBinder;
import android.os.ServiceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.HashMap;
import java.util.Map;

@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class ShadowHostServiceManager extends ShadowServiceManager {

    private static final Map<String, IBinder> sAdded = new HashMap<String, IBinder>();

    @Implementation
    protected static synchronized void addService(String name, IBinder service) {
        sAdded.put(name, service);
    }

    @Implementation
    protected static synchronized IBinder getService(String name) {
        IBinder binder = sAdded.get(name);
        return binder != null ? binder : ShadowServiceManager.getService(name);
    }

    @Implementation
    protected static synchronized IBinder checkService(String name) {
        IBinder binder = sAdded.get(name);
        return binder != null ? binder : ShadowServiceManager.checkService(name);
    }
}
