/*
 * Drives TTvChannelManager against the channel database filled by scanning tuner 0, the DVB-C
 * database, which holds five channels. Each test first boots AutoRunService, lets its channel
 * thread settle, scans, and selects the full list. The tests then select and step channels, edit
 * attributes, names and order, or filter lists. Positions passed to the attribute, move and swap
 * calls count from 0 within the current list, while program numbers count from 1. The static
 * helpers are shared with other tests in the package.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.common.ChannelCommon;
import com.ralsadex.tosapi.dtv.DtvChannelModel;
import com.ralsadex.tosapi.model.DtvScanParams;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProgramAtrribute;
import com.ralsadex.tvmanager.vo.ProgramInfo;
import com.ralsadex.tvservice.AutoRunService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Channel lists, selection and editing, TTvChannelManager down to the set's channel database. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ralsadex.tvservice") // the sandbox where the service starts first
public class TvChannelJobsTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private TTvChannelManager mChannels;

    /** Boots the service, waits for its channel thread, and scans the given tuner's muxes. */
    static void startServiceAndScan(int tuner) {
        HardwareState.reset();
        Robolectric.buildService(AutoRunService.class).create();
        idleThread("ChannelProxyHander");
        scan(tuner);
    }

    static void scan(int tuner) {
        DtvScanParams params = new DtvScanParams();
        params.setScanType(1);
        // The tuner index travels as the antenna type byte; 0 fills the database that is counted
        // as DVB-C below.
        params.setAntennaType((byte) tuner);
        TvScanApi.getInstance().startDtvScan(params);
        // Idling the main looper runs the scan work queued there before the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleThread(String name) {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Every thread with this name is idled; a name with no live thread does nothing.
            if (t.getName().equals(name) && t instanceof HandlerThread) { // one per sandbox
                shadowOf(((HandlerThread) t).getLooper()).idle();
            }
        }
    }

    static List<String> names(List<ProgramInfo> list) {
        List<String> names = new ArrayList<String>();
        for (ProgramInfo p : list) {
            // Entries read as number and name, such as 1 News One.
            names.add(p.number + " " + p.programName);
        }
        return names;
    }

    private List<String> list(EnTCLChanelListType type) {
        return names(mChannels.getChannelList(type));
    }

    @Before
    public void setUp() {
        startServiceAndScan(0);
        mChannels = TTvChannelManager.getInstance(mContext);
        mChannels.setChannelListType(EnTCLChanelListType.EN_CHANNEL_ALL, false);
    }

    @Test
    public void scannedChannelsAreListedSelectedAndStepped() {
        assertEquals("[1 News One, 2 Movie Max, 3 Radio Classic, 4 Kids Channel, 5 City Info]",
                list(EnTCLChanelListType.EN_CHANNEL_ALL).toString());
        assertEquals(5, DtvChannelModel.getInstance().getDtvChannelList(0).size()); // DVB-C's database

        // Program number 4 is Kids Channel. Its mux frequency, 267000, also comes back from
        // dtvGetCurrentFrequency.
        mChannels.selectProgram(4, EnTCLMemberServiceType.EN_TCL_DTV);
        ProgramInfo current = mChannels.getCurrentProgramInfo();
        assertEquals("Kids Channel", current.programName);
        assertEquals(201, current.serviceID);
        assertEquals(8442, current.onID);
        DvbMuxInfo mux = mChannels.getCurrentMuxInfo();
        assertEquals(267000, mux.freq);
        assertEquals("CityCable", mux.networkName);
        assertEquals(2, mux.transportStreamId);
        assertEquals(267000, mChannels.dtvGetCurrentFrequency());

        mChannels.programUp();
        assertEquals(5, mChannels.getCurrentChannelNumber());
        mChannels.programDown();
        assertEquals(4, mChannels.getCurrentChannelNumber());
        // Return goes to the channel shown before the last change: after 4, 5, 4 that is 5, City
        // Info.
        mChannels.programReturn();
        assertEquals("City Info", mChannels.getCurrentProgramInfo().programName);
    }

    @Test
    public void editsAreStoredOnTheSet() {
        // These are positions in the full list: 0 is News One, 2 is Radio Classic, 3 is Kids
        // Channel, and 4 is City Info, which gets deleted.
        mChannels.setProgramAttribute(EnTCLProgramAtrribute.EN_TCL_FAVORITE, 0, true);
        mChannels.setProgramAttribute(EnTCLProgramAtrribute.EN_TCL_SKIP, 2, true);
        mChannels.setProgramAttribute(EnTCLProgramAtrribute.EN_TCL_LOCK, 3, true);
        mChannels.setProgramName(EnTCLMemberServiceType.EN_TCL_DTV, 0, "News 1");
        mChannels.setProgramAttribute(EnTCLProgramAtrribute.EN_TCL_DELETE, 4, true);
        // A move reloads every list from the set, so what follows was read back from it.
        mChannels.moveProgram(0, 1);
        // After the delete the list is News 1, Movie Max, Radio Classic, Kids Channel. The move
        // gives Movie Max, News 1, Radio Classic, Kids Channel. Swapping 1 and 3 gives Movie Max,
        // Kids Channel, Radio Classic, News 1, renumbered 1 to 4, with each attribute following
        // its channel.
        mChannels.swapProgram(1, 3);

        List<ProgramInfo> all = mChannels.getChannelList(EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE);
        assertEquals("[1 Movie Max, 2 Kids Channel, 3 Radio Classic, 4 News 1]", names(all).toString());
        assertTrue(all.get(3).isFavorite);
        assertTrue(all.get(2).isSkip);
        assertTrue(all.get(1).isLock);

        // Number 2 is now the locked Kids Channel, so it stays locked until playLockProgram
        // unlocks it.
        mChannels.selectProgram(2, EnTCLMemberServiceType.EN_TCL_DTV);
        assertFalse(mChannels.getCurrentProgramInfo().isUnlocked);
        assertTrue(mChannels.playLockProgram());
        assertTrue(mChannels.getCurrentProgramInfo().isUnlocked);
    }

    @Test
    public void swapInTheFavouritesListSwapsThoseTwo() {
        mChannels.setProgramAttribute(EnTCLProgramAtrribute.EN_TCL_FAVORITE, 1, true);
        mChannels.setProgramAttribute(EnTCLProgramAtrribute.EN_TCL_FAVORITE, 3, true);
        mChannels.setChannelListType(EnTCLChanelListType.EN_CHANNEL_FAVORITES, false);
        // Positions 0 and 1 of the favourites list are Movie Max (number 2) and Kids Channel
        // (number 4); the swap exchanges their numbers.
        mChannels.swapProgram(0, 1);
        assertEquals("[2 Kids Channel, 4 Movie Max]", list(EnTCLChanelListType.EN_CHANNEL_FAVORITES).toString());
    }

    @Test
    public void listsAreFilteredByServiceTypeAndAttributes() {
        mChannels.setProgramAttribute(EnTCLProgramAtrribute.EN_TCL_FAVORITE, 3, true);
        mChannels.setProgramAttribute(EnTCLProgramAtrribute.EN_TCL_SKIP, 0, true);
        mChannels.setProgramAttribute(EnTCLProgramAtrribute.EN_TCL_DELETE, 4, true);

        // Movie Max is scrambled on air; skipped channels only in the complete list; deleted ones never.
        assertEquals("[2 Movie Max, 3 Radio Classic, 4 Kids Channel]", list(EnTCLChanelListType.EN_CHANNEL_ALL).toString());
        assertEquals("[1 News One, 2 Movie Max, 3 Radio Classic, 4 Kids Channel]",
                list(EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE).toString());
        assertEquals("[3 Radio Classic, 4 Kids Channel]", list(EnTCLChanelListType.EN_CHANNEL_FREE).toString());
        assertEquals("[3 Radio Classic]", list(EnTCLChanelListType.EN_CHANNEL_RADIO).toString());
        assertEquals("[4 Kids Channel]", list(EnTCLChanelListType.EN_CHANNEL_FAVORITES).toString());
        assertEquals("[]", list(EnTCLChanelListType.EN_CHANNEL_ANALOGUE).toString());
        assertEquals(3, mChannels.getProgramCount(EnTCLMemberServiceType.EN_TCL_DTV));
        assertEquals(1, mChannels.getProgramCount(EnTCLMemberServiceType.EN_TCL_DATA));
    }

    @Test
    public void stepsPassOverSkippedChannelsAndWrapAround() {
        // Positions 1 and 2 are Movie Max and Radio Classic. From 1, up jumps to 4. Down goes from
        // 4 to 1, then wraps to 5. Up from 5 wraps to 1.
        mChannels.setProgramAttribute(EnTCLProgramAtrribute.EN_TCL_SKIP, 1, true);
        mChannels.setProgramAttribute(EnTCLProgramAtrribute.EN_TCL_SKIP, 2, true);
        mChannels.selectProgram(1, EnTCLMemberServiceType.EN_TCL_DTV);

        mChannels.programUp();
        assertEquals(4, mChannels.getCurrentChannelNumber());
        mChannels.programDown();
        mChannels.programDown();
        assertEquals(5, mChannels.getCurrentChannelNumber());
        mChannels.programUp();
        assertEquals(1, mChannels.getCurrentChannelNumber());
    }

    @Test
    public void enumOrdinalsAreTheCodesTheSetStores() {
        // Every list type must survive the round trip through the set and come back as the same
        // constant.
        for (EnTCLChanelListType type : EnTCLChanelListType.values()) {
            mChannels.setChannelListType(type, false);
            assertEquals(type, mChannels.getChannelListType());
        }
        // The service-type ordinals must equal ChannelCommon's codes, so the enum order cannot
        // change without the codes changing too.
        assertEquals(ChannelCommon.SERVICE_TYPE_ATV, EnTCLMemberServiceType.EN_TCL_ATV.ordinal());
        assertEquals(ChannelCommon.SERVICE_TYPE_DTV, EnTCLMemberServiceType.EN_TCL_DTV.ordinal());
        assertEquals(ChannelCommon.SERVICE_TYPE_RADIO, EnTCLMemberServiceType.EN_TCL_RADIO.ordinal());
        assertEquals(ChannelCommon.SERVICE_TYPE_DATA, EnTCLMemberServiceType.EN_TCL_DATA.ordinal());
        assertEquals(ChannelCommon.SERVICE_TYPE_INVALID, EnTCLMemberServiceType.EN_TCL_INVALID.ordinal());
    }
}
