/*
 * Exercises the settings page and the user banner of MainActivity under Robolectric, on the
 * database reset in setUp. start builds the activity and focuses child 9 of the nav view, which
 * brings up the settings tiles; pressTile clicks a tile by its 1-based place among the Item views
 * that the all walker finds. Tests add accounts through SQLiteUtil, click tiles, panels and
 * confirm buttons, and then read the banner text and the database. Together they check that
 * accounts are listed, switched, removed and signed in, that help and policy close on back, that
 * history is cleared, that remote keys reach the tiles, and that the banner picks up refreshed
 * account info.
 */
package com.ralsadex.youtube.view;

import com.ralsadex.youtube.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.R;
import com.ralsadex.youtube.commom.MyDateUtils;
import com.ralsadex.youtube.data.AccountInfo;
import com.ralsadex.youtube.data.Constant;
import com.ralsadex.youtube.data.RecItemInfo;
import com.ralsadex.youtube.database.SQLiteUtil;
import com.ralsadex.youtube.http.AccountService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The settings page (accounts, sign-in panels, help, clear history, policy) and the user banner. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private SQLiteUtil mDao;
	private MainActivity mActivity;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.resetDatabase();
		// API requests go to local port 1.
		Constant.API_BASE_URL = "http://127.0.0.1:1/";
		mDao = SQLiteUtil.getInstance(RuntimeEnvironment.getApplication());
	}


	/**
	 * Stores an account row with a display name and email; it does not make that account current.
	 */
	private void addAccount(String name, String email) {
		AccountInfo account = new AccountInfo();
		account.setDisplayName(name);
		account.setEmail(email);
		mDao.insertUserDao(account);
	}

	/**
	 * Child 9 of the nav view is the settings entry; focusing it switches the content, and 700 ms
	 * of idling lets the switch finish.
	 */
	private void start() {
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((NavgationView) mActivity.findViewById(R.id.navView)).getChildAt(9).requestFocus();
		ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
	}

	/** Presses settings tile 1 (accounts), 2 (help), 3 (clear history) or 4 (policy). */
	private void pressTile(int type) {
		// Tile 1 is the first Item in depth-first order, hence type - 1.
		click(all(content(), Item.class).get(type - 1));
	}

	/**
	 * Idles after the click so the work it posts, such as a panel swap, runs before the caller
	 * checks.
	 */
	private void click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View content() {
		return mActivity.findViewById(R.id.relCon);
	}

	private String banner() {
		return ((TextView) mActivity.findViewById(R.id.text_customer)).getText().toString();
	}

	/**
	 * Depth-first walk that collects the root and every descendant of the given class in child
	 * order; hidden views are included.
	 */
	static <T extends View> List<T> all(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(all(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	@Test
	public void accountsAreListedSwitchedAndRemoved() {
		addAccount("Ann", "ann@example.com");
		addAccount("Bob", "bob@example.com");
		start();
		// Adding accounts does not make one current, so the banner stays Guest.
		assertEquals("Guest", banner());

		pressTile(1);
		assertEquals("2 Accounts", ((TextView) content().findViewById(R.id.account_num)).getText().toString());
		List<AccountItem> tiles = all(content(), AccountItem.class);
		assertEquals(4, tiles.size()); // Ann, Bob, guest, add

		// Clicking Bob's tile makes him the current account.
		click(tiles.get(1).relative);
		assertEquals("Bob", banner());

		// Deleting the current account asks for confirmation; after OK the banner falls back to
		// Guest and one account is left.
		click(tiles.get(1).button_del);
		click(content().findViewById(R.id.logout_confirm_OK));
		assertEquals("Guest", banner());
		assertEquals("1 Accounts", ((TextView) content().findViewById(R.id.account_num)).getText().toString());
		assertEquals(1, mDao.findAllUserAccounts().size());
	}

	@Test
	public void signInPanelsStoreTheAccountAndMakeItCurrent() {
		start();
		pressTile(1); // no account yet: the welcome panel
		// button1 on the welcome panel opens the sign-in panel, and clicking that panel stores the
		// account service's account and makes it current.
		click(all(content(), Welcome_Panel.class).get(0).findViewById(R.id.button1));
		click(all(content(), SignInfo_Panel.class).get(0));

		assertEquals(AccountService.EMAIL, mDao.getCurrent().getEmail());
		assertEquals("Viewer", banner());
		// account_num being present means the page went back to the account list.
		assertNotNull(content().findViewById(R.id.account_num));
	}

	@Test
	public void helpClearHistoryAndPolicyTiles() {
		// A history row for Guest today, so clearing has something to remove.
		RecItemInfo watched = new RecItemInfo();
		watched.setvideoid("w1");
		watched.setuseraccount("Guest");
		watched.setreceivedtime(MyDateUtils.getCurrentDate());
		mDao.insert(watched);
		start();

		pressTile(2);
		// Back on each panel must return to the tiles, or the next pressTile would find no Item.
		back(all(content(), HelpPanelView.class).get(0));
		pressTile(4);
		back(all(content(), Policy_Panel.class).get(0));

		pressTile(3);
		click(content().findViewById(R.id.clear_confirm_OK));
		// getDateByAccount gives null once Guest has no history left.
		assertNull(mDao.getDateByAccount("Guest"));
		assertEquals(4, all(content(), Item.class).size()); // back on the tiles
	}

	private View focus() {
		return mActivity.getWindow().getDecorView().findFocus();
	}

	@Test
	@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
	public void theRemoteReachesTheTilesAndTheHelpPanelsKeys() {
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.press(mActivity, KeyEvent.KEYCODE_DPAD_UP); // nav bar: popular, search, settings
		AppTestSupport.press(mActivity, KeyEvent.KEYCODE_DPAD_UP);
		ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);

		// Right from the nav bar lands on the first tile; tiles carry their index as id, so the
		// first has id 0.
		AppTestSupport.press(mActivity, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(focus() instanceof Item && focus().getId() == 0);
		AppTestSupport.press(mActivity, KeyEvent.KEYCODE_DPAD_RIGHT);
		AppTestSupport.press(mActivity, KeyEvent.KEYCODE_DPAD_CENTER); // tile 2: help
		HelpPanelView help = all(content(), HelpPanelView.class).get(0);
		// Inside help, right shows the flipper's second page.
		AppTestSupport.press(mActivity, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(1, ((ViewFlipper) help.findViewById(R.id.helpFlipper)).getDisplayedChild());

		// Back closes help and returns focus to the tile that opened it, id 1.
		AppTestSupport.press(mActivity, KeyEvent.KEYCODE_BACK);
		assertTrue(focus() instanceof Item && focus().getId() == 1);
	}

	private void back(View panel) {
		// The back key goes to the panel itself rather than to the activity, so the panel's own
		// key handling closes it.
		panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void bannerShowsTheCurrentAccountAndItsRefreshedInfo() throws Exception {
		addAccount("Ann", "ann@example.com"); // unknown to the account service
		mDao.setCurrentAcount("ann@example.com");
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// An account the service does not know keeps its stored name.
		assertEquals("Ann", banner());

		// The stored name is Old name; the refresh replaces it with the service's Viewer.
		addAccount("Old name", AccountService.EMAIL);
		mDao.setCurrentAcount(AccountService.EMAIL);
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Polls up to 100 times at 20 ms, idling the main looper each time so the refreshed name
		// posted from the worker reaches the banner.
		for (int i = 0; i < 100 && !"Viewer".equals(banner()); i++) {
			Thread.sleep(20); // UserInfoRefresher works on its own thread
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Viewer", banner());
	}
}
