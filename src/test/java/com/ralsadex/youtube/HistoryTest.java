/*
 * Robolectric tests of the watch-history page and of playing from a row. play writes history rows
 * of type 102 for the Guest account straight into SQLiteUtil. video builds the items it uses and
 * day gives their dates. The tests build MainActivity, focus nav item 8 to show HistoryPageMain,
 * and read back its tab labels and the video ids in its adapter. Clicking a card is checked
 * through the next started intent: YoutubePlayer with the video id, the user and the saved
 * position.
 */
package com.ralsadex.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.youtube.data.Constant;
import com.ralsadex.youtube.data.RecItemInfo;
import com.ralsadex.youtube.database.SQLiteUtil;
import com.ralsadex.youtube.player.YoutubePlayer;
import com.ralsadex.youtube.view.MyRecyclerView;
import com.ralsadex.youtube.view.MyRecyclerViewAdapter;
import com.ralsadex.youtube.view.NavgationView;
import com.ralsadex.youtube.view.RecPageMain;
import com.ralsadex.youtube.view.playhistory.HistoryPageMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** The watch history page and play from a row (history insert). */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	/**
	 * Fetched after the database reset, so it opens this test's fresh database.
	 */
	private SQLiteUtil mDao;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.resetDatabase();
		// Only the database is reset here, not HardwareState or the API server, so the base URL is
		// set directly to port 1 of the loopback address.
		Constant.API_BASE_URL = "http://127.0.0.1:1/";
		mDao = SQLiteUtil.getInstance(RuntimeEnvironment.getApplication());
	}

	static RecItemInfo video(String id, int type) {
		RecItemInfo info = new RecItemInfo();
		info.setvideoid(id);
		info.settitle("title " + id);
		info.setpublishedAt("2024-01-02T03:04:05");
		info.setTYPE(type);
		return info;
	}

	/**
	 * Formats the date daysAgo days before now as yyyy-MM-dd, the form play stores as received
	 * time and the history tabs show past "Yesterday". The 24L makes the product long: with int
	 * arithmetic, 25 days (2,160,000,000 ms) would already pass Integer.MAX_VALUE.
	 */
	static String day(int daysAgo) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US)
				.format(new Date(System.currentTimeMillis() - daysAgo * 24L * 3600 * 1000));
	}

	/** Focuses the nav item as the D-pad does and lets the page switch run. */
	static void openPage(MainActivity activity, int index) {
		((NavgationView) activity.findViewById(R.id.navView)).getChildAt(index).requestFocus();
		// Moves the main looper's clock 700 ms forward so that posted work due within that time
		// runs, then runs whatever is still queued.
		ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Depth-first search in child order, checking the root itself first; returns the first view of
	 * the given type, or null if there is none.
	 */
	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static List<String> tabs(HistoryPageMain page) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < page.mTabsView.getChildCount(); i++) {
			// Each tab has a TextView somewhere below it; the first one found is taken as the
			// label.
			texts.add(find(page.mTabsView.getChildAt(i), TextView.class).getText().toString());
		}
		return texts;
	}

	/**
	 * Assumes the row already has a MyRecyclerViewAdapter, unlike AppTestSupport.ids, which checks
	 * for a missing adapter.
	 */
	static List<String> shownIds(MyRecyclerView row) {
		List<String> ids = new ArrayList<String>();
		for (RecItemInfo info : ((MyRecyclerViewAdapter) row.getAdapter()).recItemInfos) {
			ids.add(info.getvideoid());
		}
		return ids;
	}

	@Test
	public void playFromRowStartsPlayerAndShowsUnderToday() {
		// Two type-100 items cached under "popular" fill the upper row of the main page without
		// any API reply, so child 0 is row1.
		mDao.insertRectItemList("popular", Arrays.asList(video("row1", 100), video("row2", 100)));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		MyRecyclerView row = (MyRecyclerView) find(activity.findViewById(R.id.relCon), RecPageMain.class)
				.findViewById(R.id.rec_itemgroup1);
		// Clicking the card both starts the player and writes the history row that the page checks
		// below.
		row.getChildAt(0).performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(YoutubePlayer.class.getName(), started.getComponent().getClassName());
		assertEquals("row1", started.getStringExtra("videoId"));
		assertEquals("Guest", started.getStringExtra("currentuser"));

		// Nav item 8 shows HistoryPageMain.
		openPage(activity, 8);
		HistoryPageMain history = find(activity.findViewById(R.id.relCon), HistoryPageMain.class);
		assertNotNull(history);
		assertEquals(Arrays.asList("Today"), tabs(history));
		assertEquals(Arrays.asList("row1"), shownIds(history.recyclerView));
		// The stored history row has type 102, not the 100 the item was cached with.
		assertEquals(102, ((MyRecyclerViewAdapter) history.recyclerView.getAdapter()).recItemInfos.get(0).getTYPE());
	}

	@Test
	public void historyGroupsByDayNewestFirstAndMergesDaysPastTheFourth() {
		// Plays v5 down to v0 on days 5 to 0, then v4 again today; its day-4 row moves to today,
		// leaving day 4 empty.
		for (int d = 5; d >= 0; d--) {
			play("v" + d, day(d));
		}
		play("v4", day(0)); // replayed today: its row moves to today

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		openPage(activity, 8);
		HistoryPageMain history = find(activity.findViewById(R.id.relCon), HistoryPageMain.class);

		// There are only four tabs: days 0 to 3 get their own tab, and the fourth tab also takes
		// older days, here day 5.
		assertEquals(Arrays.asList("Today", "Yesterday", day(2), day(3)), tabs(history));
		assertEquals(Arrays.asList("v0", "v4"), shownIds(history.recyclerView));

		// days 3 and 5 share the fourth tab; a touched tab shows its day
		touch(history.mTabsView.getChildAt(3));
		// The tab switch runs on the main looper, so it is idled before the row is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("v3", "v5"), shownIds(history.recyclerView));
	}

	@Test
	public void historyCardResumesWherePlayerStopped() {
		play("v1", day(0));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		Intent first = clickFirstHistoryCard(activity);
		// The first open from history starts at position 0.
		assertEquals(0, first.getIntExtra("currentPosition", -1));
		ActivityController<YoutubePlayer> player = Robolectric.buildActivity(YoutubePlayer.class, first).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// From 0, two DPAD_RIGHT presses reach the 40 s checked below, 20 s each; pause stores
		// that position in the history row.
		player.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		player.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		player.pause();

		Intent second = clickFirstHistoryCard(activity);
		// The extra is in milliseconds; dividing by 1000 gives seconds.
		assertEquals(40, second.getIntExtra("currentPosition", -1) / 1000); // seconds

		Robolectric.buildActivity(YoutubePlayer.class, second).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// A player started with that intent is at the passed position.
		assertEquals(40, YoutubePlayer.player.getCurrentTimeMillis() / 1000);
	}

	@Test
	public void replayingWithThirtyRowsKeepsThemAll() {
		// Thirty plays yesterday, then v7 again today; the Guest row count stays 30, so the replay
		// neither adds a row nor drops an older one.
		for (int i = 0; i < 30; i++) {
			play("v" + i, day(1));
		}
		play("v7", day(0));
		android.database.Cursor rows = mDao.openDatabase().rawQuery("select videoid from history where useraccount=?",
				new String[] { "Guest" });
		assertEquals(30, rows.getCount());
		rows.close();
	}

	private static Intent clickFirstHistoryCard(MainActivity activity) {
		// Switching to page 9 first makes focusing item 8 a page change again, so the history page
		// is shown anew with the current rows before its first card is clicked.
		openPage(activity, 9);
		openPage(activity, 8);
		HistoryPageMain history = find(activity.findViewById(R.id.relCon), HistoryPageMain.class);
		history.recyclerView.getChildAt(0).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private void play(String id, String date) {
		// Writes the history row directly rather than through a click: type 102, Guest account and
		// the given day as received time.
		RecItemInfo info = video(id, 102);
		info.setuseraccount("Guest");
		info.setreceivedtime(date);
		mDao.insert(info);
	}

	private static void touch(View v) {
		long now = SystemClock.uptimeMillis();
		// Only ACTION_DOWN at (1,1) is sent, and the assertion after the touch shows that the tab
		// switches on that event alone.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}
}
