/*
 * Stand-in for the TV chip's channel database and tuner: per-database channel lists (0 ATV, 1 DVB-C,
 * 2 DTMB, 3 DVB-T, 4 ATSC, 5 DVB-T2) with unique channel ids, the playing and current channel, the
 * mux table, the bookings and the EPG events per channel. A scan fills it from what is on air,
 * stubs/data/broadcast.properties, one frequency per main-looper step, and reports progress and
 * completion through EventNotify as the chip does (typed events 1 = ATV, 3 = DTV, and an EPG update
 * for each channel whose events it brings); once booking is
 * started it announces each booking before its start time (EventNotify.onBookingRemindNotify).
 */
package com.ralsadex.stubs.tv;

import android.os.Handler;
import android.os.Looper;

import com.ralsadex.tosapi.common.ChannelCommon;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.AtvScanEvent;
import com.ralsadex.tosapi.model.BookingRemindEvent;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.ChannelUpdateEvent;
import com.ralsadex.tosapi.model.DtvEpgUpdateEvent;
import com.ralsadex.tosapi.model.DtvScanResult;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;
import com.ralsadex.tvmanager.vo.EnTCLDtvScanStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

final class ChannelDb {
    static final List<List<ChannelInfo>> DBS = new ArrayList<>();
    static final Map<Integer, String[]> MUXES = new HashMap<>();          // mux id -> broadcast row
    static final Map<Integer, List<Object[]>> EPG = new HashMap<>();      // channel id -> events
    static final List<ScheduleRemindInfo> BOOKINGS = new ArrayList<>();
    static final Map<Integer, Integer> CURRENT = new HashMap<>();         // db id -> channel id
    static int playingId;
    static int nextId;
    static Scan scan;
    static ChannelInfo pendingAtv;                                        // found by a manual ATV scan

    private ChannelDb() {
    }

    static synchronized void reset() {
        DBS.clear();
        for (int i = 0; i < 6; i++) {
            DBS.add(new ArrayList<ChannelInfo>());
        }
        MUXES.clear();
        EPG.clear();
        BOOKINGS.clear();
        CURRENT.clear();
        playingId = 0;
        nextId = 1;
        scan = null;
        pendingAtv = null;
    }

    static List<ChannelInfo> db(int dbId) {
        return dbId >= 0 && dbId < DBS.size() ? DBS.get(dbId) : new ArrayList<ChannelInfo>();
    }

    static synchronized ChannelInfo byId(int id) {
        for (List<ChannelInfo> l : DBS) {
            for (ChannelInfo c : l) {
                if (c.getChannelId() == id) {
                    return c;
                }
            }
        }
        return null;
    }

    static int dbOf(ChannelInfo c) {
        return DBS.indexOf(findList(c));
    }

    private static List<ChannelInfo> findList(ChannelInfo c) {
        for (List<ChannelInfo> l : DBS) {
            if (l.contains(c)) {
                return l;
            }
        }
        return null;
    }

