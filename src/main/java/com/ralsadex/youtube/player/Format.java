/*
 * Holds a numeric format id, parsed from the text before the first slash, and compares formats by
 * that id alone.
 */
package com.ralsadex.youtube.player;

public class Format {

    protected int mId;

    public Format(String pFormatString) {
        // For example "22/1280x720" gives 22, while non-numeric leading text throws
        // NumberFormatException.
        mId = Integer.parseInt(pFormatString.split("/")[0]);
    }

    public Format(int pId) {
        mId = pId;
    }

    public int getId() {
        return mId;
    }

    public boolean equals(Object pObject) {
        return (pObject instanceof Format && ((Format) pObject).mId == mId);
    }
}
