/*
 * Robolectric tests of AutoRunService start-up. Creating the service registers a TclTvService
 * binder with ServiceManager under "tcl_tv". That binder hands out the proxy singletons that
 * app-side managers such as TTvChannelManager then use. HardwareState is reset before each test so
 * that set state written by one test is not seen by the next.
 */
package com.ralsadex.tvservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.IBinder;
import android.os.ServiceManager;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.TTvChannelManager;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvservice.proxy.TvChannelProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The set starts AutoRunService at boot, before any TV app. The TV tests of this config run
 * in their own sandbox, so no app test has built the TV client (without the service) before them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ralsadex.tvservice")
public class TvServiceJobsTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        HardwareState.reset();
    }

    @Test
    public void startingTheServicePublishesTclTvAndAppsReachItsChannelProxy() throws Exception {
        Robolectric.buildService(AutoRunService.class).create();

        IBinder binder = ServiceManager.getService("tcl_tv");
        assertTrue(binder instanceof TclTvService);
        // For a binder in the same process, the AIDL asInterface returns the local object, so this
        // compares the proxy the service returns with the TvChannelProxy singleton itself.
        assertSame(TvChannelProxy.getInstance(mContext), ITclTvService.Stub.asInterface(binder).getTvChannelProxy());
        // The app's channel manager, built after the start, reaches the set through that proxy.
        TTvChannelManager channels = TTvChannelManager.getInstance(mContext);
        channels.setChannelListType(EnTCLChanelListType.EN_CHANNEL_RADIO, false);
        assertEquals(EnTCLChanelListType.EN_CHANNEL_RADIO, channels.getChannelListType());
        // Puts the list type back to EN_CHANNEL_ALL once the radio round trip has been checked.
        channels.setChannelListType(EnTCLChanelListType.EN_CHANNEL_ALL, false);
    }

    @Test
    public void aSecondStartPublishesANewBinderOverTheSameProxies() throws Exception {
        Robolectric.buildService(AutoRunService.class).create();
        IBinder first = ServiceManager.getService("tcl_tv");
        Robolectric.buildService(AutoRunService.class).create();
        IBinder second = ServiceManager.getService("tcl_tv");

        // Each create registers a new TclTvService under "tcl_tv" in place of the earlier one.
        assertNotSame(first, second);
        // The channel, EPG and event-register objects from both binders are the same instances, so
        // a restart does not rebuild them.
        assertSame(((TclTvService) first).getTvChannelProxy(), ((TclTvService) second).getTvChannelProxy());
        assertSame(((TclTvService) first).getDtvEpgProxy(), ((TclTvService) second).getDtvEpgProxy());
        assertSame(((TclTvService) first).getTEventRegister(), ((TclTvService) second).getTEventRegister());
    }
}
