/*
 * Robolectric tests that TTvLockManager writes locks, the parental rating and the system password
 * to the set and reads them back. setUp only resets HardwareState and fetches the manager
 * singleton, with no AutoRunService created.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TvLockJobsTest {
    private TTvLockManager mLock;

    @Before
    public void setUp() {
        HardwareState.reset();
        mLock = TTvLockManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void locksAndPasswordReachTheSetAndReadBack() {
        mLock.setSystemPassword(4321);
        assertEquals(4321, mLock.getSystemPassword());
        // A wrong password returns false and unlocks nothing.
        assertFalse(mLock.checkSystemPassword(1234));
        mLock.setInputSourceLock(EnTCLInputSource.EN_TCL_HDMI2, true);
        mLock.setParentalControlRating(12);
        mLock.setContentLock(3);
        mLock.setFrontPanelLock(true);
        assertTrue(mLock.isInputSourceLock(EnTCLInputSource.EN_TCL_HDMI2));
        assertFalse(mLock.isInputSourceLock(EnTCLInputSource.EN_TCL_HDMI1));
        // The temporary unlock is false until a correct password check and true after it, so the
        // order of these lines matters.
        assertFalse(mLock.isInputSourceTempUnLock(EnTCLInputSource.EN_TCL_HDMI2));
        assertTrue(mLock.checkSystemPassword(4321));
        assertTrue(mLock.isInputSourceTempUnLock(EnTCLInputSource.EN_TCL_HDMI2));
        assertEquals(12, mLock.getParentalControlRating());
        assertEquals(3, mLock.getContentlock());
        assertTrue(mLock.isFrontPanelLock());

        // cleanAllLock clears source and front panel locks and sets the rating back to 0.
        mLock.cleanAllLock();
        assertFalse(mLock.isInputSourceLock(EnTCLInputSource.EN_TCL_HDMI2));
        assertFalse(mLock.isFrontPanelLock());
        assertEquals(0, mLock.getParentalControlRating());
    }

    @Test
    public void aNullSourceReadsUnlockedAndChangesNothing() {
        mLock.setInputSourceLock(EnTCLInputSource.EN_TCL_ATV, true);
        // Setting a null source changes nothing, so ATV stays locked. Reading a null source
        // returns false, not an error.
        mLock.setInputSourceLock(null, false);
        assertFalse(mLock.isInputSourceLock(null));
        assertTrue(mLock.isInputSourceLock(EnTCLInputSource.EN_TCL_ATV));
    }
}
