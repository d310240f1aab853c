/*
 * Holds a CI MMI menu, filled by a single setMMIMenu call and printed through toString.
 */
package com.ralsadex.tosapi.model;

import java.util.Arrays;

/**
 * CI MMI menu: title, subtitle, bottom line and the choices.
 */
public class MMIMenu {
    /**
     * A count passed separately to setMMIMenu. Nothing checks it against mItemList.length.
     */
    private byte mItemNum;
    private String mTitle;
    private String mSubtitle;
    private String mBottom;
    private String[] mItemList;

    public MMIMenu() {
    }

    public void setMMIMenu(byte itemNum, String title, String subtitle, String bottom, String[] itemList) {
        mItemNum = itemNum;
        mTitle = title;
        mSubtitle = subtitle;
        mBottom = bottom;
        // Stores the array reference itself, so later changes to the caller's array show up here
        // and in getItemList.
        mItemList = itemList;
    }

    public byte getItemNum() {
        return mItemNum;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getBottom() {
        return mBottom;
    }

    public String[] getItemList() {
        return mItemList;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each choice and turns a null list into "null".
        return "MMIMenu{itemNum=" + mItemNum + ", title=" + mTitle + ", subtitle=" + mSubtitle + ", bottom=" + mBottom
                + ", itemList=" + Arrays.toString(mItemList) + "}";
    }
}
