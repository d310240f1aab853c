/*
 * Tests the CEC, PVR and MHEG-5 proxies against the set state held in HardwareState. Each test
 * takes a proxy's singleton, changes state through it and reads it back. For CEC and PVR it also
 * pushes events through the static EventNotify entry points and checks that listeners registered
 * on the proxy receive them. mEvents collects what those listeners record, in arrival order.
 */
package com.ralsadex.tvservice.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tvmanager.IDtvPvrListener;
import com.ralsadex.tvmanager.ITvCecListener;
import com.ralsadex.tvmanager.vo.CecConfigInfo;
import com.ralsadex.tvmanager.vo.CecDeviceInfo;
import com.ralsadex.tvmanager.vo.DtvPvrDiskInfo;
import com.ralsadex.tvmanager.vo.EnTCLMHEG5UserinputMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TvCecPvrMheg5JobsTest {
    /**
     * JUnit builds a new test instance for each method, so every test starts with an empty list;
     * each listener appends one string per event it receives.
     */
    private final List<String> mEvents = new ArrayList<String>();

    @Before
    public void setUp() {
        HardwareState.reset();
    }

    @Test
    public void cecListsTheBusAndPassesKeysAndEvents() {
        TvCecProxy cec = TvCecProxy.getInstance(RuntimeEnvironment.getApplication());
        ITvCecListener listener = new ITvCecListener.Stub() {
            @Override public void onCecNotify(int arg, int p1, int p2) { mEvents.add("cec " + arg + "," + p1); }
        };
        // Registered before the try so that the finally block always unregisters it; the proxy
        // comes from getInstance and may outlive this test.
        cec.registerCecListener(listener);
        try {
            List<CecDeviceInfo> devices = cec.getCecDeviceInfo();
            // The bus reports two devices; the one at index 1 is named "Soundbar" with physical
            // address 8192.
            assertEquals(2, cec.getCecDeviceTotalNum());
            assertEquals("Soundbar", devices.get(1).devName);
            assertEquals(8192, devices.get(1).devPhyAddr);

            CecConfigInfo cfg = new CecConfigInfo();
            cfg.autoPowerOn = true;
            cec.setCecConfiguration(cfg);
            cec.cecPassThrough(0x41);
            // Only autoPowerOn was set on the new CecConfigInfo, and autoStandby, left at its
            // field default, reads back false.
            assertTrue(cec.getCecConfiguration().autoPowerOn);
            assertFalse(cec.getCecConfiguration().autoStandby);
            assertEquals(21, cec.getVolume());

            EventNotify.onCecNotify(0x0451, 5, 0);
            // 0x0451 is 1105 in decimal; the listener records only its first two arguments, so the
            // trailing 0 does not appear.
            assertEquals("[cec 1105,5]", mEvents.toString());

            cec.setTLinkEnable(false);
            assertFalse(cec.isTLinkEnable());
            // With T-Link off, the device list comes back empty even though two devices were
            // listed above.
            assertTrue(cec.getCecDeviceInfo().isEmpty());
        } finally {
            cec.unregisterCecListener(listener);
        }
    }

    @Test
    public void pvrFormatsTheDiskPreparesTimeshiftAndPassesEvents() {
        DtvPvrProxy pvr = DtvPvrProxy.getInstance();
        IDtvPvrListener listener = new IDtvPvrListener.Stub() {
            @Override public void onPvrNotify(int a, int b, int c) { mEvents.add("pvr " + a + "," + b); }
        };
        pvr.registerPvrListener(listener);
        try {
            pvr.formatDisk(new DtvPvrDiskInfo("/dev/sdb1", "/mnt/usb/sdb1"));
            // After formatDisk, the disk info reports the mount path that was given, free space is
            // 16000 and format progress reads 100.
            assertEquals("/mnt/usb/sdb1", pvr.getDiskInfo().mountPath);
            assertEquals(16000, pvr.getDiskFreeSpace());
            assertEquals(100, pvr.getDiskFormatProgress());

            // 20000 is more than the 16000 free, and the timeshift file is not initialised; 8000
            // fits and is.
            pvr.timeshiftFileInit(20000);
            assertFalse(pvr.isTimeshiftFileInit());
            pvr.timeshiftFileInit(8000);
            assertTrue(pvr.isTimeshiftFileInit());
            assertTrue(pvr.isTimeshiftFreeSpace());

            EventNotify.onPvrNotify(3, 1, 0);
            assertEquals("[pvr 3,1]", mEvents.toString());

            IDtvPvrListener failing = new IDtvPvrListener.Stub() {
                @Override public void onPvrNotify(int a, int b, int c) { throw new IllegalStateException(); }
            };
            pvr.registerPvrListener(failing);
            // The throwing listener is registered for this event, yet the first listener still
            // records "pvr 3,2", so one listener's exception does not stop delivery to the other.
            EventNotify.onPvrNotify(3, 2, 0);
            pvr.unregisterPvrListener(failing);
            // After the throwing listener is unregistered, "pvr 3,3" reaches the remaining
            // listener.
            EventNotify.onPvrNotify(3, 3, 0);
            assertEquals("[pvr 3,1, pvr 3,2, pvr 3,3]", mEvents.toString());
        } finally {
            pvr.unregisterPvrListener(listener);
        }
    }

    @Test
    public void mheg5TakesKeysOnlyWhileItsApplicationRuns() {
        DtvMHEG5Proxy mheg5 = DtvMHEG5Proxy.getInstance(RuntimeEnvironment.getApplication());
        // While "mheg5.open" is unset, the proxy reports MHEG-5 closed and keyHandler refuses key
        // 19.
        assertFalse(mheg5.isMHEG5Open());
        assertFalse(mheg5.keyHandler(19));
        // Marking the application open in HardwareState makes the same key accepted, and the raw
        // input mode 7 reads back as EN_TCL_MHEG5_USERINPUT_MODE_NORMAL.
        HardwareState.put("mheg5.open", true);
        HardwareState.put("mheg5.inputMode", 7);
        assertTrue(mheg5.isMHEG5Open());
        assertTrue(mheg5.keyHandler(19));
        assertEquals(EnTCLMHEG5UserinputMode.EN_TCL_MHEG5_USERINPUT_MODE_NORMAL, mheg5.getUserinputMode());
    }
}
