/*
 * Checks TTvMHLManager against values put into HardwareState. The auto-switch flag reads back what
 * was last set, and cbus status and remote key handling stay false until the port-in-use and cbus
 * entries are put.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralsadex.stubs.tv.HardwareState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TvMHLJobsTest {
    private TTvMHLManager mMhl;

    @Before
    public void setUp() {
        // The manager is one per process, so clearing the store is what gives each test a
        // disconnected phone at the start.
        HardwareState.reset();
        mMhl = TTvMHLManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void autoSwitchReadsBackAndKeysNeedAConnectedPhone() {
        mMhl.setAutoSwitch(false);
        assertFalse(mMhl.getAutoSwitch());
        mMhl.setAutoSwitch(true);
        assertTrue(mMhl.getAutoSwitch());

        assertFalse(mMhl.CbusStatus());
        assertFalse(mMhl.IRKeyProcess(23, true));
        HardwareState.put("mhl.portInUse", 1);
        HardwareState.put("mhl.cbus", 1);
        assertTrue(mMhl.IsMhlPortInUse());
        assertTrue(mMhl.CbusStatus());
        assertTrue(mMhl.IRKeyProcess(23, true));
    }
}
