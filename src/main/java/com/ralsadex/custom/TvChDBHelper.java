/*
 * Opens tvch.db through a single shared helper and keeps one table of NIT main-frequency rows,
 * each tagged with a NIT version. Callers clear the table, insert rows one by one, and later read
 * them back either as a list or as the highest stored version. Every call gets the database
 * through getWritableDatabase or getReadableDatabase, so the file is opened lazily on first use.
 */
package com.ralsadex.custom;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel database side of the operator configuration: the NIT main frequencies with the NIT
 * version each was stored under.
 */
public class TvChDBHelper extends SQLiteOpenHelper {
    private static final String TAG = "TvChDBHelper";
    private static final String DATABASE_NAME = "tvch.db";
    private static final int DATABASE_VERSION = 1;

    public static final String NIT_MAIN_FREQ_TABLE_NAME = "NITMainFreqInfo";

    private static TvChDBHelper sInstance = null;

    /**
     * The constructor is private, so getInstance is the only way to get a helper.
     */
    private TvChDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Only the first call's context is used. Later calls return the existing helper and ignore
     * their argument.
     */
    public static synchronized TvChDBHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TvChDBHelper(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created. onUpgrade does nothing, so raising
        // DATABASE_VERSION would leave this schema unchanged.
        db.execSQL("CREATE TABLE IF NOT EXISTS NITMainFreqInfo (MainFreq INTEGER, SymbolRate INTEGER, QAM INTEGER, NitVersion INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long addNITMainFreqInfoItem(int mainFreq, int symbolRate, int qam, int nitVersion) {
        ContentValues values = new ContentValues();
        values.put("MainFreq", mainFreq);
        values.put("SymbolRate", symbolRate);
        values.put("QAM", qam);
        values.put("NitVersion", nitVersion);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        return getWritableDatabase().insert(NIT_MAIN_FREQ_TABLE_NAME, null, values);
    }

    public void clearNITMainFreqInfoTable() {
        getWritableDatabase().delete(NIT_MAIN_FREQ_TABLE_NAME, null, null);
    }

    public List<NitDBInfo> getNitDBInfoList() {
        List<NitDBInfo> list = new ArrayList<NitDBInfo>();
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them. An empty
        // table gives an empty list.
        Cursor cursor = getReadableDatabase().query(NIT_MAIN_FREQ_TABLE_NAME,
                new String[] {"MainFreq", "NitVersion"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            NitDBInfo info = new NitDBInfo();
            // Indexes 0 and 1 follow the order of the projection array: MainFreq first, then
            // NitVersion.
            info.setCntreFreq(cursor.getInt(0));
            info.setNitVersion(cursor.getInt(1));
            list.add(info);
        }
        cursor.close();
        return list;
    }

    /**
     * The highest NIT version stored, or -1 when the table is empty.
     */
    public int getNITVersion() {
        int version = -1;
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT MAX(NitVersion) FROM " + NIT_MAIN_FREQ_TABLE_NAME, null);
        // MAX over an empty table still returns one row, holding NULL, hence the isNull test.
        // Stored versions 3 and 5 give 5.
        if (cursor.moveToFirst() && !cursor.isNull(0)) {
            version = cursor.getInt(0);
        }
        cursor.close();
        return version;
    }
}
