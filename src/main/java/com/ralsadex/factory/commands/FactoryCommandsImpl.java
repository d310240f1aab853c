/*
 * Creates one FactoryCommandsImpl lazily, using double-checked locking on a volatile field. The
 * Context argument is not used, and callers receive the object through its FactoryCommands
 * interface.
 */
package com.ralsadex.factory.commands;

import android.content.Context;

public class FactoryCommandsImpl implements FactoryCommands {
    private static final String TAG = "FactoryCommandsImpl";
    private static volatile FactoryCommandsImpl sInstance = null;

    public static FactoryCommands getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FactoryCommandsImpl.class) {
                if (sInstance == null) {
                    sInstance = new FactoryCommandsImpl();
                }
            }
        }
        return sInstance;
    }
}
