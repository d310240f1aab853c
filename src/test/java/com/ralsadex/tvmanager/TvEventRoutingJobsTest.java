/*
 * Robolectric tests of how a typed event from EventNotify reaches a TV app, through TManager
 * listeners, TTvManager handlers and the raw ITEventRegister. setUp creates AutoRunService,
 * fetches TTvManager, and creates TDtvTeletextManager before any event is sent. tearDown releases
 * the handler index. Handlers post to the main looper, so those tests idle it before they assert.
 * The recorded list shows delivery order: listeners in the order they were added, then the set
 * handler, then added handlers.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tosapi.listener.EventNotify;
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

import tvos.tv.TManager;
import tvos.tv.TMessageListener;
import tvos.tv.event.ITEventRegister;
import tvos.tv.event.ITypedEventListener;

/** Typed events from the set (EventNotify) through the event register to a TV app's handlers. */
@RunWith(RobolectricTestRunner.class)
public class TvEventRoutingJobsTest {
    // Type 20 is the teletext event that TDtvTeletextManager routes as handler index 9.
    private static final int TTX_EVENT = 20;
    /**
     * Messages on this index carry messageType 9, so each handler records its name followed by 9.
     */
    private static final int INDEX = TTvUtils.TV_HANDLER_INDEX_TTX_NEWSFLASH_EVENT;

    private final Context mContext = RuntimeEnvironment.getApplication();
    private final List<String> mGot = new ArrayList<String>();
    private TTvManager mTv;

    /**
     * Each handler records its name plus the bundle's messageType, for example set9, so both
     * source and order show in one list.
     */
    private Handler handler(final String name) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                mGot.add(name + msg.getData().getInt("messageType"));
            }
        };
    }

    @Before
    public void setUp() {
        HardwareState.reset();
        Robolectric.buildService(AutoRunService.class).create();
        mTv = TTvManager.getInstance(mContext);
        // Only created, never called. The routing tests rely on this instance existing before
        // events are sent.
        TDtvTeletextManager.getInstance(mContext);
    }

    @After
    public void tearDown() {
        // Releases the handler set with setHandler, so the singleton keeps none into the next
        // test.
        mTv.releaseHandler(INDEX);
    }

    @Test
    public void aTypedEventFromTheSetReachesTheAppsHandlerAndListener() {
        mTv.setHandler(handler("set"), INDEX);
        TMessageListener listener = new TMessageListener() {
            @Override
            public void onMessage(int what, Message msg) {
                mGot.add("listener" + what);
            }
        };
        TMessageListener once = new TMessageListener() {
            @Override
            public void onMessage(int what, Message msg) {
                mGot.add("once" + what);
                // This listener removes itself during delivery, yet listener and set handler still
                // receive the same event, so a removal does not cut short the current round.
                TManager.getInstance(mContext).removeListener(INDEX, this);
            }
        };
        // once is added before listener, and the recorded order matches that.
        TManager.getInstance(mContext).addListener(INDEX, once);
        TManager.getInstance(mContext).addListener(INDEX, listener);

        EventNotify.onEventNotify(TTX_EVENT, 0, 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Removed before the assert, so a failure cannot leave it registered.
        TManager.getInstance(mContext).removeListener(INDEX, listener);

        assertEquals("[once9, listener9, set9]", mGot.toString());
    }

    @Test
    public void addedHandlersEachGetTheMessageAndRemovedOnesNone() {
        Handler added = handler("added");
        Handler removed = handler("removed");
        mTv.setHandler(handler("set"), INDEX);
        assertTrue(mTv.addHandler(added, INDEX));
        // A second add of the same handler returns false, so it gets one message, not two.
        assertFalse(mTv.addHandler(added, INDEX));
        mTv.addHandler(removed, INDEX);
        // The removed handler receives nothing. The result holds set9 then added9, with the set
        // handler first.
        assertTrue(mTv.removeHandler(removed, INDEX));

        EventNotify.onEventNotify(TTX_EVENT, 0, 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        mTv.removeHandler(added, INDEX);

        assertEquals("[set9, added9]", mGot.toString());
    }

    @Test
    public void aListenerGetsItsTypeOnlyUntilItsCookieIsUnregistered() throws Exception {
        ITEventRegister register = TManager.getInstance(mContext).getEventRegister();
        ITypedEventListener listener = new ITypedEventListener.Stub() {
            @Override
            public void onEvent(int type, int p0, int p1, int p2, int p3) {
                mGot.add(type + ":" + p0);
            }
        };
        // Type 30 is refused with -1. For type 7 the cookie carries the type in its top byte, so
        // cookie >> 24 is 7.
        assertEquals(-1, register.registerEventListener(30, listener));
        int cookie = register.registerEventListener(7, listener);
        assertEquals(7, cookie >> 24);

        // No idle is needed because onEvent runs before the assert. The type-8 event has no
        // listener, and the type-7 event after unregistering is dropped, which leaves only 7:1.
        EventNotify.onEventNotify(7, 1, 0, 0, 0);
        EventNotify.onEventNotify(8, 2, 0, 0, 0);
        register.unregisterListener(cookie);
        EventNotify.onEventNotify(7, 3, 0, 0, 0);

        assertEquals("[7:1]", mGot.toString());
    }
}
