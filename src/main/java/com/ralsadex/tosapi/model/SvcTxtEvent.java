package com.ralsadex.tosapi.model;

/**
 * Service-context message or channel block: key and value (data 7 = scrambled).
 */
public class SvcTxtEvent {
    private int mData;
    private String mKey;

    public SvcTxtEvent(int data, String key) {
        mData = data;
        mKey = key;
    }

    public int getData() {
        return mData;
    }

    public String getKey() {
        return mKey;
    }
}
