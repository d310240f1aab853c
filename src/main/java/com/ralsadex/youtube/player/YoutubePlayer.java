/*
 * Plays one YouTube video, named by the "videoId" extra, in an activity driven by a TV remote.
 * onCreate starts a worker thread that fetches the video's title and thumbnail while the player
 * view initializes. onInitializationSuccess attaches listeners that keep the static PLAYERSTATE
 * code current, then loads the video at the "currentPosition" extra. dispatchKeyEvent reads that
 * code and the player's position to seek, play, pause or close. onPause saves the position to the
 * database and, once the info thread has succeeded, broadcasts a history entry; onPause, onStop
 * and onDestroy each null the static player and call finish, so leaving the screen ends playback.
 */
package com.ralsadex.youtube.player;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.ralsadex.youtube.database.SQLiteUtil;
import com.ralsadex.youtube.http.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class YoutubePlayer extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

	/**
	 * Default id, overwritten in onCreate by the intent extra before the info request or the
	 * player uses it.
	 */
	String videoId = "4NhKWZpkw1Q";

	String TAG = "YoutubePlayer";

	/**
	 * Static so the listener callbacks and the key handler share one player; while it is null,
	 * dispatchKeyEvent consumes every key.
	 */
	public static YouTubePlayer player;

	private DisplayMetrics metrics;
	private String mVideoName;
	private String mVideoImgUrl;
	/**
	 * Written by the info thread and read in onPause on the main thread; volatile makes the
	 * thread's write visible there, and the flag gates the history broadcast.
	 */
	private volatile boolean getInfoSuccess = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, com.ralsadex.youtube.R.layout.player_view, null);
		view.setClickable(false);
		this.setContentView(view);

		videoId = this.getIntent().getStringExtra("videoId");

		Log.v(TAG, "platform:6488,Video--->" + videoId);
		if (TextUtils.isEmpty(videoId)) {
			this.finish();
		}

		// The screen size in pixels is kept for the corner test in dispatchTouchEvent.
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Started before the player view initializes, so the metadata request runs alongside
		// player setup.
		getVideoInfo();

		YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(com.ralsadex.youtube.R.id.youtube_view);
		youTubeView.initialize("YOUR_API_KEY", this);
	}

	/**
	 * Asks the videos endpoint for the id, snippet, contentDetails and statistics parts of this
	 * one id (%2C is an encoded comma) and runs the request on a worker thread, off the main
	 * thread.
	 */
	private void getVideoInfo() {

		String videoUrl = com.ralsadex.youtube.data.Constant.API_BASE_URL + "videos?part=id%2Csnippet%2CcontentDetails%2Cstatistics&hl=EN&regionCode=US&"
				+ "id=" + videoId + "&key=" + "YOUR_API_KEY";

		getVideoInfoThread recThread = new getVideoInfoThread(videoUrl);
		recThread.start();
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
		// Without a player there is nothing to show, so the activity closes.
		Log.v(TAG, "YouTubeplayer onInitializationFailure()");
		this.finish();

	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		Log.v(TAG, "YouTubeplayer onInitializationSuccess()");
		this.player = player;
		player.setShowFullscreenButton(false);

		player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {

			@Override
			public void onVideoStarted() {
				Log.i(TAG, "onVideoStarted");
			}

			@Override
			public void onVideoEnded() {
				// Reaching the end of the video closes the player and returns to the caller.
				YoutubePlayer.this.finish();
			}

			@Override
			public void onLoading() {

			}

			@Override
			public void onLoaded(String arg0) {
				Log.i(TAG, "onLoaded");
			}

			@Override
			public void onError(YouTubePlayer.ErrorReason arg0) {
				Log.v(TAG, "onError ErrorReason" + arg0);
			}

			@Override
			public void onAdStarted() {

			}
		});
		// Each playback callback stores a state code in PLAYERSTATE; the Enter, media-pause and
		// 4071 key branches decide on it.
		player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {

			@Override
			public void onStopped() {
				Log.i(TAG, "onStopped");
				PLAYERSTATE = 4;
			}

			@Override
			public void onSeekTo(int arg0) {
				PLAYERSTATE = 3;
				Log.i(TAG, "onSeekTo");
			}

			@Override
			public void onPlaying() {
				PLAYERSTATE = 1;
				Log.i(TAG, "onPlaying+++++++++++++++++++++++");
			}

			@Override
			public void onPaused() {
				PLAYERSTATE = 2;
				Log.i(TAG, "onPaused");
			}

			@Override
			public void onBuffering(boolean arg0) {
				Log.i(TAG, "onBuffering+++++++++++++++++++++++,arg0 = " + arg0);
				// Buffering sets 101, and the end of buffering is recorded as playing again.
				if (arg0) {
					PLAYERSTATE = 101;
				} else {
					PLAYERSTATE = 1;
				}
			}
		});
		// loadVideo starts playback as soon as the video is loaded, at the resume position the
		// caller passed (0 when none).
		player.loadVideo(videoId, getIntent().getIntExtra("currentPosition", 0));
	}

	// 1 = playing, 2 = paused, 3 = seeking, 4 = stopped, 101 = buffering
	static int PLAYERSTATE = -1;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (player != null) {
			boolean ret = true;
			// Position and duration are read once, before any seek, so each step is measured from
			// where playback was when the key went down.
			int t = player.getCurrentTimeMillis();
			int duration = player.getDurationMillis();
			int i = event.getKeyCode();
			Log.i(TAG, "keycode+++++" + i);
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				// 4071-4075 are vendor remote keys without KeyEvent names.
				if (i == KeyEvent.KEYCODE_BACK) {// 返回键
					Log.i(TAG, "KEYCODE_BACK+++++++++++++++++++++++++++++++++++++" + i);
					this.finish();
					return ret;
				} else if (i == 4075 || i == KeyEvent.KEYCODE_DPAD_LEFT) {// 左键
					// The step back depends on length: 2 minutes for an hour or more, 1 minute
					// above 30 minutes, else 30 seconds; at t = 90,000 in a 10-minute video the
					// target is 60,000. A video of exactly 30 minutes takes the 30-second step
					// because the middle test is strict.
					if (duration >= 60 * 60 * 1000) {
						player.seekToMillis(t - (60 * 2) * 1000);
					} else if (duration > 30 * 60 * 1000 && duration < 60 * 60 * 1000) {
						player.seekToMillis(t - 60 * 1000);
					} else {
						player.seekToMillis(t - 30 * 1000);
					}

					Log.i(TAG, "KEYCODE_DPAD_LEFT+++++++++++++++++++++++++++++++++++++" + i + "   " + player.getCurrentTimeMillis());
				} else if (i == 4073 || i == KeyEvent.KEYCODE_DPAD_RIGHT) {// 右键
					Log.v(TAG, "player.getDurationMillis()---->" + player.getDurationMillis());
					// The forward steps are 2 minutes, 1 minute or 20 seconds by the same length
					// bands, capped at the duration: at t = 590,000 in a 600,000 ms video, 610,000
					// exceeds it, so the seek goes to 600,000.
					if (duration >= 60 * 60 * 1000) {
						if ((t + (60 * 2) * 1000) > duration) {
							player.seekToMillis(duration);
						} else {
							player.seekToMillis(t + (60 * 2) * 1000);
						}
					} else if (duration > 30 * 60 * 1000 && duration < 60 * 60 * 1000) {
						if ((t + (60 * 1) * 1000) > duration) {
							player.seekToMillis(duration);
						} else {
							player.seekToMillis(t + (60 * 1) * 1000);
						}
					} else {
						if ((t + (20) * 1000) > duration) {
							player.seekToMillis(duration);
						} else {
							player.seekToMillis(t + (20) * 1000);
						}

					}
					Log.i(TAG, "KEYCODE_DPAD_RIGHT+++++++++++++++++++++++++++++++++++++" + i);
				} else if (i == KeyEvent.KEYCODE_DPAD_LEFT || i == KeyEvent.KEYCODE_DPAD_UP) {// 上键盘
					Log.i(TAG, "KEYCODE_DPAD_" + i);
					return ret;
				} else if (i == KeyEvent.KEYCODE_DPAD_CENTER || i == KeyEvent.KEYCODE_ENTER) {// 确定键
					Log.i(TAG, "PLAYERSTATE = " + PLAYERSTATE + ", ISPLAYING = " + player.isPlaying());
					// Enter resumes from any recorded state except buffering (101) or the initial
					// -1 when the player is not playing. It pauses only when the state is 1 and
					// the player reports playing.
					if ((PLAYERSTATE == 1 || PLAYERSTATE == 2 || PLAYERSTATE == 4 || PLAYERSTATE == 3) && !player.isPlaying()) {
						Log.i(TAG, "PLAYERSTATE = PAUSE / SEEKTO / STOP, isPlaying = false");

						player.play();
					} else if (PLAYERSTATE == 1) {
						if (player.isPlaying()) {
							Log.i(TAG, "PLAYERSTATE = PLAY,");
							player.pause();
						}
					}
					return ret;
				} else if (i == KeyEvent.KEYCODE_MEDIA_PAUSE) {

					if (PLAYERSTATE == 1) {
						player.pause();
					}
				} else if (i == 4071) {// play/pause key
					Log.i(TAG, "PLAYERSTATE" + PLAYERSTATE + "ISPLAYING = " + player.isPlaying());
					// While buffering, this key issues a 1 ms relative seek instead of toggling
					// playback.
					if (PLAYERSTATE == 2 || PLAYERSTATE == 4 || PLAYERSTATE == 3) {
						if (!player.isPlaying()) {
							player.play();
						}
					} else if (PLAYERSTATE == 1) {
						Log.d(TAG, "user pressed the PLAY/PAUSE key and be effective");
						player.pause();
					} else if (PLAYERSTATE == 101) {
						player.seekRelativeMillis(1);
					}
					return ret;
				} else if (i == 4074) {
					this.finish();
					return super.dispatchKeyEvent(event);
				} else if (i == KeyEvent.KEYCODE_DPAD_DOWN) {
					return super.dispatchKeyEvent(event);
				}
			}
			// Key-up events, seeks, media-pause and any key not handled above all end here and
			// report the event as unhandled.
			ret = false;
			return ret;
		} else {
			// Before the player is ready, every key is consumed, including Back.
			return true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		player = null;
		this.finish();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		Log.i(TAG, "dispatchTouchEvent");
		boolean ret = true;
		float x = ev.getX();
		float y = ev.getY();
		Log.v(TAG, "x = " + x + ", y = " + y + "metrics.widthPixels = " + metrics.widthPixels + " metrics.heightPixels = " + metrics.heightPixels);
		// swallow touches in the bottom-right corner
		if (x > (metrics.widthPixels - 80)) {

			// Both coordinates must lie in the last 80 pixels: on a 1920x1080 screen, x > 1840 and
			// y > 1000 is swallowed.
			if (y > (metrics.heightPixels - 80)) {
				Log.i(TAG, "dispatchTouchEvent, x");
				return ret;
			}

		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v(TAG, "onResume--------");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.v(TAG, "onPause()--------");
		// The lifecycle runs onPause before onStop, which clears the player, so this save sees the
		// live position.
		if (player != null) {
			Log.v(TAG, "onPause() player !=null getInfoSuccess = " + getInfoSuccess);
			// The resume position of the caller's history row ("currentuser" is its account).
			SQLiteUtil.getInstance(this).updatecurrentposition(videoId, getIntent().getStringExtra("currentuser"), String.valueOf(player.getCurrentTimeMillis()));
			// A position of 0 or a failed metadata fetch skips the broadcast; the database row is
			// still updated above.
			if (player.getCurrentTimeMillis() != 0 && getInfoSuccess) {
				Intent intent = new Intent();
				intent.setAction("com.tv.history.add");
				intent.putExtra("srcApp", "com.ralsadex.youtube.PLAY_YOUTUBE_VIDEO");
				intent.putExtra("videoId", videoId);
				intent.putExtra("videoName", mVideoName);
				intent.putExtra("videoImgUrl", mVideoImgUrl);
				intent.putExtra("currentPosition", player.getCurrentTimeMillis());
				intent.putExtra("duration", player.getDurationMillis());
				Log.v(TAG, "send broadcast &videoId= " + videoId + "&videoName=" + mVideoName + "&videoImgUrl=" + mVideoImgUrl + "&currentPosition=" + player.getCurrentTimeMillis() + "&duration=" + player.getDurationMillis());
				sendBroadcast(intent);
			} else {
				Log.v(TAG, "video is not prepared or is completed");
			}
		}

		// Leaving the foreground finishes the activity instead of keeping it paused in the
		// background.
		player = null;
		this.finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.v(TAG, "onStop,finish--------");
		player = null;
		this.finish();
	}

	/**
	 * Makes the request once and fills mVideoName and mVideoImgUrl on this thread, not on the main
	 * thread.
	 */
	class getVideoInfoThread extends Thread {
		String videoUrl = "";

		public getVideoInfoThread(String videoUrl) {
			this.videoUrl = videoUrl;
		}

		@Override
		public void run() {
			HttpUtil request = new HttpUtil();
			Log.v(TAG, "run----");
			String json = request.requestNetDataString(videoUrl);
			if (json != null) {
				// Bodies without "totalResults" are not parsed and leave getInfoSuccess false.
				if (json.indexOf("totalResults") != -1) {

					try {
						JSONObject jsonData = new JSONObject(json);
						JSONArray videoinfos = jsonData.getJSONArray("items");
						// With several items the last one's title and medium thumbnail remain;
						// with zero items the fields stay null and getInfoSuccess still becomes
						// true.
						for (int i = 0; i < videoinfos.length(); i++) {
							JSONObject video_i = videoinfos.getJSONObject(i);
							JSONObject snippet = video_i.getJSONObject("snippet");
							mVideoName = snippet.getString("title");
							mVideoImgUrl = snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url");

							Log.v(TAG, "get videoname = " + mVideoName + "get videoImgUrl=" + mVideoImgUrl);
						}
						getInfoSuccess = true;

					} catch (Exception e) {
						Log.v(TAG, "parseToRecItemInfoException-----解析json出错");
						e.printStackTrace();

						getInfoSuccess = false;
					}
				}
			}

		}
	}
}
