/*
 * Mutable record for one EPG event, filled through setters after the no-argument constructor.
 * Start time and duration are longs in the same units, so a caller gets the end as getStartTime()
 * + getDuration(). For example, a start of 3600 and a duration of 1800 end at 5400.
 */
package com.ralsadex.tosapi.model;

/**
 * One EPG event. Start time and duration are in the units the EPG natives use.
 */
public class EventInfo {
    private int mEventId;
    private long mStartTime;
    private long mDuration;
    /**
     * Null until setEventTitle is called.
     */
    private String mEventTitle;
    private int mParentalRate;
    private int mGenre;
    /**
     * The subtitle, teletext and hard-of-hearing states are plain ints whose values this class
     * does not define. All three start at zero.
     */
    private int mSubtitleState;
    private int mTeletextState;
    private int mHardHearingState;

    public EventInfo() {
    }

    public int getEventId() {
        return mEventId;
    }

    public void setEventId(int eventId) {
        mEventId = eventId;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public String getEventTitle() {
        return mEventTitle;
    }

    public void setEventTitle(String eventTitle) {
        mEventTitle = eventTitle;
    }

    public int getParentalRate() {
        return mParentalRate;
    }

    public void setParentalRate(int parentalRate) {
        mParentalRate = parentalRate;
    }

    public int getGenre() {
        return mGenre;
    }

    public void setGenre(int genre) {
        mGenre = genre;
    }

    public int getSubtitleState() {
        return mSubtitleState;
    }

    public void setSubtitleState(int subtitleState) {
        mSubtitleState = subtitleState;
    }

    public int getTeletextState() {
        return mTeletextState;
    }

    public void setTeletextState(int teletextState) {
        mTeletextState = teletextState;
    }

    public int getHardHearingState() {
        return mHardHearingState;
    }

    public void setHardHearingState(int hardHearingState) {
        mHardHearingState = hardHearingState;
    }
}
