/*
 * Checks TDtvTeletextManager against the set. Opening, half-screen, language and reveal changes
 * read back, and closing resets both the state and the reveal flag. A newsflash that is waited for
 * reaches the application handler registered with TTvManager at the newsflash index, delivered on
 * the main looper. Out-of-range language codes written straight to DtvTeletextApi read back as the
 * defaults.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tosapi.dtv.DtvTeletextApi;
import com.ralsadex.tvmanager.vo.EnTCLDecPageLanguage;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLTeletextState;
import com.ralsadex.tvservice.AutoRunService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TvTeletextJobsTest {
    private TDtvTeletextManager mTeletext;

    @Before
    public void setUp() {
        HardwareState.reset();
        Robolectric.buildService(AutoRunService.class).create();
        mTeletext = TDtvTeletextManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // TTvManager is per process, so the newsflash handler set in a test is released here to
        // keep it from receiving messages in later tests.
        TTvManager.getInstance(RuntimeEnvironment.getApplication()).releaseHandler(TTvUtils.TV_HANDLER_INDEX_TTX_NEWSFLASH_EVENT);
    }

    @Test
    public void teletextOpensChangesAndClosesOnTheSet() {
        assertTrue(mTeletext.isTeletextAvailable());
        assertTrue(mTeletext.openTeletext());
        assertEquals(EnTCLTeletextState.EN_TCL_TEXT_STATE_ON, mTeletext.getTeletextState());
        // Half screen is a state of its own that replaces EN_TCL_TEXT_STATE_ON.
        assertTrue(mTeletext.setTeletextHalfScreen());
        assertEquals(EnTCLTeletextState.EN_TCL_TEXT_STATE_HALF_SCREEN, mTeletext.getTeletextState());

        mTeletext.setTeletextLanguage(EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE);
        mTeletext.setTeletextReveal();
        assertEquals(EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE, mTeletext.getTeletextLanguage());
        assertTrue(mTeletext.getTeletextShowState().reVealState);

        mTeletext.closeTeletext();
        assertEquals(EnTCLTeletextState.EN_TCL_TEXT_STATE_OFF, mTeletext.getTeletextState());
        // Closing also clears the reveal flag set above.
        assertFalse(mTeletext.getTeletextShowState().reVealState);
    }

    @Test
    public void aNewsFlashWaitedForReachesTheAppsHandler() {
        final List<Integer> got = new ArrayList<Integer>();
        Handler app = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Records the messageType that each delivered message carries in its data bundle.
                got.add(msg.getData().getInt("messageType"));
            }
        };
        TTvManager.getInstance(RuntimeEnvironment.getApplication()).setHandler(app, TTvUtils.TV_HANDLER_INDEX_TTX_NEWSFLASH_EVENT);

        mTeletext.waitTeletextNewsFlash();
        // The newsflash is posted to the main looper, so nothing arrives until that looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, got.size());
        // The delivered messageType equals the index at which the app registered its handler.
        assertEquals(TTvUtils.TV_HANDLER_INDEX_TTX_NEWSFLASH_EVENT, (int) got.get(0));
        mTeletext.showTeletextNewsFlash();
        assertTrue(mTeletext.getTeletextNewsFlashState());
    }

    @Test
    public void languageCodesOutsideTheEnumsReadAsTheDefaults() {
        // Neither EN_TCL_LANGUAGE_MAX's ordinal nor -1 maps to a constant the getters return, so
        // they fall back to Chinese and to the western decoding page.
        DtvTeletextApi.getInstance().setTeletextLanguage(EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal());
        DtvTeletextApi.getInstance().setDecodingLanguage(-1);
        assertEquals(EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE, mTeletext.getTeletextLanguage());
        assertEquals(EnTCLDecPageLanguage.EN_TCL_TELETEXT_LANG_WEST, mTeletext.getDecodingLanguage());
    }
}
