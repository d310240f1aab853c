/*
 * Runs ATV and DTV scans through TTvScanManager and records every scan-type message that TManager
 * delivers to a listener. The tuner advances only when the main looper is idled, so each test
 * starts a scan, drains the main looper with runScan, then checks the recorded progress, the scan
 * state and the channel lists read through TTvChannelManager. The listener is added in setUp and
 * removed in tearDown because TManager is per process.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tvmanager.vo.AtvScanResult;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvScanMsg;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLDtvScanStatus;
import com.ralsadex.tvmanager.vo.ProgramInfo;
import com.ralsadex.tvservice.AutoRunService;
import com.ralsadex.tvservice.proxy.TvScanProxy;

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
import tvos.tv.TUtils;

/** ATV/DTV scans from TTvScanManager to the set's tuner, with progress on TManager type 1. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ralsadex.tvservice") // the sandbox where the service starts first
public class TvScanJobsTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    /**
     * Every scan message recorded since setUp, so counts within a test add up across all the scans
     * it starts.
     */
    private final List<Message> mGot = new ArrayList<Message>();
    private final TMessageListener mListener = new TMessageListener() {
        @Override
        public void onMessage(int type, Message msg) {
            // A copy is kept so that later reuse of the delivered message cannot change what was
            // recorded.
            mGot.add(Message.obtain(msg));
        }
    };
    private TTvScanManager mScan;

    @Before
    public void setUp() {
        HardwareState.reset();
        Robolectric.buildService(AutoRunService.class).create();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof HandlerThread && t.getName().equals("ChannelProxyHander")) { // lists loaded
                shadowOf(((HandlerThread) t).getLooper()).idle();
            }
        }
        mScan = TTvScanManager.getInstance(mContext);
        TManager.getInstance(mContext).addListener(TUtils.MESSAGE_TYPE_SCAN, mListener);
    }

    @After
    public void tearDown() {
        TManager.getInstance(mContext).removeListener(TUtils.MESSAGE_TYPE_SCAN, mListener);
    }

    /**
     * Returns the program names of the given list in List toString form, for example "[ATV-05]".
     */
    private String channels(EnTCLChanelListType type) {
        List<String> names = new ArrayList<String>();
        for (ProgramInfo p : TTvChannelManager.getInstance(mContext).getChannelList(type)) {
            names.add(p.programName);
        }
        return names.toString();
    }

    private void runScan() {
        shadowOf(Looper.getMainLooper()).idle(); // the tuner steps one frequency per main-looper step
    }

    @Test
    public void dtvFullScanReportsProgressThenCompletesAndListsTheChannels() {
        assertTrue(mScan.dtvFullScan());
        assertTrue(mScan.isScanning());
        runScan();

        List<String> progress = new ArrayList<String>();
        for (Message m : mGot) {
            Bundle b = m.getData();
            assertEquals(EnTCLCallBackTvScanMsg.EN_TCL_DTV_SCAN_STATUS.ordinal(), m.what);
            // Each message becomes "percent% tv/radio status", with the status looked up in
            // EnTCLDtvScanStatus by the ordinal in scanstatus.
            progress.add(b.getInt("percent") + "% " + b.getInt("dtvSrvCount") + "/" + b.getInt("radioSrvCount")
                    + " " + EnTCLDtvScanStatus.values()[b.getInt("scanstatus")]);
        }
        // Two steps are expected: 50% with two TV services and one radio, then 100% with three TV
        // services and one radio and the complete status.
        assertEquals("[50% 2/1 EN_TCL_SCANNING, 100% 3/1 EN_TCL_COMPLETE]", progress.toString());
        assertEquals(TvScanProxy.STATE_COMPLETED, mScan.getScanState());
        assertFalse(mScan.isScanning());
        assertEquals("[News One, Movie Max, Radio Classic, Kids Channel, City Info]", channels(EnTCLChanelListType.EN_CHANNEL_ALL));
        assertEquals("News One", TTvChannelManager.getInstance(mContext).getCurrentProgramInfo().programName); // plays the first
    }

    @Test
    public void atvManualScanIsReportedAsManualAndItsChannelSavedOnRequest() {
        // The bounds are in Hz. The carrier found at 175250 kHz, that is 175250000 Hz, lies inside
        // 170000000 to 500000000.
        mScan.startAtvManualScan(170000000, 500000000);
        runScan();

        Message last = mGot.get(mGot.size() - 1);
        AtvScanResult result = (AtvScanResult) last.obj;
        assertEquals(EnTCLCallBackTvScanMsg.EN_TCL_ATV_MANUAL_SCAN_STATUS.ordinal(), last.what);
        assertEquals(1, mGot.size()); // stops at the first carrier, 175.25 MHz
        assertEquals(175250, result.frequencyKHz);
        assertEquals(TvScanProxy.STATE_COMPLETED, mScan.getScanState());
        // The first save stores the found carrier as ATV-05. The second has nothing pending and
        // returns false.
        assertTrue(mScan.atvSaveProgram());
        assertFalse(mScan.atvSaveProgram()); // nothing found is left to save
        assertEquals("[ATV-05]", channels(EnTCLChanelListType.EN_CHANNEL_ANALOGUE));
    }

    @Test
    public void pausedDtvScanWaitsForResumeAndCancelledScanIsNotScanning() {
        mScan.dtvFullScan();
        // Pausing right after the start means the drained main looper produces no progress, yet
        // isScanning stays true.
        mScan.dtvPauseScan();
        runScan();
        assertEquals(0, mGot.size());
        assertTrue(mScan.isScanning());
        mScan.dtvResumeScan();
        runScan();
        // Resume lets the scan run to the end, giving the same two progress messages as an
        // unpaused scan.
        assertEquals(2, mGot.size());
        assertEquals(TvScanProxy.STATE_COMPLETED, mScan.getScanState());

        mScan.dtvFullScan();
        // The scan is cancelled before any step runs, so the count stays at the two messages from
        // the first scan and the state becomes STATE_CANCEL.
        mScan.dtvCancelAllScan();
        runScan();
        assertEquals(2, mGot.size());
        assertEquals(TvScanProxy.STATE_CANCEL, mScan.getScanState());
        assertFalse(mScan.isScanning());
    }
}
