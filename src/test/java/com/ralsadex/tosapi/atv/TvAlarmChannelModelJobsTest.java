/*
 * Checks that settings written through TvAlarmApi read back. Also checks that AtvChannelModel
 * keeps per-channel standards and substitutes a default when the stored value is invalid. Each
 * test starts from reset hardware state.
 */
package com.ralsadex.tosapi.atv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tosapi.model.TimeInformation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TvAlarmChannelModelJobsTest {
    @Before
    public void setUp() {
        HardwareState.reset();
    }

    @Test
    public void alarmClockAndTimersReadBack() {
        TvAlarmApi alarm = TvAlarmApi.getInstance();
        TimeInformation on = new TimeInformation();
        on.hour = 7;
        on.minute = 30;
        alarm.setTimeZone(2);
        alarm.setPowerOnTime(on);
        alarm.setPowerOnTimerMode(1);
        alarm.setSleepTimerType(3);
        assertEquals(2, alarm.getTimeZone());
        // The offset is derived from the time zone rather than set: zone 2 reads back as 120.
        assertEquals(120, alarm.getClockOffset());
        assertEquals(7, alarm.getPowerOnTime().hour);
        assertEquals(30, alarm.getPowerOnTime().minute);
        assertEquals(1, alarm.getPowerOnTimerMode());
        // A range instead of an exact value leaves room for the time that passes between setting
        // the timer and reading it.
        assertTrue(alarm.getSleepTime() > 1790 && alarm.getSleepTime() <= 1800);
    }

    @Test
    public void atvModelSetsStandardsAndFallsBackOnAFailedRead() {
        AtvChannelModel atv = AtvChannelModel.getInstance();
        atv.setVideoStandard(0, AtvChannelApi.VIDEO_STANDARD_SECAM);
        atv.setAudioStandard(0, AtvChannelApi.AUDIO_STANDARD_L);
        assertEquals(AtvChannelApi.VIDEO_STANDARD_SECAM, atv.getVideoStandard(0));
        assertEquals(AtvChannelApi.AUDIO_STANDARD_L, atv.getAudioStandard(0));
        assertTrue(atv.getAftEnabled(0));

        // An invalid standard of -1 makes the next read give PAL_BGHI rather than -1.
        atv.setVideoStandard(0, -1);
        assertEquals(AtvChannelApi.VIDEO_STANDARD_PAL_BGHI, atv.getVideoStandard(0));
    }
}
