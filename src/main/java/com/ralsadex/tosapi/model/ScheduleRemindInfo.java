/*
 * Mutable record for one booking reminder, filled field by field through setters after the
 * no-argument constructor. It names the program and channel (title, name, number and index) and
 * holds the schedule id and the modes. The start time is split into six separate calendar fields
 * plus a weekday, with the duration kept apart. Because the time is split, a caller rebuilding a
 * timestamp must read all six fields from the same record.
 */
package com.ralsadex.tosapi.model;

/**
 * One booking reminder. Booking mode, repeat mode, service type and tuner mode are enum ordinals.
 */
public class ScheduleRemindInfo {
    /**
     * The four mode fields are bytes, so an ordinal above 127 would read back negative; widen with
     * & 0xFF if that range is used.
     */
    private byte mBookingMode;
    private byte mBookingRepeatMode;
    private byte mServiceType;
    private byte mTunerMode;
    private String mChannelName;
    private int mChannelNum;
    /**
     * An int kept beside the split start time; this class does not fix its unit.
     */
    private int mDuration;
    private String mProgramTitle;
    private int mScheduleId;
    /**
     * Each calendar field is stored as given, with no range check, so a day of 31 in a 30-day
     * month is kept as is. A caller must check the fields before building a date.
     */
    private int mStartTimeYear;
    private int mStartTimeMonth;
    private int mStartTimeDay;
    private int mStartTimeHour;
    private int mStartTimeMinute;
    private int mStartTimeSecond;
    private int mWeekDay;
    /**
     * Set independently of mChannelNum; nothing here keeps the two consistent.
     */
    private int mChannelIndex;

    public ScheduleRemindInfo() {
    }

    public byte getBookingMode() {
        return mBookingMode;
    }

    public void setBookingMode(byte bookingMode) {
        mBookingMode = bookingMode;
    }

    public byte getBookingRepeatMode() {
        return mBookingRepeatMode;
    }

    public void setBookingRepeatMode(byte bookingRepeatMode) {
        mBookingRepeatMode = bookingRepeatMode;
    }

    public byte getServiceType() {
        return mServiceType;
    }

    public void setServiceType(byte serviceType) {
        mServiceType = serviceType;
    }

    public byte getTunerMode() {
        return mTunerMode;
    }

    /**
     * Written with setTunerMOde and read with getTunerMode. Changing either name changes the
     * public interface.
     */
    public void setTunerMOde(byte tunerMode) {
        mTunerMode = tunerMode;
    }

    public String getChannelName() {
        return mChannelName;
    }

    public void setChannelName(String channelName) {
        mChannelName = channelName;
    }

    public int getChannelNum() {
        return mChannelNum;
    }

    public void setChannelNum(int channelNum) {
        mChannelNum = channelNum;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public String getProgramTitle() {
        return mProgramTitle;
    }

    public void setProgramTitle(String programTitle) {
        mProgramTitle = programTitle;
    }

    public int getScheduleId() {
        return mScheduleId;
    }

    public void setScheduleId(int scheduleId) {
        mScheduleId = scheduleId;
    }

    public int getStartTimeYear() {
        return mStartTimeYear;
    }

    public void setStartTimeYear(int startTimeYear) {
        mStartTimeYear = startTimeYear;
    }

    public int getStartTimeMonth() {
        return mStartTimeMonth;
    }

    public void setStartTimeMonth(int startTimeMonth) {
        mStartTimeMonth = startTimeMonth;
    }

    public int getStartTimeDay() {
        return mStartTimeDay;
    }

    public void setStartTimeDay(int startTimeDay) {
        mStartTimeDay = startTimeDay;
    }

    public int getStartTimeHour() {
        return mStartTimeHour;
    }

    public void setStartTimeHour(int startTimeHour) {
        mStartTimeHour = startTimeHour;
    }

    public int getStartTimeMinute() {
        return mStartTimeMinute;
    }

    public void setStartTimeMinute(int startTimeMinute) {
        mStartTimeMinute = startTimeMinute;
    }

    public int getStartTimeSecond() {
        return mStartTimeSecond;
    }

    public void setStartTimeSecond(int startTimeSecond) {
        mStartTimeSecond = startTimeSecond;
    }

    public int getWeekDay() {
        return mWeekDay;
    }

    public void setWeekDay(int weekDay) {
        mWeekDay = weekDay;
    }

    public int getChannelIndex() {
        return mChannelIndex;
    }

    public void setChannelIndex(int channelIndex) {
        mChannelIndex = channelIndex;
    }
}
