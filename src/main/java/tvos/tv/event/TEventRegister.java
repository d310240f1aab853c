/*
 * Bridges TV platform events to remote Binder clients. Clients register an ITypedEventListener per
 * event type (0 to 29) and get back a cookie that unregisterListener decodes to find and remove
 * them. Each registration also hooks the three inner listeners into EventNotify. Typed events are
 * broadcast straight to the matching per-type list. ATV and DTV scan callbacks are wrapped into
 * result objects and posted to AtvHandler on the main looper, which broadcasts them to the static
 * scan listener lists. On scan completion ProgramApi reloads the channel lists and plays the first
 * program; a DTV result reporting an operator outside an operator scan makes the handler start a
 * type-4 scan.
 */
package tvos.tv.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.ralsadex.config.Config;
import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.listener.OnAtvScanEventListener;
import com.ralsadex.tosapi.listener.OnDtvScanEventListener;
import com.ralsadex.tosapi.model.AtvScanEvent;
import com.ralsadex.tosapi.model.DtvScanParams;
import com.ralsadex.tvmanager.IAtvScanListener;
import com.ralsadex.tvmanager.IDtvScanListener;
import com.ralsadex.tvmanager.vo.AtvScanResult;
import com.ralsadex.tvmanager.vo.DtvScanResult;
import com.ralsadex.tvmanager.vo.EnTCLDtvScanStatus;

import tvos.tv.TUtils;

/**
 * Normally reached through getInstance. The public constructor can still make extra instances,
 * each with its own client lists but sharing the static scan lists and the static cookie counter.
 */
public class TEventRegister extends ITEventRegister.Stub {

    private static final String TAG = "TEventRegister";

    /**
     * Volatile so the double-checked read in getInstance never sees a partly built instance.
     */
    private static volatile TEventRegister sInstance;

    private Context mContext;

    /**
     * One counter for all event types; its value fills the low 24 bits of every cookie.
     */
    private static int mCallbackId = 1; // start with 1, cookie > 0
    /**
     * Guards mCallbackId, which is static and so shared across instances.
     */
    private static final Object sCookieLock = new Object();

    /**
     * One list per event type, indexed by the type itself, so valid types are 0 to 29.
     */
    private final RemoteCallbackList<ITypedEventListener>[] mClientCallbacks = new RemoteCallbackList[30];

    private TypedEventListener mTypedEventListener = new TypedEventListener();
    private AtvScanEventListener mAtvScanEventListener = new AtvScanEventListener();
    private DtvScanEventListener mDtvScanEventListener = new DtvScanEventListener();

    // State and APIs of the scan listeners below.
    private static RemoteCallbackList<IAtvScanListener> mAtvScanListeners = new RemoteCallbackList<IAtvScanListener>();
    /**
     * Static, so every instance shares them; AtvHandler locks TEventRegister.class while
     * broadcasting to them.
     */
    private static RemoteCallbackList<IDtvScanListener> mDtvScanListeners = new RemoteCallbackList<IDtvScanListener>();
    private TvScanApi mTvScanApi = TvScanApi.getInstance();
    private ProgramApi mProgramApi = new ProgramApi();
    /**
     * Bound to the main looper, so result broadcasts, the operator scan start and program
     * selection all run on the main thread.
     */
    private Handler mHandler = new AtvHandler(Looper.getMainLooper());
    /**
     * Read by the DTV result callback and written both by handler case 104 and on scan completion.
     */
    private volatile boolean mOperatorScanning = false;
    private int mDtvScanType, mDvbcCount, mDtvCount, mRadioCount, mDataCount, mProgress;

    public TEventRegister(Context context) {
        mContext = context;

        // Filled eagerly so that lookups by event type never hit a null slot.
        for (int i = 0; i < mClientCallbacks.length; i++) {
            mClientCallbacks[i] = new RemoteCallbackList<ITypedEventListener>();
        }
    }

    public static TEventRegister getInstance(Context context) {
        // Double-checked locking: only the context of the first call is kept, and later calls
        // ignore their argument.
        if (sInstance == null) {
            synchronized (TEventRegister.class) {
                if (sInstance == null) {
                    sInstance = new TEventRegister(context);
                }
            }
        }

        return sInstance;
    }

