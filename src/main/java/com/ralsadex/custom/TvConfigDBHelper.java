/*
 * Opens tvconfig.db through a single shared helper holding five tables, all created together in
 * onCreate. Each add method puts its arguments into ContentValues keyed by column name and inserts
 * exactly one row into its table. clearAllTableData empties every table, so a caller can rebuild
 * the set from scratch. The column strings in the add methods must match the CREATE statements
 * exactly, or the insert fails and returns -1.
 */
package com.ralsadex.custom;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Operator configuration database: the chosen network's operator row and its sort, bouquet,
 * config and function tables, as copied from tcldtv.xml by TclTvCustomHelp.updateDB.
 */
public class TvConfigDBHelper extends SQLiteOpenHelper {
    private static final String TAG = "TvConfigDBHelper";
    private static final String DATABASE_NAME = "tvconfig.db";
    private static final int DATABASE_VERSION = 1;

    public static final String OPERATOR_TABLE_NAME = "OperatorInfo";
    public static final String SORT_TABLE_NAME = "SortInfo";
    public static final String BOUQUET_TABLE_NAME = "BouquetInfo";
    public static final String CONFIG_TABLE_NAME = "ConfigInfo";
    public static final String FUNCTION_TABLE_NAME = "FunctionInfo";

    private static TvConfigDBHelper sInstance = null;

    /**
     * The constructor is private; instances come only from getInstance.
     */
    private TvConfigDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized, so concurrent first calls create one helper. The context of the first call is
     * kept and later ones are ignored.
     */
    public static synchronized TvConfigDBHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TvConfigDBHelper(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These statements run only when the file is first created. With IF NOT EXISTS, running
        // them again does no harm. onUpgrade is empty, so schema changes do not reach existing
        // files.
        db.execSQL("CREATE TABLE IF NOT EXISTS OperatorInfo (Priority INTEGER, NetWorkIndex INTEGER, NetWorkID INTEGER, Operator TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS SortInfo (SortMode TEXT, SortTable TEXT, DescTag INTEGER, LoopBitStart INTEGER, LoopBitLen INTEGER, LcnBitStart INTEGER, LcnBitLen INTEGER, SvrIDBitStart INTEGER, SvrIDBitLen INTEGER, LCNable INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS BouquetInfo (BouquetID INTEGER, BouquetName TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS ConfigInfo (ConfigType TEXT, ConfigValue INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS FunctionInfo (Support INTEGER, ProtoclContent TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Inserts one operator row. The index argument is stored in the NetWorkIndex column.
     */
    public long addOperatorInfoItem(int priority, int index, int netWorkID, String operator) {
        ContentValues values = new ContentValues();
        values.put("Priority", priority);
        values.put("NetWorkIndex", index);
        values.put("NetWorkID", netWorkID);
        values.put("Operator", operator);
        return getWritableDatabase().insert(OPERATOR_TABLE_NAME, null, values);
    }

    /**
     * The short arguments are stored in INTEGER columns as Short values.
     */
    public long addSortInfoItem(String sortMode, String sortTable, short descTag,
            short loopBitStart, short loopBitLen, short lcnBitStart, short lcnBitLen,
            short svrIDBitStart, short svrIDBitLen, short lcnable) {
        ContentValues values = new ContentValues();
        values.put("SortMode", sortMode);
        values.put("SortTable", sortTable);
        // ContentValues.put has a Short overload, so each value keeps its numeric type. For
        // example, descTag 0x41 is stored as 65.
        values.put("DescTag", descTag);
        values.put("LoopBitStart", loopBitStart);
        values.put("LoopBitLen", loopBitLen);
        values.put("LcnBitStart", lcnBitStart);
        values.put("LcnBitLen", lcnBitLen);
        values.put("SvrIDBitStart", svrIDBitStart);
        values.put("SvrIDBitLen", svrIDBitLen);
        values.put("LCNable", lcnable);
        // Returns the new row id, or -1 when the insert fails.
        return getWritableDatabase().insert(SORT_TABLE_NAME, null, values);
    }

    public long addBouquetInfoItem(int bouquetID, String bouquetName) {
        ContentValues values = new ContentValues();
        values.put("BouquetID", bouquetID);
        values.put("BouquetName", bouquetName);
        return getWritableDatabase().insert(BOUQUET_TABLE_NAME, null, values);
    }

    /**
     * ConfigType is free text, so duplicate types are stored as separate rows.
     */
    public long addConfigInfoItem(String configType, int configValue) {
        ContentValues values = new ContentValues();
        values.put("ConfigType", configType);
        values.put("ConfigValue", configValue);
        return getWritableDatabase().insert(CONFIG_TABLE_NAME, null, values);
    }

    /**
     * The ProtoclContent column name is used exactly as spelled in the CREATE statement.
     */
    public long addFunctionInfoItem(int support, String protoclContent) {
        ContentValues values = new ContentValues();
        values.put("Support", support);
        values.put("ProtoclContent", protoclContent);
        return getWritableDatabase().insert(FUNCTION_TABLE_NAME, null, values);
    }

    /**
     * Empties all five tables.
     */
    public void clearAllTableData() {
        // One writable handle is fetched once and reused for all five deletes.
        SQLiteDatabase db = getWritableDatabase();
        // Each delete with a null where clause removes every row. The deletes run one after
        // another, outside any transaction.
        db.delete(OPERATOR_TABLE_NAME, null, null);
        db.delete(SORT_TABLE_NAME, null, null);
        db.delete(BOUQUET_TABLE_NAME, null, null);
        db.delete(CONFIG_TABLE_NAME, null, null);
        db.delete(FUNCTION_TABLE_NAME, null, null);
    }
}
