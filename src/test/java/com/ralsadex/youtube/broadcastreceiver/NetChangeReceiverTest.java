/*
 * Drives MainActivity's reaction to connectivity broadcasts under Robolectric. Each test sets what
 * the shadow ConnectivityManager reports for the ethernet and Wi-Fi interfaces, sends
 * CONNECTIVITY_ACTION, idles the main looper and then looks at the latest dialog. Losing the
 * network shows a dialog with an ok button, a connection coming back closes it, and the button
 * finishes the activity. A set that reports no ethernet info at all is judged by its Wi-Fi alone.
 */
package com.ralsadex.youtube.broadcastreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ralsadex.youtube.AppTestSupport;
import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetChangeReceiverTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // State from earlier tests is reset before the activity is built, so its receiver starts
        // from a clean app.
        AppTestSupport.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The set's two network interfaces as the connectivity service reports them, then its broadcast. */
    private void network(boolean ethernet, boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_ETHERNET, info(ConnectivityManager.TYPE_ETHERNET, ethernet));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, wifi));
        // The broadcast goes out only after both interfaces are set, so the receiver reads one
        // consistent picture.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling runs the receiver and any dialog it shows before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSetWithoutEthernetGoesByItsWifi() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null ethernet info stands for a set with no ethernet interface, unlike the network
        // helper, which always reports ethernet as connected or disconnected.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_ETHERNET, null);
        for (boolean wifi : new boolean[] { false, true }) {
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, wifi));
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            // The dialog must show exactly when Wi-Fi is off: false gives a showing dialog, true
            // closes it.
            assertEquals(!wifi, ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /**
     * Builds a NetworkInfo whose detailed and coarse states agree, CONNECTED for true and
     * DISCONNECTED for false, with subtype 0 and marked available.
     */
    private static NetworkInfo info(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void lostNetworkShowsTheDialogWhichGoesWhenWifiComesBackAndItsButtonEndsTheApp() {
        network(false, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.findViewById(R.id.ok) != null);

        network(false, true);
        assertFalse(dialog.isShowing());

        // The dialog is fetched again after the second loss, so the click acts on the dialog on
        // screen now.
        network(false, false);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok).performClick();
        // Idling runs whatever the click posts before the dialog and the activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
