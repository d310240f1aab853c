/*
 * Checks that the factory manager obtained through TManager reaches the factory service registered
 * under FactoryServiceStandIn.NAME, and that its setters' values read back. With nothing
 * registered under that name, each call instead gives its default. Each test first gets a fresh
 * hardware state and a started AutoRunService, then registers or removes the service before asking
 * TManager for the manager.
 */
package tvos.tv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.ServiceManager;

import com.ralsadex.stubs.tv.FactoryServiceStandIn;
import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tvservice.AutoRunService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TvFactoryJobsTest {

    /** TFactoryManager looks its service up once; re-create it so each test sees the service it sets up. */
    @Before
    public void setUp() throws Exception {
        HardwareState.reset();
        Robolectric.buildService(AutoRunService.class).create();
        // Clears both the static singleton and the reference the TManager instance keeps, so
        // neither can hand back a manager built in an earlier test.
        Field single = TFactoryManager.class.getDeclaredField("sInstance");
        single.setAccessible(true);
        single.set(null, null);
        Field held = TManager.class.getDeclaredField("mFactoryManager");
        held.setAccessible(true);
        held.set(TManager.getInstance(RuntimeEnvironment.getApplication()), null);
    }

    @Test
    public void factoryFunctionsReachTheFactoryServiceAndReadBack() {
        // The service must be installed before getFactoryManager, because the lookup happens when
        // the manager is created.
        FactoryServiceStandIn.install();
        TFactoryManager factory = TManager.getInstance(RuntimeEnvironment.getApplication()).getFactoryManager();

        assertEquals("RT95-EU", factory.getProjectName());
        assertTrue(factory.setAttribute(TFactoryManager.FACTORY_ATTR_RED_GAIN, 128));
        assertEquals(128, factory.getAttribute(TFactoryManager.FACTORY_ATTR_RED_GAIN));
        assertTrue(factory.setPatternRGB(255, 0, 0));
        assertArrayEquals(new int[] {255, 0, 0}, factory.getPanelPixel(10, 20, 0));
        factory.openSerialPort();
        assertTrue(factory.getUartStatus());
    }

    @Test
    public void withNoFactoryServiceEveryCallGivesItsDefault() {
        // Registering null under the service's name leaves the lookup empty, so the calls fall
        // back to an empty string, false, 0 and null.
        ServiceManager.addService(FactoryServiceStandIn.NAME, null);
        TFactoryManager factory = TManager.getInstance(RuntimeEnvironment.getApplication()).getFactoryManager();

        assertEquals("", factory.getProjectName());
        assertFalse(factory.setAttribute(TFactoryManager.FACTORY_ATTR_RED_GAIN, 128));
        assertEquals(0, factory.getAttribute(TFactoryManager.FACTORY_ATTR_RED_GAIN));
        assertNull(factory.getPanelPixel(10, 20, 0));
    }
}
