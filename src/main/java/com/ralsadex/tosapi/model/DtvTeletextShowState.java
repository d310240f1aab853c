/*
 * Holds four independent teletext display flags (sub-page cycling, news flash, reveal and alarm
 * page), each with its own getter and setter. All start false from the no-argument constructor.
 * The class neither checks nor links them, so a caller sets each one it needs.
 */
package com.ralsadex.tosapi.model;

/**
 * Teletext display state.
 */
public class DtvTeletextShowState {
    private boolean mCycleSubPageState;
    private boolean mNewsFlashState;
    private boolean mReVealState;
    private boolean mAlarmPageState;

    public DtvTeletextShowState() {
    }

    public boolean getCycleSubPageState() {
        return mCycleSubPageState;
    }

    public void setCycleSubPageState(boolean cycleSubPageState) {
        mCycleSubPageState = cycleSubPageState;
    }

    public boolean getNewsFlashState() {
        return mNewsFlashState;
    }

    public void setNewsFlashState(boolean newsFlashState) {
        mNewsFlashState = newsFlashState;
    }

    public boolean getReVealState() {
        return mReVealState;
    }

    public void setReVealState(boolean reVealState) {
        mReVealState = reVealState;
    }

    public boolean getAlarmPageState() {
        return mAlarmPageState;
    }

    public void setAlarmPageState(boolean alarmPageState) {
        mAlarmPageState = alarmPageState;
    }
}
