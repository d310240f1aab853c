/*
 * Abstract entry point that hands out the Amplifier, PQ, Panel array and Property accessors; both
 * getInstance forms return the one TvManagerImpl instance, and the no-argument form passes a null
 * Context, which matters only if it makes the first call.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.cec.Amplifier;
import com.ralsadex.tvmanager.panel.Panel;
import com.ralsadex.tvmanager.pq.PQ;
import com.ralsadex.utility.property.Property;

/**
 * @hide
 */
public abstract class TvManager {

    protected TvManager() {
    }

    public static TvManager getInstance() {
        return TvManagerImpl.getInstance(null);
    }

    public static TvManager getInstance(Context context) {
        return TvManagerImpl.getInstance(context);
    }

    public abstract Amplifier getAmplifier();

    public abstract PQ getPQ();

    public abstract Panel[] getPanel();

    public abstract Property getProperty();
}
