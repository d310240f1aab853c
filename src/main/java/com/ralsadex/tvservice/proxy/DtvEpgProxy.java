/*
 * Serves electronic programme guide (EPG) data over a Binder interface. Each request resolves a
 * program index against the EPG channel list from DtvEpgApi, fetches that channel's events, and
 * copies them into EpgEventInfo or PresentFollowingEventInfo value objects or a descriptor string.
 * A lazily built shared instance registers an inner listener with EventNotify in its constructor.
 * On each EPG update that listener sets the update flag and passes the reason and channel id to
 * the remote listeners held in a static RemoteCallbackList. The three methods that refill the
 * shared events or desevents buffers are synchronized on the instance, because each one clears and
 * reloads its list before reading it.
 */
package com.ralsadex.tvservice.proxy;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.ralsadex.tosapi.common.ChannelCommon;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.DtvEpgApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.listener.OnDtvEpgUpdateListener;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.DtvEpgUpdateEvent;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.EventInfo;
import com.ralsadex.tvmanager.IDtvEpgUpdateListener;
import com.ralsadex.tvmanager.aidl.IDtvEpgProxy;
import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tvos.tv.TUtils;

public class DtvEpgProxy extends IDtvEpgProxy.Stub{

    private static final String TAG = "DtvEpgProxy";

    /**
     * Backend that supplies the EPG channel list, event counts, schedule and present/following
     * events, and descriptor text.
     */
    protected  DtvEpgApi mDtvEpgApi = null;
    /**
     * Static, so every instance broadcasts to the same set of remote listeners; RemoteCallbackList
     * also drops entries whose remote process has died.
     */
    private static final RemoteCallbackList<IDtvEpgUpdateListener> mDtvEpgUpdateListener = new RemoteCallbackList<>();
    /**
     * Turns true on the first EPG update event; no shown code sets it back to false.
     */
    private boolean epgUpdateStatus = false;
    private int prevIndx;
    /**
     * Starts at -1 and is set by getEventDescriptor to the program index it last loaded; prevIndx,
     * by contrast, starts at 0.
     */
    private int prevEventIndx = - 1;
    private static TvChannelApi mTvChannelApi;
    /**
     * Scratch buffer shared by getEventInfo and getPresentFollowingEventInfo; each call clears and
     * refills it, so the contents belong only to the current synchronized call.
     */
    private List<EventInfo> events;
    /**
     * Scratch buffer used only by getEventDescriptor to find the event running at the requested
     * time.
     */
    private List<EventInfo> desevents;
    private int currIndx = - 1;
    /**
     * Holds the last descriptor returned; getEventDescriptor resets it to an empty string on every
     * call that gets past the index check.
     */
    private String mDescriptor = " ";
    // singleton instance
    private static volatile DtvEpgProxy sInstance;

    // get singleton instance
    public static DtvEpgProxy getInstance() {
        // Double-checked locking: the unlocked test skips the lock once built, and the volatile
        // field makes the fully constructed object visible to other threads.
        if (sInstance == null) {
            synchronized (DtvEpgProxy.class) {
                if(sInstance == null) {
                    sInstance = new DtvEpgProxy();
                }
            }
        }
        return sInstance;
    }

    /**
     * Public, so callers can bypass getInstance; every construction registers its own
     * DtvEpgUpdateListener, so each instance receives update events.
     */
    public DtvEpgProxy(){
        TUtils.logd(TAG, "DtvEpgProxy...");
        events = new ArrayList<>();
        desevents = new ArrayList<>();
        mDtvEpgApi = DtvEpgApi.getInstance();
        // Static field, overwritten by each construction with the TvChannelApi singleton.
        mTvChannelApi = TvChannelApi.getInstance();
        EventNotify.registerDtvEpgUpdateListener(new DtvEpgUpdateListener());
    }

    /**
     * Inner (non-static) class, so each update can set the enclosing instance's update flag before
     * notifying remote listeners.
     */
    public class DtvEpgUpdateListener implements OnDtvEpgUpdateListener{

