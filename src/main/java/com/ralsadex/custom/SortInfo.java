package com.ralsadex.custom;

import java.util.ArrayList;
import java.util.List;

/**
 * One network's SortData rows, in XML order.
 */
public class SortInfo {
    public static final String TAG_NAME = "SortInfo";

    private List<SortData> mSortData = new ArrayList<SortData>();

    public List<SortData> getSortData() {
        return mSortData;
    }
}
