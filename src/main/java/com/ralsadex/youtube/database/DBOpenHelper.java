/*
 * Opens the app's SQLite database through one connection kept in a static field. On first open it
 * creates the video tables and a users table, and it migrates the history and users tables when
 * the schema version reaches 3. The constructor opens the database right away, so onCreate or
 * onUpgrade runs during construction and write-ahead logging is on before any caller uses the
 * helper. Both accessor methods hand out the same cached connection, and the public table-name
 * constants let other code name a table.
 */
package com.ralsadex.youtube.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBOpenHelper extends SQLiteOpenHelper {
    private final static String TAG ="DBOpenHelper";

    /**
     * Schema version passed to the framework; raising it makes the framework call onUpgrade with
     * the stored and new versions on the next open.
     */
    public final static int DATABASEVERSION = 3;

    /**
     * Static, so every instance of the helper shares it: after the first successful open, each
     * instance returns this connection, whatever database name it was built with. It stays null if
     * opening fails.
     */
    private static SQLiteDatabase writeabledb;

    //database name
    private final static String DATABASENAME = "youtube.db";

    //table name
    public final static String POPULAY_TABLE_NAME = "popular";
    public final static String MOVIE_TABLE_NAME ="movie";
    public final static String MUSIC_TABLE_NAME ="music";
    public final static String GAME_TABLE_NAME ="game";
    public final static String SPORT_TABLE_NAME ="sport";
    public final static String EDUCATION_TABLE_NAME ="education";
    public final static String NEWS_TABLE_NAME ="news";

    public final static String HISTORY_TABLE_NAME ="history";
    public final static String USER_TABLE_NAME ="user";
    Context mContext;

    /**
     * Calling getWritableDatabase here opens, creates or upgrades the file now rather than on the
     * first query. The null check covers the case where opening threw and the override returned
     * null.
     */
    public DBOpenHelper(Context context, String dataName) {
        super(context, dataName, null, DATABASEVERSION);
        //在数据库存在情况下，开启WAL功能
        SQLiteDatabase db = getWritableDatabase();
        if (db != null) {
            db.enableWriteAheadLogging();
        }
        mContext = context;
    }

    /**
     * Synchronized so two threads cannot both see null and open two connections. If opening fails,
     * the exception is printed and null is returned. The field stays null, so the next call tries
     * again.
     */
    public synchronized SQLiteDatabase getWritableDatabase(){
        if(writeabledb != null){
            return writeabledb;
        }else{
            try {
                writeabledb = super.getWritableDatabase();
                writeabledb.enableWriteAheadLogging();
            }catch (Exception e){
                e.printStackTrace();
            }
            return writeabledb;
        }
    }

    /**
     * Returns the same writable connection, so reads and writes share one handle; with write-ahead
     * logging a read does not wait on a write.
     */
    public synchronized SQLiteDatabase getReadableDatabase(){
        return getWritableDatabase();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            //create popular table
            Log.v(TAG,"SQLiteDatabase---------onCreate-------id integer primary key autoincrement,");
            db.execSQL("CREATE TABLE IF NOT EXISTS popular (useraccount varchar(100),videoid varchar(100), thumbnail varchar(100), title varchar(100), viewCount varchar(100), likeCount varchar(100), publishedAt varchar(100), duration varchar(100),receivedtime varchar(100),recItemType integer)");
            db.execSQL("CREATE TABLE IF NOT EXISTS movie (useraccount varchar(100),videoid varchar(100), thumbnail varchar(100), title varchar(100),  viewCount varchar(100), likeCount varchar(100), publishedAt varchar(100), duration varchar(100),receivedtime varchar(100),recItemType integer)");
            db.execSQL("CREATE TABLE IF NOT EXISTS music (useraccount varchar(100),videoid varchar(100), thumbnail varchar(100), title varchar(100),  viewCount varchar(100), likeCount varchar(100), publishedAt varchar(100), duration varchar(100),receivedtime varchar(100),recItemType integer)");
            db.execSQL("CREATE TABLE IF NOT EXISTS game (useraccount varchar(100),videoid varchar(100), thumbnail varchar(100), title varchar(100),  viewCount varchar(100), likeCount varchar(100), publishedAt varchar(100), duration varchar(100),receivedtime varchar(100),recItemType integer)");
            db.execSQL("CREATE TABLE IF NOT EXISTS sport (useraccount varchar(100),videoid varchar(100), thumbnail varchar(100), title varchar(100),  viewCount varchar(100), likeCount varchar(100), publishedAt varchar(100), duration varchar(100),receivedtime varchar(100),recItemType integer)");
            db.execSQL("CREATE TABLE IF NOT EXISTS education (useraccount varchar(100),videoid varchar(100), thumbnail varchar(100), title varchar(100),  viewCount varchar(100), likeCount varchar(100), publishedAt varchar(100), duration varchar(100),receivedtime varchar(100),recItemType integer)");
            db.execSQL("CREATE TABLE IF NOT EXISTS news (useraccount varchar(100),videoid varchar(100), thumbnail varchar(100), title varchar(100),  viewCount varchar(100), likeCount varchar(100), publishedAt varchar(100), duration varchar(100),receivedtime varchar(100),recItemType integer)");
            db.execSQL("CREATE TABLE IF NOT EXISTS history (useraccount varchar(100),videoid varchar(100), thumbnail varchar(100), title varchar(100),  viewCount varchar(100), likeCount varchar(100), publishedAt varchar(100), duration varchar(100),receivedtime varchar(100),recItemType integer,currentpostion varchar(100))");
            db.execSQL("CREATE TABLE IF NOT EXISTS users (displayName varchar(100),gender varchar(100),familyName varchar(100),givenName varchar(100),email varchar(100),imageUrl varchar(100),isCurrent integer,access_token varchar(100),refresh_token varchar(100))");
            // The guest row, current until an account is chosen (lists and counts leave it out).
            db.execSQL("insert into users (displayName,email,isCurrent) values(?,?,?)", new Object[] { "Guest", "Guest", 1 });

        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, final int oldVersion, final int newVersion) {
        Log.v(TAG, "----------onUpgrade------------");
        // Steps through every version from oldVersion to newVersion inclusive and applies that
        // version's step. For example, from 2 to 3, j=2 hits default and j=3 runs the migration
        // once.
        for (int j = oldVersion; j <= newVersion; j++) {
            switch (j) {

                case 3:
                    // The old tables are renamed first so new ones can be created under the
                    // original names and filled from the renamed copies.
                    db.execSQL("ALTER TABLE "+ HISTORY_TABLE_NAME +" RENAME TO history_temp");
                    db.execSQL("ALTER TABLE users RENAME TO users_temp");
                    db.execSQL("CREATE TABLE IF NOT EXISTS history (useraccount varchar(100),videoid varchar(100), thumbnail varchar(100), title varchar(100),  viewCount varchar(100), likeCount varchar(100), publishedAt varchar(100), duration varchar(100),receivedtime varchar(100),recItemType integer,currentpostion varchar(100))");
                    db.execSQL("CREATE TABLE IF NOT EXISTS users (displayName varchar(100),gender varchar(100),familyName varchar(100),givenName varchar(100),email varchar(100),imageUrl varchar(100),isCurrent integer,access_token varchar(100),refresh_token varchar(100))");
                    // Columns left out of the select list are NULL in the new rows: currentpostion
                    // in history, and access_token and refresh_token in users.
                    db.execSQL("INSERT INTO "+ HISTORY_TABLE_NAME +"(useraccount,videoid, thumbnail,title,viewCount,likeCount,publishedAt,duration,receivedtime,recItemType) SELECT useraccount,videoid,thumbnail,title,viewCount ,likeCount,publishedAt,duration,receivedtime,recItemType FROM history_temp");
                    db.execSQL("INSERT INTO users(displayName,gender,familyName,givenName,email,imageUrl,isCurrent) SELECT displayName,gender,familyName,givenName,email,imageUrl,isCurrent FROM users_temp");


                    // The temporary copies are dropped last, after both inserts have read from
                    // them.
                    db.execSQL("DROP TABLE IF EXISTS history_temp");
                    db.execSQL("DROP TABLE IF EXISTS users_temp");
                    break;

                default:
                    break;
            }
        }
    }
}
