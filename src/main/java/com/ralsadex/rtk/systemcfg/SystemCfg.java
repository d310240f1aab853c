/*
 * Reads per-project configuration strings from a read-only SQLite database where each row is a
 * ProjectID and each key is a column name. One static connection is opened lazily, reused across
 * lookups and reset by CloseHandler; getValue supplies the device's project ID to getValueByID.
 */
package com.ralsadex.rtk.systemcfg;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralsadex.deviceinfo.TDeviceInfo;

public class SystemCfg {

	private static String TAG = "SystemConfig";

	private static final String DatabasePath_Userdata = "/data/DeviceInfo.db";
	private static String TABLE_NAME = "tbl_DeviceInfo";

	private static SQLiteDatabase m_dfSystemCfg = null;
	
	public static SQLiteDatabase GetHandler() {
		// Reopens the database if the handle was closed, such as after CloseHandler.
		if (m_dfSystemCfg == null || !m_dfSystemCfg.isOpen()) {
			m_dfSystemCfg = SQLiteDatabase.openDatabase(DatabasePath_Userdata, null, (SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS));
		}
		return m_dfSystemCfg;
	}
	
	public static void CloseHandler() {
		if (m_dfSystemCfg != null && m_dfSystemCfg.isOpen()) {
			m_dfSystemCfg.close();
		}
		m_dfSystemCfg = null;		
	}

	public static String getValue(String a_strKey) {
		String strVal = null;
		int iProjectID = TDeviceInfo.getInstance().getProjectID();
		strVal = getValueByID(iProjectID, a_strKey);
		return strVal;
	}
	
	public static String getValueByID(int a_iID, String a_strKey) {
		String strVal = null;

		Cursor cursor = GetHandler().query(TABLE_NAME, null, "ProjectID" + "=" + a_iID, null, null, null, null);
		// Only the first matching row is read; a key that is not a column yields null.
		if (cursor.moveToFirst()) {
			int iColIndex = cursor.getColumnIndex(a_strKey);
			if (iColIndex >= 0) {
				strVal = cursor.getString(iColIndex);
			}
		}
		cursor.close();

		if (strVal != null) {
			Log.i(TAG, "ProjectID [" + String.valueOf(a_iID) + "], Key [" + a_strKey + "], Value [" + strVal + "]");
		} else {
			Log.i(TAG, "ProjectID [" + String.valueOf(a_iID) + "], Key [" + a_strKey + "], Value [null]");
		}
		
		// Empty strings and the text "null" or "NULL" are all returned as null.
		if(strVal != null && strVal.length() > 0 && !strVal.equals("null") && !strVal.equals("NULL")) {
		} else {
			strVal = null;
		}
		
		return strVal;
		
	}
	
}
