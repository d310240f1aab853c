/*
 * Parses a fixed XML file of network entries once, then copies one chosen entry into two database
 * helpers. parseTvConfigXMl must succeed before getNetWork or updateDB runs, since both use
 * mTCLNetWorkXML, which is null until then. updateDB sets a priority from its type, reads NIT info
 * from the channel database and clears tables. It then runs six steps for one index: operator,
 * main frequencies, sort, bouquet, config and function data. Numeric strings are parsed with
 * Integer.valueOf or Short.valueOf, so a bad value throws NumberFormatException, stops the
 * remaining steps and leaves rows from earlier steps in place.
 */
package com.ralsadex.custom;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;

public class TclTvCustomHelp {
    /**
     * Priority written with the operator row: 0 when updating by factory, 1 when updating by scan.
     */
    private static final int PRIORITY_FACTORY = 0x00;
    private static final int PRIORITY_SCAN = 0x01;
    public static final String UPDB_TYPE_FACTORY = "UpDBByFactory";
    public static final String UPDB_TYPE_SCAN = "UpDBByScan";
    /**
     * Relative path, so File resolves it against the process's working directory.
     */
    private static final String TCLDTVXML_PATH = "system/etc/tcldtv.xml";
    private static TclTvCustomHelp instance;
    static Context mContext;
    TclNetWorkXML mTCLNetWorkXML = null;
    private String TAG = "TvConfigXMLHelp";
    private TvConfigDBHelper configDB;
    private TvChDBHelper chDB;
    /**
     * Starts at -1; an updateDB type that matches neither constant keeps the last value.
     */
    private int mPriority = -1;
    private List<NitDBInfo> nitDBInfoList = null;
    /**
     * Snapshot taken in updateDB and used as the NIT version for main frequency rows.
     */
    private int nitVersionDB = -1;
    private boolean isParseXmlOK = false;

    TclTvCustomHelp(Context context) {
        mContext = context.getApplicationContext();
        configDB = TvConfigDBHelper.getInstance(mContext);
        chDB = TvChDBHelper.getInstance(mContext);
    }

    /**
     * The first caller's context is kept; later calls ignore their argument and return the same
     * instance.
     */
    public static TclTvCustomHelp getInstance(Context context) {
        if (instance == null) {
            instance = new TclTvCustomHelp(context);
        }
        return instance;
    }

    /**
     * Adds one row per bouquet, parsing each ID as an int, so "12" becomes 12 and "abc" throws.
     */
    private void upBouquetInfoTbByIdx(int realIdx) {
        int len = mTCLNetWorkXML.getNetworks().get(realIdx).getBouquetInfo()
                .getBouquetData().size();
        for (int i = 0; i < len; i++) {

            {
                int bouquetID = Integer.valueOf(mTCLNetWorkXML.getNetworks()
                        .get(realIdx).getBouquetInfo().getBouquetData().get(i)
                        .getBouquetID());
                String bouquetName = mTCLNetWorkXML.getNetworks().get(realIdx)
                        .getBouquetInfo().getBouquetData().get(i)
                        .getBouquetName();

                configDB.addBouquetInfoItem(bouquetID,
                        bouquetName);

            }
        }
    }

    /**
     * Adds one row per config entry, keeping the type as text and parsing the value as an int.
     */
    private void upConfigInfoTbByIdx(int realIdx) {
        int len = mTCLNetWorkXML.getNetworks().get(realIdx).getConfigInfo()
                .getConfigData().size();
        for (int i = 0; i < len; i++) {

            {
                String configType = mTCLNetWorkXML.getNetworks().get(realIdx)
                        .getConfigInfo().getConfigData().get(i)
                        .getConfigTypeValue();
                int configValue = Integer.valueOf(mTCLNetWorkXML.getNetworks()
                        .get(realIdx).getConfigInfo().getConfigData().get(i)
                        .getConfigValueValue());

                configDB.addConfigInfoItem(configType,
                        configValue);

            }
        }
    }

