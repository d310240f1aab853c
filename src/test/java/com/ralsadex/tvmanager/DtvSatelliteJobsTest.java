/*
 * Runs satellite setup and scanning through TDtvSatelliteManager after resetting the hardware
 * state and starting AutoRunService. The test edits a satellite's scan frequency, marks it for
 * search, and runs an automatic and a manual scan. It then checks which satellites end up in the
 * searched list, that the tuner has switched to DVB-S, and that unknown satellite ids are refused
 * with -1.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tvmanager.vo.EnTCLPolarization;
import com.ralsadex.tvmanager.vo.SatIdInfo;
import com.ralsadex.tvmanager.vo.SatInfo;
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

/** Satellite setup and scan, TDtvSatelliteManager down to the set's satellite database. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ralsadex.tvservice") // the sandbox where the service starts first
public class DtvSatelliteJobsTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private TDtvSatelliteManager mSat;

    @Before
    public void setUp() {
        HardwareState.reset();
        Robolectric.buildService(AutoRunService.class).create();
        mSat = TDtvSatelliteManager.getInstance(mContext);
    }

    /**
     * Returns the satellite names from the searched list in order, so [HOTBIRD 13E] means that
     * satellite alone was searched.
     */
    private String searched() {
        List<String> names = new ArrayList<String>();
        for (SatIdInfo s : mSat.getSearchedList()) {
            names.add(s.getSatelliteName());
        }
        return names.toString();
    }

    @Test
    public void satellitesAreSetUpAndScannedOnTheDvbsTuner() {
        assertEquals("Astra Europe", mSat.getOperatorList().get(0).getName());
        List<SatInfo> sats = mSat.getSateListByOperator(1);
        assertEquals("ASTRA 1KR", sats.get(0).getSatelliteName());
        SatInfo hotbird = sats.get(1);
        assertEquals(EnTCLPolarization.EN_TCL_SATELLITE_POLARIZE_VERTICAL, hotbird.getPolarization());
        hotbird.setScanFreq(11766);
        // The entry at list index 1 is written back as satellite id 2, the id that the search
        // selection and channel satellite calls use below.
        mSat.setSateInfo(2, hotbird);
        assertEquals(11766, mSat.getSateInfo(2).getScanFreq());

        mSat.setSearchSeclect(2, true);
        assertEquals(0, mSat.startAutoScan(1, TDtvSatelliteManager.SCAN_MODE_ALL, TDtvSatelliteManager.SCAN_CHANNEL_ALL));
        assertEquals("[HOTBIRD 13E]", searched());
        assertEquals(TTvScanManager.TUNER_DVBS, TTvScanManager.getInstance(mContext).getTunerMode());

        assertEquals(0, mSat.startManualScan(11362, 22000, 0, 1));
        assertEquals("[ASTRA 1KR]", searched());
        assertEquals(-1, mSat.startManualScan(11362, 22000, 0, 9)); // no such satellite
        // The refused scan leaves the previous scan's searched list in place.
        assertEquals("[ASTRA 1KR]", searched());
        assertEquals(-1, mSat.setSelectedChanenelSatId(9));
        assertEquals(0, mSat.setSelectedChanenelSatId(2));
        assertEquals(2, mSat.getSelectedChanenelSatId());
    }
}
