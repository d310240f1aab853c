/*
 * Checks that TvManager hands out one property store and one amplifier, PQ and panel per process.
 * A value set through the handle from setUp reads back through the context-free getInstance().
 * remove returns a key to the caller's default, and reset brings back the starting values.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.utility.property.Property;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TvManager / TvManagerImpl handing out the amplifier, PQ, panel and the set's properties. */
@RunWith(RobolectricTestRunner.class)
public class TvManagerJobsTest {
    private TvManager tm;

    @Before
    public void setUp() {
        HardwareState.reset();
        tm = TvManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void propertiesSetThroughTvManagerReadBackFromTheSet() {
        Property p = tm.getProperty();
        assertEquals("1", p.get("ro.sita.common.COMMON.AREA", "0"));
        assertTrue(p.set("persist.tv.picture.demo", Property.VALUE_ON));
        // The context-free getInstance() must return the instance built in setUp, or this read
        // would not see the value just set.
        assertEquals(Property.VALUE_ON, TvManager.getInstance().getProperty().get("persist.tv.picture.demo", Property.VALUE_OFF));

        assertTrue(p.remove("persist.tv.picture.demo"));
        assertEquals(Property.VALUE_OFF, p.get("persist.tv.picture.demo", Property.VALUE_OFF));
        // Besides undoing the set and remove above, reset leaves the area value reading "0" where
        // it started as "1".
        assertTrue(p.reset());
        assertEquals("0", p.get("ro.sita.common.COMMON.AREA", "0"));
    }

    @Test
    public void amplifierPqAndPanelAreOnePerProcess() {
        assertSame(tm.getAmplifier(), TvManager.getInstance().getAmplifier());
        assertSame(tm.getPQ(), tm.getPQ());
        assertEquals(1, tm.getPanel().length);
        assertSame(tm.getPanel()[0], tm.getPanel()[0]);
    }
}
