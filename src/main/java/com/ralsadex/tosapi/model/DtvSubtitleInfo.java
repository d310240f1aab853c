/*
 * Holds the current program's subtitle state, filled field by field through setters after the
 * no-argument constructor. The service list is stored by reference, not copied, so changes the
 * caller makes to that list later show through getSubtitleServices.
 */
package com.ralsadex.tosapi.model;

import java.util.List;

/**
 * Subtitle state of the playing program with its subtitle services.
 */
public class DtvSubtitleInfo {
    private int mSubtitleServiceNumber;
    /**
     * Index into the subtitle services list. Nothing here checks it against the list size or
     * mSubtitleServiceNumber, so a caller must check bounds before indexing.
     */
    private int mCurrentSubtitleIndex;
    /**
     * Null until setSubtitleServices is called, since the constructor creates no list.
     */
    private List<DtvSubtitleMenuService> mSubtitleServices;
    private boolean mSubtitleOn;
    private int mTtxstate;

    public DtvSubtitleInfo() {
    }

    public int getSubtitleServiceNumber() {
        return mSubtitleServiceNumber;
    }

    public void setSubtitleServiceNumber(int subtitleServiceNumber) {
        mSubtitleServiceNumber = subtitleServiceNumber;
    }

    public int getCurrentSubtitleIndex() {
        return mCurrentSubtitleIndex;
    }

    public void setCurrentSubtitleIndex(int currentSubtitleIndex) {
        mCurrentSubtitleIndex = currentSubtitleIndex;
    }

    public List<DtvSubtitleMenuService> getSubtitleServices() {
        return mSubtitleServices;
    }

    public void setSubtitleServices(List<DtvSubtitleMenuService> subtitleServices) {
        mSubtitleServices = subtitleServices;
    }

    public boolean getSubtitleOn() {
        return mSubtitleOn;
    }

    public void setSubtitleOn(boolean subtitleOn) {
        mSubtitleOn = subtitleOn;
    }

    public int getTtxstate() {
        return mTtxstate;
    }

    public void setTtxstate(int ttxstate) {
        mTtxstate = ttxstate;
    }
}
