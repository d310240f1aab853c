/*
 * Feeds made-up YouTube Data API replies straight into MoiveUtil.onMovieLoadedOK and checks the
 * message it posts to MainActivity.handler: the list of RecItemInfo it carries, its what code, and
 * its arg1, which echoes the request code. setUp installs a main-looper handler that copies each
 * message, and load idles the looper and requires exactly one message. The tests cover the popular
 * row's region filter and 30-item cap, the category filters of two request codes, the alternating
 * card types of news replies, and search paging with its empty and failed replies.
 */
package com.ralsadex.youtube.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.youtube.AppTestSupport;
import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.data.Constant;
import com.ralsadex.youtube.data.RecItemInfo;
import com.ralsadex.youtube.data.Utils;
import com.ralsadex.youtube.database.SQLiteUtil;
import com.ralsadex.youtube.view.RecPage_Search;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Rules of ProcessPopular and onMovieLoadedOK: filters, item cap, message code, search paging. */
@RunWith(RobolectricTestRunner.class)
public class MoiveUtilTest {
    /**
     * Message.obtain(msg) keeps a copy, because the looper recycles the original once
     * handleMessage returns.
     */
    private final List<Message> posted = new ArrayList<Message>();
    private MoiveUtil util;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        // MainActivity.handler is static, so this handler receives everything MoiveUtil posts
        // during each test.
        MainActivity.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                posted.add(Message.obtain(msg));
            }
        };
        util = new MoiveUtil(RuntimeEnvironment.getApplication());
    }

    /** A videos.list item; restriction is the JSON of contentDetails.regionRestriction or null. */
    static String video(String id, String categoryId, String restriction) {
        // Every item has duration PT4M13S, which the popular row shows as 4:13, and a medium
        // thumbnail.
        return "{\"id\":\"" + id + "\",\"snippet\":{\"publishedAt\":\"2020-01-02T03:04:05.000Z\",\"title\":\"t" + id
                + "\",\"categoryId\":\"" + categoryId + "\",\"thumbnails\":{\"medium\":{\"url\":\"u\"}}},"
                + "\"contentDetails\":{\"duration\":\"PT4M13S\"" + (restriction == null ? "" : ",\"regionRestriction\":" + restriction)
                + "},\"statistics\":{\"viewCount\":\"12\"}}";
    }

    /**
     * extra is raw JSON placed before items; when not empty it must end with a comma, as the
     * nextPageToken case does.
     */
    static String reply(List<String> items, String extra) {
        StringBuilder b = new StringBuilder("{" + extra + "\"items\":[");
        for (int i = 0; i < items.size(); i++) b.append(i == 0 ? "" : ",").append(items.get(i));
        return b.append("]}").toString();
    }

    @SuppressWarnings("unchecked")
    private List<RecItemInfo> load(int code, String json) {
        posted.clear();
        util.onMovieLoadedOK(code, json);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, posted.size());
        assertEquals(code, posted.get(0).arg1);
        return (List<RecItemInfo>) posted.get(0).obj;
    }

    private static List<String> ids(List<RecItemInfo> list) {
        List<String> ids = new ArrayList<String>();
        for (RecItemInfo r : list) ids.add(r.getvideoid());
        return ids;
    }

    @Test
    public void popularRowKeepsVideosPlayableInTheRegionAndStopsAt30() throws Exception {
        // With the region set from DEU, allowedDE and blockedUS pass and allowedUS and blockedDE
        // are dropped; rated, whose restriction holds neither list, is dropped too.
        Constant.initRegionCodeMap("DEU");
        List<String> items = new ArrayList<String>();
        items.add(video("allowedDE", "10", "{\"allowed\":[\"DE\",\"FR\"]}"));
        items.add(video("allowedUS", "10", "{\"allowed\":[\"US\"]}"));
        items.add(video("blockedDE", "10", "{\"blocked\":[\"DE\"]}"));
        items.add(video("blockedUS", "10", "{\"blocked\":[\"US\"]}"));
        items.add(video("rated", "10", "{\"contentRating\":{}}"));
        for (int i = 0; i < 40; i++) items.add(video("v" + i, "10", null));

        List<RecItemInfo> row = load(101, reply(items, ""));

        // Request code 101 posts its row with what 17156.
        assertEquals(17156, posted.get(0).what);
        // The two region items that pass plus v0 to v27 make 30; v28 to v39 are cut by the cap.
        assertEquals(30, row.size());
        assertEquals("[allowedDE, blockedUS, v0]", ids(row).subList(0, 3).toString());
        assertEquals("4:13", row.get(0).getduration());
        assertEquals(100, row.get(0).getTYPE());
        // Loading the popular row also sets the static flag Utils.bPopular_Up.
        assertTrue(Utils.bPopular_Up);
        // the row is cached in its table on a worker thread
        SQLiteUtil db = SQLiteUtil.getInstance(RuntimeEnvironment.getApplication());
        // Polls up to 50 times at 100 ms, about 5 s, for the worker thread to write the 30 rows
        // into the popular table under type 100.
        for (int i = 0; i < 50 && db.findTypeTableInfo("popular", 100).size() < 30; i++) Thread.sleep(100);
        assertEquals(30, db.findTypeTableInfo("popular", 100).size());
    }

    @Test
    public void sportDropsCategory30AndEducationKeepsOnly27ShortRepliesGoAs17177() {
        List<String> items = new ArrayList<String>();
        items.add(video("sport", "17", null));
        items.add(video("film", "30", null));
        items.add(video("lecture", "27", null));
        String json = reply(items, "");

        // Request 110 drops category 30 and keeps the others, posting with what 17177.
        assertEquals("[sport, lecture]", ids(load(110, json)).toString());
        assertEquals(17177, posted.get(0).what);
        // Request 112 keeps only category 27 and types its items 101.
        assertEquals("[lecture]", ids(load(112, json)).toString());
        assertEquals(101, ((List<RecItemInfo>) posted.get(0).obj).get(0).getTYPE());
    }

    @Test
    public void movieAndNewsRepliesAlternateRowsAndAlwaysGoAs17156() {
        List<String> items = new ArrayList<String>();
        // News items are shaped like search results: id is an object holding videoId, with no
        // duration, category or statistics.
        for (int i = 0; i < 4; i++) {
            items.add("{\"id\":{\"videoId\":\"n" + i + "\"},\"snippet\":{\"publishedAt\":\"2020-01-02T03:04:05Z\",\"title\":\"t\","
                    + "\"thumbnails\":{\"medium\":{\"url\":\"u\"}}}}");
        }
        List<RecItemInfo> news = load(113, reply(items, ""));

        assertEquals(17156, posted.get(0).what);
        assertEquals(4, news.size());
        // Card types alternate by place in the reply, 100 then 101.
        assertEquals(100, news.get(0).getTYPE());
        assertEquals(101, news.get(1).getTYPE());
    }

    @Test
    public void searchKeepsNextPageTokenAndTellsAnEmptyPageFromAFailure() {
        // Search items carry a high thumbnail rather than a medium one.
        String item = "{\"id\":{\"videoId\":\"s1\"},\"snippet\":{\"publishedAt\":\"2020-01-02T03:04:05Z\",\"title\":\"t\","
                + "\"thumbnails\":{\"high\":{\"url\":\"u\"}}}}";
        List<String> items = new ArrayList<String>();
        items.add(item);

        // Request 9 is search: its items are typed 103 and the reply's nextPageToken is kept in
        // RecPage_Search.pagetoken.
        assertEquals(103, load(9, reply(items, "\"nextPageToken\":\"P2\",")).get(0).getTYPE());
        assertEquals("P2", RecPage_Search.pagetoken);
        // A reply without nextPageToken clears the token, which marks the last page.
        load(9, reply(items, ""));
        assertNull(RecPage_Search.pagetoken);

        // Zero results still post an empty list with what 17156, so the page can tell an empty
        // search from a failure, whose non-JSON reply posts a null list.
        assertEquals(0, load(9, reply(new ArrayList<String>(), "\"pageInfo\":{\"totalResults\":0},")).size());
        assertEquals(17156, posted.get(0).what);
        assertNull(load(9, "Service Unavailable"));
    }
}
