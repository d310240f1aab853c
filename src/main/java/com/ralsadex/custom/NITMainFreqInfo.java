/*
 * Holds the NITMainFreqData rows of one network in a mutable list, which TclNetWorkXML fills by
 * appending to the list this getter returns.
 */
package com.ralsadex.custom;

import java.util.ArrayList;
import java.util.List;

/**
 * One network's NITMainFreqData rows, in XML order.
 */
public class NITMainFreqInfo {
    public static final String TAG_NAME = "NITMainFreqInfo";

    private List<NITMainFreqData> mNITMainFreqData = new ArrayList<NITMainFreqData>();

    public List<NITMainFreqData> getNITMainFreqData() {
        return mNITMainFreqData;
    }
}
