package com.ralsadex.tvmanager;

/**
 * A CI+ application information entry, by name.
 */
public class CIPAI {
    private String mAiName;

    public CIPAI(String aiName) {
        mAiName = aiName;
    }

    public String getAiName() {
        return mAiName;
    }
}
