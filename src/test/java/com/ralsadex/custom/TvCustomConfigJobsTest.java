/*
 * Parses the operator configuration file through TclTvCustomHelp, writes it with updateDB, and
 * checks the rows that land in the configuration and channel databases. A factory update fills
 * each table from the file. A scan update rewrites the tables, turning the first OperatorInfo
 * column from 0 to 1 while keeping the NIT version already stored.
 */
package com.ralsadex.custom;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Operator/network configuration: system/etc/tcldtv.xml (the set's file, here at the project root). */
@RunWith(RobolectricTestRunner.class)
public class TvCustomConfigJobsTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private TclTvCustomHelp mHelp;

    /**
     * Reads every row of the table in query order and joins its columns with commas, so one
     * four-column row prints as 0,0,1,Default. A null column prints as null.
     */
    private static List<String> rows(SQLiteOpenHelper db, String table) {
        List<String> rows = new ArrayList<String>();
        Cursor c = db.getReadableDatabase().query(table, null, null, null, null, null, null);
        while (c.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++) {
                row.append(i == 0 ? "" : ",").append(c.getString(i));
            }
            rows.add(row.toString());
        }
        c.close();
        return rows;
    }

    @Before
    public void setUp() {
        mHelp = TclTvCustomHelp.getInstance(mContext);
        // Parsing runs before each test, so both tests start from the file's network list.
        mHelp.parseTvConfigXMl();
    }

    @Test
    public void theOperatorFileFillsTheConfigAndChannelDatabases() {
        assertEquals(1, mHelp.getNetWork().size());
        assertEquals("Default", mHelp.getNetWork().get(0).getNetWorkName());

        mHelp.updateDB(TclTvCustomHelp.UPDB_TYPE_FACTORY, 0);

        TvConfigDBHelper config = TvConfigDBHelper.getInstance(mContext);
        assertEquals("[0,0,1,Default]", rows(config, "OperatorInfo").toString());
        assertEquals("[LCN,NIT,131,0,32,22,10,0,16,1]", rows(config, "SortInfo").toString());
        assertEquals("[1,Default]", rows(config, "BouquetInfo").toString());
        assertEquals("[LCN,1]", rows(config, "ConfigInfo").toString());
        assertEquals("[1,LCN]", rows(config, "FunctionInfo").toString());
        assertEquals("[474000,6875,64,0]", rows(TvChDBHelper.getInstance(mContext), "NITMainFreqInfo").toString());
    }

    @Test
    public void aScanUpdateReplacesTheRowsAndKeepsTheStoredNitVersion() {
        mHelp.updateDB(TclTvCustomHelp.UPDB_TYPE_FACTORY, 0);
        // Adds a second row with version 5 and another frequency. After the scan update only one
        // row is left, holding the file's 474000 and version 5.
        TvChDBHelper.getInstance(mContext).addNITMainFreqInfoItem(482000, 6875, 64, 5);

        mHelp.updateDB(TclTvCustomHelp.UPDB_TYPE_SCAN, 0);

        assertEquals("[1,0,1,Default]", rows(TvConfigDBHelper.getInstance(mContext), "OperatorInfo").toString());
        assertEquals("[474000,6875,64,5]", rows(TvChDBHelper.getInstance(mContext), "NITMainFreqInfo").toString());
    }
}