    @Override
    public int registerEventListener(int eventType, ITypedEventListener listener) {
        // Stays -1 when the event type is out of range or the listener is null.
        int cookie = -1;

        if (eventType >= 0 && eventType < 30
                && listener != null) {
            RemoteCallbackList<ITypedEventListener> callbacks = mClientCallbacks[eventType];
            // event type in the high bits, callback id in the low 24 bits
            synchronized (sCookieLock) {
                // Example: eventType 3 and mCallbackId 5 give (3 << 24) + 5 = 50331653.
                cookie = (eventType << 24) + mCallbackId;
                // Called on every registration for this type; the typed listener then broadcasts
                // to mClientCallbacks.
                EventNotify.registerTypedEventListener(eventType, mTypedEventListener);
                // The scan listeners select the first program when a scan completes; EventNotify keeps
                // each once.
                EventNotify.registerAtvScanEventListener(mAtvScanEventListener);
                EventNotify.registerDtvScanEventListener(mDtvScanEventListener);

                // The cookie is stored as the broadcast cookie so unregisterListener can match on
                // it later. The counter advances only when the list accepts the listener.
                if (callbacks.register(listener, new Integer(cookie))) {
                    ++mCallbackId;

                    // Wraps back to 1 if the increment overflows, keeping cookies positive.
                    if (mCallbackId <= 0) {
                        mCallbackId = 1;
                    }
                }
            }
        }

        return cookie;
    }