    /** What the chip hands to Java: a fresh copy of each stored channel. */
    static <T> T copyOf(T o) {
        try {
            return HardwareState.copy(o, (T) o.getClass().getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized int fill(int dbId, List<ChannelInfo> out) {
        for (ChannelInfo c : db(dbId)) {
            out.add(copyOf(c));
        }
        return 0;
    }

    static synchronized void changed() {
        HardwareState.add("channel.listVersion", 1);
    }

    static synchronized int select(ChannelInfo c) {
        ChannelInfo stored = c == null ? null : byId(c.getChannelId());
        if (stored == null) {
            return -1;
        }
        playingId = stored.getChannelId();
        CURRENT.put(dbOf(stored), playingId);
        HardwareState.put("inputSource", stored.getServiceType() == ChannelCommon.SERVICE_TYPE_ATV ? 1 : 2);
        return 0;
    }

    /** Swaps two channels of one database: positions and numbers. */
    static synchronized int move(int srcId, int dstId) {
        ChannelInfo a = byId(srcId);
        ChannelInfo b = byId(dstId);
        List<ChannelInfo> l = a == null ? null : findList(a);
        if (b == null || l == null || !l.contains(b)) {
            return -1;
        }
        int ia = l.indexOf(a);
        int ib = l.indexOf(b);
        l.set(ia, b);
        l.set(ib, a);
        int n = a.getChannelNumber();
        HardwareState.set(a, "channelNumber", b.getChannelNumber());
        HardwareState.set(b, "channelNumber", n);
        changed();
        return 0;
    }

    static synchronized int attribute(int id, int flag, boolean on) {
        ChannelInfo c = byId(id);
        if (c == null) {
            return -1;
        }
        // Skip and hide go together on this set, as the Java side keeps them.
        int bits = flag == ChannelCommon.SB_VNET_SKIP ? flag | ChannelCommon.SB_VNET_HIDE : flag;
        c.setOptionMask(on ? c.getOptionMask() | bits : c.getOptionMask() & ~bits);
        changed();
        return 0;
    }

    static synchronized int rename(int id, String name) {
        ChannelInfo c = byId(id);
        if (c == null) {
            return -1;
        }
        c.setServiceName(name);
        changed();
        return 0;
    }

    static synchronized int cleanAll() {
        for (List<ChannelInfo> l : DBS) {
            l.clear();
        }
        MUXES.clear();
        EPG.clear();
        CURRENT.clear();
        playingId = 0;
        changed();
        return 0;
    }

    // ---- bookings (keyed by schedule id) ----
    static synchronized int booking(ScheduleRemindInfo info, boolean replace) {
        ScheduleRemindInfo old = booked(info.getScheduleId());
        if ((old == null) == replace) {
            return -1;
        }
        BOOKINGS.remove(old);
        BOOKINGS.add(copyOf(info));
        return 0;
    }

    static synchronized ScheduleRemindInfo booked(int scheduleId) {
        for (ScheduleRemindInfo b : BOOKINGS) {
            if (b.getScheduleId() == scheduleId) {
                return b;
            }
        }
        return null;
    }

    static synchronized int deleteBooking(int scheduleId) {
        return BOOKINGS.remove(booked(scheduleId)) ? 0 : -1;
    }

    /** Booking started: each booked programme is announced booking.aheadSecond before its start time. */
    static synchronized void remindBookings() {
        for (ScheduleRemindInfo b : BOOKINGS) {
            Calendar c = Calendar.getInstance();
            c.set(b.getStartTimeYear(), b.getStartTimeMonth() - 1, b.getStartTimeDay(), b.getStartTimeHour(),
                    b.getStartTimeMinute(), b.getStartTimeSecond());
            long delay = c.getTimeInMillis() - HardwareState.i("booking.aheadSecond") * 1000L - System.currentTimeMillis();
            final int id = b.getScheduleId();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    remind(id);
                }
            }, Math.max(0, delay));
        }
    }

    /** 1057 play start / 1059 record start, if the booking still stands and booking is on. */
    static void remind(int scheduleId) {
        ScheduleRemindInfo b;
        synchronized (ChannelDb.class) {
            b = booked(scheduleId);
            if (b == null || !HardwareState.b("booking.started")) {
                return;
            }
        }
        EventNotify.onBookingRemindNotify(new BookingRemindEvent(b.getBookingMode() == 0 ? 1057 : 1059,
                b.getChannelNum(), b.getServiceType(), scheduleId, b.getTunerMode()));
    }

    /** 1 when a booking of the same channel and start time exists. */
    static synchronized int reminded(ScheduleRemindInfo q) {
        String[] keys = {"channelNum", "serviceType", "startTimeYear", "startTimeMonth", "startTimeDay",
                "startTimeHour", "startTimeMinute"};
        for (ScheduleRemindInfo b : BOOKINGS) {
            boolean same = true;
            for (String k : keys) {
                same &= HardwareState.fi(b, k) == HardwareState.fi(q, k);
            }
            if (same) {
                return 1;
            }
        }
        return 0;
    }

    // ---- scanning ----
    static int dbOfTuner(int tuner) {
        return tuner >= 1 && tuner <= 4 ? tuner + 1 : 1;
    }

    /** One scan in progress: the frequencies still to visit. */
    static final class Scan implements Runnable {
        final boolean atv;
        final int scanType;
        final List<String> steps = new ArrayList<>();   // broadcast keys (dtv.mux.N / atv.N)
        final Properties air;
        final Handler handler = new Handler(Looper.getMainLooper());
        int done;
        int found;
        int radio;
        int data;
        boolean paused;
        boolean cancelled;
        final List<Integer> epgUpdated = new ArrayList<>();  // channels whose EPG this step brought

        Scan(boolean atv, int scanType, Properties air) {
            this.atv = atv;
            this.scanType = scanType;
            this.air = air;
        }

