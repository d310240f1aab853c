/*
 * Changeable description of one PVR recording. It holds its file name and path, the channel number
 * and name, the programme name and the recording date. The string fields are null until set.
 */
package com.ralsadex.tosapi.model;

/**
 * Properties of one recorded file.
 */
public class DtvPvrFileProperty {
    private String mFileName;
    private String mPath;
    private int mChNum;
    private String mChName;
    private String mProName;
    /**
     * The date is kept as a plain string, so it is not checked or parsed here.
     */
    private String mRecordDate;

    public DtvPvrFileProperty() {
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public int getChNum() {
        return mChNum;
    }

    public void setChNum(int chNum) {
        mChNum = chNum;
    }

    public String getChName() {
        return mChName;
    }

    public void setChName(String chName) {
        mChName = chName;
    }

    public String getProName() {
        return mProName;
    }

    public void setProName(String proName) {
        mProName = proName;
    }

    public String getRecordDate() {
        return mRecordDate;
    }

    public void setRecordDate(String recordDate) {
        mRecordDate = recordDate;
    }
}
