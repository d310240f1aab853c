/*
 * Describes one network entry: ID, name and operator strings fixed at construction, plus five info
 * groups (main frequencies, sort, bouquet, config, function) attached later through setters.
 * TclTvCustomHelp picks an entry by its list index and walks each group's data list to fill its
 * databases.
 */
package com.ralsadex.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class NetWork implements Parcelable {
    
    public static final String TAG_NAME = "NetWork";

    private String NetWorkID = null;
    private String NetWorkName = null;
    private String Operator = null;

    /**
     * All five groups start null and stay null until their setter runs. TclTvCustomHelp calls
     * methods on them without a null check, so each must be set before updateDB uses this entry.
     */
    private NITMainFreqInfo mNITMainFreqInfo = null;
    private SortInfo mSortInfo = null;
    private BouquetInfo mBouquetInfo = null;
    private ConfigInfo mConfigInfo = null;
    private FunctionInfo mFunctionInfo = null;

    /**
     * The ID is later parsed with Integer.valueOf, so it must be a decimal integer string.
     */
    public NetWork(String netWorkID, String netWorkName, String operator) {
        NetWorkID = netWorkID;
        NetWorkName = netWorkName;
        Operator = operator;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    public BouquetInfo getBouquetInfo() {
        return mBouquetInfo;
    }
    public ConfigInfo getConfigInfo() {
        return mConfigInfo;
    }

    public FunctionInfo getFunctionInfo() {
        return mFunctionInfo;
    }

    public NITMainFreqInfo getNITMainFreqInfo() {
        return mNITMainFreqInfo;
    }

    public String getNetWorkID() {
        return NetWorkID;
    }

    public String getNetWorkName() {
        return NetWorkName;
    }

    public String getOperator() {
        return Operator;
    }

    public SortInfo getSortInfo() {
        return mSortInfo;
    }

    public void setBouquetInfo(BouquetInfo bouquetinfo) {
        mBouquetInfo = bouquetinfo;
    }

    public void setConfigInfo(ConfigInfo configinfo) {
        mConfigInfo = configinfo;
    }

    public void setFunctionInfo(FunctionInfo functioninfo) {
        mFunctionInfo = functioninfo;
    }

    public void setNITMainFreqInfo(NITMainFreqInfo nitmainfreqinfo) {
        mNITMainFreqInfo = nitmainfreqinfo;
    }

    public void setSortInfo(SortInfo sortinfo) {
        mSortInfo = sortinfo;
    }

    public void writeToParcel(Parcel parcel, int i) {
    }
}
