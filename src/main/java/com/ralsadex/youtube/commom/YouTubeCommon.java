/*
 * Holds static helpers. One copies a database file shipped in the assets into the app's database
 * path, and another copies one file to another path. A third saves a boolean flag to shared
 * preferences. Two more split a list of items into even-index and odd-index halves, tagging them
 * with types 100 and 101.
 */
package com.ralsadex.youtube.commom;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ralsadex.youtube.data.RecItemInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * YouTube公用方法类
 *
 */
public class YouTubeCommon {
	
	private static final String TAG = "YouTubeCommon";
	private static Context mContext = null;
	
	public YouTubeCommon(Context mcontext) {
	  mContext = mcontext;
	}
	/**
	 * 
	 * 
	 * 拷贝数据库到dbpath中
	 
	 * */
	public static void CopyDB(Context context, String DBName)
	{
	
		Log.v(TAG, "CopyDB begin--------");
		// The database directory may not exist yet, so it is created before any file is written
		// there.
		File dirFile =  context.getDatabasePath(DBName).getParentFile();
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		
		String dbPath = context.getDatabasePath(DBName).getPath();
		Log.v(TAG, "CopyDB dbPath = " + dbPath);
		File dbFile = new File(dbPath);
		
		   try {
			   Log.v(TAG, "CopyDB createTempFile begin");
			// DBName must contain a dot: for "app.db" the prefix is "app" and the suffix ".db",
			// and the temp file is created in the database directory.
			File.createTempFile(DBName.substring(0,DBName.indexOf(".")), DBName.substring(DBName.indexOf("."), DBName.length()), dirFile);
			Log.v(TAG, "CopyDB createTempFile end");
		} catch (IOException e1) {
			Log.v(TAG, "CopyDB IOException e1 = " + e1);
			e1.printStackTrace();
		}
 
	        InputStream myInput;
	        BufferedInputStream source = null;
	        BufferedOutputStream dest = null;
	          try {
	        	  // A one-byte buffer, so each loop pass reads and writes a single byte until read
	        	  // returns -1.
	        	  byte[] data = new byte[1] ;
	              myInput = context.getAssets().open(DBName);
	  
	              source = new BufferedInputStream(myInput);

	              // Opening the stream replaces any existing file at the database path.
	              OutputStream myOutput = new FileOutputStream(dbPath);
	              dest = new BufferedOutputStream(myOutput);       
	              while ((source.read(data)) != -1) {
	                  dest.write(data);
	              }
	              dest.flush();
	              dest.close();
	              source.close();
	              
	          } catch (IOException e) {
	        	  Log.v(TAG, "CopyDB IOException e = " + e);
	              e.printStackTrace();
	              closeQuietly(dest);
	              closeQuietly(source);
	              // On a failed copy, the partly written database file is removed.
	              dbFile.delete();
	          }
	     
	     Log.i(TAG, "copy database end ");
	 }

	
	/**
	 * 
	 * 
	 * 保存“是否第一次进入Youtube界面”标志
	 * @param isFirstFlag 是否第一次进入Youtube界面标志
	 
	 * */
	public static void saveFirstFlag(Context context,boolean isFirstFlag) {
		// Mode 0 is MODE_PRIVATE; the flag is stored under "BOOLEAN_KEY" in the "SP" file, and
		// commit writes it at once.
		SharedPreferences sp = context.getSharedPreferences("SP", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("BOOLEAN_KEY", isFirstFlag);
		editor.commit();
	}
	
	/**
	 * 
	 * 
	 * 复制文件到指定目录
	 * 
	 * */
	 public static void copyFile(String oldPath, String newPath) { 
	    InputStream inStream = null;
	    FileOutputStream fs = null;
	    try { 
	        int bytesum = 0; 
	        int byteread = 0; 
	        File oldfile = new File(oldPath); 
	        // If the source file is missing, the method returns without creating the destination.
	        if (oldfile.exists()) { //文件存在时 
	            inStream = new FileInputStream(oldPath); //读入原文件 
	            fs = new FileOutputStream(newPath); 
	            byte[] buffer = new byte[1444]; 
	            while ( (byteread = inStream.read(buffer)) != -1) { 
	                bytesum += byteread; //字节数 文件大小 
	                System.out.println(bytesum); 
	                fs.write(buffer, 0, byteread); 
	            } 
	            inStream.close(); 
	            fs.close(); 
	        } 
	    } 
	    catch (Exception e) { 
	        System.out.println("复制单个文件操作出错"); 
	        closeQuietly(inStream);
	        closeQuietly(fs);
	        e.printStackTrace(); 
	    } 
	} 
	 
	/**
	 * Keeps even indices: for five items, indices 0, 2 and 4 are returned. The same objects are
	 * tagged type 100, so the caller's items change too.
	 */
	public static List<RecItemInfo> getRectItemsUp(List<RecItemInfo> recItems) {
			List<RecItemInfo> rec = new ArrayList<RecItemInfo>();
			for (int i = 0; i < recItems.size(); i++) {
				if (i % 2 == 0) {
					recItems.get(i).setTYPE(100);
					rec.add(recItems.get(i));
				}
			}
			return rec;
		}

	/**
	 * Close failures are only printed, so cleanup never throws.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Keeps odd indices: for five items, indices 1 and 3 are returned. It tags those same objects
	 * with type 101, the counterpart of getRectItemsUp.
	 */
	public static List<RecItemInfo> getRectItemsDown(List<RecItemInfo> recItems) {
		List<RecItemInfo> rec = new ArrayList<RecItemInfo>();
		for (int i = 0; i < recItems.size(); i++) {
			if (i % 2 == 1) {
				recItems.get(i).setTYPE(101);
				rec.add(recItems.get(i));
			}
		}
		return rec;
	}
	
	
}
