/*
 * Robolectric tests of TTvCommonManager against the set's state: input source switching, audio and
 * service settings, and signal and video info. Each test resets HardwareState and creates
 * AutoRunService before it fetches the manager singleton. The input test also reads
 * TTvPictureManager, which shows that a source change made here is seen by another manager. The
 * signal test runs a full DTV scan and selects program 1, which moves the main window from no
 * signal to a stable 1920x1080 picture.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tvmanager.vo.EnTCLAudioChannel;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.VideoInfo;
import com.ralsadex.tvservice.AutoRunService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TTvCommonManager -> TCommonManager -> TvPlayerProxy / TvVideoApi. */
@RunWith(RobolectricTestRunner.class)
public class TvCommonJobsTest {
    private Context ctx;
    private TTvCommonManager cm;

    @Before
    public void setUp() {
        HardwareState.reset();
        ctx = RuntimeEnvironment.getApplication();
        Robolectric.buildService(AutoRunService.class).create();
        cm = TTvCommonManager.getInstance(ctx);
    }

    @Test
    public void inputSourceSwitchIsReadBackAndSeenByThePictureManager() {
        // After a fresh start the current source is DTV.
        assertEquals(EnTCLInputSource.EN_TCL_DTV, cm.getCurrentInputSource());
        cm.setInputSource(EnTCLInputSource.EN_TCL_HDMI2);
        assertEquals(EnTCLInputSource.EN_TCL_HDMI2, cm.getCurrentInputSource());
        // The one-argument setInputSource both switches and saves, so the saved source also
        // becomes HDMI2.
        assertEquals(EnTCLInputSource.EN_TCL_HDMI2, cm.getLastestSavedSource());
        assertTrue(cm.isHdmiMode());
        assertFalse(TTvPictureManager.getInstance(ctx).isSignalPCMode());

        // The picture manager reports PC mode for AV1 but not for HDMI2, so PC mode follows the
        // current source, not the saved one.
        cm.setInputSource(EnTCLInputSource.EN_TCL_AV1, false); // switched, not saved
        assertEquals(EnTCLInputSource.EN_TCL_AV1, cm.getCurrentInputSource());
        assertEquals(EnTCLInputSource.EN_TCL_HDMI2, cm.getLastestSavedSource());
        assertFalse(cm.isHdmiMode());
        assertTrue(TTvPictureManager.getInstance(ctx).isSignalPCMode());
        // In the reset state DTV counts as inserted and HDMI4 does not.
        assertTrue(cm.isInserted(EnTCLInputSource.EN_TCL_DTV));
        assertFalse(cm.isInserted(EnTCLInputSource.EN_TCL_HDMI4));
    }

    @Test
    public void commonSettingsSetThroughTheManagerReadBackFromTheSet() {
        cm.setChildrenMode(true);
        cm.setDtvAudioChannel(EnTCLAudioChannel.EN_TCL_LEFT);
        cm.setFirstAudioLanguage(EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE);
        // The later call with 5 leaves the current audio index that is read back at 1.
        cm.setDtvAudioLangInfo(1);
        cm.setDtvAudioLangInfo(5); // the programme has two audio languages
        cm.setLastServiceType(EnTCLMemberServiceType.EN_TCL_RADIO);

        assertTrue(cm.getChildrenMode());
        assertEquals(EnTCLAudioChannel.EN_TCL_LEFT, cm.getDtvAudioChannel());
        assertEquals(EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE, cm.getFirstAudioLanguage());
        // The second language was never set here, and it reads as English.
        assertEquals(EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH, cm.getSecondAudioLanguage());
        assertEquals(1, cm.getDtvAudioLangInfo().currentAudioIndex);
        assertEquals(EnTCLMemberServiceType.EN_TCL_RADIO, cm.getLastServiceType());

        // A code equal to the enum length is one past the last ordinal. The getter falls back to
        // EN_TCL_STEREO instead of throwing.
        HardwareState.put("dtv.mts.0", EnTCLAudioChannel.values().length); // an MTS code the enum lacks
        assertEquals(EnTCLAudioChannel.EN_TCL_STEREO, cm.getDtvAudioChannel());
    }

    /** Native signal status indexes EnTCLSignalStatus; status 4 is the stable one. */
    @Test
    public void signalAndVideoInfoFollowThePlayingChannel() {
        // Before any scan or selection, the main window has status EN_TCL_NULL, is not stable and
        // has null video info.
        assertEquals(EnTCLSignalStatus.EN_TCL_NULL, cm.getSignalStatus(EnTCLWindow.EN_TCL_MAIN));
        assertFalse(cm.isSignalStable(EnTCLWindow.EN_TCL_MAIN));
        assertNull(cm.getVideoInfo());

        assertTrue(TTvScanManager.getInstance(ctx).dtvFullScan());
        // Ten idles of the main looper let the scan's posted work finish before program 1 is
        // selected.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(TTvChannelManager.getInstance(ctx).selectProgram(1, EnTCLMemberServiceType.EN_TCL_DTV));

        // Once a program plays, the status is the stable one and the video info gives the selected
        // channel's resolution.
        assertEquals(EnTCLSignalStatus.EN_TCL_STABLE_SIGNAL, cm.getSignalStatus(EnTCLWindow.EN_TCL_MAIN));
        assertTrue(cm.isSignalStable(EnTCLWindow.EN_TCL_MAIN));
        VideoInfo vi = cm.getVideoInfo();
        assertEquals(1920, vi.hResolution);
        assertEquals(1080, vi.vResolution);
    }
}