    @Override
    public int unregisterListener(int cookie) {
        Integer session;
        // Rejects the -1 returned for a failed registration, as well as zero.
        if (cookie > 0) {
            // Decoding 50331653 gives 50331653 >> 24 = 3 for the list and 50331653 & 16777215 = 5
            // for the session.
            int eventId = cookie >> 24;
            int session_id = cookie & 16777215;
            if (eventId >= 0 && eventId < 30) {
                RemoteCallbackList<ITypedEventListener> callbacks = mClientCallbacks[eventId];
                // Locks the same list object as TypedEventListener.onEvent, so an unregister pass
                // and an event broadcast on one list never overlap their begin/finish pairs.
                synchronized (callbacks) {
                    int N = callbacks.beginBroadcast();

                    // Walks from the last index down.
                    while (N > 0) {
                        --N;

                        try {
                            session = (Integer) callbacks.getBroadcastCookie(N);
                            // Only the low 24 bits are compared, inside the list picked by the
                            // high bits.
                            if (session != null && (session & 16777215) == session_id) {
                                callbacks.unregister(callbacks.getBroadcastItem(N));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    callbacks.finishBroadcast();
                }
            }
        }

        // Returns 0 whether or not anything was removed.
        return 0;
    }

    static RemoteCallbackList<IAtvScanListener> getAtvScanListeners() { return mAtvScanListeners; }
    static RemoteCallbackList<IDtvScanListener> getDtvScanListeners() { return mDtvScanListeners; }
    static boolean isOperatorScanning(TEventRegister r) { return r.mOperatorScanning; }
    static void setOperatorScanning(TEventRegister r, boolean scanning) { r.mOperatorScanning = scanning; }
    // No rule in the tree prefers the air source after an ATV auto scan.
    static boolean shouldSelectAirProgram() { return false; }
    static ProgramApi getProgramApi(TEventRegister r) { return r.mProgramApi; }
    static Handler getHandler(TEventRegister r) { return r.mHandler; }
    static Tuner getTunerApi(TEventRegister r) { return Tuner.getInstance(); }
    static int getDtvScanType(TEventRegister r) { return r.mDtvScanType; }
    /** The scan type (1, 2, 3 or 5) that DtvScanner puts into the parameters of the scan it starts. */
    public void setDtvScanType(int scanType) { mDtvScanType = scanType; }
    static int getDvbcCount(TEventRegister r) { return r.mDvbcCount; }
    static void setDvbcCount(TEventRegister r, int count) { r.mDvbcCount = count; }
    static void setDtvCount(TEventRegister r, int count) { r.mDtvCount = count; }
    static void setRadioCount(TEventRegister r, int count) { r.mRadioCount = count; }
    static void setDataCount(TEventRegister r, int count) { r.mDataCount = count; }
    static void setProgress(TEventRegister r, int progress) { r.mProgress = progress; }

    /**
     * Program selection after a scan (event 2 auto, 3 manual): on the handler's looper, reloads
     * the channel lists and plays the first program of the current list.
     */
    private class ProgramApi {
        /**
         * Posted rather than run inline, so the reload happens on the handler's looper; in this
         * code event and srcType are only logged.
         */
        void selectProgramAsyncByEvent(final byte event, final byte srcType) {
            mHandler.post(new Runnable() {
                public void run() {
                    TUtils.logd(TAG, "selectProgramAsyncByEvent(" + event + ", " + srcType + ")");
                    // Lists are reloaded first so that index 0 refers to the freshly scanned list.
                    TvChannelApi.getInstance().updateChannelLists(TvChannelApi.UPDATE_BY_ALL);
                    TvChannelApi.getInstance().selectProgramByIndex(0);
                }
            });
        }
    }

    private class AtvHandler extends Handler {
        AtvHandler(Looper looper) {
            super(looper);
            TUtils.logd(TAG, "AtvHandler constructor...");
        }

        @Override
        public void handleMessage(Message msg) {
            int N;
            switch (msg.what) {
                // Posted by AtvScanEventListener for every auto scan event, with an AtvScanResult
                // as obj.
                case 101:
                    TUtils.logd("AtvHandler", "AtvHandler, received MESSAGE_ATV_AUTO_SCAN_RESULT");
                    if (TEventRegister.getAtvScanListeners() != null) {
                        TUtils.logd(TAG,
                                "will mAtvScanListener.onAtvAutoScanResult((AtvScanResult) msg.obj);");
                        // Class-level lock serializes broadcasts on the shared static lists across
                        // handler cases.
                        synchronized (TEventRegister.class) {
                            N = TEventRegister.getAtvScanListeners().beginBroadcast();

                            for (int i = 0; i < N; ++i) {
                                // Each client is called in its own try, so one failing client does
                                // not stop delivery to the rest.
                                try {
                                    TEventRegister.getAtvScanListeners()
                                            .getBroadcastItem(i)
                                            .onAtvAutoScanResults((AtvScanResult) msg.obj);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            TEventRegister.getAtvScanListeners().finishBroadcast();
                        }
                    }
                    break;
                // Same broadcast as 101, but to onAtvManualScanResults.
                case 102:
                    TUtils.logd("AtvHandler", "AtvHandler, received MESSAGE_ATV_MANUAL_SCAN_RESULT");
                    if (TEventRegister.getAtvScanListeners() != null) {
                        TUtils.logd(TAG,
                                "will mAtvScanListener.onAtvManualScanResult((AtvScanResult) msg.obj);");
                        synchronized (TEventRegister.class) {
                            N = TEventRegister.getAtvScanListeners().beginBroadcast();

                            for (int i = 0; i < N; ++i) {
                                try {
                                    TEventRegister.getAtvScanListeners()
                                            .getBroadcastItem(i)
                                            .onAtvManualScanResults((AtvScanResult) msg.obj);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            TEventRegister.getAtvScanListeners().finishBroadcast();
                        }
                    }
                    break;
                // Carries a DtvScanResult built in DtvScanEventListener.
                case 103:
                    TUtils.logd(TAG, "MESSAGE_DTV_SCAN_RESULT");
                    synchronized (TEventRegister.class) {
                        N = TEventRegister.getDtvScanListeners().beginBroadcast();

                        for (int i = 0; i < N; ++i) {
                            try {
                                TEventRegister.getDtvScanListeners()
                                        .getBroadcastItem(i)
                                        .onDtvScanResults((DtvScanResult) msg.obj);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        TEventRegister.getDtvScanListeners().finishBroadcast();
                        // Returns instead of breaking; without it, control would fall through into
                        // case 104 and start an operator scan.
                        return;
                    }
                // Posted with no payload when a DTV result reports an operator while no operator
                // scan is running.
                case 104:
                    TUtils.logd(TAG, "MESSAGE_DTV_FULL_SCAN_FOR_OPERATOR");
                    DtvScanParams dtvScanParams = new DtvScanParams();
                    // Fixed scan type 4, independent of mDtvScanType.
                    dtvScanParams.setScanType((byte) 4);
                    // Set before the scan is started, so its DTV results are forwarded to clients
                    // instead of posting another 104.
                    TEventRegister.setOperatorScanning(TEventRegister.this, true);
                    TEventRegister.this.mTvScanApi.startDtvScan(dtvScanParams);
                    break;
                default:
                    TUtils.loge(TAG, "unhandled message: " + msg.what);
            }

        }
    }

    public class AtvScanEventListener implements OnAtvScanEventListener {
        @Override
        public void onAtvAutoScanEvent(AtvScanEvent event) {
            // Null events are logged and dropped, so no result is posted for them.
            if (event == null) {
                TUtils.logd(TAG, "onAtvAutoScanEvent -- arg0 is null,return!!!");
            } else {
                TUtils.logd(TAG,
                        "onAtvAutoScanEvent -- percent: " + event.percent + ", frequencyKHz: " + event.frequencyKHz + ", scannedChannelNum: " + event.scannedChannelNum + ", isScaning: " + event.isScaning);
                short percent = event.percent;
                int frequencyKHz = event.frequencyKHz;
                short scannedChannelNum = event.scannedChannelNum;
                short curScannedChannel = event.curScannedChannel;
                boolean isScaning = event.isScaning;
                // Completion needs the scan to have stopped: percent 100 with isScaning false
                // selects a program, while percent 100 with isScaning still true does not.
                if ((percent >= 100 || frequencyKHz > 876250000) && !isScaning) {
                    TUtils.logd(TAG,
                            " onAtvAutoScanEvent ScanStatus.Complete =====================");
                    // Always false here, so currentSrcType stays 0.
                    boolean selectAir = TEventRegister.shouldSelectAirProgram();
                    byte currentSrcType = 0;
                    if (selectAir) {
                        currentSrcType = 2;
                    }

                    // Event 2 is the auto-scan selection; the call is posted to the handler.
                    TEventRegister.getProgramApi(TEventRegister.this).selectProgramAsyncByEvent((byte) 2, currentSrcType);
                }

                // Posted for every non-null event, complete or not, so clients see progress as
                // well as the end.
                TEventRegister.getHandler(TEventRegister.this).obtainMessage(101, new AtvScanResult(percent, frequencyKHz, scannedChannelNum, curScannedChannel, isScaning)).sendToTarget();
            }
        }

        @Override
        public void onAtvManualScanEvent(AtvScanEvent event) {
            if (event == null) {
                TUtils.logd(TAG, "onAtvManualScanEvent -- arg0 is null,return!!!");
            } else {
                TUtils.logd(TAG,
                        "onAtvManualScanEvent -- percent: " + event.percent + ", frequencyKHz: " + event.frequencyKHz + ", scannedChannelNum: " + event.scannedChannelNum + ", isScaning: " + event.isScaning);
                short percent = event.percent;
                int frequencyKHz = event.frequencyKHz;
                short scannedChannelNum = event.scannedChannelNum;
                short curScannedChannel = event.curScannedChannel;
                boolean isScaning = event.isScaning;
                // Unlike the auto case, there is no isScaning check, and finding more than one
                // channel also counts as complete.
                if (scannedChannelNum > 1 || percent >= 100 || frequencyKHz > 876250000) {
                    TUtils.logd(TAG,
                            " onAtvManualScanEvent ScanStatus.Complete =====================");
                    TEventRegister.getProgramApi(TEventRegister.this).selectProgramAsyncByEvent(
                            (byte) 3, (byte) 0);
                }

                // Posted for every non-null manual event, as in the auto case, under message 102.
                TEventRegister.getHandler(TEventRegister.this).obtainMessage(102, new AtvScanResult(percent, frequencyKHz, scannedChannelNum, curScannedChannel, isScaning)).sendToTarget();
            }
        }
    }

    private class TypedEventListener implements EventNotify.EventLisener {
        private TypedEventListener() {
        }

        @Override
        public void onEvent(int typedEvent, int param0, int param1, int param2, int param3) {
            RemoteCallbackList<ITypedEventListener> callbacks;
            TUtils.logd(TAG, " onEvent is " + typedEvent + "param0" + param0);

            // Types outside 0 to 29 have no list and are dropped.
            if (typedEvent >= 0 && typedEvent < 30) {
                callbacks = mClientCallbacks[typedEvent];
                // Same lock object as unregisterListener uses for this list.
                synchronized (callbacks) {
                    int N = callbacks.beginBroadcast();

                    TUtils.logd(TAG, " onEvent is >>>" + typedEvent + "param0" + param0);
                    // Reverse order, matching unregisterListener.
                    while (N > 0) {
                        --N;
                        try {
                            TUtils.logd(TAG, " onEvent is 22" + typedEvent + "param0" + param0);
                            callbacks.getBroadcastItem(N).onEvent(typedEvent, param0, param1, param2, param3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    callbacks.finishBroadcast();
                }
            }
        }
    }

    public class DtvScanEventListener implements OnDtvScanEventListener {
        public DtvScanEventListener() {
        }

        @Override
        public void onDtvScanResult(
                com.ralsadex.tosapi.model.DtvScanResult
                        result) {
            // Null results are logged and dropped without posting anything.
            if (result == null) {
                TUtils.logd(TAG, "onDtvScanResult dvbcScanResults is null,return!!");
            } else {
                // Defaults to EN_TCL_NONE for statuses outside 0 to 6.
                EnTCLDtvScanStatus scanStatus = EnTCLDtvScanStatus.EN_TCL_NONE;
                DtvScanResult scanInfo = new DtvScanResult();
                scanInfo.setdtvCount(result.getDtvCount());
                scanInfo.setradioCount(result.getRadioCount());
                scanInfo.setdataCount(result.getDataCount());
                scanInfo.setProgress(result.getProgress());
                scanInfo.setcurFreq(result.getCurFreq());
                if (result.getScanStatus() > -1 && result.getScanStatus() < 7) {
                    // Maps the raw status by ordinal: 0 gives the first constant, while 7 or -1
                    // keep EN_TCL_NONE.
                    scanStatus = EnTCLDtvScanStatus.values()[result.getScanStatus()];
                }

                scanInfo.setscanStatus(scanStatus);
                scanInfo.setsigQuality(result.getSigQuality());
                scanInfo.setsigStrength(result.getSigStrength());
                // Captured before the completion branch below may clear the flag, so the final
                // result still carries 1 for an operator scan.
                scanInfo.setOperatorScanning((byte) (TEventRegister.isOperatorScanning(TEventRegister.this) ? 1 : 0));
                boolean hasOperator = result.getOperatorStatus();
                TUtils.logd(TAG,
                        "notifyScanStatus: hasOperator :" + hasOperator + ",isOperatorScanning:" + TEventRegister.isOperatorScanning(TEventRegister.this));

                // Results are forwarded when no operator is reported, or during the operator scan
                // started by case 104.
                if (!hasOperator || TEventRegister.isOperatorScanning(TEventRegister.this)) {
                    int tunnerMode = TEventRegister.getTunerApi(TEventRegister.this).getTuner();
                    // The tuner mode is narrowed to a byte for the result.
                    scanInfo.setAntennaType((byte) tunnerMode);
                    TUtils.logd(TAG, "scanStatus---->" + scanStatus);
                    if (scanStatus == EnTCLDtvScanStatus.EN_TCL_COMPLETE) {
                        // Cleared on completion, so a later result that reports an operator starts
                        // another operator scan.
                        TEventRegister.setOperatorScanning(TEventRegister.this, false);
                        TUtils.logd(TAG, "Scan Complete mDtvScanType=" + TEventRegister.getDtvScanType(TEventRegister.this) + ",tunnerMode=" + tunnerMode);

                        // The scan type is the one stored through setDtvScanType; types other than
                        // 1, 2, 3 and 5 select no program.
                        switch (TEventRegister.getDtvScanType(TEventRegister.this)) {
                            case 1:
                            case 2:
                            case 5:
                                // Example: 40 TV, 5 radio and 2 data programs give a count of 47.
                                // The count is only logged before being reset below.
                                TEventRegister.setDvbcCount(TEventRegister.this,
                                        scanInfo.getdataCount() + scanInfo.getradioCount() + scanInfo.getdtvCount());
                                TUtils.logd(TAG, "scan complete. dvbcCount:" + TEventRegister.getDvbcCount(TEventRegister.this) + ",tunnerMode=" + tunnerMode + ",ConfigArea=" + Config.getConfigArea());

                                // Every counter is reset to 0 so the next scan starts from zero.
                                TEventRegister.setDtvCount(TEventRegister.this, 0);
                                TEventRegister.setDvbcCount(TEventRegister.this, 0);
                                TEventRegister.setRadioCount(TEventRegister.this, 0);
                                TEventRegister.setDataCount(TEventRegister.this, 0);
                                TEventRegister.setProgress(TEventRegister.this, 0);
                                // Auto-scan selection, with source type 2.
                                TEventRegister.getProgramApi(TEventRegister.this).selectProgramAsyncByEvent((byte) 2, (byte) 2);
                                break;
                            case 3:
                                // Scan type 3 selects as a manual scan, with source type 0.
                                TEventRegister.getProgramApi(TEventRegister.this).selectProgramAsyncByEvent((byte) 3, (byte) 0);
                                break;
                            default:
                                TUtils.loge(TAG, "unhandled Scan DTV Complete work");
                        }
                    }

                    TUtils.logd(TAG, " ScanResultInfo is " + result + ", tunnerMode:" + tunnerMode);
                    // Sent for every forwarded result, including the completing one, after any
                    // program selection has been posted.
                    TEventRegister.getHandler(TEventRegister.this).obtainMessage(103, scanInfo).sendToTarget();
                } else {
                    TUtils.logd(TAG, " start operator scan...");
                    // Result not forwarded; case 104 sets the operator flag and starts the type-4
                    // scan.
                    TEventRegister.getHandler(TEventRegister.this).obtainMessage(104).sendToTarget();
                }
            }

        }
    }
}
