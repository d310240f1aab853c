/*
 * Checks that TTvPipPopManager opens picture-in-picture only when the set reports support, and
 * that disablePip returns true only while a PIP window is open.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLPipReturn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TvPipPopJobsTest {
    private TTvPipPopManager mPip;

    @Before
    public void setUp() {
        HardwareState.reset();
        mPip = TTvPipPopManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pipOpensAndClosesOnAPanelThatSupportsIt() {
        // Support comes from the pip.supported entry. Without it, as in the next test, enablePipTV
        // returns EN_TCL_PIP_NOT_SUPPORT and no window opens.
        HardwareState.put("pip.supported", true);
        assertEquals(EnTCLPipReturn.EN_TCL_PIP_SUCCESS,
                mPip.enablePipTV(EnTCLInputSource.EN_TCL_DTV, EnTCLInputSource.EN_TCL_HDMI1, 1280, 720, 640, 360));
        assertTrue(mPip.isPipModeEnabled());
        assertTrue(mPip.disablePip());
        assertFalse(mPip.isPipModeEnabled());
    }

    @Test
    public void unsupportedPipAndClosingAClosedPipFail() {
        assertEquals(EnTCLPipReturn.EN_TCL_PIP_NOT_SUPPORT,
                mPip.enablePipTV(EnTCLInputSource.EN_TCL_DTV, EnTCLInputSource.EN_TCL_HDMI1, 0, 0, 640, 360));
        assertFalse(mPip.isPipModeEnabled());
        // Closing with nothing open reports failure rather than passing as a no-op.
        assertFalse(mPip.disablePip());
    }
}
