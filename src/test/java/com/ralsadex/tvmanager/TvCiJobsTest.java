/*
 * Robolectric tests that walk a CAM menu through TTvCiManager and record each CI MMI notice the
 * app receives. setUp resets HardwareState, creates AutoRunService, fetches the manager and adds a
 * listener on TManager type 3. tearDown removes that listener so notices do not pile into a later
 * test's list. The listener checks that each message is the CIMMI UI status and maps the bundle's
 * type to EnTCLCamNtyType by ordinal, so the tests can compare the order of notices as one string.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Message;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLCamNtyType;
import com.ralsadex.tvmanager.vo.EnTCLMmiType;
import com.ralsadex.tvservice.AutoRunService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TMessageListener;

/** The CAM's menus, TTvCiManager to the set's CI slot and back as typed event 5. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ralsadex.tvservice") // the sandbox where the service starts first
public class TvCiJobsTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    /**
     * Notices in arrival order. Tests compare its toString, for example [EN_TCL_MMI_MENU,
     * EN_TCL_MMI_CLOSE].
     */
    private final List<EnTCLCamNtyType> mNotified = new ArrayList<EnTCLCamNtyType>();
    private final TMessageListener mListener = new TMessageListener() {
        @Override
        public void onMessage(int type, Message msg) {
            assertEquals(EnTCLCallBackTvStatusMsg.EN_TCL_DTV_CIMMI_UI_STATUS.ordinal(), msg.what);
            // values()[i] throws ArrayIndexOutOfBoundsException for a type beyond the enum, and
            // that failure surfaces in the test.
            mNotified.add(EnTCLCamNtyType.values()[msg.getData().getInt("type")]);
        }
    };
    private TTvCiManager mCi;

    @Before
    public void setUp() {
        // The reset runs before the service is created, so the CAM starts inserted with its stock
        // menu even after a test has set ci.camInserted to 0.
        HardwareState.reset();
        Robolectric.buildService(AutoRunService.class).create();
        mCi = TTvCiManager.getInstance(mContext);
        TManager.getInstance(mContext).addListener(3, mListener);
    }

    @After
    public void tearDown() {
        TManager.getInstance(mContext).removeListener(3, mListener);
    }

    @Test
    public void camMenuAndItsEnquiryReachTheApp() {
        assertTrue(mCi.isCAMInserted());
        assertEquals("CityCable CAM", mCi.getAI()[0].getAiName());
        // Entering the menu switches the MMI type to menu and sends the first MENU notice.
        mCi.enterMenu();
        assertEquals(EnTCLMmiType.EN_TCL_MENU, mCi.getMmiType());
        assertEquals("Conditional Access / Main menu / Press OK to select",
                mCi.getMenuTitleString() + " / " + mCi.getMenuSubtitleString() + " / " + mCi.getMenuBottomString());
        assertEquals(3, mCi.getMenuChoiceNumber());
        assertEquals("Parental PIN", mCi.getMenuSelectionString(1));

        // Answering choice 1 (Parental PIN) moves the CAM from a menu to a blind enquiry that
        // expects 4 characters.
        mCi.answerMenu((short) 1);
        assertEquals(EnTCLMmiType.EN_TCL_ENQ, mCi.getMmiType());
        assertEquals("Subscription status: enter your PIN", mCi.getEnqString());
        assertTrue(mCi.isBlindAns());
        assertEquals(4, mCi.getEnqAnsLength());
        // A correct answer returns true and the CAM goes back to a menu, which is the third
        // notice, MENU.
        assertTrue(mCi.answerEnq("1234"));
        assertEquals("[EN_TCL_MMI_MENU, EN_TCL_MMI_ENQ, EN_TCL_MMI_MENU]", mNotified.toString());
    }

    @Test
    public void closedMenuIsNotifiedAndAnswersWithoutAnEnquiryAreRefused() {
        mCi.enterMenu();
        // While the MMI type is menu, there is no enquiry to answer, so answerEnq returns false
        // and sends no notice.
        assertFalse(mCi.answerEnq("1234")); // the CAM shows a menu, not an enquiry
        mCi.close();
        assertEquals(EnTCLCamNtyType.EN_TCL_MMI_CLOSE, mCi.getCamNtyType());
        assertEquals("[EN_TCL_MMI_MENU, EN_TCL_MMI_CLOSE]", mNotified.toString());
        // Clearing the CAM at the set level shows at once in isCAMInserted.
        HardwareState.put("ci.camInserted", 0);
        assertFalse(mCi.isCAMInserted());
        mCi.enterMenu(); // no CAM: nothing to show
        // enterMenu without a CAM adds no notice, so the count stays at the two from before.
        assertEquals(2, mNotified.size());
    }
}
