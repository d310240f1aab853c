/*
 * Checks TDtvSubtitleManager against the set's subtitles for the current programme. Two services
 * are listed, opening one by index marks it current, pause and resume succeed, and turning
 * subtitles off makes openSubtitle fail. The second test writes out-of-range language codes
 * straight to DtvSubtitleApi and expects the manager to read them as defaults.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tosapi.dtv.DtvSubtitleApi;
import com.ralsadex.tvmanager.vo.DtvSubtitleInfo;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvservice.AutoRunService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TvSubtitleJobsTest {
    private TDtvSubtitleManager mSubtitle;

    @Before
    public void setUp() {
        HardwareState.reset();
        Robolectric.buildService(AutoRunService.class).create();
        mSubtitle = TDtvSubtitleManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theProgrammesSubtitlesAreListedOpenedPausedAndSwitchedOff() {
        DtvSubtitleInfo info = mSubtitle.getSubtitleInfo();
        assertEquals(2, info.subtitleServices.size());
        assertEquals(EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE, info.subtitleServices.get(1).language);
        // Index 1 is the Chinese service, which carries the code "chi".
        assertEquals("chi", info.subtitleServices.get(1).stringCodes);

        assertTrue(mSubtitle.openSubtitleByIndex(1));
        info = mSubtitle.getSubtitleInfo();
        assertTrue(info.subtitleOn);
        assertEquals(1, info.currentSubtitleIndex);
        // Pause and resume each return success while a subtitle is open.
        assertTrue(mSubtitle.pauseSubtitle());
        assertTrue(mSubtitle.resumeSubtitle());

        mSubtitle.setFirstSubtitleLanguage(EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE);
        assertEquals(EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE, mSubtitle.getFirstSubtitleLanguage());
        mSubtitle.setSubtitleEnable(false);
        assertFalse(mSubtitle.isSubtitleEnable());
        assertFalse(mSubtitle.openSubtitle());
    }

    @Test
    public void languageCodesOutsideTheEnumReadAsEachSlotsDefault() {
        // Neither EN_TCL_LANGUAGE_MAX's ordinal nor -1 is read as a language. Each slot falls back
        // to its own default: Chinese for the first and English for the second.
        DtvSubtitleApi.getInstance().setFirstSubtitleLanguage(EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal());
        DtvSubtitleApi.getInstance().setSecondSubtitleLanguage(-1);
        assertEquals(EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE, mSubtitle.getFirstSubtitleLanguage());
        assertEquals(EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH, mSubtitle.getSecondSubtitleLanguage());
    }
}
