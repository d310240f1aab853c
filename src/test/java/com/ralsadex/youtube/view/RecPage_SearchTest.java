/*
 * Drives the search page of MainActivity under Robolectric. setUp launches MainActivity with
 * typeIndex 0 and no key, which shows RecPage_Search as the first child of relCon. Tests then send
 * new launcher intents with a searchkey, press keys or click the search button, and use
 * AppTestSupport.waitFor until the result row holds the expected ids. A search for live shows a
 * CustomProgressDialog, fills 25 results, and right on the last item loads the second page up to
 * 33. A blank key from a launcher sends nothing, an empty field from the button searches
 * everything, and down with no results turns to RecPageMain.
 */
package com.ralsadex.youtube.view;

import static com.ralsadex.youtube.AppTestSupport.ids;
import static com.ralsadex.youtube.AppTestSupport.press;
import static com.ralsadex.youtube.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.youtube.AppTestSupport;
import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.R;
import com.ralsadex.youtube.commom.CustomProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RecPage_SearchTest {
    private ActivityController<MainActivity> controller;
    private RecPage_Search search;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        controller = Robolectric.buildActivity(MainActivity.class, searchIntent(null)).setup();
        // typeIndex 0 makes the search page the first child of relCon.
        search = (RecPage_Search) ((ViewGroup) controller.get().findViewById(R.id.relCon)).getChildAt(0);
    }

    /** What a launcher sends to open the search page, with the text to look for. */
    private static Intent searchIntent(String key) {
        // A null searchkey, as in setUp, opens the page without starting a search.
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("typeIndex", 0).putExtra("searchkey", key);
    }

    @Test
    public void searchFromALauncherShowsResultsAndLoadsTheNextPageAtTheEndOfTheRow() throws Exception {
        controller.newIntent(searchIntent("live")); // 33 made-up titles hold "live"
        // Idling once starts the search and shows its loading dialog.
        ShadowLooper.idleMainLooper();
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof CustomProgressDialog && loading.isShowing());

        // The first page holds 25 results, and the loading dialog must be gone once they are
        // shown.
        waitFor(() -> ids(search.recItemGroup3).size() == 25 && !loading.isShowing());
        // The header puts the key in brackets after a leading space.
        assertEquals(" Results(live)", search.text2.getText().toString());
        assertEquals(View.VISIBLE, search.recItemGroup3.getVisibility());

        // Scrolls the last loaded item into view and lets layout run; item views carry their
        // position as id, so the one with id 24 is the one given focus.
        search.recItemGroup3.scrollToPosition(24);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (int i = 0; i < search.recItemGroup3.getChildCount(); i++) {
            if (search.recItemGroup3.getChildAt(i).getId() == 24) {
                search.recItemGroup3.getChildAt(i).requestFocus();
            }
        }
        ShadowLooper.idleMainLooper();
        // Right on the last item asks for the next page: 25 plus 8 more make 33.
        press(controller.get(), KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> ids(search.recItemGroup3).size() == 33);
        assertNull(RecPage_Search.pagetoken); // that was the last page
    }

    @Test
    public void aSearchStartWithAKeySearchesForIt() throws Exception {
        // A fresh activity whose starting intent already holds the key, rather than a new intent
        // sent to a running one.
        controller = Robolectric.buildActivity(MainActivity.class, searchIntent("live")).setup();
        final RecPage_Search started = (RecPage_Search) ((ViewGroup) controller.get().findViewById(R.id.relCon)).getChildAt(0);
        waitFor(() -> ids(started.recItemGroup3).size() == 25);
        // The key is also copied into the static search field.
        assertEquals("live", RecPage_Search.search_edittext.getText().toString());
    }

    @Test
    public void anEmptySearchFieldSendsNothingFromALauncherAndSearchesAllFromTheButton() throws Exception {
        // A key of one space counts as blank: within a second no loading dialog appears and the
        // row stays invisible.
        controller.newIntent(searchIntent(" "));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomProgressDialog);
        assertEquals(View.INVISIBLE, search.recItemGroup3.getVisibility());

        // The button with an empty field still searches, with no text, and returns a first page of
        // 25.
        search.search_edittext.setText("");
        search.start_search.performClick();
        waitFor(() -> ids(search.recItemGroup3).size() == 25);
        assertEquals(" Results()", search.text2.getText().toString());
    }

    @Test
    public void downWithoutResultsTurnsToTheNextPage() {
        // With no results on the page, down turns to the next page; 600 ms lets the page change
        // run before RecPageMain is expected.
        press(controller.get(), KeyEvent.KEYCODE_DPAD_DOWN);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        View shown = ((ViewGroup) controller.get().findViewById(R.id.relCon)).getChildAt(0);
        assertTrue(shown instanceof RecPageMain);
    }
}
