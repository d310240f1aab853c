/*
 * Stand-in for the TV chip's EPG natives behind com.ralsadex.tosapi.dtv.DtvEpgApi: the events each
 * channel's service carries (stored by the scan in ChannelDb.EPG from stubs/data/broadcast.properties).
 * Times are milliseconds, as DtvEpgProxy gives them; an end time of 0 or less leaves the range open.
 */
package com.ralsadex.stubs.tv;

import com.ralsadex.tosapi.dtv.DtvEpgApi;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.EventInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(DtvEpgApi.class)
public class ShadowDtvEpgApi {
    // event row: id, start, duration, genre, parental rate, title, description
    private static List<Object[]> events(ChannelInfo ch) {
        synchronized (ChannelDb.class) {
            List<Object[]> l = ch == null ? null : ChannelDb.EPG.get(ch.getChannelId());
            return l == null ? new ArrayList<Object[]>() : new ArrayList<>(l);
        }
    }

    private static List<Object[]> between(ChannelInfo ch, long from, long to) {
        List<Object[]> out = new ArrayList<>();
        for (Object[] e : events(ch)) {
            if ((to <= 0 || (Long) e[1] < to) && (Long) e[1] + (Long) e[2] > from) {
                out.add(e);
            }
        }
        return out;
    }

    private static EventInfo toInfo(Object[] e) {
        EventInfo info = new EventInfo();
        String[] names = {"eventId", "startTime", "duration", "genre", "parentalRate", "eventTitle"};
        for (int k = 0; k < names.length; k++) {
            HardwareState.set(info, names[k], e[k]);
        }
        return info;
    }

    @Implementation protected static int getSchedulEvents_native(ChannelInfo ch, long start, long end, List<EventInfo> list, int filter) {
        for (Object[] e : between(ch, start, end)) {
            list.add(toInfo(e));
        }
        return list.size();
    }

    @Implementation protected static int getEventsCount_native(ChannelInfo ch, long start, long end) {
        return between(ch, start, end).size();
    }

    /** Present (on air now), then following. */
    @Implementation protected static int getPFEvents_native(ChannelInfo ch, List<EventInfo> list) {
        long now = System.currentTimeMillis();
        Object[] present = null;
        Object[] following = null;
        for (Object[] e : events(ch)) {
            long start = (Long) e[1];
            if (start <= now && now < start + (Long) e[2]) {
                present = e;
            } else if (start > now && (following == null || start < (Long) following[1])) {
                following = e;
            }
        }
        for (Object[] e : new Object[][] {present, following}) {
            if (e != null) {
                list.add(toInfo(e));
            }
        }
        return list.size();
    }

    @Implementation protected static String getEventDetailDescriptor_native(ChannelInfo ch, EventInfo ev) {
        for (Object[] e : events(ch)) {
            if ((Integer) e[0] == ev.getEventId()) {
                return (String) e[6];
            }
        }
        return null;
    }
}