    /**
     * Adds one row per function entry, with the support string parsed as an int and the content
     * passed through unchanged.
     */
    private void upFunctionInfoTbByIdx(int realIdx) {
        int len = mTCLNetWorkXML.getNetworks().get(realIdx).getFunctionInfo()
                .getFunctionData().size();
        for (int i = 0; i < len; i++) {

            {
                int support = Integer.valueOf(mTCLNetWorkXML.getNetworks()
                        .get(realIdx).getFunctionInfo().getFunctionData()
                        .get(i).getSupport());
                String protoclContent = mTCLNetWorkXML.getNetworks()
                        .get(realIdx).getFunctionInfo().getFunctionData()
                        .get(i).getProtoclContent();

                configDB.addFunctionInfoItem(support,
                        protoclContent);

            }
        }
    }

    /**
     * All-or-nothing: rows are added one per entry, but the first entry with a null field clears
     * the table and stops, which drops the rows already added.
     */
    private void upNITMainFreqInfoTbByIdx(int realIdx) {
        int len = mTCLNetWorkXML.getNetworks().get(realIdx)
                .getNITMainFreqInfo().getNITMainFreqData().size();
        for (int i = 0; i < len; i++) {
            String mainFreq = mTCLNetWorkXML.getNetworks().get(realIdx)
                    .getNITMainFreqInfo().getNITMainFreqData().get(i)
                    .getMainFreq();
            String symbolRate = mTCLNetWorkXML.getNetworks().get(realIdx)
                    .getNITMainFreqInfo().getNITMainFreqData().get(i)
                    .getSymbolRate();
            String qam = mTCLNetWorkXML.getNetworks().get(realIdx)
                    .getNITMainFreqInfo().getNITMainFreqData().get(i).getQAM();
            if (mainFreq != null && symbolRate != null && qam != null) {
                {
                    int mFrequency = Integer.valueOf(mainFreq);
                    int mSymbolRate = Integer.valueOf(symbolRate);
                    int mQam = Integer.valueOf(qam);
                    // A stored version of 5 is used as is; -1 or 0 becomes 0.
                    int mNitVersion = (nitVersionDB > 0 ? nitVersionDB : 0);
                    TUtils.logd(TAG, "upNITMainFreqInfoTbByIdx mNitVersion: " + mNitVersion);
                    chDB.addNITMainFreqInfoItem(mFrequency, mSymbolRate, mQam,
                            mNitVersion);
                }
            } else {
                chDB.clearNITMainFreqInfoTable();
                return;
            }
        }
    }

    /**
     * Writes the entry's name, not its operator string, as the operator, together with the
     * priority and the list index.
     */
    private void upOpInfoTbByIdx(int realIdx) {
        String operator = mTCLNetWorkXML.getNetworks().get(realIdx)
                .getNetWorkName();
        int netWorkID = Integer.valueOf(mTCLNetWorkXML.getNetworks()
                .get(realIdx).getNetWorkID());
        configDB.addOperatorInfoItem(mPriority, realIdx, netWorkID, operator);
    }

