/*
 * Robolectric tests of MainActivity driven the way the TV drives it. AppTestSupport.reset gives
 * each test a fresh HardwareState and database and points the app at the API server it starts.
 * Keys go through the window's ViewRootImpl via press, and waitFor runs the main looper until rows
 * filled by request threads appear. The tests cover cached rows replaced by an API reply, the
 * region and category pages, D-pad focus along the two rows, the exit dialog, re-entry intents,
 * observer removal on destroy and the loading dialog.
 */
package com.ralsadex.youtube;

import static com.ralsadex.youtube.AppTestSupport.ids;
import static com.ralsadex.youtube.AppTestSupport.press;
import static com.ralsadex.youtube.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.youtube.commom.CustomProgressDialog;
import com.ralsadex.youtube.commom.ExitDialog;
import com.ralsadex.youtube.data.RecItemInfo;
import com.ralsadex.youtube.database.SQLiteUtil;
import com.ralsadex.youtube.view.RecItem;
import com.ralsadex.youtube.view.RecPage_Search;
import com.ralsadex.youtube.view.RecPage_Setting;
import com.ralsadex.youtube.view.RecPageMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    private static List<String> idsOf(List<RecItemInfo> list) {
        List<String> ids = new ArrayList<String>();
        for (RecItemInfo info : list) {
            ids.add(info.getvideoid());
        }
        return ids;
    }

    private static RecPageMain shownPage(MainActivity a) {
        // Casts the first child of relCon, so it throws ClassCastException if the page shown is
        // not a RecPageMain.
        return (RecPageMain) ((ViewGroup) a.findViewById(R.id.relCon)).getChildAt(0);
    }

    @Test
    public void startShowsTheCachedRowsThenThePopularChartFromTheApiAndCachesIt() throws Exception {
        final SQLiteUtil db = SQLiteUtil.getInstance(RuntimeEnvironment.getApplication());
        // Cached type-100 items show in the upper row and type-101 items in the lower, as the
        // assertions below check.
        db.insertRectItemList("popular", AppTestSupport.items("cachedUp", 100, 2));
        db.insertRectItemList("popular", AppTestSupport.items("cachedDown", 101, 2));

        // Only create() runs here, so the cached rows are checked before start, resume and any
        // reply.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();

        assertTrue(ImageLoader.getInstance().isInited()); // App set it up before the activity
        final RecPageMain popular = shownPage(controller.get());
        assertEquals("[cachedUp0, cachedUp1]", ids(popular.recItemGroup1).toString());
        assertEquals("[cachedDown0, cachedDown1]", ids(popular.recItemGroup2).toString());
        controller.start().resume().visible();
        // After visible, focus is on nav child 1, the popular entry.
        assertTrue(((ViewGroup) controller.get().findViewById(R.id.navView)).getChildAt(1).isFocused());
        // Replies arrive on worker threads, so the rows are polled until each holds 30 items and
        // the title is set.
        waitFor(() -> ids(popular.recItemGroup1).size() == 30 && ids(popular.recItemGroup2).size() == 30
                && popular.getTitleTextview().getText().length() > 0);
        assertFalse(ids(popular.recItemGroup1).toString().contains("cached"));
        assertEquals("Popular", popular.getTitleTextview().getText().toString());
        // The upper row is then cached as type 100 under "popular" in the same order. This is
        // polled as well, since that write may land after the rows show.
        waitFor(() -> ids(popular.recItemGroup1).equals(idsOf(db.findTypeTableInfo("popular", 100))));
    }

    @Test
    public void sportPageShowsRowsFromTheApiForTheTvsRegion() throws Exception {
        HardwareState.put("system.countryCode", "JP"); // bLkV3AZkGAs may be watched in JP only
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Four presses move nav focus from popular (child 1) to sport (child 5).
        for (int i = 0; i < 4; i++) {
            press(a, KeyEvent.KEYCODE_DPAD_DOWN); // nav bar: popular, movie, music, game, sport
        }
        final RecPageMain sport = shownPage(a);
        // The sport page fills each row with 24 items.
        waitFor(() -> ids(sport.recItemGroup1).size() == 24 && ids(sport.recItemGroup2).size() == 24);
        assertEquals("Sports", sport.getTitleTextview().getText().toString());
        assertTrue(ids(sport.recItemGroup1).contains("bLkV3AZkGAs"));
        assertTrue(ids(sport.recItemGroup2).contains("bLkV3AZkGAs"));
    }

    @Test
    public void moviePageSplitsOneShortReplyIntoItsTwoRows() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

        press(a, KeyEvent.KEYCODE_DPAD_DOWN);

        final RecPageMain movie = shownPage(a);
        // the stand-in has 14 trailers (category 1): fewer than 25, alternately upper and lower row
        waitFor(() -> ids(movie.recItemGroup1).size() == 7 && ids(movie.recItemGroup2).size() == 7);
        assertEquals("Movie Trailers", movie.getTitleTextview().getText().toString());
    }

    /** A row key, past the 400 ms (wall clock) in which a row drops repeated keys; where focus lands. */
    private static String pressOnRow(MainActivity a, int keyCode) throws InterruptedException {
        Thread.sleep(400);
        press(a, keyCode);
        // After the wall-clock sleep, the looper clock is moved 400 ms so that the focus move
        // posted by the key finishes.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        View f = a.getWindow().getDecorView().findFocus();
        // Gives "rowId:itemId" when a RecItem has focus, otherwise the focused view's toString, or
        // "null" when nothing has focus.
        return f instanceof RecItem ? ((View) f.getParent()).getId() + ":" + f.getId() : String.valueOf(f);
    }

    @Test
    @Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
    public void theRemoteGoesFromTheNavBarAlongTheUpperRowToTheLowerRowAndPlays() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecPageMain popular = shownPage(a);
        waitFor(() -> ids(popular.recItemGroup1).size() == 30 && ids(popular.recItemGroup2).size() == 30);

        String up = R.id.rec_itemgroup1 + ":", down = R.id.rec_itemgroup2 + ":";
        // From the nav bar, right lands on upper item 0 and six more rights reach item 6; left
        // goes back to 5, down lands on lower item 0 rather than the item under 5, and up returns
        // to upper item 5.
        assertEquals(up + 0, pressOnRow(a, KeyEvent.KEYCODE_DPAD_RIGHT));
        for (int i = 1; i <= 6; i++) {
            assertEquals(up + i, pressOnRow(a, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        assertEquals(up + 5, pressOnRow(a, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(down + 0, pressOnRow(a, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(up + 5, pressOnRow(a, KeyEvent.KEYCODE_DPAD_UP));
        pressOnRow(a, KeyEvent.KEYCODE_DPAD_CENTER);
        // Center on upper item 5 starts the player with that item's video id.
        assertEquals(ids(popular.recItemGroup1).get(5), shadowOf(a).getNextStartedActivity().getStringExtra("videoId"));
    }

    @Test
    public void backOnTheNavBarAsksBeforeLeavingAndCancelStays() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Back while focus is on the nav bar shows ExitDialog instead of finishing.
        press(a, KeyEvent.KEYCODE_BACK);

        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ExitDialog && d.isShowing());
        assertEquals("Do you want to leave the app?",
                ((TextView) d.findViewById(R.id.textView_content_content)).getText().toString());
        // Cancel closes the dialog and the activity keeps running.
        d.findViewById(R.id.button_cancle).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void backAfterALauncherStartLeavesWithoutAsking() {
        // With launcherEnterFlag set, back finishes the activity at once without ExitDialog.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("launcherEnterFlag", true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        press(a, KeyEvent.KEYCODE_BACK);

        assertFalse(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aSecondStartShowsThePageItAsksForAndSearchesOnTheSearchPage() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup content = (ViewGroup) controller.get().findViewById(R.id.relCon);

        // On the running activity, typeIndex 9 swaps relCon's page for RecPage_Setting.
        controller.newIntent(new Intent().putExtra("typeIndex", 9));
        assertTrue(content.getChildAt(0) instanceof RecPage_Setting);

        // typeIndex 0 with a searchkey opens the search page, focuses its static search box and
        // searches; 25 results land in the third row.
        controller.newIntent(new Intent().putExtra("typeIndex", 0).putExtra("searchkey", "live"));
        final RecPage_Search search = (RecPage_Search) content.getChildAt(0);
        assertTrue(RecPage_Search.search_edittext.isFocused());
        waitFor(() -> ids(search.recItemGroup3).size() == 25);
    }

    @Test
    public void destroyUnregistersThePosterObserver() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Uri poster = Uri.parse("content://com.ralsadex.youtube.contentprovider/poster");
        // setup registers exactly one observer on the poster URI.
        assertEquals(1, shadowOf(controller.get().getContentResolver()).getContentObservers(poster).size());

        controller.pause().stop().destroy();

        // destroy removes it, leaving none.
        assertTrue(shadowOf(controller.get().getContentResolver()).getContentObservers(poster).isEmpty());
    }

    @Test
    public void loadingDialogShowsOn18176AndClosesOn18432() {
        Robolectric.buildActivity(MainActivity.class).setup();

        // The static handler shows the progress dialog for what 18176.
        MainActivity.handler.sendEmptyMessage(18176);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof CustomProgressDialog && d.isShowing());
        assertEquals("Loading...", ((TextView) d.findViewById(R.id.loadingTv)).getText().toString());

        // What 18432 dismisses the same dialog.
        MainActivity.handler.sendEmptyMessage(18432);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
    }
}
