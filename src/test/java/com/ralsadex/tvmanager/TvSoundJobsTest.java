/*
 * Sets sound values through TTvSoundManager and checks that they read back from the set: first the
 * global settings, then the per-device ones, then each enum's round trip. setUp creates
 * AutoRunService before fetching the manager. The reset there gives the first-boot values the
 * first assertion expects, such as volume 30.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType;
import com.ralsadex.tvmanager.vo.EnTCLAudioEqType;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputType;
import com.ralsadex.tvmanager.vo.EnTCLSoundMode;
import com.ralsadex.tvmanager.vo.EnTCLSoundScene;
import com.ralsadex.tvmanager.vo.EnTCLSpdifType;
import com.ralsadex.tvservice.AutoRunService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TTvSoundManager -> TAudioManager -> TvAudioApi. */
@RunWith(RobolectricTestRunner.class)
public class TvSoundJobsTest {
    private TTvSoundManager sm;

    @Before
    public void setUp() {
        HardwareState.reset();
        Context ctx = RuntimeEnvironment.getApplication();
        Robolectric.buildService(AutoRunService.class).create();
        sm = TTvSoundManager.getInstance(ctx);
    }

    @Test
    public void soundSettingsSetThroughTheManagerReadBackFromTheSet() {
        assertEquals(30, sm.getVolume());
        sm.setVolume(18);
        sm.setBalance(40);
        sm.setSoundMode(EnTCLSoundMode.EN_TCL_NEWS);
        // These setters return whether the set accepted the change, so a false here fails before
        // any read-back.
        assertTrue(sm.setSpdifOutMode(EnTCLSpdifType.EN_TCL_PCM));
        sm.setSoundEqType(EnTCLAudioEqType.EN_TCL_3KHZ, 7);
        sm.setAvcEnabled(true);
        assertTrue(sm.setMuteUi(true));
        sm.setAudioFormat(3);
        sm.setAudioDescriptionMixLevel(9);

        assertEquals(18, sm.getVolume());
        assertEquals(40, sm.getBalance());
        assertEquals(EnTCLSoundMode.EN_TCL_NEWS, sm.getSoundMode());
        assertEquals(EnTCLSpdifType.EN_TCL_PCM, sm.getSpdifOutMode());
        assertEquals(7, sm.getSoundEqType(EnTCLAudioEqType.EN_TCL_3KHZ));
        // Untouched values read as zero or off. Here that is the 100 Hz band next to the 3 kHz
        // band set to 7, and SRS, which nothing here switches on.
        assertEquals(0, sm.getSoundEqType(EnTCLAudioEqType.EN_TCL_100HZ));
        assertTrue(sm.getAvcEnabled());
        assertFalse(sm.getSRSEnabled());
        assertTrue(sm.getMuteUi());
        // setAudioFormat takes an index, which reads back as audioformat_set_idx in the returned
        // object.
        assertEquals(3, sm.getAudioFormat().audioformat_set_idx);
        assertEquals(9, sm.getAudioDescriptionMixLevel());
    }

    /** Devices and inputs are told apart by ordinal: each keeps its own volume, mute and output. */
    @Test
    public void perDeviceSettingsAreKeptPerDeviceAndInput() {
        sm.setVolumeForDevice(EnTCLAudioDeviceType.EN_TCL_HEADPHONE, EnTCLAudioInputType.EN_TCL_MAIN, 25, 0);
        sm.setVolumeForDevice(EnTCLAudioDeviceType.EN_TCL_SPEAKER, EnTCLAudioInputType.EN_TCL_MAIN, 60, 0);
        sm.setMuteForDevice(EnTCLAudioDeviceType.EN_TCL_SPDIF, "app", true);
        sm.setDevOutputEnable(EnTCLAudioDeviceType.EN_TCL_HEADPHONE, true, 20);

        assertEquals(25, sm.getVolumeForDevice(EnTCLAudioDeviceType.EN_TCL_HEADPHONE, EnTCLAudioInputType.EN_TCL_MAIN));
        assertEquals(60, sm.getVolumeForDevice(EnTCLAudioDeviceType.EN_TCL_SPEAKER, EnTCLAudioInputType.EN_TCL_MAIN));
        // Volume is stored per device and input. The headphone's SUB input was never set and reads
        // 0, although its MAIN input holds 25.
        assertEquals(0, sm.getVolumeForDevice(EnTCLAudioDeviceType.EN_TCL_HEADPHONE, EnTCLAudioInputType.EN_TCL_SUB));
        assertTrue(sm.getMuteForDevice(EnTCLAudioDeviceType.EN_TCL_SPDIF, "app"));
        // Mute is kept per device and per caller name. "app" muted the SPDIF output, so "other" on
        // SPDIF and "app" on the speaker stay unmuted.
        assertFalse(sm.getMuteForDevice(EnTCLAudioDeviceType.EN_TCL_SPDIF, "other"));
        assertFalse(sm.getMuteForDevice(EnTCLAudioDeviceType.EN_TCL_SPEAKER, "app"));
        assertTrue(sm.getDevOutputEnable(EnTCLAudioDeviceType.EN_TCL_HEADPHONE));
        // Only the headphone output was enabled, so the speaker's output reads false.
        assertFalse(sm.getDevOutputEnable(EnTCLAudioDeviceType.EN_TCL_SPEAKER));
    }

    /** Setters send a code table and getters index values() by the code: every constant must come back. */
    @Test
    public void enumOrdersMatchTheSettersCodeTables() {
        // A getter that maps a code to the wrong constant shows up as the first value in these
        // loops that fails to come back.
        for (EnTCLSoundMode v : EnTCLSoundMode.values()) { sm.setSoundMode(v); assertEquals(v, sm.getSoundMode()); }
        for (EnTCLSoundScene v : EnTCLSoundScene.values()) { sm.setSoundScene(v); assertEquals(v, sm.getSoundScene()); }
        for (EnTCLSpdifType v : EnTCLSpdifType.values()) { sm.setSpdifOutMode(v); assertEquals(v, sm.getSpdifOutMode()); }
    }
}