        @Override
        public void run() {
            int percent;
            int freq;
            boolean end;
            List<Integer> epg;
            synchronized (ChannelDb.class) {
                if (cancelled || paused || scan != this) {
                    return;
                }
                if (done < steps.size()) {
                    String key = steps.get(done++);
                    if (atv) {
                        atvFound(this, key);
                    } else {
                        dtvFound(this, key);
                    }
                    changed();
                }
                end = done >= steps.size() || (atv && scanType == 2 && pendingAtv != null);
                percent = end || steps.isEmpty() ? 100 : done * 100 / steps.size();
                freq = done > 0 ? Integer.parseInt(field(air.getProperty(steps.get(done - 1)), atv ? 0 : 1)) : 0;
                if (end) {
                    scan = null;
                }
                epg = new ArrayList<>(epgUpdated);
                epgUpdated.clear();
            }
            // Events go out without holding the database lock, as the chip's event thread does.
            if (atv) {
                EventNotify.onEventNotify(1, percent, found, freq / 1000, end ? 0 : 1);
                AtvScanEvent ev = new AtvScanEvent((short) percent, freq / 1000, (short) found, (short) done, !end);
                if (scanType == 2) {
                    EventNotify.onAtvManualScanEvent(ev);
                } else {
                    EventNotify.onAtvAutoScanEvent(ev);
                }
            } else {
                int status = (end ? EnTCLDtvScanStatus.EN_TCL_COMPLETE : EnTCLDtvScanStatus.EN_TCL_SCANNING).ordinal();
                EventNotify.onEventNotify(3, percent, (found - radio - data) << 16 | radio, status << 16, 0);
                String[] mux = done > 0 ? air.getProperty(steps.get(done - 1)).split(",") : new String[11];
                EventNotify.onDtvScanResult(new DtvScanResult(found - radio - data, radio, data, percent, freq, status,
                        done > 0 ? Integer.parseInt(mux[9].trim()) : 0, done > 0 ? Integer.parseInt(mux[8].trim()) : 0, false));
                for (int id : epg) {
                    EventNotify.onEpgUpdate(new DtvEpgUpdateEvent(0, id));
                }
            }
            if (end) {
                EventNotify.notifyChannelUpdated(new ChannelUpdateEvent(0, 1, 0));
            } else {
                handler.post(this);
            }
        }
    }

    static String field(String row, int i) {
        return row.split(",", -1)[i].trim();
    }

    private static TreeMap<String, String> sorted(Properties p) {
        TreeMap<String, String> m = new TreeMap<>();
        for (String k : p.stringPropertyNames()) {
            m.put(k, p.getProperty(k));
        }
        return m;
    }

    /** Starts a DTV scan of the tuner's muxes; scan types 1 full and 2 fast start from an empty database. */
    static synchronized int startDtv(int tuner, int scanType, int from, int to, int freq) {
        Properties air = HardwareState.load("broadcast.properties");
        Scan s = new Scan(false, scanType, air);
        for (Map.Entry<String, String> e : sorted(air).entrySet()) {
            if (!e.getKey().matches("dtv\\.mux\\.\\d+")) {
                continue;
            }
            int f = Integer.parseInt(field(e.getValue(), 1));
            boolean inRange = scanType != 3 || (from > 0 ? f >= from && f <= (to > 0 ? to : from) : f == freq);
            if (Integer.parseInt(field(e.getValue(), 0)) == tuner && inRange) {
                s.steps.add(e.getKey());
            }
        }
        if (scanType == 1 || scanType == 2) {
            clearDb(dbOfTuner(tuner));
        }
        return begin(s);
    }

    /** Starts an ATV scan over [from, to] Hz; type 2 (manual) stops at the first carrier and keeps it pending. */
    static synchronized int startAtv(int scanType, int from, int to) {
        Properties air = HardwareState.load("broadcast.properties");
        Scan s = new Scan(true, scanType, air);
        for (Map.Entry<String, String> e : sorted(air).entrySet()) {
            int f = e.getKey().matches("atv\\.\\d+") ? Integer.parseInt(field(e.getValue(), 0)) : -1;
            if (f > 0 && (from <= 0 || (f >= from && f <= to))) {
                s.steps.add(e.getKey());
            }
        }
        if (scanType == 1) {
            clearDb(0);
        }
        pendingAtv = null;
        return begin(s);
    }

    private static int begin(Scan s) {
        if (scan != null) {
            scan.cancelled = true;
        }
        scan = s;
        s.handler.post(s);
        return 1;
    }

    static synchronized int cancel(boolean atv) {
        if (scan == null || scan.atv != atv) {
            return -1;
        }
        scan.cancelled = true;
        scan = null;
        return 0;
    }

    static synchronized int pause(boolean pause) {
        if (scan == null || scan.paused == pause) {
            return -1;
        }
        scan.paused = pause;
        if (!pause) {
            scan.handler.post(scan);
        }
        return 1;
    }

    private static void clearDb(int dbId) {
        for (Iterator<ChannelInfo> it = db(dbId).iterator(); it.hasNext(); ) {
            ChannelInfo c = it.next();
            EPG.remove(c.getChannelId());
            if (c.getChannelId() == playingId) {
                playingId = 0;
            }
            it.remove();
        }
        CURRENT.remove(dbId);
    }

    private static int nextNumber(List<ChannelInfo> l) {
        int n = 0;
        for (ChannelInfo c : l) {
            n = Math.max(n, c.getChannelNumber());
        }
        return n + 1;
    }

