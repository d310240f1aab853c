/*
 * Concrete TvManager kept as one lazily created instance. Its constructor initialises TManager
 * with the Context and stores that Context, and each accessor passes it to the getInstance of
 * AmplifierImpl, PQImpl, PanelImpl or PropertyImpl.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.cec.Amplifier;
import com.ralsadex.tvmanager.cec.AmplifierImpl;
import com.ralsadex.tvmanager.panel.Panel;
import com.ralsadex.tvmanager.panel.PanelImpl;
import com.ralsadex.tvmanager.pq.PQ;
import com.ralsadex.tvmanager.pq.PQImpl;
import com.ralsadex.utility.property.Property;
import com.ralsadex.utility.property.PropertyImpl;

import tvos.tv.TManager;

/**
 * @hide
 */
class TvManagerImpl extends TvManager {
    /**
     * volatile so a thread that skips the lock after the first null check still sees a fully
     * constructed instance.
     */
    private static volatile TvManagerImpl sInstance = null;


    private Context mContext;

    TvManagerImpl(Context context) {
        TManager.getInstance(context);

        mContext = context;
    }

    public static TvManagerImpl getInstance(Context context) {
        if (null == sInstance) {
            synchronized (TvManagerImpl.class) {
                if (null == sInstance) {
                    sInstance = new TvManagerImpl(context);
                }
            }
        }
        return sInstance;
    }

    public Amplifier getAmplifier() {
        return AmplifierImpl.getInstance(mContext);
    }

    public PQ getPQ() {
        return PQImpl.getInstance(mContext);
    }

    /**
     * Builds a new one-element array on every call, so a caller changing it affects no one else;
     * the PanelImpl inside comes from getInstance.
     */
    public Panel[] getPanel() {
        return new PanelImpl[] {PanelImpl.getInstance(mContext)};
    }

    public Property getProperty() {
        return PropertyImpl.getInstance(mContext);
    }

}
