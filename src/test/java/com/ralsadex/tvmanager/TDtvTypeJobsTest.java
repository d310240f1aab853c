/*
 * Boots the service, scans tuner 0, and checks that TDtvTypeManager reports the tuner's type and
 * that the channel list follows it. Switching to DVB-T shows an empty list until a scan fills it.
 * Switching back to DVB-C shows its five channels again without a rescan. A tuner value with no
 * matching constant gives null.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The DTV type is the set's tuner, and the channel lists follow it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ralsadex.tvservice") // the sandbox where the service starts first
public class TDtvTypeJobsTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private TDtvTypeManager mDtvType;
    private TTvChannelManager mChannels;

    /**
     * Runs the work queued on the service's channel thread before reading, so the list reflects
     * the latest type switch.
     */
    private String channels() {
        TvChannelJobsTest.idleThread("ChannelProxyHander");
        return TvChannelJobsTest.names(mChannels.getChannelList(EnTCLChanelListType.EN_CHANNEL_ALL)).toString();
    }

    @Before
    public void setUp() {
        TvChannelJobsTest.startServiceAndScan(0);
        mDtvType = TDtvTypeManager.getInstance(mContext);
        mChannels = TTvChannelManager.getInstance(mContext);
        mChannels.setChannelListType(EnTCLChanelListType.EN_CHANNEL_ALL, false);
    }

    @Test
    public void switchingTheDtvTypeSwitchesTheChannelList() {
        assertEquals(EnTCLDtvType.EN_TCL_DVBC, mDtvType.getDtvType());

        mDtvType.setDtvType(EnTCLDtvType.EN_TCL_DVBT);
        assertEquals(EnTCLDtvType.EN_TCL_DVBT, mDtvType.getDtvType());
        assertEquals("[]", channels());
        TTvScanManager.getInstance(mContext).dtvFullScan(); // scans the tuner's type, not the boot scan's
        // Lets the scan's queued work on the main looper run before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1 Air One, 2 Air Radio]", channels());

        mDtvType.setDtvType(EnTCLDtvType.EN_TCL_DVBC);
        assertEquals("[1 News One, 2 Movie Max, 3 Radio Classic, 4 Kids Channel, 5 City Info]", channels());
    }

    @Test
    public void aTunerOutsideTheEnumGivesNoType() {
        Tuner.getInstance().setTuner(Tuner.TUNER_INVALID);
        assertNull(mDtvType.getDtvType());
        // The DVBS ordinal is used as the tuner code, so tuner codes and EnTCLDtvType ordinals
        // have to coincide.
        Tuner.getInstance().setTuner(EnTCLDtvType.EN_TCL_DVBS.ordinal());
        assertEquals(EnTCLDtvType.EN_TCL_DVBS, mDtvType.getDtvType());
    }
}
