/*
 * Static hub that receives hardware events and fans them out to registered Java listeners. Plain
 * listeners are kept in one list per interface, and typed-event listeners in one list per event
 * type inside a map. Registration and the copying of a list both hold the EventNotify.class lock.
 * Each entry copies its list under that lock and then calls the listeners outside it. A listener
 * therefore never runs while the lock is held, and listeners added during a delivery first hear
 * the next event.
 */
package com.ralsadex.tosapi.listener;

import android.content.Context;

import com.ralsadex.tosapi.model.AtvScanEvent;
import com.ralsadex.tosapi.model.BookingRemindEvent;
import com.ralsadex.tosapi.model.ChannelUpdateEvent;
import com.ralsadex.tosapi.model.DtvEpgUpdateEvent;
import com.ralsadex.tosapi.model.DtvScanResult;
import com.ralsadex.tosapi.model.InputSignalEvent;
import com.ralsadex.tosapi.model.OutputSignalEvent;
import com.ralsadex.tosapi.model.SourceSwitchEvent;
import com.ralsadex.tosapi.model.SvcTxtEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tvos.tv.TUtils;

/**
 * Event hub between the TV hardware and the Java layers. Listeners register per kind, typed-event
 * listeners per event type; a listener registered twice is kept once. The hardware layer delivers
 * every event through the static entry methods below (onEventNotify for typed events, one method
 * per listener method for the others), and each entry calls the listeners of its kind, in
 * registration order, on the caller's thread.
 */
public class EventNotify {
    private static final String TAG = "EventNotify";
    private static Context mContext;
    /**
     * Each type's list is created on the first registration for that type and stays in the map.
     * HashMap is not thread-safe, so every get and put here happens under the class lock.
     */
    private static final Map<Integer, List<EventLisener>> mTypedEventListeners = new HashMap<Integer, List<EventLisener>>();

    /**
     * One list per listener interface. Each list is read or changed only inside add or copy, which
     * both lock on EventNotify.class.
     */
    private static final List<OnDtvChannelListener> mDtvChannelListeners = new ArrayList<OnDtvChannelListener>();
    private static final List<OnAtvPlayerEventListener> mAtvPlayerListeners = new ArrayList<OnAtvPlayerEventListener>();
    private static final List<OnInputSourceSwitchListener> mSourceSwitchListeners = new ArrayList<OnInputSourceSwitchListener>();
    private static final List<OnTOTUpdateListener> mTOTUpdateListeners = new ArrayList<OnTOTUpdateListener>();
    private static final List<OnAudioLanguageListener> mAudioLangListeners = new ArrayList<OnAudioLanguageListener>();
    private static final List<OnTvFunctionListener> mTvFunctionListeners = new ArrayList<OnTvFunctionListener>();
    private static final List<OnDtvEpgUpdateListener> mDtvEpgUpdateListeners = new ArrayList<OnDtvEpgUpdateListener>();
    private static final List<OnDtvPvrListener> mDtvPvrListeners = new ArrayList<OnDtvPvrListener>();
    private static final List<OnTtxNewsflashListener> mTtxNewsflashListeners = new ArrayList<OnTtxNewsflashListener>();
    private static final List<OnTvCecListener> mTvCecListeners = new ArrayList<OnTvCecListener>();
    private static final List<OnAtvScanEventListener> mAtvScanListeners = new ArrayList<OnAtvScanEventListener>();
    private static final List<OnDtvScanEventListener> mDtvScanListeners = new ArrayList<OnDtvScanEventListener>();

    /**
     * Receives typed events: type, then four parameters whose layout depends on the type.
     */
    public interface EventLisener {
        void onEvent(int type, int param0, int param1, int param2, int param3);
    }

    private EventNotify() {
    }

    /**
     * Only stores the context in a static field; nothing else is set up here.
     */
    public static void setContext(Context context) {
        mContext = context;
    }

