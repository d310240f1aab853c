/*
 * Forwards clock, time zone, timer and region settings to static native calls through a lazily
 * created shared instance. Every public method passes its argument or result straight through,
 * with no checks, caching or conversion, so the native layer owns all state and validation.
 * Getters return whatever the native side produces, including DateInformation and TimeInformation
 * objects. Setters return nothing, so a failed write is not reported to the caller.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.model.DateInformation;
import com.ralsadex.tosapi.model.TimeInformation;

import tvos.tv.TUtils;

public class TvAlarmApi {
    public static final String TAG = "TvAlarmApi";
    
    /**
     * Double-checked locking: volatile lets the unsynchronized first null test see a fully
     * constructed object, and the second test inside the lock stops two racing threads from each
     * creating one.
     */
    private static volatile TvAlarmApi sInstance = null;
    public static TvAlarmApi getInstance(){
        if(sInstance == null){
            synchronized(TvAlarmApi.class){
                if(sInstance == null) {
                    sInstance = new TvAlarmApi();
                }
            }
        }
        return sInstance;
    }
    
    /**
     * All natives are static, so the instance carries no state of its own and serves only as the
     * access point.
     */
    private static native DateInformation getCurrentDate_native();
    private static native void setCurrentDate_native(DateInformation date);
    private static native TimeInformation getCurrentTime_native();
    private static native void setCurrentTime_native(TimeInformation time);
    private static native int getTimeZone_native();
    private static native void setTimeZone_native(int timezone);
    private static native boolean getTimeSync_native();
    private static native void setTimeSync_native(boolean timesync);
    private static native TimeInformation getPowerOnTime_native();
    private static native void setPowerOnTime_native(TimeInformation time);
    private static native int getPowerOnTimerMode_native();
    private static native void setPowerOnTimerMode_native(int timermode);
    private static native TimeInformation getPowerOffTime_native();
    private static native void setPowerOffTime_native(TimeInformation time);
    private static native int getPowerOffTimerMode_native();
    private static native void setPowerOffTimerMode_native(int timermode);
    private static native int getSleepTime_native();
    private static native int getSleepTimerType_native();
    private static native void setSleepTimerType_native(int sleeptimer);
    private static native int getAustraliaRegion_native();
    private static native void setAustraliaRegion_native(int region);
    
    /**
     * Read by getClockOffset, which has no matching setter here.
     */
    private static native int getClockOffset_native();

    public int getAustraliaRegion(){
        return getAustraliaRegion_native();
    }
    public int getClockOffset(){
    	// The offset is fetched twice, once for this log line and once for the return, so the
    	// logged and returned values come from two separate native calls.
    	TUtils.logd("tvdev", TAG + ",getClockOffset_native=" + getClockOffset_native());
        return getClockOffset_native();
    }
    public DateInformation getCurrentDate(){
        return getCurrentDate_native();
    }
    public TimeInformation getCurrentTime(){
        return getCurrentTime_native();
    }
    public TimeInformation getPowerOffTime(){
        return getPowerOffTime_native();
    }
    public int getPowerOffTimerMode(){
        return getPowerOffTimerMode_native();
    }
    public TimeInformation getPowerOnTime(){
        return getPowerOnTime_native();
    }
    public int getPowerOnTimerMode(){
        return getPowerOnTimerMode_native();
    }
    /**
     * Sleep time is read-only here; only the sleep timer type has a setter.
     */
    public int getSleepTime(){
        return getSleepTime_native();
    }
    public int getSleepTimerType(){
        return getSleepTimerType_native();
    }
    public boolean getTimeSync(){
        return getTimeSync_native();
    }
    public int getTimeZone(){
        return getTimeZone_native();
    }
    
    public void setAustraliaRegion(int region){
        setAustraliaRegion_native(region);
    }
    /**
     * Date and time objects go to native as passed; a null argument is not intercepted in Java.
     */
    public void setCurrentDate(DateInformation date){
        setCurrentDate_native(date);
    }
    public void setCurrentTime(TimeInformation time){
        setCurrentTime_native(time);
    }
    public void setPowerOffTime(TimeInformation time){
        setPowerOffTime_native(time);
    }
    public void setPowerOffTimerMode(int timermode){
        setPowerOffTimerMode_native(timermode);
    }
    public void setPowerOnTime(TimeInformation time){
        setPowerOnTime_native(time);
    }
    public void setPowerOnTimerMode(int timermode){
        setPowerOnTimerMode_native(timermode);
    }
    public void setSleepTimerType(int sleeptimer){
        setSleepTimerType_native(sleeptimer);
    }
    public void setTimeSync(boolean timesync){
        setTimeSync_native(timesync);
    }
    public void setTimeZone(int timezone){
        setTimeZone_native(timezone);
    }
}
