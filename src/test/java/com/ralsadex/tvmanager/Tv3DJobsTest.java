/*
 * Sets 3D options through TTv3DManager and reads them back after resetting the hardware state. The
 * first test changes a batch of settings and checks each one. It also checks contrast and
 * self-adaptive detect, which it never sets and which read back as 0 and false. The second test
 * sets every constant of each 3D enum in turn, so a setter code table that disagrees with the
 * getter's values() order shows up as a mismatched read.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tvmanager.vo.EnTCL3DAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCL3DColorTemperature;
import com.ralsadex.tvmanager.vo.EnTCL3DNavigation;
import com.ralsadex.tvmanager.vo.EnTCL3DPictureMode;
import com.ralsadex.tvmanager.vo.EnTCL3DVideoDisplayFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TTv3DManager -> Tv3DApi. */
@RunWith(RobolectricTestRunner.class)
public class Tv3DJobsTest {
    private TTv3DManager dm;

    @Before
    public void setUp() {
        HardwareState.reset();
        dm = TTv3DManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void threeDSettingsSetThroughTheManagerReadBackFromTheSet() {
        // Read before any setter, so it shows the state right after reset.
        assertFalse(dm.isFramePackingMode());
        assertTrue(dm.setDisplayFormat(EnTCL3DVideoDisplayFormat.EN_TCL_3D_FRAME_PACKING));
        assertTrue(dm.set3DDepthMode(12));
        assertTrue(dm.set3DBrightness(55));
        assertTrue(dm.set3DNavigation(EnTCL3DNavigation.EN_TCL_3D_SEMI_AUTO));
        assertTrue(dm.set3DOutputAspectMode(EnTCL3DAspectRatio.EN_TCL_3D_4X3));
        assertTrue(dm.setLrViewSwitch(true));
        // The 3D-to-2D mode is stored apart from the display format, which still reads
        // FRAME_PACKING below.
        assertTrue(dm.set3DTo2DMode(EnTCL3DVideoDisplayFormat.EN_TCL_3D_SIDE_BY_SIDE));

        assertEquals(EnTCL3DVideoDisplayFormat.EN_TCL_3D_FRAME_PACKING, dm.getDisplayFormat());
        assertTrue(dm.isFramePackingMode());
        assertEquals(12, dm.get3DDepthMode());
        assertEquals(55, dm.get3DBrightness());
        assertEquals(0, dm.get3DContrast());
        assertEquals(EnTCL3DNavigation.EN_TCL_3D_SEMI_AUTO, dm.get3DNavigation());
        assertEquals(EnTCL3DAspectRatio.EN_TCL_3D_4X3, dm.get3DOutputAspectMode());
        assertTrue(dm.getLrViewSwitch());
        assertFalse(dm.getSelfAdaptiveDetect());
        assertEquals(EnTCL3DVideoDisplayFormat.EN_TCL_3D_SIDE_BY_SIDE, dm.get3DTo2DMode());
    }

    /**
     * Setters send a code table and getters index values() by the code. getDisplayFormat and
     * get3DOutputAspectMode accept MAX; the other getters stop below MAX and give their default.
     */
    @Test
    public void enumOrdersMatchTheSettersCodeTables() {
        // Each set is followed at once by its read, so every constant is checked on its own rather
        // than only the last one.
        for (EnTCL3DVideoDisplayFormat v : EnTCL3DVideoDisplayFormat.values()) { dm.setDisplayFormat(v); assertEquals(v, dm.getDisplayFormat()); }
        for (EnTCL3DAspectRatio v : EnTCL3DAspectRatio.values()) { dm.set3DOutputAspectMode(v); assertEquals(v, dm.get3DOutputAspectMode()); }
        for (EnTCL3DPictureMode v : EnTCL3DPictureMode.values()) {
            dm.set3DPictureMode(v);
            // MAX reads back as STANDARD for picture mode and colour temperature, and as MANAUL
            // for navigation.
            assertEquals(v == EnTCL3DPictureMode.EN_TCL_3D_MAX ? EnTCL3DPictureMode.EN_TCL_3D_STANDARD : v, dm.get3DPictureMode());
        }
        for (EnTCL3DNavigation v : EnTCL3DNavigation.values()) {
            dm.set3DNavigation(v);
            assertEquals(v == EnTCL3DNavigation.EN_TCL_3D_MAX ? EnTCL3DNavigation.EN_TCL_3D_MANAUL : v, dm.get3DNavigation());
        }
        for (EnTCL3DColorTemperature v : EnTCL3DColorTemperature.values()) {
            dm.set3DColorTemperature(v);
            assertEquals(v == EnTCL3DColorTemperature.EN_TCL_3D_MAX ? EnTCL3DColorTemperature.EN_TCL_3D_STANDARD : v, dm.get3DColorTemperature());
        }
    }
}