    /**
     * The lookup, the creation of a new list and the add all happen under one lock. Without it,
     * two first registrations for the same type could each create a list, and the later put would
     * drop the other listener.
     */
    public static void registerTypedEventListener(int type, EventLisener listener) {
        synchronized (EventNotify.class) {
            List<EventLisener> listeners = mTypedEventListeners.get(type);
            if (listeners == null) {
                listeners = new ArrayList<EventLisener>();
                mTypedEventListeners.put(type, listeners);
            }
            // add takes the same monitor again; Java monitors are reentrant, so this nested lock
            // does not deadlock.
            add(listeners, listener);
        }
    }

    public static void registerDtvChannelListener(OnDtvChannelListener listener) {
        add(mDtvChannelListeners, listener);
    }

    public static void registerAtvPlayerListener(OnAtvPlayerEventListener listener) {
        add(mAtvPlayerListeners, listener);
    }

    public static void registerSourceSwitchListener(OnInputSourceSwitchListener listener) {
        add(mSourceSwitchListeners, listener);
    }

    public static void registerTOTUpdateListener(OnTOTUpdateListener listener) {
        add(mTOTUpdateListeners, listener);
    }

    public static void registerAudioLangListener(OnAudioLanguageListener listener) {
        add(mAudioLangListeners, listener);
    }

    public static void registerTvFunctionListener(OnTvFunctionListener listener) {
        add(mTvFunctionListeners, listener);
    }

    public static void registerDtvEpgUpdateListener(OnDtvEpgUpdateListener listener) {
        add(mDtvEpgUpdateListeners, listener);
    }

    public static void registerDtvPvrListener(OnDtvPvrListener listener) {
        add(mDtvPvrListeners, listener);
    }

    public static void registerTtxNewsflashListener(OnTtxNewsflashListener listener) {
        add(mTtxNewsflashListeners, listener);
    }

    public static void registerTvCecListener(OnTvCecListener listener) {
        add(mTvCecListeners, listener);
    }

    public static void registerAtvScanEventListener(OnAtvScanEventListener listener) {
        add(mAtvScanListeners, listener);
    }

    public static void registerDtvScanEventListener(OnDtvScanEventListener listener) {
        add(mDtvScanListeners, listener);
    }

