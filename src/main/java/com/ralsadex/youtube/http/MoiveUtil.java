/*
 * Turns JSON video-list responses into RecItemInfo lists, posts them to MainActivity's handler and
 * stores them in SQLite on a background thread. onMovieLoadedOK parses through ProcessPopular, and
 * an empty result falls to onMovidLoadError, which for type 9 still posts a message. The static
 * bStatus flag, while true, suppresses the UI messages but not the database write. The insert
 * runnable clears bStatus after a type-101 store. Parsing also writes shared state: the Utils row
 * flags and, for type 9, the RecPage_Search page token.
 */
package com.ralsadex.youtube.http;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.commom.MyDateUtils;
import com.ralsadex.youtube.commom.YouTubeCommon;
import com.ralsadex.youtube.data.Constant;
import com.ralsadex.youtube.data.RecItemInfo;
import com.ralsadex.youtube.data.Utils;
import com.ralsadex.youtube.database.SQLiteUtil;
import com.ralsadex.youtube.view.RecPage_Search;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoiveUtil extends MovieRCMDHelper{

	private static final String TAG = "MoiveUtil";
	
	private Context mContext;
	/**
	 * Static, so it is shared by every instance. While it is true, onMovieLoadedOK posts nothing
	 * to the handler. It is cleared by a type-101 error and after a type-101 insert.
	 */
	public  static boolean bStatus = false;
	
	private List<RecItemInfo> list1;
	private List<RecItemInfo> list2;
	private List<RecItemInfo> list3;
	
	public MoiveUtil(Context context) {
		super(context);
		mContext = context;
	}
	
	/**
	 * Writes one parsed list into its category table off the calling thread. Request types come in
	 * pairs (101/102, 103/104 and so on) that share one table.
	 */
	class InsertSQLiteRunnable implements Runnable {
		
		List<RecItemInfo> videoinfos;
		int type;
		
		public InsertSQLiteRunnable(final int type, final List<RecItemInfo> videoinfos) {
			this.videoinfos = videoinfos;
			this.type = type;		
		}

		@Override
		public void run() {
			Log.v(TAG, "InsertSQLiteRunnable, run----");
			
			String tableName = "";
			switch (type) {
			case 101:
			case 102:
				tableName = "popular";
				break;
			case 103:
			case 104:
				tableName = "movie";
				break;
			case 105:
			case 106:
				tableName = "music";
				break;
			case 107:
			case 108:
				tableName = "game";
				break;
			case 109:
			case 110:
				tableName = "sport";
				break;
			case 111:
			case 112:
				tableName = "education";
				break;
			case 113:
			case 114:
				tableName = "news";
				break;
			// Any other type, including search type 9, is not stored; run returns before the
			// type-101 block.
			default:
				return;
			}
			
			if (!tableName.equals("")) {
				
				SQLiteUtil.getInstance(mContext).insertRectItemList(tableName, videoinfos);
				
				// The list is never empty here, because onMovieLoadedOK starts this runnable only
				// when size > 0. This local type shadows the field only inside the block, so the
				// check below uses the request type again.
				int type = videoinfos.get(0).getTYPE();
				SQLiteUtil.getInstance(mContext).deleteRectItem(tableName, type);
			}
			
			// Popular data refreshed: notify the poster content provider
			if (type == 101) {
				Log.v(TAG, "data changed!----");
				// Clearing bStatus lets later loads post to the UI again.
				bStatus = false;
				YouTubeCommon.saveFirstFlag(mContext, false);
				mContext.getContentResolver().notifyChange(
						Uri.parse("content://com.ralsadex.youtube.contentprovider/poster"), null);
			}
		}
	}

	/**
	 * An empty or unparsable response goes to the error path instead. Lists of 25 or more items
	 * and shorter lists are posted under different message codes; 103 and 113 always go as 0x4304,
	 * whose handler splits them into the page's two rows.
	 */
	@Override
	public void onMovieLoadedOK(int type, String string) {
		
		Log.v(TAG, "type---->"+type);
		// Never null. On a parse exception it returns whatever was collected before the failure,
		// which may be empty.
		List<RecItemInfo> videoinfos = ProcessPopular(type,string);
		int size = videoinfos.size();
		Log.v(TAG, "videoinfos.size()----->"+videoinfos.size());

		if (size <= 0)
		{
			// The raw response is passed on, so type 9 can still post a result and type 101 clears
			// bStatus.
			onMovidLoadError(type,string);
		}
		else
		{
			Log.v(TAG, "onMovieLoadedOK----->"+bStatus);
			if(bStatus != true)
			{
				// Example: type 105 with 20 items goes as 0x4319, and with 30 items as 0x4304.
				if (size >= 25 || type == 103 || type == 113) 
				{
					Log.v(TAG, "size >= 25 , size = "+size+", send Message REFRESHDATA");
					Message msg = new Message();
					msg.what = 0x4304;
					msg.arg1 = type;
					msg.obj = videoinfos;
					// If the static handler is null, the message is dropped, yet the database
					// write below still runs.
					if(MainActivity.handler != null){
						MainActivity.handler.sendMessage(msg);
					}	
				}
				else 
				{
					Log.v(TAG, "size < 25 , size = "+size+", send Message REFRESHDATA_NEW");
					Message msg = new Message();
					msg.what = 0x4319;
					msg.arg1 = type;
					msg.obj = videoinfos;
					if(MainActivity.handler != null){
						MainActivity.handler.sendMessage(msg);
					}
				}
			}
			
			// Runs whether or not a message was posted above.
			new Thread(new InsertSQLiteRunnable(type, videoinfos)).start();
		}
	}

	/**
	 * No-op; only the string form of the callback is handled here.
	 */
	@Override
	public void onMovieLoadedOK(int i, List<RecItemInfo> videoinfos) {
	}

	@Override
	public void onMovidLoadError(int type, String string) {

		// A failed popular load clears bStatus, so the next success posts to the UI.
		if (type == 101) {
			bStatus = false;
		}
		else if (type == 9) {
			// Stays null unless the body parses as JSON with a pageInfo key. The message then
			// carries an empty list for a well-formed reply with no items, and null for a missing
			// or unreadable body.
			List<RecItemInfo> videoinfos = null;

			if (!TextUtils.isEmpty(string)) {
				try {
					JSONObject json = new JSONObject(string);
					if (json.has("pageInfo")) {
						videoinfos = new ArrayList<RecItemInfo>();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			Message msg = new Message();
			msg.what = 0x4304;
			msg.arg1 = type;
			msg.obj = videoinfos;
			if(MainActivity.handler != null){
				MainActivity.handler.sendMessage(msg);
			}
		}

		Log.v(TAG, "onMovidLoadError---type-->" + type+" , string = "+string);
	}

	@Override
	public void onMovidLoadError(int i, List<RecItemInfo> videoinfos) {
	}
	
	/**
	 * Parses the items array of a YouTube Data API response into RecItemInfo entries. Search (9)
	 * and types 103/104/113/114 read id.videoId; the other types read id as a string plus
	 * contentDetails and statistics. Each item also goes through category, region and count
	 * limits.
	 */
	private List<RecItemInfo> ProcessPopular(int type, String response) {

			List<RecItemInfo> hot_list = new ArrayList<RecItemInfo>();
			List<RecItemInfo> videoList=new ArrayList<RecItemInfo>();
				try {
					JSONObject obj = new JSONObject(response);
					JSONArray videoinfos=obj.getJSONArray("items");
					
					// Search stores the next page token on RecPage_Search, or null when the reply
					// carries none.
					if(type == 9){
						if (obj.has("nextPageToken")) {
							String npt = obj.getString("nextPageToken");
							Log.i(TAG, "nextPageToken : " + npt);
							RecPage_Search.pagetoken = npt;
						} else {
							RecPage_Search.pagetoken = null;
						}
					}
					Log.v(TAG, "ProcessPopular videoinfos size =" + videoinfos.length()); 
					for(int i =0; i < videoinfos.length(); i++){
						JSONObject videoItem = videoinfos.getJSONObject(i);
						JSONObject snippet  = videoItem.getJSONObject("snippet");
						if(type == 9){
							// Search items all get TYPE 103 and the high thumbnail, and no
							// duration or counts are read.
							RecItemInfo recItemInfo=new RecItemInfo();
							
							String id = videoItem.getJSONObject("id").getString("videoId");
							recItemInfo.setvideoid(id);
							
							String publishTime=snippet.getString("publishedAt");
							// Keeps the first 19 characters, date and time to the second, dropping
							// any fraction and zone suffix. A shorter string throws, which ends
							// parsing of the remaining items.
							String publishedAt = publishTime.substring(0, 19);
							recItemInfo.setpublishedAt(publishedAt);
							
							String title = snippet.getString("title");
							recItemInfo.settitle(title);
							
							String url = snippet.getJSONObject("thumbnails").getJSONObject("high").getString("url");
							recItemInfo.setthumbnail(url);
							
							recItemInfo.setTYPE(103);
							videoList.add(recItemInfo);
						}
						else{
							// For every type other than 109 to 112 the condition below is true, so
							// no item is dropped by it. For 109 to 112, a missing categoryId
							// throws and stops the loop.
							RecItemInfo recItemInfo=new RecItemInfo();
							// Education keeps only category 27; sport drops category 30
							if ((type == 111 || type == 112)
									? "27".equals(snippet.getString("categoryId"))
									: !((type == 109 || type == 110) && "30".equals(snippet.getString("categoryId")))) 
							{
								// Items without publishedAt are skipped entirely.
								if (snippet.has("publishedAt")) {

									if (type == 103 || type == 104
											|| type == 113 || type == 114) 
									{
										String id = videoItem.getJSONObject("id").getString("videoId");
										recItemInfo.setvideoid(id);
									}
									else {
										// These types read the id as a plain string, and a missing
										// contentDetails or statistics object throws.
										String id = videoItem.getString("id");
										recItemInfo.setvideoid(id);
										
										String duration = videoItem.getJSONObject("contentDetails").getString("duration");
										duration = MyDateUtils.getVideoTotalTime(duration);
										recItemInfo.setduration(duration);
										
										if (videoItem.getJSONObject("statistics").has("likeCount")) 
										{
											String count  = videoItem.getJSONObject("statistics").getString("likeCount");
											recItemInfo.setlikeCount(count);

										}
										else {
											// A missing likeCount or viewCount is stored as the
											// string "999".
											recItemInfo.setlikeCount("999");
										}
										
										if (videoItem.getJSONObject("statistics").has("viewCount")) {
											String viewCount  = videoItem.getJSONObject("statistics").getString("viewCount");
											recItemInfo.setviewCount(viewCount);
										}
										else {
											recItemInfo.setviewCount("999");
										}
									}

									String publishTime=snippet.getString("publishedAt");
									String publishedAt = publishTime.substring(0, 19);
									recItemInfo.setpublishedAt(publishedAt);
									
									String title = snippet.getString("title");
									recItemInfo.settitle(title);
									
									String url = snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url");
									recItemInfo.setthumbnail(url);
									
									// TYPE 100 pairs with the matching *_Up flag and 101 with the
									// *_Down flag. For 103 and 113, items alternate by position:
									// i=0 gets 100, i=1 gets 101, i=2 gets 100. Types 104 and 114
									// are not listed and keep the TYPE the new item starts with.
									switch (type) {
									case 9:
										recItemInfo.setTYPE(103);
										break;
									case 101:
										Utils.bPopular_Up = true;
										recItemInfo.setTYPE(100);
										break;
									case 102:
										Utils.bPopular_Down = true;
										recItemInfo.setTYPE(101);
										break;
									case 103:
										if (((i+1) % 2) != 0) {
											Utils.bMovie_Up = true;
											recItemInfo.setTYPE(100);
										}
										else {
											Utils.bMovie_Down = true;
											recItemInfo.setTYPE(101);
										}
										break;
									case 105:
										Utils.bMusic_Up = true;
										recItemInfo.setTYPE(100);
										break;
									case 106:
										Utils.bMusic_Down = true;
										recItemInfo.setTYPE(101);
										break;
									case 107:
										Utils.bGame_Up = true;
										recItemInfo.setTYPE(100);
										break;
									case 108:
										Utils.bGame_Down = true;
										recItemInfo.setTYPE(101);
										break;
									case 109:
										Utils.bSport_Up = true;
										recItemInfo.setTYPE(100);
										break;
									case 110:
										Utils.bSport_Down = true;
										recItemInfo.setTYPE(101);
										break;
									case 111:
										Utils.bEducation_Up = true;
										recItemInfo.setTYPE(100);
										break;
									case 112:
										Utils.bEducation_Down = true;
										recItemInfo.setTYPE(101);
										break;
									case 113:
										if (((i+1) % 2) != 0) {
											Utils.bNews_Up = true;
											recItemInfo.setTYPE(100);
										}
										else {
											Utils.bNews_Down = true;
											recItemInfo.setTYPE(101);
										}
										break;

									default:
										break;
									}      
									
                                     
									// These types skip the region check, so every item that
									// reaches here is kept.
									if (type == 103 || type == 104
											|| type == 113 || type == 114) 
									{
										videoList.add(recItemInfo);
									}
									else {
										
										// Keep only videos playable in the current region
										if (videoItem.getJSONObject("contentDetails").has("regionRestriction")) {
											
											// An item whose regionRestriction has contentRating is
											// not added.
											if (videoItem.getJSONObject("contentDetails").getJSONObject("regionRestriction").has("contentRating")) {
												
											}else {
												if (videoItem.getJSONObject("contentDetails").getJSONObject("regionRestriction").has("allowed")) {
													JSONArray ja = videoItem.getJSONObject("contentDetails").getJSONObject("regionRestriction").getJSONArray("allowed");
                                                    // The item is kept only if the region code appears
                                                    // in the JSON text of the allowed list. A null
                                                    // region code drops the item.
                                                    if((Constant.RegionCode != null)
                                                    		&&(ja.toString().indexOf(Constant.RegionCode)!=-1)){
                                                    	videoList.add(recItemInfo);
                                                    }                                                  
												}else if (videoItem.getJSONObject("contentDetails").getJSONObject("regionRestriction").has("blocked")) {
																																										
													JSONArray ja = videoItem.getJSONObject("contentDetails").getJSONObject("regionRestriction").getJSONArray("blocked");
									                	// The item is kept only if the region code is absent
									                	// from the blocked list text. Again, a null code
									                	// drops the item.
									                	if((Constant.RegionCode != null)
									                	     &&(ja.toString().indexOf(Constant.RegionCode) == -1)){
									                		videoList.add(recItemInfo);
			                                            }
                                                  										
												}
											}
										}
										else {
											// With no regionRestriction the item is kept.
											videoList.add(recItemInfo);
										}
									}
								}
							}
						}
						// Stop once enough items are collected
						if ((videoList.size() >= 30) 
								&& (type != 9) 
								&& (type != 103)
								&& (type != 113)) {
							// The cap of 30 applies to every type except search and the
							// alternating 103/113 lists, which keep every parsed item. The check
							// runs after each item, so the list never exceeds 30 for capped types.
							Log.v(TAG, "processpopular  break!");
							break;
						}
					}
				} catch (Exception e) {
					// Any parse error, including a missing key, stops the loop, and the items
					// already collected are still returned.
					Log.v(TAG, "parseToRecItemInfoException-----解析json出错 e="+e);
					e.printStackTrace();
				}
				return videoList;
		}

}