    private static <T extends ChannelInfo> T newChannel(T c, List<ChannelInfo> l, int type, String name, int freq) {
        int id = nextId++;
        HardwareState.set(c, "channelId", id);
        HardwareState.set(c, "channelDBPrimaryKey", id);
        HardwareState.set(c, "channelNumber", nextNumber(l));
        HardwareState.set(c, "serviceType", type);
        HardwareState.set(c, "frequency", freq);
        c.setServiceName(name);
        return c;
    }

    static void atvFound(Scan s, String key) {
        String row = s.air.getProperty(key);
        int freq = Integer.parseInt(field(row, 0));
        for (ChannelInfo c : db(0)) {
            if (c.getFrequency() == freq && s.scanType != 2) {
                return;                              // already stored (update scan)
            }
        }
        ChannelInfo c = newChannel(new ChannelInfo(), db(0), ChannelCommon.SERVICE_TYPE_ATV, field(row, 1), freq);
        s.found++;
        if (s.scanType == 2) {
            nextId--;
            pendingAtv = c;                          // saved by atvSaveProgram / atvReplaceProgram
        } else {
            db(0).add(c);
        }
    }

    static void dtvFound(Scan s, String key) {
        String[] mux = s.air.getProperty(key).split(",", -1);
        int tuner = Integer.parseInt(mux[0].trim());
        List<ChannelInfo> l = db(dbOfTuner(tuner));
        int muxId = Integer.parseInt(key.substring("dtv.mux.".length()));
        MUXES.put(muxId, mux);
        long now = System.currentTimeMillis();
        for (Map.Entry<String, String> e : sorted(s.air).entrySet()) {
            if (!e.getKey().matches(key.replace(".", "\\.") + "\\.svc\\.\\d+")) {
                continue;
            }
            String[] svc = e.getValue().split(",", 4);
            int sid = Integer.parseInt(svc[0].trim());
            int type = Integer.parseInt(svc[1].trim());
            s.found++;
            s.radio += type == ChannelCommon.SERVICE_TYPE_RADIO ? 1 : 0;
            s.data += type == ChannelCommon.SERVICE_TYPE_DATA ? 1 : 0;
            boolean known = false;
            for (ChannelInfo c : l) {
                known |= ((DvbChannelInfo) c).getServiceID() == sid && ((DvbChannelInfo) c).getMuxInfoId() == muxId;
            }
            if (known) {
                continue;
            }
            DvbChannelInfo c = newChannel(new DvbChannelInfo(), l, type, svc[3].trim(), Integer.parseInt(mux[1].trim()));
            HardwareState.set(c, "antennaType", tuner);
            HardwareState.set(c, "serviceID", sid);
            HardwareState.set(c, "muxInfoId", muxId);
            HardwareState.set(c, "originalNetworkId", Integer.parseInt(mux[6].trim()));
            HardwareState.set(c, "transportStreamId", Integer.parseInt(mux[7].trim()));
            if (svc[2].trim().equals("1")) {
                c.setOptionMask(c.getOptionMask() | ChannelCommon.SB_VNET_SCRAMBLED);
            }
            l.add(c);
            List<Object[]> events = new ArrayList<>();
            for (Map.Entry<String, String> ev : sorted(s.air).entrySet()) {
                if (ev.getKey().startsWith(e.getKey() + ".epg.")) {
                    String[] f = ev.getValue().split(",", 5);
                    String[] text = f[4].split("\\|", 2);
                    events.add(new Object[] {events.size() + 1, now + 60000L * Integer.parseInt(f[0].trim()),
                            60000L * Integer.parseInt(f[1].trim()), Integer.parseInt(f[2].trim()),
                            Integer.parseInt(f[3].trim()), text[0].trim(), text.length > 1 ? text[1].trim() : ""});
                }
            }
            EPG.put(c.getChannelId(), events);
            if (!events.isEmpty()) {
                s.epgUpdated.add(c.getChannelId());
            }
        }
    }

    /** Stores the pending ATV channel as a new channel, or in place of the playing ATV channel. */
    static synchronized int savePendingAtv(boolean replace) {
        if (pendingAtv == null) {
            return -1;
        }
        ChannelInfo playing = byId(playingId);
        if (replace && playing != null && db(0).contains(playing)) {
            HardwareState.set(playing, "frequency", pendingAtv.getFrequency());
            playing.setServiceName(pendingAtv.getServiceName());
        } else {
            HardwareState.set(pendingAtv, "channelId", nextId);
            HardwareState.set(pendingAtv, "channelDBPrimaryKey", nextId++);
            HardwareState.set(pendingAtv, "channelNumber", nextNumber(db(0)));
            db(0).add(pendingAtv);
        }
        pendingAtv = null;
        changed();
        return 0;
    }
}