    /**
     * contains uses equals, so a listener equal to one already present is ignored. Order of first
     * registration is kept, and each check is a linear scan of the list.
     */
    private static <T> void add(List<T> listeners, T listener) {
        synchronized (EventNotify.class) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    // A copy, so listeners may register while an event is delivered.
    private static <T> List<T> copy(List<T> listeners) {
        synchronized (EventNotify.class) {
            // A type with no registrations gives a null list here, which becomes a new empty list,
            // so the caller's loop simply runs zero times.
            return listeners == null ? new ArrayList<T>() : new ArrayList<T>(listeners);
        }
    }

    /**
     * Typed event entry: calls onEvent on every listener registered for this type.
     */
    public static void onEventNotify(int type, int param0, int param1, int param2, int param3) {
        // Logs every typed event, even when no listener is registered for its type.
        TUtils.logd(TAG, "onEventNotify type: " + type + ", " + param0 + ", " + param1 + ", " + param2 + ", " + param3);
        List<EventLisener> listeners;
        synchronized (EventNotify.class) {
            // The map lookup stays under the lock, because a concurrent registerTypedEventListener
            // may be putting into the HashMap.
            listeners = copy(mTypedEventListeners.get(type));
        }
        // Listeners run outside the lock on the delivering thread. An exception from one listener
        // propagates out of this method and the later listeners are not called.
        for (EventLisener listener : listeners) {
            listener.onEvent(type, param0, param1, param2, param3);
        }
    }

    /**
     * The four DTV channel entries share one list, so every OnDtvChannelListener receives booking
     * reminders, channel updates, service-context messages and channel blocks.
     */
    public static void onBookingRemindNotify(BookingRemindEvent event) {
        for (OnDtvChannelListener listener : copy(mDtvChannelListeners)) {
            listener.onBookingRemindNotify(event);
        }
    }

    public static void notifyChannelUpdated(ChannelUpdateEvent event) {
        for (OnDtvChannelListener listener : copy(mDtvChannelListeners)) {
            listener.notifyChannelUpdated(event);
        }
    }

    public static void nfySvctxMsgCB(SvcTxtEvent event) {
        for (OnDtvChannelListener listener : copy(mDtvChannelListeners)) {
            listener.nfySvctxMsgCB(event);
        }
    }

    /**
     * Called with the same SvcTxtEvent type as nfySvctxMsgCB, but it reaches the listeners'
     * nfyChannelBlock method instead.
     */
    public static void nfyChannelBlock(SvcTxtEvent event) {
        for (OnDtvChannelListener listener : copy(mDtvChannelListeners)) {
            listener.nfyChannelBlock(event);
        }
    }

    /**
     * Input and output signal entries share the ATV player list, and each calls a different method
     * of the same listeners.
     */
    public static void onInputSignalChanged(InputSignalEvent event) {
        for (OnAtvPlayerEventListener listener : copy(mAtvPlayerListeners)) {
            listener.onInputSignalChanged(event);
        }
    }

    public static void onSignalStatusChanged(OutputSignalEvent event) {
        for (OnAtvPlayerEventListener listener : copy(mAtvPlayerListeners)) {
            listener.onSignalStatusChanged(event);
        }
    }

    public static void onSwitch(SourceSwitchEvent event) {
        for (OnInputSourceSwitchListener listener : copy(mSourceSwitchListeners)) {
            listener.onSwitch(event);
        }
    }

    /**
     * The capitalised name matches OnTOTUpdateListener.OnToTUpdate; no data comes with this event.
     */
    public static void OnToTUpdate() {
        for (OnTOTUpdateListener listener : copy(mTOTUpdateListeners)) {
            listener.OnToTUpdate();
        }
    }

    public static void onAudioLangUpdate() {
        for (OnAudioLanguageListener listener : copy(mAudioLangListeners)) {
            listener.onAudioLangUpdate();
        }
    }

    /**
     * The three ints are passed through unchanged, and their meaning depends on notifyId.
     */
    public static void onFunctionNotify(int notifyId, int param1, int param2) {
        for (OnTvFunctionListener listener : copy(mTvFunctionListeners)) {
            listener.onFunctionNotify(notifyId, param1, param2);
        }
    }

    public static void onEpgUpdate(DtvEpgUpdateEvent event) {
        for (OnDtvEpgUpdateListener listener : copy(mDtvEpgUpdateListeners)) {
            listener.onEpgUpdate(event);
        }
    }

    public static void onPvrNotify(int arg0, int arg1, int arg2) {
        for (OnDtvPvrListener listener : copy(mDtvPvrListeners)) {
            listener.onPvrNotify(arg0, arg1, arg2);
        }
    }

    /**
     * The capitalised name matches OnTtxNewsflashListener; no data comes with this event.
     */
    public static void OnTtxNewsflash() {
        for (OnTtxNewsflashListener listener : copy(mTtxNewsflashListeners)) {
            listener.OnTtxNewsflash();
        }
    }

    public static void onCecNotify(int arg, int param1, int param2) {
        for (OnTvCecListener listener : copy(mTvCecListeners)) {
            listener.onCecNotify(arg, param1, param2);
        }
    }

    /**
     * Auto and manual ATV scan entries share one list, so every OnAtvScanEventListener gets both
     * kinds and tells them apart by the method called.
     */
    public static void onAtvAutoScanEvent(AtvScanEvent event) {
        for (OnAtvScanEventListener listener : copy(mAtvScanListeners)) {
            listener.onAtvAutoScanEvent(event);
        }
    }

    public static void onAtvManualScanEvent(AtvScanEvent event) {
        for (OnAtvScanEventListener listener : copy(mAtvScanListeners)) {
            listener.onAtvManualScanEvent(event);
        }
    }

    /**
     * DTV scan results arrive here as DtvScanResult objects. Typed events of type 3 reach only the
     * listeners registered under that type in onEventNotify.
     */
    public static void onDtvScanResult(DtvScanResult result) {
        for (OnDtvScanEventListener listener : copy(mDtvScanListeners)) {
            listener.onDtvScanResult(result);
        }
    }
}
