package com.ralsadex.custom;

import java.util.ArrayList;
import java.util.List;

/**
 * One network's BouquetData rows, in XML order.
 */
public class BouquetInfo {
    public static final String TAG_NAME = "BouquetInfo";

    private List<BouquetData> mBouquetData = new ArrayList<BouquetData>();

    public List<BouquetData> getBouquetData() {
        return mBouquetData;
    }
}
