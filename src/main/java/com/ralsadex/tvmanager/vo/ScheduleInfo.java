/*
 * Public fields only, with no constructor logic. The start time is kept as six separate int parts
 * rather than one timestamp, and every field stays 0 or null until the caller sets it.
 */
package com.ralsadex.tvmanager.vo;

/**
 * One booking reminder. The enums travel to the channel API as their ordinals.
 */
public class ScheduleInfo {
    public EnTCLBookingMode bookingMode;
    public EnTCLBookingRepeatMode bookingRepeatMode;
    public String channelName;
    public int channelNum;
    public int duration;
    public String programTitle;
    public int scheduleId;
    public EnTCLMemberServiceType serviceType;
    public int startTimeYear;
    public int startTimeMonth;
    public int startTimeDay;
    public int startTimeHour;
    public int startTimeMinute;
    public int startTimeSecond;
    public int weekday;
    public EnTCLDtvType tunerMode;
    public int channelIndex;

    public ScheduleInfo() {
    }
}
