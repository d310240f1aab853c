/*
 * Robolectric tests of TTvFunctionManager settings, and of function notices passed to remote-style
 * listeners on the service's channel proxy. setUp resets HardwareState, creates AutoRunService and
 * fetches the manager singleton. The notify test gets the proxy from the service that
 * ServiceManager returns and registers two listeners of different kinds. It raises one function
 * notice and one TOT update through EventNotify and unregisters both listeners in finally.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.ServiceManager;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tosapi.atv.TvFunctionApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLSuspendSupport;
import com.ralsadex.tvservice.AutoRunService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TvFunctionJobsTest {
    private TTvFunctionManager mFunction;

    /** A TV app's function listener, registered on its own list as a remote client's would be. */
    static class AppListener extends ITvFunctionListener.Stub {
        /**
         * Each notice is stored as id,p1,p2, for example 1229,1,0.
         */
        final List<String> got = new ArrayList<String>();

        @Override public void onFunctionNotify(int id, int p1, int p2) { got.add(id + "," + p1 + "," + p2); }
    }

    /**
     * Implements only the TOT callback, so it counts OnToTUpdate calls and receives no function
     * notice.
     */
    static class TotOnlyListener extends ITOTUpdateCallBack.Stub {
        int tot;

        @Override public void OnToTUpdate() { tot++; }
    }

    @Before
    public void setUp() {
        HardwareState.reset();
        Robolectric.buildService(AutoRunService.class).create();
        mFunction = TTvFunctionManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void functionSettingsReachTheSetAndReadBack() {
        mFunction.setMenuLanguage(EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE);
        mFunction.setHbbtvOn(true);
        assertEquals(EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE, mFunction.getMenuLanguage());
        assertTrue(mFunction.isHbbtvOn());

        // powerOff returns 0 and leaves readyForReboot false until cancelPowerOff runs.
        assertEquals(0, mFunction.powerOff());
        assertFalse(mFunction.readyForReboot());
        mFunction.cancelPowerOff();
        assertTrue(mFunction.readyForReboot());

        // In the reset state the set reports STR suspend as supported, and the status set to true
        // reads back true.
        assertEquals(EnTCLSuspendSupport.EN_TCL_STR_SUPPORT, mFunction.getStrSuspendSupportType());
        assertTrue(mFunction.strSuspendSetStatus(true));
        assertTrue(mFunction.strSuspendGetStatus());

        // resetDefault puts the menu language back to English and switches HbbTV off.
        mFunction.resetDefault();
        assertEquals(EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH, mFunction.getMenuLanguage());
        assertFalse(mFunction.isHbbtvOn());
    }

    @Test
    public void aLanguageCodeOutsideTheEnumReadsAsEnglish() {
        // Writes the MAX ordinal straight through TvFunctionApi, bypassing the manager. The getter
        // maps this out-of-range code to English.
        TvFunctionApi.getInstance().setMenuLanguage(EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal());
        assertEquals(EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH, mFunction.getMenuLanguage());
    }

    @Test
    public void aFunctionNotifyReachesTheAppsListenerAndSkipsTotOnlyOnes() throws Exception {
        ITvChannelProxy proxy = ITclTvService.Stub.asInterface(ServiceManager.getService("tcl_tv")).getTvChannelProxy();
        TotOnlyListener totOnly = new TotOnlyListener();
        AppListener app = new AppListener();
        proxy.registerTOTUpdateListener(totOnly);
        proxy.registerTvFunctionListener(app);
        try {
            // The function notice reaches only the app listener and the TOT update reaches only
            // the TOT listener, which gives one entry and a count of 1.
            EventNotify.onFunctionNotify(1229, 1, 0);
            EventNotify.OnToTUpdate();
            assertEquals("[1229,1,0]", app.got.toString());
            assertEquals(1, totOnly.tot);
        } finally {
            // finally unregisters both even when an assert fails, so the service holds no
            // listeners for later tests.
            proxy.unregisterTOTUpdateListener(totOnly);
            proxy.unregisterTvFunctionListener(app);
        }
    }
}
