/*
 * Plain mutable record for one subtitle service, filled through setters. Unlike the parcelable
 * class of the same name in the vo package, it keeps language and subtitle type as plain ints.
 */
package com.ralsadex.tosapi.model;

/**
 * One subtitle service; language is an EnTCLLanguage ordinal, subtitle type the raw DVB value.
 */
public class DtvSubtitleMenuService {
    private int mRefCount;
    /**
     * Null until setStringCodes is called.
     */
    private String mStringCodes;
    private int mLanguage;
    private int mSubtitleType;

    public DtvSubtitleMenuService() {
    }

    public int getRefCount() {
        return mRefCount;
    }

    public void setRefCount(int refCount) {
        mRefCount = refCount;
    }

    public String getStringCodes() {
        return mStringCodes;
    }

    public void setStringCodes(String stringCodes) {
        mStringCodes = stringCodes;
    }

    public int getLanguage() {
        return mLanguage;
    }

    public void setLanguage(int language) {
        mLanguage = language;
    }

    public int getSubtitleType() {
        return mSubtitleType;
    }

    public void setSubtitleType(int subtitleType) {
        mSubtitleType = subtitleType;
    }
}
