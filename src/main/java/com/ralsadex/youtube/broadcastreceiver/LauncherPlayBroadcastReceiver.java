/*
 * Handles a broadcast that carries a video id in the "videoID" extra. If the local database holds
 * a record for that id, a copy is stamped with the current time and user and stored again as type
 * 102. Then the video is loaded into the running player, or the player activity is started with
 * the id.
 */
package com.ralsadex.youtube.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralsadex.youtube.commom.MyDateUtils;
import com.ralsadex.youtube.data.AccountInfo;
import com.ralsadex.youtube.data.RecItemInfo;
import com.ralsadex.youtube.database.SQLiteUtil;
import com.ralsadex.youtube.player.YoutubePlayer;

/**
 * 
 * 
 * youtube桌面视频点击广播接收
 *
 */
public class LauncherPlayBroadcastReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v("LauncherPlayBroadcastReceiver","intent.getAction = "+intent.getAction());
		String videoID = intent.getStringExtra("videoID");
		// When no record matches, nothing is written, but playback below still runs.
		RecItemInfo info = SQLiteUtil.getInstance(context).findInfoById(videoID);
		if (info != null) {
			String playtime = MyDateUtils.getCurrentDate();
			info.setreceivedtime(playtime);
			
			AccountInfo cuurentUser = SQLiteUtil.getInstance(context).getCurrent();
			// Used when no current account is stored.
			String useraccount = "Guest";
			if (cuurentUser != null) {
				useraccount = cuurentUser.getEmail();
			}
			info.setuseraccount(useraccount);
			// stored as a history row, as RecItem stores it
			info.setTYPE(102);
			SQLiteUtil.getInstance(context).insert(info);
		}
		if(YoutubePlayer.player != null){
			Log.v("LauncherPlayBroadcastReceiver","YoutubePlayer.player != null");
			YoutubePlayer.player.loadVideo(videoID);
		}else{
			Intent lVideoIntent = new Intent(context, YoutubePlayer.class);
			lVideoIntent.putExtra("videoId", videoID);
			// The receiver's context is not an Activity, so starting an activity from it needs a
			// new task.
			lVideoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lVideoIntent);
		}
	}

}
