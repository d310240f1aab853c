/*
 * Checks that TTvPowerSuspendManager reads the suspend support mask from the set on each call. It
 * is 1 after a reset, and 3 once the power.strSupportType entry holds 3, with the same manager
 * instance.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;

import com.ralsadex.stubs.tv.HardwareState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TvPowerSuspendJobsTest {
    @Before
    public void setUp() {
        HardwareState.reset();
    }

    @Test
    public void theSuspendSupportMaskComesFromTheSet() {
        TTvPowerSuspendManager power = TTvPowerSuspendManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(1, power.getStrSuspendSupportType());
        HardwareState.put("power.strSupportType", 3);
        assertEquals(3, power.getStrSuspendSupportType());
    }
}
