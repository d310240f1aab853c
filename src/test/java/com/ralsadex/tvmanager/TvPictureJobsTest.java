/*
 * Drives TTvPictureManager and checks that each setting reads back from the set through the
 * TManager picture manager below it. Plain settings take effect at once. The video window goes to
 * the channel proxy's handler thread, and autoPc results and set events come back as TV-status
 * messages, so those tests drain the named threads and the main looper before asserting. setUp
 * rebuilds the picture-manager chain by reflection when the cached one lacks a channel proxy, so
 * test order does not change the outcome.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tvmanager.vo.EnTCLAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLColorTemperature;
import com.ralsadex.tvmanager.vo.EnTCLEnergySaving;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLMemcLevel;
import com.ralsadex.tvmanager.vo.EnTCLPanelMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureBlackStretchMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureMpegNRMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureNoiseReductionMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureRGBMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureType;
import com.ralsadex.tvmanager.vo.EnTCLPictureView;
import com.ralsadex.tvmanager.vo.EnTCLPictureWhiteBalanceType;
import com.ralsadex.tvmanager.vo.EnTCLVideoWindowState;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.VideoWindowRect;
import com.ralsadex.tvservice.AutoRunService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TPictureManager;

/** TTvPictureManager -> TPictureManager -> TvVideoApi (and the channel proxy for the window). */
@RunWith(RobolectricTestRunner.class)
public class TvPictureJobsTest {
    private Context ctx;
    private TTvPictureManager pm;

