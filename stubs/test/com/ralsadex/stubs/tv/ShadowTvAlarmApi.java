/*
 * Stand-in for the TV chip's clock and timers behind com.ralsadex.tosapi.atv.TvAlarmApi: date, time,
 * time zone, power on/off timers, sleep timer and region, kept in HardwareState (alarm.*) as copies
 * of what it is given.
 */
package com.ralsadex.stubs.tv;

import static com.ralsadex.stubs.tv.HardwareState.b;
import static com.ralsadex.stubs.tv.HardwareState.get;
import static com.ralsadex.stubs.tv.HardwareState.i;
import static com.ralsadex.stubs.tv.HardwareState.put;

import com.ralsadex.tosapi.atv.TvAlarmApi;
import com.ralsadex.tosapi.model.DateInformation;
import com.ralsadex.tosapi.model.TimeInformation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TvAlarmApi.class)
public class ShadowTvAlarmApi {
    @Implementation protected static DateInformation getCurrentDate_native() { return kept((DateInformation) get("alarm.currentDate")); }
    @Implementation protected static void setCurrentDate_native(DateInformation d) { put("alarm.currentDate", kept(d)); }
    @Implementation protected static TimeInformation getCurrentTime_native() { return kept((TimeInformation) get("alarm.currentTime")); }
    @Implementation protected static void setCurrentTime_native(TimeInformation t) { put("alarm.currentTime", kept(t)); }
    @Implementation protected static int getTimeZone_native() { return i("alarm.timeZone"); }
    @Implementation protected static void setTimeZone_native(int z) { put("alarm.timeZone", z); }
    @Implementation protected static boolean getTimeSync_native() { return b("alarm.timeSync"); }
    @Implementation protected static void setTimeSync_native(boolean on) { put("alarm.timeSync", on); }
    @Implementation protected static TimeInformation getPowerOnTime_native() { return kept((TimeInformation) get("alarm.powerOnTime")); }
    @Implementation protected static void setPowerOnTime_native(TimeInformation t) { put("alarm.powerOnTime", kept(t)); }
    @Implementation protected static int getPowerOnTimerMode_native() { return i("alarm.powerOnTimerMode"); }
    @Implementation protected static void setPowerOnTimerMode_native(int m) { put("alarm.powerOnTimerMode", m); }
    @Implementation protected static TimeInformation getPowerOffTime_native() { return kept((TimeInformation) get("alarm.powerOffTime")); }
    @Implementation protected static void setPowerOffTime_native(TimeInformation t) { put("alarm.powerOffTime", kept(t)); }
    @Implementation protected static int getPowerOffTimerMode_native() { return i("alarm.powerOffTimerMode"); }
    @Implementation protected static void setPowerOffTimerMode_native(int m) { put("alarm.powerOffTimerMode", m); }
    @Implementation protected static int getSleepTimerType_native() { return i("alarm.sleepTimerType"); }
    @Implementation protected static int getAustraliaRegion_native() { return i("alarm.australiaRegion"); }
    @Implementation protected static void setAustraliaRegion_native(int r) { put("alarm.australiaRegion", r); }
    @Implementation protected static int getClockOffset_native() { return i("alarm.timeZone") * 60; }

    /** The chip keeps its own copy of a date or time that it is given, and hands out copies. */
    private static <T> T kept(T o) {
        return o == null ? null : ChannelDb.copyOf(o);
    }

    /** Sleep timer type n means n x 10 minutes; the time left is counted from when it was set (seconds). */
    @Implementation protected static void setSleepTimerType_native(int t) {
        put("alarm.sleepTimerType", t);
        put("alarm.sleepSetAt", (int) (System.currentTimeMillis() / 1000));
    }

    @Implementation protected static int getSleepTime_native() {
        int left = i("alarm.sleepTimerType") * 600 - ((int) (System.currentTimeMillis() / 1000) - i("alarm.sleepSetAt"));
        return i("alarm.sleepTimerType") == 0 ? 0 : Math.max(0, left);
    }
}
