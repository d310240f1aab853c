/*
 * Robolectric tests of the programme guide read through TTvEpgManager after a full DTV scan. setUp
 * resets HardwareState, starts AutoRunService, sets the ALL channel list, and adds a type-0
 * listener that records the programIndex of each EPG-update message. It then scans and idles the
 * looper. tearDown removes the listener and sets the list back to ALL, because the list type is
 * held by the manager singleton. Guide calls take a program index within the current channel list,
 * so the same index points at different channels after setChannelListType, and an index beyond the
 * list returns null.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.format.Time;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvservice.AutoRunService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TMessageListener;

/** The programme guide of scanned channels, TTvEpgManager down to the set's EPG data. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ralsadex.tvservice") // the sandbox where the service starts first
public class TvEpgJobsTest {
    /**
     * The short description type, used for every present/following and descriptor query.
     */
    private static final EnTCLEpgDescriptionType SHORT = EnTCLEpgDescriptionType.EN_TCL_SHORT;
    private final Context mContext = RuntimeEnvironment.getApplication();
    private final List<Integer> mUpdated = new ArrayList<Integer>();
    private final TMessageListener mListener = new TMessageListener() {
        @Override
        public void onMessage(int type, Message msg) {
            // Other status messages on type 0 are ignored, so only guide updates are counted.
            if (msg.what == EnTCLCallBackTvStatusMsg.EN_TCL_DTV_EPG_UPDATE.ordinal()) {
                mUpdated.add(msg.getData().getInt("programIndex"));
            }
        }
    };
    private TTvEpgManager mEpg;
    private TTvChannelManager mChannels;

    @Before
    public void setUp() {
        HardwareState.reset();
        Robolectric.buildService(AutoRunService.class).create();
        mChannels = TTvChannelManager.getInstance(mContext);
        // ALL is chosen before the scan, so the indexes in the first test count over every
        // channel.
        mChannels.setChannelListType(EnTCLChanelListType.EN_CHANNEL_ALL, true);
        mEpg = TTvEpgManager.getInstance(mContext);
        TManager.getInstance(mContext).addListener(0, mListener);
        TTvScanManager.getInstance(mContext).dtvFullScan();
        // A single idle runs the scan's posted work, so the update messages are recorded before
        // each test body.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        TManager.getInstance(mContext).removeListener(0, mListener);
        mChannels.setChannelListType(EnTCLChanelListType.EN_CHANNEL_ALL, true);
    }

    /**
     * Joins event names into a list string, for example [Morning News, Business Hour]. No events
     * give [].
     */
    private String titles(List<EpgEventInfo> events) {
        List<String> names = new ArrayList<String>();
        for (EpgEventInfo e : events) {
            names.add(e.name);
        }
        return names.toString();
    }

    @Test
    public void guideOfTheScannedChannelsReachesTheApp() {
        assertEquals("[1, 2, 4]", mUpdated.toString()); // channels whose events the scan brought
        long now = System.currentTimeMillis();
        // From now, channel 0 yields three events. A window of now plus 45 minutes holds two of
        // them.
        assertEquals("[Morning News, Business Hour, Evening Film]", titles(mEpg.getEventInfo(0, now, 0, 10)));
        assertEquals(2, mEpg.getEventCount(0, now, now + 45 * 60000L));
        // true selects the present event and false the following one.
        assertEquals("Morning News", mEpg.getPresentFollowingEventInfo(0, true, SHORT).epgEventInfo.name);
        assertEquals("Business Hour", mEpg.getPresentFollowingEventInfo(0, false, SHORT).epgEventInfo.name);
        Time time = new Time();
        time.set(now);
        // A Time set to now selects the present event, Morning News, and its short text is
        // returned.
        assertEquals("Headlines and weather for the region.", mEpg.getEventDescriptor(0, time, SHORT));
    }

    @Test
    public void guideFollowsTheChosenChannelListAndRefusesIndexesOutsideIt() {
        mChannels.setChannelListType(EnTCLChanelListType.EN_CHANNEL_FREE, true); // Movie Max is scrambled
        // Dropping scrambled channels shifts the indexes, so index 2 here is the channel whose
        // guide holds Cartoon Time and Science Club.
        assertEquals("[Cartoon Time, Science Club]", titles(mEpg.getEventInfo(2, 0, 0, 10)));
        mChannels.setChannelListType(EnTCLChanelListType.EN_CHANNEL_FAVORITES, true); // none chosen yet
        // Index 0 in an empty favorites list still gives an empty list, and present/following
        // gives an object whose event is null.
        assertEquals("[]", titles(mEpg.getEventInfo(0, 0, 0, 10)));
        assertNull(mEpg.getPresentFollowingEventInfo(0, true, SHORT).epgEventInfo);
        mChannels.setChannelListType(EnTCLChanelListType.EN_CHANNEL_FREE, true);
        assertEquals("[]", titles(mEpg.getEventInfo(1, 0, 0, 10))); // Radio Classic has no guide
        assertNull(mEpg.getPresentFollowingEventInfo(1, true, SHORT).epgEventInfo);
        // Index 9 is past the end of the FREE list, so both calls return null themselves instead
        // of empty results.
        assertNull(mEpg.getEventInfo(9, 0, 0, 10));
        assertNull(mEpg.getPresentFollowingEventInfo(9, true, SHORT));
    }
}
