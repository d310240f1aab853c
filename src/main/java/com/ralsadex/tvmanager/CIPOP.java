package com.ralsadex.tvmanager;

/**
 * A CI+ operator profile, by name.
 */
public class CIPOP {
    private String mOpName;

    public CIPOP(String opName) {
        mOpName = opName;
    }

    public String getOpName() {
        return mOpName;
    }
}
