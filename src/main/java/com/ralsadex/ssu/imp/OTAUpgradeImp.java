/*
 * Keeps a single OTAUpgradeImp, created on the first getInstance call through double-checked
 * locking. The volatile field makes the finished object visible to other threads.
 */
package com.ralsadex.ssu.imp;

/**
 * OTA upgrade singleton, created by TManager at start-up.
 */
public class OTAUpgradeImp {
    private static final String TAG = "OTAUpgradeImp";
    private static volatile OTAUpgradeImp sInstance = null;

    public static OTAUpgradeImp getInstance() {
        if (sInstance == null) {
            synchronized (OTAUpgradeImp.class) {
                if (sInstance == null) {
                    sInstance = new OTAUpgradeImp();
                }
            }
        }
        return sInstance;
    }
}
