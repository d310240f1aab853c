/*
 * Wraps one SQLite database file, opened through a DBOpenHelper, with three groups of calls: a
 * per-account watch history table, recommendation tables named by the caller (mostly "popular")
 * and split by recItemType, and a users table of accounts. getInstance hands out one shared
 * object, and the helper and database handle are static fields. openDatabase counts callers and
 * fetches the writable database only on the first count, so every method that writes through
 * mDatabase calls it first. Other methods ask the helper for a readable or writable database on
 * each call. insert caps history at 30 rows per account, and insertRectItemList, deleteRectItem
 * and findTypeTableInfo keep each recommendation type near MAX_NUMBER rows.
 */
package com.ralsadex.youtube.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralsadex.youtube.commom.MyDateUtils;
import com.ralsadex.youtube.data.AccountInfo;
import com.ralsadex.youtube.data.RecItemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SQLiteUtil {

	private static final String TAG = "SQLiteUtil";

	/**
	 * File name handed to the helper; changing it points every method at a different database
	 * file.
	 */
	private static final String DATABASENAME = "youtube.db";

	/**
	 * Static and shared by all instances; each constructor call replaces it with a new helper.
	 */
	private static DBOpenHelper dbOpenHelper;

	/**
	 * Assigned only in openDatabase when the counter moves from 0 to 1, so methods that use it
	 * directly must call openDatabase first or it may still be null.
	 */
	private static SQLiteDatabase mDatabase;

	private Context mContext;

	private static SQLiteUtil instance;

	/**
	 * Row cap per recommendation type, used by findTypeTableInfo, insertRectItemList and
	 * deleteRectItem; history trimming in insert uses its own literal 30.
	 */
	private static final int MAX_NUMBER = 30;

	/**
	 * Holds the number of openDatabase calls minus closeDatabase calls.
	 */
	private static AtomicInteger mOpenCounter = new AtomicInteger();

	/**
	 * Synchronized on the class, so two threads can't create two instances; the Context from the
	 * first call is kept and later ones are ignored.
	 */
	public static synchronized SQLiteUtil getInstance(Context context) {
		if (instance == null)
			instance = new SQLiteUtil(context);
		return instance;
	}

	/**
	 * Public, so direct construction is possible; doing so swaps the static helper shared by the
	 * singleton.
	 */
	public SQLiteUtil(Context context) {
		mContext = context;
		dbOpenHelper = new DBOpenHelper(mContext, DATABASENAME);
	}

	/**
	 * Example: the first call moves the counter from 0 to 1 and fetches the writable database; a
	 * second call moves it to 2 and returns the same handle without asking the helper again.
	 */
	public synchronized SQLiteDatabase openDatabase() {

		if (mOpenCounter.incrementAndGet() == 1) {
			Log.v(TAG, "mOpenCounter.incrementAndGet() == 1");
			// Opening new database
			mDatabase = dbOpenHelper.getWritableDatabase();
		}
		Log.v(TAG, "mOpenCounter.get() = "
				+ mOpenCounter.get());
		return mDatabase;
	}

	/**
	 * Only lowers the count and leaves mDatabase set; once the count is back at 0, the next
	 * openDatabase fetches the writable database again and reassigns it.
	 */
	public synchronized void closeDatabase() {
		mOpenCounter.decrementAndGet();
	}

	/**
	 * Returns true whenever no exception occurs, including when no row matches the video and
	 * account, because an UPDATE that touches no rows does not throw.
	 */
	public boolean updatecurrentposition(String videoid, String useraccount,
			String currentpostion) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			db.execSQL(
					"update history set currentpostion=? where videoid=? and useraccount=?",
					new Object[] { currentpostion, videoid, useraccount });

			Log.i(TAG, "update" + videoid + ";" + useraccount + ";"
					+ currentpostion + "result");
			// Reads every history row only to log it; the result does not depend on this scan.
			Cursor cursor = db
					.rawQuery("select * from history ", null);
			while (cursor.moveToNext()) {
				String currentpostion1 = cursor.getString(cursor
						.getColumnIndex("currentpostion"));
				String videoid1 = cursor
						.getString(cursor.getColumnIndex("videoid"));

				Log.i(TAG, "currentpostion=" + currentpostion1 + "videoid="
						+ videoid1 + "db = " + db);

			}
			cursor.close();

			// Marking success before the return lets endTransaction in finally commit; if anything
			// throws first, the transaction is rolled back and false is returned.
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();

		}
		return false;
	}

	/**
	 * Returns 0 when there is no matching row or the column is null; otherwise the stored string
	 * is parsed, e.g. "1500" gives 1500, and text that is not an integer throws
	 * NumberFormatException to the caller.
	 */
	public int getcurrentposition(String videoid, String useraccount) {
		int result = 0;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select currentpostion from history where useraccount=? and videoid=?",
				new String[] { useraccount, videoid });
		if (cursor.getCount() == 0) {
			cursor.close();
			return result;
		} else {
			String currentpostion = null;
			// When several rows match, only the first row's value is used.
			if (cursor.moveToFirst()) {
				currentpostion = cursor.getString(cursor
						.getColumnIndex("currentpostion"));
			}

			Log.i(TAG, "videoid=" + videoid + "currenposioton="
					+ currentpostion + "db = " + db);
			cursor.close();
			if (currentpostion != null) {
				result = Integer.parseInt(currentpostion);
			} else {
				result = 0;
			}
			return result;
		}
	}

	// 历史记录存取接口
	public synchronized boolean insert(RecItemInfo msg) {

		// First tries to refresh receivedtime on an existing row for the account and video; only
		// if that touches no row does it make room and insert a full row. Example: an account with
		// 30 rows and a new video gives count 30 and result 0, so one row is deleted and one
		// inserted, leaving 30; a video already present just gets a new time. Any exception
		// returns false.
		try {
			openDatabase();

			SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
			String useraccount = msg.getuseraccount();

			ContentValues cv = new ContentValues();
			cv.put("receivedtime", msg.getreceivedtime());
			String[] args = { msg.getuseraccount(), msg.getvideoid() };
			int result = db.update("history", cv,
					"useraccount=? and videoid=?", args);

			// The count is taken after the update and before any delete, so it covers every row
			// the account already has.
			SQLiteDatabase db2 = dbOpenHelper.getReadableDatabase();
			Cursor cursor = db2.rawQuery(
					"select * from history where useraccount=?",
					new String[] { useraccount });
			if (cursor == null)
				return false;
			int num = cursor.getCount();
			Log.i(TAG, "getDateNum,cursor.getCount()" + cursor.getCount());

			// With no ORDER BY, the row removed is whichever one SQLite returns first for this
			// account.
			if (num >= 30 && result <= 0) {// del the first one
				if (cursor.moveToFirst()) {
					String firstId = cursor.getString(cursor
							.getColumnIndex("videoid"));
					Log.v(TAG, "firstId = " + firstId);
					db.delete("history", "useraccount=? and videoid=?",
							new String[] { useraccount, firstId });
				} else {
					Log.v(TAG, "moveToFirst fail ");
				}
			}

			cursor.close();

			// The INSERT leaves out currentpostion, so a new row takes that column's table default
			// until updatecurrentposition sets it.
			if (result <= 0) {
				db.execSQL(
						"insert into history (useraccount, videoid, thumbnail, title, viewCount, likeCount, publishedAt, duration, receivedtime, recItemType) values(?,?,?,?,?,?,?,?,?,?)",
						new Object[] { msg.getuseraccount(), msg.getvideoid(),
								msg.getthumbnail(), msg.gettitle(),
								msg.getviewCount(), msg.getlikeCount(),
								msg.getpublishedAt(), msg.getduration(),
								msg.getreceivedtime(), msg.getTYPE() });
			}
			return true;
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 *
	 * @param useraccount
	 * @return distinct received dates of the account's history, or null if none
	 */
	public synchronized ArrayList<String> getDateByAccount(String useraccount) {
		// Distinct dates, oldest first. Returns null when the account has no rows, but an empty
		// list when rows exist and none pass the time check.
		try {
			// open database
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			// Reads all of the account's history rows and builds the date list from them.
			Cursor cursor = db.rawQuery(
					"select * from history where useraccount=?",
					new String[] { useraccount });
			Log.i(TAG, "getDateNum,cursor.getCount()" + cursor.getCount());
			if (cursor.getCount() != 0) {

				ArrayList<String> dateNum = new ArrayList<String>();
				String lastDate = "";

				while (cursor.moveToNext()) {
					String receivetime = cursor.getString(cursor
							.getColumnIndex("receivedtime"));

					// A date is kept only when MyDateUtils.checkHistoryTimeIsBeforeCurrent accepts
					// it, and the contains check drops repeats so each value appears once.
					if (MyDateUtils.checkHistoryTimeIsBeforeCurrent(receivetime)) {
						if (!dateNum.contains(receivetime)) {
							lastDate = receivetime;
							dateNum.add(lastDate);
						}
					}
				}
				cursor.close();
				// Strings are sorted character by character, so the order follows time only if
				// stored values use fixed-width fields.
				Collections.sort(dateNum);
				return dateNum;
			} else {
				cursor.close();
				return null;
			}

		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Matches receivedtime by exact string equality, so date must have the same form as the values
	 * getDateByAccount returns. Returns null when nothing matches or on any exception.
	 */
	public synchronized ArrayList<RecItemInfo> getHistoryInfoByDate(
			String useraccount, String date) {

		try {

			// open database
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			Cursor cursor = db
					.rawQuery(
							"select * from history where useraccount=? and receivedtime=?",
							new String[] { useraccount, date });
			Log.i(TAG, "getOneDateHistoryInfo,cursor.getCount()"
					+ cursor.getCount());

			if (cursor.getCount() == 0) {
				cursor.close();
				return null;

			}
			ArrayList<RecItemInfo> list;
			// newest rows first
			cursor.moveToLast();

			list = new ArrayList<RecItemInfo>();
			// The do-while runs at least once; this works because the zero-count case has already
			// returned. Rows A, B, C come back as C, B, A.
			do {

				RecItemInfo object = new RecItemInfo();// 实例化对象

				object.setuseraccount(cursor.getString(cursor
						.getColumnIndex("useraccount")));

				object.setvideoid(cursor.getString(cursor
						.getColumnIndex("videoid")));

				object.setthumbnail(cursor.getString(cursor
						.getColumnIndex("thumbnail")));

				object.settitle(cursor.getString(cursor
						.getColumnIndex("title")));

				object.setviewCount(cursor.getString(cursor
						.getColumnIndex("viewCount")));

				object.setlikeCount(cursor.getString(cursor
						.getColumnIndex("likeCount")));

				object.setpublishedAt(cursor.getString(cursor
						.getColumnIndex("publishedAt")));

				object.setduration(cursor.getString(cursor
						.getColumnIndex("duration")));

				object.setreceivedtime(cursor.getString(cursor
						.getColumnIndex("receivedtime")));

				object.setTYPE(cursor.getInt(cursor
						.getColumnIndex("recItemType")));

				// The saved playback position travels with each item as a string.
				object.setCurrentposition(cursor.getString(cursor
						.getColumnIndex("currentpostion")));

				list.add(object);
			} while (cursor.moveToPrevious());
			cursor.close();
			return list;

		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Removes every history row of the account through the shared handle; openDatabase runs first
	 * so mDatabase is set.
	 */
	public synchronized void delMsg(String useraccount) {
		Log.i(TAG, "delMsg,1111-useraccount=" + useraccount);
		openDatabase();
		mDatabase.delete("history", "useraccount=?",
				new String[] { useraccount });
	}

	/**
	 * @param tableName
	 * @return find specific table info
	 */
	public synchronized List<RecItemInfo> findTypeTableInfo(String tableName,
			int type) {

		// tableName is joined into the SQL text, so it must be a table name chosen in code. The
		// whole table is scanned, rows are filtered by type in Java, and the scan stops at
		// MAX_NUMBER items. useraccount, receivedtime and currentpostion are not copied. On an
		// exception the items gathered so far are returned.
		List<RecItemInfo> cacheList = new ArrayList<RecItemInfo>();
		try {
			RecItemInfo object;
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from " + tableName, null);
			Log.i(TAG, "findTypeTableInfo ,tableName = " + tableName
					+ ",cursor.getcount()= " + cursor.getCount() + "type = "
					+ type);

			while (cursor.moveToNext()) {

				int id = cursor.getInt(cursor.getColumnIndex("recItemType"));
				if (id != type) {
					continue;
				}
				object = new RecItemInfo();// 实例化对象
				object.setvideoid(cursor.getString(cursor
						.getColumnIndex("videoid")));

				object.setthumbnail(cursor.getString(cursor
						.getColumnIndex("thumbnail")));

				object.settitle(cursor.getString(cursor.getColumnIndex("title")));

				object.setviewCount(cursor.getString(cursor
						.getColumnIndex("viewCount")));

				object.setlikeCount(cursor.getString(cursor
						.getColumnIndex("likeCount")));

				object.setpublishedAt(cursor.getString(cursor
						.getColumnIndex("publishedAt")));

				object.setduration(cursor.getString(cursor
						.getColumnIndex("duration")));

				object.setTYPE(cursor.getInt(cursor.getColumnIndex("recItemType")));

				cacheList.add(object);

				// Stopping here means the list holds at most MAX_NUMBER items.
				if (cacheList.size() >= MAX_NUMBER) {
					break;
				}

			}

			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		} 
		Log.i(TAG, "cacheList.size()=" + cacheList.size());
		if (cacheList.size() > MAX_NUMBER) {
			for (int i = MAX_NUMBER; i < cacheList.size(); i++) {
				cacheList.remove(i);
			}
			return cacheList;
		} else {
			return cacheList;
		}

	}

	/**
	 * @param tableName
	 * @return insert to specific table
	 */
	public synchronized boolean insertRectItemList(String tableName,
			List<RecItemInfo> videoList) {

		// Returns false for a null or empty list. The type comes from the first item alone, so the
		// whole list is treated as one type.
		openDatabase();

		if (videoList == null || videoList.size() == 0) {
			return false;
		}
		int size = videoList.size();
		int type = videoList.get(0).getTYPE();
		Log.v(TAG, "insertRectItemList  -videoList.size()-->" + size
				+ ", type = " + type);
		if (videoList != null && size > 0) {
			// A full batch (size ≥ MAX_NUMBER) replaces the type outright: all its rows are
			// deleted, then every item is inserted, so a list of 40 leaves 40 rows of that type
			// until deleteRectItem trims them.
			if (size >= MAX_NUMBER) {
				// 插入前，先删除表中该类型的所有数据
				mDatabase.execSQL("delete from " + tableName
						+ " where recItemType=" + type);
				mDatabase.beginTransaction();
				// 将视频的信息添加到数据库中
				for (int i = 0; i < size; i++) {
					RecItemInfo info = videoList.get(i);
					mDatabase
							.execSQL(
									"insert into "
											+ tableName
											+ " (useraccount,videoid, thumbnail ,title,viewCount,likeCount,publishedAt,duration,receivedtime,recItemType) values(?,?,?,?,?,?,?,?,?,?)",
									new Object[] { info.getuseraccount(),
											info.getvideoid(),
											info.getthumbnail(),
											info.gettitle(), info.getviewCount(),
											info.getlikeCount(),
											info.getpublishedAt(),
											info.getduration(),
											info.getreceivedtime(),
											info.getTYPE() });
				}
				mDatabase.setTransactionSuccessful();
				mDatabase.endTransaction();
			} else {
				// A short batch merges: each item first deletes any row with its videoid, of any
				// type in the table, and is then inserted. Example: 10 new items over 25 existing
				// rows of the type leave between 25 and 35 rows.
				mDatabase.beginTransaction();
				// 将视频的信息添加到数据库中
				for (int i = 0; i < size; i++) {
					RecItemInfo info = videoList.get(i);
					mDatabase.delete(tableName, "videoid=?",
							new String[] { info.getvideoid() });
					mDatabase
							.execSQL(
									"insert into "
											+ tableName
											+ " (useraccount,videoid, thumbnail ,title,viewCount,likeCount,publishedAt,duration,receivedtime,recItemType) values(?,?,?,?,?,?,?,?,?,?)",
									new Object[] { info.getuseraccount(),
											info.getvideoid(),
											info.getthumbnail(),
											info.gettitle(), info.getviewCount(),
											info.getlikeCount(),
											info.getpublishedAt(),
											info.getduration(),
											info.getreceivedtime(),
											info.getTYPE() });
				}
				// Marking success before endTransaction commits every insert of the batch
				// together.
				mDatabase.setTransactionSuccessful();
				mDatabase.endTransaction();
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Trims one type to MAX_NUMBER rows. It returns false only when the type has no rows, and true
	 * otherwise, whether or not anything was removed. Deletes go through mDatabase, so
	 * openDatabase must have been called earlier, for example by insertRectItemList.
	 */
	public synchronized boolean deleteRectItem(String tableName, int type) {

		// open database
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from " + tableName
				+ " where recItemType=" + type, null);
		int size = cursor.getCount();
		Log.v(TAG, "after insert data , tableName = " + tableName + ",type = "
				+ type + ",size = " + size);
		if (cursor != null && size != 0) {
			if (size > MAX_NUMBER) {
				Log.v(TAG, "size > 30 , begin to delete data ");
				// Example: 35 rows give waitToDelSize 5, so five videoids are collected and those
				// rows of this type are deleted.
				int waitToDelSize = size - MAX_NUMBER;

				// collect the ids of the surplus items
				List<String> ids = new ArrayList<String>();
				cursor.moveToFirst();
				while (cursor.moveToNext()) {
					String id = cursor.getString(cursor
							.getColumnIndex("videoid"));
					ids.add(id);
					if (ids.size() >= waitToDelSize) {
						break;
					}

				}

				cursor.close();
				String id;
				for (int i = 0; i < waitToDelSize; i++) {
					id = ids.get(i);
					mDatabase.delete(tableName, "recItemType=? and videoid=?",
							new String[] { "" + type, id });
				}

				// Counting again only feeds the log line below.
				Cursor cursor1 = db.rawQuery("select * from " + tableName
						+ " where recItemType=" + type, null);
				int size1 = cursor1.getCount();
				Log.v(TAG, "after delete data , tableName = " + tableName
						+ ",type = " + type + ",size = " + size1);
				cursor1.close();
				return true;
			} else {
				cursor.close();
				return true;
			}
		} else {
			cursor.close();
			return false;
		}

	}

	/**
	 * @param tablename
	 * @param videoid
	 * @return whether table exist videoid;
	 */
	public boolean ifTableExistId(String tablename, String videoid) {
		// True when any row in the given table has this videoid, of any type.
		boolean result = false;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		// Raises the shared open count and makes sure mDatabase is set; the query itself runs on
		// the helper's readable database.
		openDatabase();

		Cursor cursor = db.rawQuery("select * from " + tablename
				+ " where videoid=?", new String[] { videoid });
		Log.i(TAG, "cursor.getCount()" + cursor.getCount());
		if (cursor.getCount() == 0) {
			cursor.close();
			return result;
		} else {
			cursor.close();
			result = true;
			return result;
		}
	}

	/**
	 * Deletes every row with this videoid from the table, of any type; unlike most methods here,
	 * it is not synchronized.
	 */
	public void delRecInfo(String tablename, String videoid) {
		Log.i(TAG, "1111-useraccount=" + videoid);
		openDatabase();
		mDatabase.delete(tablename, "videoid=?", new String[] { videoid });

	}

	/**
	 * @param user
	 *            保存账户信息
	 * @return
	 */

	public synchronized boolean insertUserDao(AccountInfo user) {
		// Inserts without checking for an existing email; callers can use FindUserAccountExsit
		// first. It returns true unless execSQL throws, and that exception reaches the caller.
		openDatabase();

		mDatabase
				.execSQL(
						"insert into users (displayName,gender,familyName,givenName,email,imageUrl,isCurrent,access_token,refresh_token) values(?,?,?,?,?,?,?,?,?)",
						new Object[] { user.getDisplayName(),
								user.getGender(), user.getFamilyName(),
								user.getGivenName(), user.getEmail(),
								user.getImageUrl(), user.getIsCurrent(),
								user.getAccess_token(), user.getRefresh_token() });

		return true;

	}

	/**
	 * @param user
	 * @return 判断数据库中是否存在此用户信息
	 */
	public synchronized boolean FindUserAccountExsit(AccountInfo user) {

		// An account counts as present when any users row has the same email; other fields are not
		// compared.
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		String email = user.getEmail();
		Cursor cursor = db.rawQuery("select * from users where email=?",
				new String[] { email });
		if (cursor.getCount() == 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		return true;
	}

	/**
	 * @return 查找所有用户账户信息
	 */
	public synchronized List<AccountInfo> findAllUserAccounts() {
		// Rows whose email is 'Guest' are left out, and only display name, email, image URL,
		// tokens and the current flag are read. On an exception the accounts read so far are
		// returned.
		List<AccountInfo> cacheList = new ArrayList<AccountInfo>();
		try {

			AccountInfo object;
			// open database
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			Cursor cursor = db
					.rawQuery("select * from users where email!='Guest'", null);

			while (cursor.moveToNext()) {
				object = new AccountInfo();// 实例化对象
				object.setDisplayName(cursor.getString(cursor
						.getColumnIndex("displayName")));
				object.setEmail(cursor.getString(cursor.getColumnIndex("email")));
				object.setImageUrl(cursor.getString(cursor
						.getColumnIndex("imageUrl")));
				object.setAccess_token(cursor.getString(cursor
						.getColumnIndex("access_token")));
				object.setRefresh_token(cursor.getString(cursor
						.getColumnIndex("refresh_token")));
				object.setIsCurrent(cursor.getInt(cursor
						.getColumnIndex("isCurrent")));
				cacheList.add(object);
			}

			cursor.close();

			return cacheList;

		} catch (Exception e) {
			e.printStackTrace();
		} 

		return cacheList;
	}

	/**
	 * @return 获取用户总数
	 */
	public synchronized int getUserCount() {
		// Uses the same 'Guest' filter as findAllUserAccounts; count(*) always yields one row, so
		// reading column 0 after moveToFirst is valid.
		int count;
		Cursor cursor;
		// open database
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		cursor = db.rawQuery("select count(*) from users where email!='Guest'",
				null);
		cursor.moveToFirst();
		count = cursor.getInt(0);

		cursor.close();
		return count;
	}

	/**
	 * @param emails
	 * @return 删除账户信息
	 */
	public synchronized boolean deleteUserAccount(String emails) {
		openDatabase();
		mDatabase.execSQL("delete from users where email=?",
				new Object[] { emails });
		return true;
	}

	/**
	 * @return 获取当前用户
	 */
	public synchronized AccountInfo getCurrent() {
		// Returns the first row flagged isCurrent=1 with only display name, email and image URL
		// filled in, or null when no row is flagged.
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		AccountInfo account = null;
		Cursor cursor = db
				.rawQuery("select * from users where isCurrent=1", null);
		if (cursor.moveToFirst()) {
			account = new AccountInfo();
			account.setDisplayName(cursor.getString(cursor
					.getColumnIndex("displayName")));
			account.setEmail(cursor.getString(cursor.getColumnIndex("email")));
			account.setImageUrl(cursor.getString(cursor
					.getColumnIndex("imageUrl")));
		}
		cursor.close();
		return account;
	}

	/**
	 * @param emails
	 * @return 设置当前账户
	 */
	public synchronized boolean setCurrentAcount(String emails) {
		// Clears the flag on every account, then sets it on the matching email. The two statements
		// run outside a transaction, and an unknown email leaves no account current.
		openDatabase();
		mDatabase.execSQL("update users set isCurrent=0 where isCurrent=1");
		mDatabase.execSQL("update users set isCurrent=1 where email=?",
				new String[] { emails });
		return true;
	}

	/**
	 * The caller owns the returned cursor and must close it; true selects recItemType 101 and
	 * false selects 100 in the popular table.
	 */
	public Cursor getRecDBByType(boolean flag) {

		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor;
		if (flag) {
			cursor = db.rawQuery(
					"select * from popular where recItemType=101", null);
			Log.i(TAG,
					"getRecDBByType, in table popular  , recItemType= 101 cursor.getcount() = "
							+ cursor.getCount());
		} else {
			cursor = db.rawQuery(
					"select * from popular where recItemType=100", null);
			Log.i(TAG,
					"getRecDBByType,in table popular  ,recItemType= 100 cursor.getcount() = "
							+ cursor.getCount());
		}
		return cursor;

	}

	/**
	 * Looks only in the popular table and builds the item from the first matching row. It returns
	 * null when there is no match or on any exception; the finally block closes the cursor on
	 * every path.
	 */
	public synchronized RecItemInfo findInfoById(String videoId) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();

			cursor = db.rawQuery("select * from popular where videoid=?",
					new String[] { videoId });
			if (cursor != null && cursor.getCount() != 0) {
				Log.v(TAG, "findInfoById,cursor.getcount() = "
						+ cursor.getCount());
				RecItemInfo object = new RecItemInfo();
				if (cursor.moveToFirst()) {

					object.setvideoid(cursor.getString(cursor
							.getColumnIndex("videoid")));

					object.setthumbnail(cursor.getString(cursor
							.getColumnIndex("thumbnail")));

					object.settitle(cursor.getString(cursor
							.getColumnIndex("title")));

					object.setviewCount(cursor.getString(cursor
							.getColumnIndex("viewCount")));

					object.setlikeCount(cursor.getString(cursor
							.getColumnIndex("likeCount")));

					object.setpublishedAt(cursor.getString(cursor
							.getColumnIndex("publishedAt")));

					object.setduration(cursor.getString(cursor
							.getColumnIndex("duration")));

					object.setTYPE(cursor.getInt(cursor
							.getColumnIndex("recItemType")));

				} else {
					return null;
				}
				return object;
			} else
				return null;

		} catch (Exception e) {

			return null;

		} finally {
			cursor.close();
		}

	}

	/**
	 * Collects the first ten characters of publishedAt for each popular row of type 101, in cursor
	 * order and keeping repeats. It returns null when there are no such rows, and a publishedAt
	 * shorter than ten characters makes substring throw.
	 */
	public synchronized List<String> findDate() {

		List<String> dateList = new ArrayList<String>();
		// open database
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = db
				.rawQuery("select * from popular where recItemType= 101",
						null);
		if (cursor != null && cursor.getCount() != 0) {
			while (cursor.moveToNext()) {
				String temp = cursor.getString(cursor
						.getColumnIndex("publishedAt"));
				// keep only the yyyy-MM-dd part
				String date = temp.substring(0, 10);
				dateList.add(date);
			}

			Log.v(TAG, "dateList.size = " + dateList.size());
			cursor.close();
			return dateList;
		} else {
			if (cursor != null)
				cursor.close();
			return null;
		}

	}

}