    @Before
    public void setUp() throws Exception {
        // Clears values put by earlier tests, so each test starts from the first-boot settings
        // asserted below, such as brightness 50 and contrast 50.
        HardwareState.reset();
        ctx = RuntimeEnvironment.getApplication();
        // The service is created before the picture manager is fetched, so what it sets up is in
        // place when the check below reads the manager's channel proxy.
        Robolectric.buildService(AutoRunService.class).create();
        // The picture manager takes the channel proxy and event register once, when it is built;
        // if an earlier test built it before "tcl_tv" was published, build it again.
        TPictureManager inner = TManager.getInstance(ctx).getPictureManager();
        // A null proxy means the cached manager was built too early. All three cached references
        // are cleared so the getInstance below builds the whole chain again: the TPictureManager
        // singleton, TManager's copy of it and the TTvPictureManager singleton.
        if (field(TPictureManager.class, "mIChannelProxy").get(inner) == null) {
            field(TPictureManager.class, "sInstance").set(null, null);
            field(TManager.class, "mPictureManager").set(TManager.getInstance(ctx), null);
            field(TTvPictureManager.class, "sInstance").set(null, null);
        }
        pm = TTvPictureManager.getInstance(ctx);
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Runs everything queued on the named HandlerThread and then on the main looper. The thread
     * goes first so that replies it posts to the main looper are already queued when the main
     * looper is drained; the other order would leave them unhandled at assertion time. Threads are
     * matched by name among all live threads, and the instanceof check skips a plain Thread with
     * that name.
     */
    private static void idle(String thread) {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals(thread) && t instanceof HandlerThread) { // one per sandbox
                shadowOf(((HandlerThread) t).getLooper()).idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsSetThroughTheManagerReadBackFromTheSet() {
        pm.setBrightness(72);
        pm.setBacklight(35);
        pm.setPictureWhiteBalance(EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_G_OFFSET, -4);
        pm.setAspectRatio(EnTCLAspectRatio.EN_TCL_14X9);
        pm.setColorTemperature(EnTCLColorTemperature.EN_TCL_WARM);
        assertTrue(pm.setPanelMode(EnTCLPanelMode.EN_TCL_NORMAL));
        assertTrue(pm.setMemcLevel(EnTCLMemcLevel.EN_TCL_MEMC_HIGH));
        assertTrue(pm.setPictureGameMode(true));

        assertEquals(72, pm.getBrightness());
        assertEquals(35, pm.getBacklight());
        // Values never set come back at first-boot levels: contrast 50, and a G gain of 0 next to
        // the G offset of -4 that was set. Each white-balance type is therefore stored apart.
        assertEquals(50, pm.getContrast());
        assertEquals(-4, pm.getPictureWhiteBalance(EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_G_OFFSET));
        assertEquals(0, pm.getPictureWhiteBalance(EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_G_GAIN));
        assertEquals(EnTCLAspectRatio.EN_TCL_14X9, pm.getAspectRatio());
        assertEquals(EnTCLColorTemperature.EN_TCL_WARM, pm.getColorTemperature());
        assertEquals(EnTCLPanelMode.EN_TCL_NORMAL, pm.getPanelMode());
        assertEquals(EnTCLMemcLevel.EN_TCL_MEMC_HIGH, pm.getMemcLevel());
        assertTrue(pm.getPictureGameMode());
        // The panel size comes from the set rather than from any setter, here 1920 pixels wide.
        assertEquals(1920, pm.getPanelWidthHeight().width);
    }

    /** Setters send a code table and getters index values() by the code: every constant must come back. */
    @Test
    public void enumOrdersMatchTheSettersCodeTables() {
        // When a code table and the enum diverge, the first constant that comes back as a
        // different value fails its loop's assertEquals.
        for (EnTCLAspectRatio v : EnTCLAspectRatio.values()) { pm.setAspectRatio(v); assertEquals(v, pm.getAspectRatio()); }
        for (EnTCLColorTemperature v : EnTCLColorTemperature.values()) { pm.setColorTemperature(v); assertEquals(v, pm.getColorTemperature()); }
        for (EnTCLEnergySaving v : EnTCLEnergySaving.values()) { pm.setEnergySaving(v); assertEquals(v, pm.getEnergySaving()); }
        for (EnTCLMemcLevel v : EnTCLMemcLevel.values()) { pm.setMemcLevel(v); assertEquals(v, pm.getMemcLevel()); }
        for (EnTCLPanelMode v : EnTCLPanelMode.values()) { pm.setPanelMode(v); assertEquals(v, pm.getPanelMode()); }
        for (EnTCLPictureBlackStretchMode v : EnTCLPictureBlackStretchMode.values()) { pm.setPictureBlackStretch(v); assertEquals(v, pm.getPictureBlackStretch()); }
        for (EnTCLPictureMpegNRMode v : EnTCLPictureMpegNRMode.values()) { pm.setPictureMpegNR(v); assertEquals(v, pm.getPictureMpegNR()); }
        for (EnTCLPictureNoiseReductionMode v : EnTCLPictureNoiseReductionMode.values()) { pm.setPictureNoiseReduction(v); assertEquals(v, pm.getPictureNoiseReduction()); }
        for (EnTCLPictureRGBMode v : EnTCLPictureRGBMode.values()) { pm.setPictureRGBMode(v); assertEquals(v, pm.getPictureRGBMode()); }
        for (EnTCLPictureType v : EnTCLPictureType.values()) { pm.setPictureType(v); assertEquals(v, pm.getPictureType()); }
        for (EnTCLPictureView v : EnTCLPictureView.values()) { pm.setPictureView(v); assertEquals(v, pm.getPictureView()); }
        for (EnTCLPictureMode v : EnTCLPictureMode.values()) { pm.setPictureMode(v); assertEquals(v, pm.getPictureMode()); }
    }

    @Test
    public void resetBringsBackTheFirstBootPicture() {
        // Both values are moved away from first boot so that reset has something to restore:
        // brightness back to 50 and overscan back on.
        pm.setBrightness(90);
        pm.setPictureOverScanEnable(false);
        assertTrue(pm.setPictureReset());
        assertEquals(50, pm.getBrightness());
        assertTrue(pm.getPictureOverScanEnable());
    }

    /** The window goes over the binder to the channel proxy's thread; an all -1 rect means full screen. */
    @Test
    public void scaledWindowReachesThePanelAndFullScreenRestoresIt() {
        // The scale request is posted to the channel proxy's thread, so the window state changes
        // only after that thread is drained.
        pm.scaleVideoWindow(EnTCLWindow.EN_TCL_MAIN, new VideoWindowRect(100, 50, 640, 360));
        idle("ChannelProxyHander");
        assertEquals(EnTCLVideoWindowState.EN_TCL_SCALED, pm.getVideoWindowState());

        VideoWindowRect full = new VideoWindowRect(-1, -1, -1, -1);
        pm.scaleVideoWindow(EnTCLWindow.EN_TCL_MAIN, full);
        idle("ChannelProxyHander");
        assertEquals(EnTCLVideoWindowState.EN_TCL_FULL, pm.getVideoWindowState());
        // scaleVideoWindow rewrites the caller's full-screen rect in place, so its width of -1
        // reads back as 0.
        assertEquals(0, full.width);
    }

    /** autoPc's result and the set's light-sensor event come back as TManager type-0 messages. */
    @Test
    public void pcAdjustResultAndLightSensorEventReachTheStatusHandler() {
        // Copies of the kept status messages, in arrival order.
        final List<Message> got = new ArrayList<Message>();
        Handler h = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only the range from the light-sensor to the pc-adjust-timeout ordinal is kept,
                // so other status messages posted during the test do not change the count. This
                // relies on the enum keeping the wanted constants between those two ends.
                if (msg.what >= EnTCLCallBackTvStatusMsg.EN_TCL_LIGHT_SENSOR_PROCESS.ordinal()
                        && msg.what <= EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_TIMEOUT.ordinal()) {
                    // The looper recycles a message once handleMessage returns, so a copy is kept
                    // instead of the original.
                    got.add(Message.obtain(msg));
                }
            }
        };
        // The handler is removed in finally, so a failing assertion does not leave it registered
        // on the per-process TTvManager for later tests.
        TTvManager.getInstance(ctx).addHandler(h, TTvUtils.TV_HANDLER_INDEX_TV_STATUS_UPDATE);
        try {
            pm.autoPc(); // the source is DTV: the set cannot adjust it
            idle("AtvThread");
            // With the source switched to VGA, the same call succeeds and gives the second
            // message.
            TTvCommonManager.getInstance(ctx).setInputSource(EnTCLInputSource.EN_TCL_VGA);
            pm.autoPc();
            idle("AtvThread");
            // An event with these arguments is delivered as the light-sensor status, carrying 30
            // as LightVal in its data bundle.
            EventNotify.onEventNotify(11, 30, 1, 0, 0);
            idle("AtvThread");

            // Expected order: the failed DTV adjust, the successful VGA adjust, then the
            // light-sensor event.
            assertEquals(3, got.size());
            assertEquals(EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_FAILED.ordinal(), got.get(0).what);
            assertEquals(EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_SUCESSED.ordinal(), got.get(1).what);
            assertEquals(EnTCLCallBackTvStatusMsg.EN_TCL_LIGHT_SENSOR_PROCESS.ordinal(), got.get(2).what);
            assertEquals(30, got.get(2).getData().getInt("LightVal"));
        } finally {
            TTvManager.getInstance(ctx).removeHandler(h, TTvUtils.TV_HANDLER_INDEX_TV_STATUS_UPDATE);
        }
    }
}
