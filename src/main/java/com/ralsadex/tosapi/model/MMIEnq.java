/*
 * Holds a CI MMI enquiry, filled by one setMMIEnq call after construction.
 */
package com.ralsadex.tosapi.model;

/**
 * CI MMI enquiry: answer length, blind-answer flag and text.
 */
public class MMIEnq {
    private byte mAnsTextLen;
    private byte mBlindAns;
    private String mText;

    public MMIEnq() {
    }

    public void setMMIEnq(byte ansTextLen, byte blindAns, String text) {
        mAnsTextLen = ansTextLen;
        mBlindAns = blindAns;
        mText = text;
    }

    /**
     * Widens the stored byte to int, so a length above 127 comes back negative.
     */
    public int getAnsTextLen() {
        return mAnsTextLen;
    }

    public boolean isBlindAns() {
        return mBlindAns != 0;
    }

    public String getText() {
        return mText;
    }
}
