/*
 * Runs YoutubePlayer under Robolectric with videos that report a length of ten minutes. One test
 * sends remote keys and reads the static YoutubePlayer.player: right seeks forward but not past
 * the end, left seeks back, center toggles play and back finishes the activity. The other starts
 * the local YouTubeApiServer, waits for the player's info thread, pauses the activity and checks
 * the last broadcast, which reports the play for the launcher's history.
 */
package com.ralsadex.youtube.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.ralsadex.stubs.YouTubeApiServer;
import com.ralsadex.youtube.data.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

/** The player: keys and the play report, on 10-minute videos (the player stand-in's length). */
@RunWith(RobolectricTestRunner.class)
public class YoutubePlayerTest {

	private YoutubePlayer mActivity;

	@Before
	public void setUp() {
		YoutubePlayer.player = null;
		// API requests go to local port 1 unless a test starts the API server and sets its URL.
		Constant.API_BASE_URL = "http://127.0.0.1:1/";
	}

	private void key(int keyCode) {
		// Only the key-down event is sent; no key-up follows.
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	public void keysSeekWithinTheVideoTogglePlayAndClose() {
		// Starts 10 s before the end: 590000 ms into a 600000 ms video.
		Intent intent = new Intent().putExtra("videoId", "k1").putExtra("currentPosition", 590000);
		mActivity = Robolectric.buildActivity(YoutubePlayer.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		key(KeyEvent.KEYCODE_DPAD_RIGHT); // +20 s, held at the end
		// 590 s plus 20 s would pass 600 s, so the position stops at 600.
		assertEquals(600, YoutubePlayer.player.getCurrentTimeMillis() / 1000);
		key(KeyEvent.KEYCODE_DPAD_LEFT); // -30 s
		// 600 s minus 30 s gives 570 s.
		assertEquals(570, YoutubePlayer.player.getCurrentTimeMillis() / 1000);

		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(YoutubePlayer.player.isPlaying());
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(YoutubePlayer.player.isPlaying());

		key(KeyEvent.KEYCODE_BACK);
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void leavingThePlayerReportsThePlayToTheLauncher() throws Exception {
		Constant.API_BASE_URL = YouTubeApiServer.start();
		Intent intent = new Intent().putExtra("videoId", "5ixaaJLShuQ").putExtra("currentPosition", 60000);
		ActivityController<YoutubePlayer> controller = Robolectric.buildActivity(YoutubePlayer.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// getInfoSuccess is private, so it is read by reflection; it turns true once the video
		// info request has finished.
		Field infoLoaded = YoutubePlayer.class.getDeclaredField("getInfoSuccess");
		infoLoaded.setAccessible(true);
		// Waits up to 250 times 20 ms, about 5 s.
		for (int i = 0; i < 250 && !infoLoaded.getBoolean(controller.get()); i++) {
			Thread.sleep(20); // the video info request runs on its own thread
		}
		// Pausing is what sends the history report and finishes the player, as the checks below
		// show.
		controller.pause();

		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The report is the last broadcast sent.
		Intent report = sent.get(sent.size() - 1);
		assertEquals("com.tv.history.add", report.getAction());
		assertEquals("5ixaaJLShuQ", report.getStringExtra("videoId"));
		// The title comes from the API server's reply for this video id.
		assertEquals("Ada Quill - Blue Lanterns (Official Video)", report.getStringExtra("videoName"));
		// The 60000 ms start position from the intent comes back as 60 s; duration is the full
		// 600000 ms.
		assertEquals(60, report.getIntExtra("currentPosition", 0) / 1000);
		assertEquals(600000, report.getIntExtra("duration", 0));
		assertTrue(controller.get().isFinishing());
	}
}