    /**
     * Adds one row per sort entry. Every field except mode and table must parse as a short, so
     * "300" works but "40000" throws.
     */
    private void upSortInfoTbByIdx(int realIdx) {
        int len = mTCLNetWorkXML.getNetworks().get(realIdx).getSortInfo()
                .getSortData().size();
        for (int i = 0; i < len; i++) {

            {
                String sortMode = mTCLNetWorkXML.getNetworks().get(realIdx)
                        .getSortInfo().getSortData().get(i).getSortMode();
                String sortTable = mTCLNetWorkXML.getNetworks().get(realIdx)
                        .getSortInfo().getSortData().get(i).getSortTable();
                short descTag = Short.valueOf(mTCLNetWorkXML.getNetworks()
                        .get(realIdx).getSortInfo().getSortData().get(i)
                        .getDesctag());
                short loopBtStart = Short.valueOf(mTCLNetWorkXML.getNetworks()
                        .get(realIdx).getSortInfo().getSortData().get(i)
                        .getLoopBitStart());
                short loopBtLen = Short.valueOf(mTCLNetWorkXML.getNetworks()
                        .get(realIdx).getSortInfo().getSortData().get(i)
                        .getLoopBitLen());
                short lcnBtStart = Short.valueOf(mTCLNetWorkXML.getNetworks()
                        .get(realIdx).getSortInfo().getSortData().get(i)
                        .getLcnBitStart());
                short lcnBtLen = Short.valueOf(mTCLNetWorkXML.getNetworks()
                        .get(realIdx).getSortInfo().getSortData().get(i)
                        .getLcnBitLen());
                short svrIDBtStart = Short.valueOf(mTCLNetWorkXML
                        .getNetworks().get(realIdx).getSortInfo().getSortData()
                        .get(i).getSvrIDBitStart());
                short svrIDBtLen = Short.valueOf(mTCLNetWorkXML.getNetworks()
                        .get(realIdx).getSortInfo().getSortData().get(i)
                        .getSvrIDBitLen());
                short lcnable = Short.valueOf(mTCLNetWorkXML.getNetworks()
                        .get(realIdx).getSortInfo().getSortData().get(i)
                        .getLCNable());

                configDB.addSortInfoItem(sortMode, sortTable,
                        descTag, loopBtStart, loopBtLen, lcnBtStart,
                        lcnBtLen, svrIDBtStart, svrIDBtLen, lcnable);
            }
        }
    }

    /**
     * Returns the parsed list; before parseTvConfigXMl has created the container, this
     * dereferences null.
     */
    public ArrayList<NetWork> getNetWork() {
        return mTCLNetWorkXML.getNetworks();
    }

    /**
     * Parses only once per instance. The flag is set once the file has been opened and read,
     * and later calls return immediately.
     */
    public void parseTvConfigXMl() {
        TUtils.logd("zzzzzz", "=====parseTvConfigXMl isParseXmlOK:" + isParseXmlOK);
        if (isParseXmlOK) {
            return;
        }
        // A new container is created on each attempt. If opening the file fails, the flag stays
        // false and a later call tries again.
        mTCLNetWorkXML = new TclNetWorkXML();
        File xmlFile = new File(TCLDTVXML_PATH);
        FileInputStream tclNetWorkXMLfis = null;
        try {
            tclNetWorkXMLfis = new FileInputStream(xmlFile);
        } catch (FileNotFoundException e) {
            TUtils.logd(TAG, "FileNotFoundException !! " + e.toString());
            e.printStackTrace();
            return;
        }

        // The flag is set only after parse returns, so an exception thrown from parse also leaves
        // it false.
        SAXUtil.getInstance().parse(tclNetWorkXMLfis, mTCLNetWorkXML);
        isParseXmlOK = true;
    }

    /**
     * index must be valid for the parsed list, or the first step throws IndexOutOfBoundsException
     * after the clears but before any new row is written.
     */
    public void updateDB(String type, int index) {
        if (UPDB_TYPE_FACTORY.equals(type)) {
            mPriority = PRIORITY_FACTORY;
        } else if (UPDB_TYPE_SCAN.equals(type)) {
            mPriority = PRIORITY_SCAN;
        }
        // Read before the clears below, so the version reflects the database as it stood when the
        // update began.
        nitDBInfoList = chDB.getNitDBInfoList();
        nitVersionDB = chDB.getNITVersion();

        configDB.clearAllTableData();
        chDB.clearNITMainFreqInfoTable();

        // The operator row is written first; if a later step throws, rows from earlier steps
        // remain.
        upOpInfoTbByIdx(index);
        upNITMainFreqInfoTbByIdx(index);
        upSortInfoTbByIdx(index);
        upBouquetInfoTbByIdx(index);
        upConfigInfoTbByIdx(index);
        upFunctionInfoTbByIdx(index);
    }
}
