/*
 * Queries EPG data for a channel by forwarding to static native calls: PF events, schedule events
 * in a time window, event counts and short or detailed descriptor text. The list methods pass a
 * caller-owned List to the native call together with the channel and return the native int status.
 * It also holds one EPG channel list in a static field, set by updateEpgChList and read by
 * getEpgChList, so every user of the class sees the last list stored.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.EventInfo;

import java.util.List;

import tvos.tv.TUtils;

/**
 * 
 * @ClassName: DtvEpgApi
 * @Description: EPG event queries.
 * 
 */
public class DtvEpgApi {

    private static final String TAG = "DtvEpgApi";
    private static volatile DtvEpgApi sInstance;

    /**
     * Static and shared. It stays null until updateEpgChList first runs, and it holds the caller's
     * list reference, not a copy.
     */
    private static List<ChannelInfo> epgChannelList;

    /**
     * 
     * @return DtvEpgApi
     * @Title: getInstance
     * @Description: 获取单例
     */
    public static DtvEpgApi getInstance() {
        if (sInstance == null) {
            // Locks on TvChannelApi.class rather than this class. Creation is still guarded, but
            // the lock is shared with any code that synchronizes on that class.
            synchronized (TvChannelApi.class) {
                if (sInstance == null) {
                    sInstance = new DtvEpgApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * 
     * @param channelInfo
     * @param evtList
     * @return int
     * @Title: getPFEvents
     */
    public int getPFEvents(ChannelInfo channelInfo, List<EventInfo> evtList) {
        TUtils.logd(TAG, "Enter getPFEvents");
        int ret = getPFEvents_native(channelInfo, evtList);
        TUtils.logd(TAG, "ret: " + ret);
        TUtils.logd(TAG, "Leave getPFEvents");
        return ret;
    }

    /**
     * 
     * @param channelInfo
     * @param evtList
     * @return int
     * @Title: getScheduleEvents
     */
    public int getScheduleEvents(ChannelInfo channelInfo, long reqStartTime, long reqEndTime, List<EventInfo> evtList, int filter) {
        TUtils.logd(TAG, "Enter getScheduleEvents");
        // Start time, end time and filter pass through unchanged, with no check here that
        // reqStartTime comes before reqEndTime.
        int ret = getSchedulEvents_native(channelInfo, reqStartTime, reqEndTime, evtList, filter);
        TUtils.logd(TAG, "ret: " + ret);
        TUtils.logd(TAG, "Leave getScheduleEvents");
        return ret;
    }

    public String getEventShortDescriptor(ChannelInfo channelInfo, EventInfo event) {
        TUtils.logd(TAG, "Enter getPFEvents");
        String ret = getEventShortDescriptor_native(channelInfo, event);
        TUtils.logd(TAG, "ret: " + ret);
        TUtils.logd(TAG, "Leave getPFEvents");
        return ret;
    }

    public String getEventDetailDescriptor(ChannelInfo channelInfo, EventInfo event) {
        TUtils.logd(TAG, "Enter getEventDetailDescriptor");
        String ret = getEventDetailDescriptor_native(channelInfo, event);
        TUtils.logd(TAG, "Leave getEventDetailDescriptor");
        return ret;
    }

    public int getEventsCount(ChannelInfo channelInfo, long reqStartTime, long reqEndTime) {
        TUtils.logd(TAG, "Enter getEventsCount");
        // Takes the same channel and time window as getScheduleEvents but only returns a count and
        // fills no list.
        int ret = getEventsCount_native(channelInfo, reqStartTime, reqEndTime);
        TUtils.logd(TAG, "getEventsCount : " + ret);
        TUtils.logd(TAG, "Leave getEventsCount");
        return ret;
    }

    private static native int getSchedulEvents_native(ChannelInfo channelInfo, long reqStartTime, long reqEndTime, List<EventInfo> evtList, int filter);

    private static native int getPFEvents_native(ChannelInfo channelID, List<EventInfo> evtList);

    private static native String getEventShortDescriptor_native(ChannelInfo channelInfo, EventInfo event);

    private static native String getEventDetailDescriptor_native(ChannelInfo channelInfo, EventInfo event);

    private static native int getEventsCount_native(ChannelInfo channelInfo, long reqStartTime, long reqEndTime);

    public List<ChannelInfo> getEpgChList() {
        // Returns the stored reference itself, or null if nothing has been stored yet.
        return epgChannelList;
    }

    public void updateEpgChList(List<ChannelInfo> epgChannelList) {
        DtvEpgApi.epgChannelList = epgChannelList;
    }

}
