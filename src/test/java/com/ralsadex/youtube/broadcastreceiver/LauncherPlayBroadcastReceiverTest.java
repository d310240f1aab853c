/*
 * Checks that the broadcast a launcher sends to play a video opens YoutubePlayer with that video
 * id and records the play in today's history. setUp clears the database and the static player, so
 * nothing carries over from another test. The test seeds the popular table with one row for the
 * same id, and that row is the only source of the title the history entry is checked for.
 */
package com.ralsadex.youtube.broadcastreceiver;

import com.ralsadex.youtube.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ralsadex.youtube.commom.MyDateUtils;
import com.ralsadex.youtube.data.RecItemInfo;
import com.ralsadex.youtube.database.SQLiteUtil;
import com.ralsadex.youtube.player.YoutubePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Play from a launcher broadcast. */
@RunWith(RobolectricTestRunner.class)
public class LauncherPlayBroadcastReceiverTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.resetDatabase();
		// The player is held in a static field, so it is cleared here to keep one test's player
		// out of the next.
		YoutubePlayer.player = null;
	}


	@Test
	public void launcherBroadcastStartsPlayerAndRecordsHistory() {
		Application app = RuntimeEnvironment.getApplication();
		RecItemInfo row = new RecItemInfo();
		row.setvideoid("pop1");
		row.settitle("Popular one");
		// Type 100 is the type of a popular-row card; the history row read back below carries 102
		// instead.
		row.setTYPE(100);
		SQLiteUtil.getInstance(app).insertRectItemList("popular", Arrays.asList(row));

		app.sendBroadcast(new Intent("com.ralsadex.youtube.PLAY_YOUTUBE_VIDEO").putExtra("videoID", "pop1"));
		// The receiver runs on the main looper, so idling it delivers the broadcast and whatever
		// it posts before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(YoutubePlayer.class.getName(), started.getComponent().getClassName());
		assertEquals("pop1", started.getStringExtra("videoId"));
		// History is kept per account and date; with the database reset, the play lands under
		// Guest and today's date.
		List<RecItemInfo> today = SQLiteUtil.getInstance(app).getHistoryInfoByDate("Guest", MyDateUtils.getCurrentDate());
		assertEquals(1, today.size());
		assertEquals("Popular one", today.get(0).gettitle());
		assertEquals(102, today.get(0).getTYPE()); // a history card
	}
}
