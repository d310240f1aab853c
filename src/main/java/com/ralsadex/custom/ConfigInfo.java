package com.ralsadex.custom;

import java.util.ArrayList;
import java.util.List;

/**
 * One network's ConfigData rows, in XML order.
 */
public class ConfigInfo {
    public static final String TAG_NAME = "ConfigInfo";

    private List<ConfigData> mConfigData = new ArrayList<ConfigData>();

    public List<ConfigData> getConfigData() {
        return mConfigData;
    }
}