        @Override
        public void onEpgUpdate(DtvEpgUpdateEvent dtvEpgUpdateEvent) {
            TUtils.logd(TAG, "eventServiceNotifyUpdate");
            if (dtvEpgUpdateEvent != null) {
                int reason = dtvEpgUpdateEvent.getReason();
                int channelId = dtvEpgUpdateEvent.getChannelId();
                TUtils.logd(TAG, "reason" + reason + ";channelId =" + channelId);
                // Set before broadcasting, so a listener that calls getEpgUpdateStatus from its
                // callback already sees true.
                setEpgUpdateStatus(true);
                // Locks on the class because the callback list is static; RemoteCallbackList
                // throws IllegalStateException if a second beginBroadcast starts before
                // finishBroadcast.
                synchronized (DtvEpgProxy.class) {
                    // beginBroadcast snapshots the registered listeners and returns their count;
                    // getBroadcastItem is valid only for indices below that count.
                    int i=mDtvEpgUpdateListener.beginBroadcast();
                    for(int j=0;j<i;j++){
                        try {
                            mDtvEpgUpdateListener.getBroadcastItem(j).onEpgUpdate(reason, channelId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Must pair with beginBroadcast inside the same lock, or later broadcasts
                    // fail.
                    mDtvEpgUpdateListener.finishBroadcast();
                }
            }
        }
    }

    @Override
    public void registerDtvEpgUpdateListener(String owner, IDtvEpgUpdateListener listener) throws RemoteException {
        TUtils.logd(TAG,"registerDtvEpgUpdateListener...");
        // A null listener is silently ignored.
        if (listener != null) {
            mDtvEpgUpdateListener.register(listener);
        }
    }


    @Override
    public void unregisterDtvEpgUpdateListener(String owner, IDtvEpgUpdateListener listener) throws RemoteException {

    }


    /**
     * Returns 0 on a negative end time, a null or empty channel list, an out-of-range index, or a
     * non-DVB channel entry; otherwise the backend's count for the window.
     */
    @Override
    public int getEventCount(int prog_index, long baseTime, long endTime) throws RemoteException {
        int count = 0;
        TUtils.logd(TAG,"getEventCount ==============================");
        TUtils.logd(TAG,"Epg prog_index is  " +prog_index);
        TUtils.logd(TAG,"Epg baseTime time is  " + baseTime);
        // Checked before the channel list is fetched, so a negative end never reaches the backend.
        if (endTime < 0) {
            return count;
        }
        List<ChannelInfo> channelList = mDtvEpgApi.getEpgChList();
        if(channelList != null) {
            if (channelList.size() > 0 ) {
                if (prog_index >= channelList.size() || prog_index < 0) {
                    TUtils.logd(TAG, "Invalid index in getEventCount!");
                    return count;
                }
                ChannelInfo channelInfo = channelList.get(prog_index);
                DvbChannelInfo info = null;
                // Only DvbChannelInfo entries are counted; any other entry leaves info null and
                // the count at 0.
                if(channelInfo != null && channelInfo instanceof DvbChannelInfo) {
                    info = (DvbChannelInfo)channelInfo;
                }
                if(info != null) {
                    count = mDtvEpgApi.getEventsCount(info, baseTime, endTime);
                    TUtils.logd(TAG,"getEventCount is " + count);
                }

            } else {
                TUtils.logd(TAG," getEventCount channelList size is 0");
            }
        } else {
            TUtils.logd(TAG,"channelList is null");
        }
        TUtils.logd(TAG, "getEventCount baseTime is "+ baseTime +" events count is "+ count +", program index is "+ prog_index);
        return count;
    }

    @Override
    public synchronized String getEventDescriptor(int prog_index, long baseTime, int descriptorType) throws RemoteException {
        desevents.clear();
        TUtils.logd(TAG,"getEventDescriptor prog_index is  " + prog_index + "baseTime time is  " + baseTime);
        Date date = new Date(baseTime);
        // Formatting to a day string and appending 23:59:59 truncates baseTime to its calendar
        // day, e.g. 10:15 on day D becomes 23:59:59 on day D.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateTime = sdf.format(date) + " 23:59:59";
        TUtils.logd(TAG,"end tim is " + dateTime);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long l = 0;
        try {
            // If parsing fails, l stays 0, so endTime becomes 0 + 518,400,000, which is positive
            // and passes the negative check below.
            l = sdf1.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // end of the day six days after baseTime
        l = l + 6*24*60*60*1000;
        // Six days are 6*24*60*60*1000 = 518,400,000 ms, which fits in int before widening to
        // long.
        long endTime = l;
        TUtils.logd(TAG,"Epg endTime time is  " + endTime);
        // A negative end returns a single space, unlike the null from a bad index and the empty
        // string from no match.
        if (endTime < 0) {
            return " ";
        }
        List<ChannelInfo> channelList = mDtvEpgApi.getEpgChList();
        DvbChannelInfo info = new DvbChannelInfo();
        if(channelList != null) {
            if (channelList.size() > 0 ) {
                if (prog_index >= channelList.size() || prog_index < 0) {
                    TUtils.logd(TAG, "Invalid index in getEventDescriptor!");
                    // An out-of-range index returns null before mDescriptor is touched.
                    return null;
                }
                ChannelInfo channelInfo = channelList.get(prog_index);
                if(channelInfo != null && channelInfo instanceof DvbChannelInfo) {
                    info = (DvbChannelInfo)channelInfo;
                    if(info != null) {
                        desevents.clear();
                        mDtvEpgApi.getScheduleEvents(info, baseTime, endTime, desevents, 0);
                        // Records which program the desevents buffer was last loaded for.
                        setPrevEventIndex(prog_index);
                        TUtils.logd(TAG, "getEventDescriptor getScheduleEvents size is " + desevents.size() + "====================");
                    }
                }

            } else {
                TUtils.logd(TAG," getEventDescriptor channelList size is 0 or prog_index is same!");
            }
        } else {
            TUtils.logd(TAG,"channelList is null");
        }

        mDescriptor = "";
        // The descriptor type arrives as an int and is compared with the enum ordinal; only the
        // short type produces text, and every other type returns "".
        if (descriptorType == EnTCLEpgDescriptionType.EN_TCL_SHORT.ordinal()) {
            if (desevents.size() > 0) {
                for (int i = 0; i < desevents.size(); i++) {
                    // Takes the first event whose half-open span [start, start+duration) contains
                    // baseTime, e.g. start 1000 and duration 500 match baseTime 1000 to 1499 but
                    // not 1500.
                    if (desevents.get(i).getStartTime() <= baseTime && desevents.get(i).getStartTime() + desevents.get(i).getDuration() > baseTime) {
                        mDescriptor = mDtvEpgApi.getEventDetailDescriptor(info, desevents.get(i));
                        TUtils.logd(TAG,"epgEventInfo  mDescriptor is " + mDescriptor);
                        break;
                    }
                }
            } else {
                TUtils.logd(TAG," getEventDescriptor events size is 0");
            }
        }
        TUtils.logd(TAG,"getEventDescriptor descriptor  is " + mDescriptor);
        return mDescriptor;
    }

    @Override
    public synchronized List<EpgEventInfo> getEventInfo(int prog_index, long baseTime, long endTime, int maxEventInfoCount) throws RemoteException {
        boolean isScrambled = false;
        events.clear();

        List<EpgEventInfo> epgEventInfos = new ArrayList<EpgEventInfo>();

        DvbChannelInfo dvbChannelInfo = new DvbChannelInfo();
        List<ChannelInfo> channelList = mDtvEpgApi.getEpgChList();
        if(channelList != null) {
            if (channelList.size() > 0 ) {
                if (prog_index >= channelList.size() || prog_index < 0) {
                    TUtils.logd(TAG, "Invalid index in getEventInfo!");
                    return null;
                }
                TUtils.logd(TAG,"getEventInfo current time  is " + baseTime + "prog_index is " + prog_index);
                // An end of 0 replaces baseTime with the current clock, while the 0 end itself is
                // still passed to the backend.
                if (endTime == 0) {
                    baseTime = System.currentTimeMillis();
                    TUtils.logd(TAG, "Epg startTime time is  " + baseTime);
                    TUtils.logd(TAG, "Epg endTime time is  " + endTime);
                }
                // Unlike getEventCount, the negative-end check comes after index validation, so a
                // bad index still yields null.
                if (endTime < 0) {
                    return epgEventInfos;
                }
                ChannelInfo channelInfo = channelList.get(prog_index);
                DvbChannelInfo info = null;
                if(channelInfo != null && channelInfo instanceof DvbChannelInfo) {
                    info = (DvbChannelInfo)channelInfo;
                    if(info != null) {
                        TUtils.logd(TAG,"getEventInfo prog_index is " + prog_index + "=====================");
                        // The scrambled flag comes from the channel's option-mask bit and is
                        // applied to every event copied from that channel.
                        isScrambled = (channelList.get(prog_index).getOptionMask() & ChannelCommon.SB_VNET_SCRAMBLED) > 0 ? true : false;
                        events.clear();
                        mDtvEpgApi.getScheduleEvents(info, baseTime, endTime, events, maxEventInfoCount);
                        TUtils.logd(TAG,"getEventInfo getScheduleEvents size is " + events.size() + "====================");
                    }
                }
            } else {
                TUtils.logd(TAG," getEventInfo channelList size is 0");
            }
        } else {
            TUtils.logd(TAG,"channelList is null");
        }

        TUtils.logd(TAG,"getEventInfo ==============================");
        TUtils.logd(TAG,"Epg baseTime time is  " + baseTime);
        TUtils.logd(TAG,"Epg maxEventInfoCount is " + maxEventInfoCount);
        if (events.size() > 0) {
            int size = events.size();
            for (int i = 0; i < size; i++) {
                long l = 0;
                l = events.get(i).getStartTime() + events.get(i).getDuration();
                TUtils.logd(TAG,"Epg start time is  " + events.get(i).getStartTime());
                TUtils.logd(TAG,"Epg Duration time is  " + events.get(i).getDuration());
                TUtils.logd(TAG,"Epg compare time is  " + l);

                // Copies indices 0 through maxEventInfoCount, so up to maxEventInfoCount+1 events.
                // For example, a maximum of 3 with 10 events gives 4 entries, and a maximum of -1
                // gives none. Integer.MAX_VALUE overflows to a negative bound, so nothing is
                // copied.
                if (i < maxEventInfoCount + 1) {
                    TUtils.logd(TAG,"Epg compare time is  " + l);
                    EpgEventInfo epgEventInfo = new EpgEventInfo();
                    epgEventInfo.startTime = events.get(i).getStartTime();
                    epgEventInfo.endTime = events.get(i).getStartTime() + events.get(i).getDuration();
                    epgEventInfo.durationTime = events.get(i).getDuration();
                    epgEventInfo.name = events.get(i).getEventTitle();
                    epgEventInfo.eventId = events.get(i).getEventId();
                    epgEventInfo.isScrambled = isScrambled;
                    // parentalRating is always 1, while the event's own rating is carried
                    // separately in parental_rate.
                    epgEventInfo.parentalRating = 1;
                    epgEventInfo.parental_rate = events.get(i).getParentalRate();
                    epgEventInfo.genre = events.get(i).getGenre();
                    epgEventInfo.subtitle_state = events.get(i).getSubtitleState();
                    epgEventInfo.teletext_state = events.get(i).getTeletextState();
                    epgEventInfo.hard_hearing_state = events.get(i).getHardHearingState();
                    // channelIndex is the position in the EPG channel list, not a channel id.
                    epgEventInfo.channelIndex = prog_index;
                    TUtils.logd(TAG,"Epg title is  " + events.get(i).getEventTitle());
                    epgEventInfos.add(epgEventInfo);
                }

            }


        } else {
            TUtils.logd(TAG," getEventInfo events size is 0");
        }

        return epgEventInfos;
    }

    @Override
    public synchronized PresentFollowingEventInfo getPresentFollowingEventInfo(int prog_index,
                                                                  boolean present, int eventType) throws RemoteException {
        // Cleared up front, so a null list or a non-DVB entry leaves the buffer empty and the
        // result without event info.
        events.clear();
        List<ChannelInfo> channelList = mDtvEpgApi.getEpgChList();
        TUtils.logd(TAG,"getPresentFollowingEventInfo prog_index　prog_index is  " + prog_index + "　present is " + present);
        PresentFollowingEventInfo info1 = new PresentFollowingEventInfo();
        EpgEventInfo epgEventInfo = new EpgEventInfo();
        boolean isScrambled = false;
        DvbChannelInfo dvbChannelInfo = new DvbChannelInfo();
        if (channelList != null) {
            TUtils.logd(TAG,"PF  channelList is" + channelList.size() + " prog_index is" + prog_index);
            if (channelList.size() <= 0) {
                TUtils.logd(TAG," getPresentFollowingEventInfo channelList size is 0");
            } else {
                if (prog_index >= channelList.size() || prog_index < 0) {
                    TUtils.logd(TAG, "Invlid index in getPresentFollowingEventInfo!");
                    return null;
                }
                ChannelInfo channelInfo = channelList.get(prog_index);
                DvbChannelInfo info = null;
                if(channelInfo != null && channelInfo instanceof DvbChannelInfo) {
                    info = (DvbChannelInfo)channelInfo;
                    if(info != null) {
                        isScrambled = (channelList.get(prog_index).getOptionMask() & ChannelCommon.SB_VNET_SCRAMBLED) > 0 ? true : false;
                        events.clear();
                        // The backend fills the buffer in present-then-following order, which the
                        // index choice below relies on.
                        mDtvEpgApi.getPFEvents(info, events);

                        TUtils.logd(TAG, "PresentFollowingEventInfo getPFEvents size is " + events.size() + "====================");
                    }
                }
            }

        } else {
            TUtils.logd(TAG,"channelList is null");
        }

        if (present) {
            // The present event needs at least one entry in the buffer.
            if (events != null && events.size() > 0) {
                TUtils.logd(TAG, "PresentFollowingEventInfo present is 0");
                epgEventInfo.startTime = events.get(0).getStartTime();
                epgEventInfo.endTime = events.get(0).getStartTime() + events.get(0).getDuration();
                epgEventInfo.durationTime = events.get(0).getDuration();
                epgEventInfo.name = events.get(0).getEventTitle();
                epgEventInfo.eventId = events.get(0).getEventId();
                epgEventInfo.isScrambled = isScrambled;
                epgEventInfo.parentalRating = 1;
                epgEventInfo.parental_rate = events.get(0).getParentalRate();
                epgEventInfo.genre = events.get(0).getGenre();
                epgEventInfo.subtitle_state = events.get(0).getSubtitleState();
                epgEventInfo.teletext_state = events.get(0).getTeletextState();
                epgEventInfo.hard_hearing_state = events.get(0).getHardHearingState();
                epgEventInfo.channelIndex = prog_index;
                info1.epgEventInfo = epgEventInfo;
            } else {
                TUtils.logd(TAG," getPresentFollowingEventInfo events size is 0");
            }
        } else {
            // the following event is the second entry
            if (events != null && events.size() > 1) {
                TUtils.logd(TAG, "PresentFollowingEventInfo present is 1");
                epgEventInfo.startTime = events.get(1).getStartTime();
                TUtils.logd(TAG, "epgEventInfo  startTime is " + epgEventInfo.startTime);
                epgEventInfo.endTime = events.get(1).getStartTime() + events.get(1).getDuration();
                TUtils.logd(TAG, "epgEventInfo  endTime is " + epgEventInfo.endTime);
                epgEventInfo.durationTime = events.get(1).getDuration();
                TUtils.logd(TAG, "epgEventInfo  endTime is " + epgEventInfo.durationTime);
                epgEventInfo.name = events.get(1).getEventTitle();
                TUtils.logd(TAG, "epgEventInfo  endTime is " + epgEventInfo.name);
                epgEventInfo.eventId = events.get(1).getEventId();
                TUtils.logd(TAG, "epgEventInfo  eventId is " + epgEventInfo.eventId);
                epgEventInfo.isScrambled = isScrambled;
                TUtils.logd(TAG, "epgEventInfo  isScrambled is " + epgEventInfo.isScrambled);
                epgEventInfo.parentalRating = 1;
                TUtils.logd(TAG, "epgEventInfo  parentalRating is " + epgEventInfo.parentalRating);
                epgEventInfo.parental_rate = events.get(1).getParentalRate();
                epgEventInfo.genre = events.get(1).getGenre();
                epgEventInfo.subtitle_state = events.get(1).getSubtitleState();
                epgEventInfo.teletext_state = events.get(1).getTeletextState();
                epgEventInfo.hard_hearing_state = events.get(1).getHardHearingState();
                epgEventInfo.channelIndex = prog_index;
                info1.epgEventInfo = epgEventInfo;
            } else {
                TUtils.logd(TAG," getPresentFollowingEventInfo events size is 0");
            }

        }
        return info1;
    }

    protected int getCurrentIndex() {
        return currIndx;
    }

    protected void setCurrentIndex(int currentIndex) {
        currIndx = currentIndex;
    }

    protected int getPreviousIndex() {
        return prevIndx;
    }

    protected void setPreviousIndex(int previousIndex) {
        prevIndx = previousIndex;
    }

    protected void setEpgUpdateStatus(boolean flag) {
        epgUpdateStatus = flag;
    }
    /**
     * Reports whether any EPG update has arrived since construction.
     */
    @Override
    public boolean getEpgUpdateStatus() throws RemoteException {
        return epgUpdateStatus;
    }

    private int getPrevEventIndex() {
        return prevEventIndx;
    }
    private void setPrevEventIndex(int previousEventIndex) {
        prevEventIndx = previousEventIndex;
    }

    @Override
    public String getShortDescription(int prog_index, int eventID) throws RemoteException {
        // This placeholder is replaced by the cast channel entry before it is ever used.
        DvbChannelInfo info = new DvbChannelInfo();
        List<ChannelInfo> channelList = mDtvEpgApi.getEpgChList();
        EventInfo event = new EventInfo();
        event.setEventId(eventID);
        if(channelList != null && channelList.size() > 0) {
            if (prog_index >= channelList.size() || prog_index < 0) {
                TUtils.logd(TAG, "Invalid index in getShortDescription!");
                return null;
            }
            ChannelInfo channelInfo = channelList.get(prog_index);
            if(channelInfo != null && channelInfo instanceof DvbChannelInfo) {
                info = (DvbChannelInfo)channelInfo;
                if(info != null) {
                    return mDtvEpgApi.getEventDetailDescriptor(info, event);
                }
            }
        }
        return null;
    }

}
