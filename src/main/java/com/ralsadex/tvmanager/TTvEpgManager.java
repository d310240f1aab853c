/*
 * Exposes the TV platform's programme guide as a lazily created singleton whose methods pass their
 * arguments unchanged to the TEpgManager taken from TManager. Through it callers get the update
 * status, event counts, event lists, descriptors and present/following events. The manager is
 * fetched only once, in the constructor, so getInstance must run before any query.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.text.format.Time;

import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import java.util.ArrayList;

import tvos.tv.TEpgManager;
import tvos.tv.TManager;

public class TTvEpgManager {

    private static volatile TTvEpgManager sInstance = null;

    /**
     * Static, yet assigned in the constructor; since the constructor runs once, it is set a single
     * time and shared by every caller.
     */
    private static TEpgManager mTEpgManager = null;

    private TTvEpgManager(Context context) {
        TManager mTManager = TManager.getInstance(context);
        mTEpgManager = mTManager.getEpgManager();
    }

    /**
     * Double-checked locking on the volatile sInstance builds the instance at most once. The
     * context is used only on that first call and ignored on later calls.
     */
    public static TTvEpgManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvEpgManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvEpgManager(context);
                }
            }
        }
        return sInstance;
    }

    public boolean getEpgUpdateStatus() {
        return mTEpgManager.isEpgUpdated();
    }

    public int getEventCount(int channelId, long pmt_version, long epg_size) {
        return mTEpgManager.getEventCount(channelId, pmt_version, epg_size);
    }

    public String getEventDescriptor(int id, Time time,
            EnTCLEpgDescriptionType type) {
        return mTEpgManager.getEventDescriptor(id, time, type);
    }

    public ArrayList<EpgEventInfo> getEventInfo(int channelId, long start,
            long size, int epgType) {
        return mTEpgManager.getEvents(channelId, start, size, epgType);
    }

    public PresentFollowingEventInfo getPresentFollowingEventInfo(
            int channel_id, boolean is_present_following, EnTCLEpgDescriptionType type) {
        return mTEpgManager.getPFEvent(channel_id, is_present_following, type);
    }
}
