/*
 * Serves a binder interface for TV channel control. Client calls for channel selection, listing,
 * editing and video-window scaling are forwarded to the TvChannelApi and TvVideoApi singletons,
 * and middleware events from EventNotify listeners are fanned out to remote client callbacks held
 * in static RemoteCallbackLists. One lazily created instance registers its listeners and starts a
 * HandlerThread. List init, list rebuild and window scaling are queued as messages to that thread
 * and run in posting order. The last service-context message value is kept between events, so
 * scramble changes are reported only when the value actually changes.
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.common.ChannelCommon;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.listener.OnAtvPlayerEventListener;
import com.ralsadex.tosapi.listener.OnAudioLanguageListener;
import com.ralsadex.tosapi.listener.OnDtvChannelListener;
import com.ralsadex.tosapi.listener.OnInputSourceSwitchListener;
import com.ralsadex.tosapi.listener.OnTOTUpdateListener;
import com.ralsadex.tosapi.listener.OnTvFunctionListener;
import com.ralsadex.tosapi.model.BookingRemindEvent;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.ChannelUpdateEvent;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.DvbMuxMouleInfo;
import com.ralsadex.tosapi.model.InputSignalEvent;
import com.ralsadex.tosapi.model.OutputSignalEvent;
import com.ralsadex.tosapi.model.SourceSwitchEvent;
import com.ralsadex.tosapi.model.SvcTxtEvent;
import com.ralsadex.tvmanager.IAtvPlayerEventCallback;
import com.ralsadex.tvmanager.IAudioLanguageListener;
import com.ralsadex.tvmanager.IInputSourceSwitchCallback;
import com.ralsadex.tvmanager.ITOTUpdateCallBack;
import com.ralsadex.tvmanager.ITVChannelCallBack;
import com.ralsadex.tvmanager.ITvFunctionListener;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.VideoWindowRect;
import com.ralsadex.tvservice.BroadcastProxy;

import java.util.List;

import tvos.tv.TUtils;
import tvos.tv.common.ProgramInfoInner;

/**
 * Most methods are synchronous pass-throughs. Int arguments that name an enum are turned into
 * constants with values()[n], so an n outside the enum's range throws
 * ArrayIndexOutOfBoundsException back to the calling client.
 */
public class TvChannelProxy extends ITvChannelProxy.Stub {

    private static final String TAG = "TvChannelProxy";

    private static final String BUNDLE_KEY_SOURCE_AS_SAVE = "asSave";
    private static final String BUNDLE_KEY_SOURCE_SELECT_PROGRAM = "selectChannelWhenChangeSourcessss";
    private static final String BUNDLE_KEY_SESSION_CLIENT_ID = "sessionClientId";

    private static final String BUNDLE_SCALE_WINDOW_X = "x";
    private static final String BUNDLE_SCALE_WINDOW_Y = "y";
    private static final String BUNDLE_SCALE_WINDOW_WIDTH = "width";
    private static final String BUNDLE_SCALE_WINDOW_HEIGHT = "height";

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile TvChannelProxy sInstance;
    /**
     * The callback lists are static, so they belong to the process rather than to the instance.
     * RemoteCallbackList also drops a callback when its hosting process dies, so a crashed client
     * is not called again.
     */
    private static final RemoteCallbackList<ITVChannelCallBack> clientChannelCallbacks
            = new RemoteCallbackList<ITVChannelCallBack>();

    private static final RemoteCallbackList<IAtvPlayerEventCallback> mAtvPlayerEventCallback
    = new RemoteCallbackList<IAtvPlayerEventCallback>();

    private static final RemoteCallbackList<IInputSourceSwitchCallback> mInputSourceSwitchCallback
    = new RemoteCallbackList<IInputSourceSwitchCallback>();

    private static final RemoteCallbackList<ITOTUpdateCallBack> clientTOTUpdateCallbacks
            = new RemoteCallbackList<ITOTUpdateCallBack>();

    private static final RemoteCallbackList<ITvFunctionListener> clientFunctionListeners
            = new RemoteCallbackList<ITvFunctionListener>();
    
    private static final RemoteCallbackList<IAudioLanguageListener> mAudioLangListener
            = new RemoteCallbackList<IAudioLanguageListener>();

    /**
     * Context from the first getInstance call; it is used only to reach BroadcastProxy when
     * channels are updated.
     */
    private Context mContext;
    private int currIndx = -1;
    private int prevIndx;
    private int prevEventIndx = -1;
    /**
     * Last data value seen by nfySvctxMsgCB. It starts at 0, so a first event whose value is 0
     * counts as unchanged and is not broadcast.
     */
    private int previousSvctxMsg;
    private int curInputSource = 1;

    /**
     * Channel backend that nearly every binder method delegates to.
     */
    private TvChannelApi tvChannelApi;
    private AtvPlayerEventListener atvPlayerListener;
    private InputSourceSwitchListener sourceSwtichListener;
    private TOTUpdateListener mTOTUpdateListener;
    private AudioLanguageListener audioLangListener;
    private DtvChannelListener dtvChannelListener;

    private TvPlayerApi tvPlayerApi;
    /**
     * Used for window scaling on the handler thread and for reading the current input source in
     * notifyChannelUpdated.
     */
    private TvVideoApi mTvVideoApi;
    private Tuner mTuner = null;

    private HandlerThread mThread;

    /**
     * Assigned exactly once, in the constructor, after mThread has been started.
     */
    private final ChannelProxyHander mHandler;

    /**
     * Message codes handled by ChannelProxyHander; a code it does not list reaches its default
     * case and is ignored.
     */
    private static final int MESSAGE_INIT_CHANNEL_LISTS = 2;
    private static final int MESSAGE_SET_SOURCE_AND_DISPLAY_WINDOW = 5;
    private static final int MESSAGE_SCALE_VIDEO_WINDOW = 6;
    private static final int MESSAGE_UPDATE_CHANNELLIST = 7;
    

    private int getLastestSvctxMsg() {
        return previousSvctxMsg;
    }

    private void setLastestSvctxMsg(int newSvctxMsg) {
        this.previousSvctxMsg = newSvctxMsg;
    }

    /**
     * Package-private, so creation goes through getInstance. It registers one listener per
     * EventNotify event group and starts the worker thread. It then queues
     * MESSAGE_INIT_CHANNEL_LISTS, so initChannelLists runs on that thread and does not block
     * whoever first calls getInstance.
     */
    TvChannelProxy(Context context) {
        mContext = context;

        tvChannelApi = TvChannelApi.getInstance();
        atvPlayerListener = new AtvPlayerEventListener();
        sourceSwtichListener = new InputSourceSwitchListener();
        mTOTUpdateListener = new TOTUpdateListener();
        audioLangListener = new AudioLanguageListener();
        dtvChannelListener = new DtvChannelListener();
        EventNotify.registerDtvChannelListener(dtvChannelListener);
        EventNotify.registerAtvPlayerListener(atvPlayerListener);
        EventNotify.registerSourceSwitchListener(sourceSwtichListener);
        EventNotify.registerTOTUpdateListener(mTOTUpdateListener);
        EventNotify.registerAudioLangListener(audioLangListener);
        EventNotify.registerTvFunctionListener(new TvFunctionListener());
        tvPlayerApi = TvPlayerApi.getInstance();
        mTvVideoApi = TvVideoApi.getInstance();
        mTuner = Tuner.getInstance();
        mThread = new HandlerThread("ChannelProxyHander");
        // start must come before getLooper: HandlerThread.getLooper returns null for a thread that
        // is not yet alive, and the Handler would then have no looper.
        mThread.start();
        mHandler = new ChannelProxyHander(mThread.getLooper());
        // Queued first, so it is handled before any message posted later, such as a list rebuild
        // or a window scale.
        mHandler.obtainMessage(MESSAGE_INIT_CHANNEL_LISTS).sendToTarget();
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists.
     * Only the context passed on the very first call is stored; later callers' contexts are
     * ignored.
     */
    public static TvChannelProxy getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TvChannelProxy.class) {
                if (sInstance == null) {
                    sInstance = new TvChannelProxy(context);
                }
            }
        }

        return sInstance;
    }

    /**
     * Runs each queued task one at a time on mThread, so list init, list rebuild and window
     * scaling never overlap each other.
     */
    private class ChannelProxyHander extends Handler {

        ChannelProxyHander(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_INIT_CHANNEL_LISTS:
                	tvChannelApi.initChannelLists();
                    break;

                case MESSAGE_SCALE_VIDEO_WINDOW:
                    TUtils.logd(TAG, " received MESSAGE_SCALE_VIDEO_WINDOW");
                    // msg.obj is the tvmanager rectangle built in scaleVideoWindow. It is copied
                    // field by field into the tosapi model type that TvVideoApi takes, and a null
                    // obj makes the message a no-op.
                    VideoWindowRect vw = (VideoWindowRect) msg.obj;
                    if (vw != null) {
                        TUtils.logd(TAG, "MESSAGE_SCALE_VIDEO_WINDOW,x:"
                                + vw.x + ",y:" + vw.y + ",width:" + vw.width + ",height:" + vw.height);
                        com.ralsadex.tosapi.model.VideoWindowRect videoWindowRect = new com.ralsadex.tosapi.model.VideoWindowRect();
                        videoWindowRect.x = vw.x;
                        videoWindowRect.y = vw.y;
                        videoWindowRect.width = vw.width;
                        videoWindowRect.height = vw.height;
                        if (videoWindowRect != null) {
                            // The first argument is always 0 here; the inputsrc given to
                            // scaleVideoWindow is not put into the message.
                            mTvVideoApi.scaleVideoWindow(0, videoWindowRect);
                        }
                    }
                    break;
                case MESSAGE_UPDATE_CHANNELLIST:
                	// Queued by updateChannelLists after its clear step. There is no break, so
                	// control passes into default, which only breaks.
                	tvChannelApi.updateChannelLists(0);
                default:
                    break;
            }

        }
    };

    private class ClientSourceStatus {
        public int mSourceType;
        public int mClientId;
        public int mStatus;

        public static final int STATUS_RELEASED = 0;
        public static final int STATUS_REQUESTED = 1;
        public static final int STATUS_SEIZED = 2;

        public ClientSourceStatus(int sourceType, int clientId, int status) {
            mSourceType = sourceType;
            mClientId = clientId;
            mStatus = status;
        }

    }

    @Override
	public void selectProgramInCurrentListByIndex(int programIndex) throws RemoteException {
		tvChannelApi.selectProgramByIndex(programIndex);
	}

	@Override
	public void selectProgram(int programIndex,int programType) throws RemoteException {
		TUtils.logd("TvChannelProxy", "selectProgram. number:"+programIndex+"serviceType:"+programType);
		if (programType == -1){
				tvChannelApi.selectProgram(programIndex);
        }else{
        	EnTCLMemberServiceType serviceType = EnTCLMemberServiceType.values()[programType];
    		tvChannelApi.selectProgram(serviceType,programIndex);
        }
		
	}

	@Override
    public int getProgramCount(int type) throws RemoteException {
        int typevalue = 0;
        EnTCLMemberServiceType serviceType = EnTCLMemberServiceType.values()[type];
        switch(serviceType)
        {
        case EN_TCL_ATV:
        	typevalue = ChannelCommon.SERVICE_TYPE_ATV;
        	break;
        case EN_TCL_DTV:
        	typevalue = ChannelCommon.SERVICE_TYPE_DTV;
        	break;
        case EN_TCL_RADIO:
        	typevalue = ChannelCommon.SERVICE_TYPE_RADIO;
        	break;
        case EN_TCL_DATA:
        	typevalue = ChannelCommon.SERVICE_TYPE_DATA;
        	break;
        case EN_TCL_INVALID:
        	typevalue = ChannelCommon.SERVICE_TYPE_INVALID;
        	break;
        default:
        	break;
        }
        return tvChannelApi.getProgramCount(typevalue);
    }

    @Override
    public boolean programDown() throws RemoteException {
        int ret = tvChannelApi.programDown();
        return (ret != -1 ? true : false);
    }

    @Override
    public void programUp() throws RemoteException {
        tvChannelApi.programUp();
    }

    @Override
    public void programReturn() throws RemoteException {
        tvChannelApi.programReturn();
    }

    @Override
    public void registerTvChannelListener(ITVChannelCallBack channelCallBack) {
        clientChannelCallbacks.register(channelCallBack);
    }

    @Override
    public void unregisterTvChannelListener(ITVChannelCallBack channelCallBack) {
        clientChannelCallbacks.unregister(channelCallBack);
    }
    
    @Override
    public void registerAtvPlayerEventCallback(String sessionClientName, IAtvPlayerEventCallback callback) {
        if (null != callback) {
            mAtvPlayerEventCallback.register(callback);
        }
    }

	@Override
	public void unregisterAtvPlayerEventCallback(String sessionClientName, IAtvPlayerEventCallback callback) {
        if (null != callback) {
            mAtvPlayerEventCallback.unregister(callback);
        }
	}
	
	/**
	 * Relays each function notification, with its three ints unchanged, to every registered
	 * ITvFunctionListener. Each client call has its own try, so an exception from one client, such
	 * as a RemoteException for a dead binder, is printed and the loop moves on to the next client.
	 */
	public class TvFunctionListener implements OnTvFunctionListener{

		@Override
		public void onFunctionNotify(int notifyId, int param1, int param2) {
	        TUtils.logd("TvChannelProxy","onFunctionNotify:"+clientFunctionListeners+"what=="+notifyId);
	        if (null != clientFunctionListeners) {
	            // Locks TvPlayerProxy.class, as do the other broadcasts in this class that do not
	            // go to clientChannelCallbacks. The lock keeps two threads from being inside
	            // beginBroadcast on the same list at once, which RemoteCallbackList rejects with
	            // IllegalStateException.
	            synchronized (TvPlayerProxy.class) {
	                final int N = clientFunctionListeners.beginBroadcast();
	                for (int i = 0; i < N; i++) {
	                    try {
							clientFunctionListeners.getBroadcastItem(i).onFunctionNotify(notifyId,param1,param2);
						} catch (Exception e) {
							e.printStackTrace();
						}
	                }
	                // Each beginBroadcast must be paired with finishBroadcast, or the next
	                // beginBroadcast on this list throws.
	                clientFunctionListeners.finishBroadcast();
	            }
	        }
	        return;
		}
	}

	@Override
	public void registerAudioLangListener(String sessionClientName,
			IAudioLanguageListener listener) throws RemoteException {
        if (null != listener) {
        	mAudioLangListener.register(listener);
        }
	}

	@Override
	public void unregisterTOTUpdateListener(ITOTUpdateCallBack listener) {
        if (null != listener) {
            clientTOTUpdateCallbacks.unregister(listener);
        }
	}	
	
    /**
     * Forwards the target source and result of each source switch to the
     * IInputSourceSwitchCallback clients; a null event is dropped without any broadcast.
     */
    public class InputSourceSwitchListener implements OnInputSourceSwitchListener {

        @Override
        public void onSwitch(SourceSwitchEvent evt) {
            if (null != evt) {
                int targetSource = evt.getTargetSource();
                int result = evt.getResult();

                TUtils.logd(TAG, "will mInputSourceSwitchCallback.onSwitch(), targetSource: "
                        + targetSource + ", result: " + result);
                synchronized (TvPlayerProxy.class) {
                    final int N = mInputSourceSwitchCallback.beginBroadcast();
                    for (int i = 0; i < N; i++) {
                        try {
                            mInputSourceSwitchCallback.getBroadcastItem(i).onSwitch(targetSource, result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mInputSourceSwitchCallback.finishBroadcast();
                }
            }
        }
    }

    /**
     * Handles two analog player events and forwards each one, unpacked into plain values, to the
     * IAtvPlayerEventCallback clients; a null event is dropped.
     */
    public class AtvPlayerEventListener implements OnAtvPlayerEventListener {
        @Override
        public void onInputSignalChanged(InputSignalEvent evt) {

            if (null != evt) {
                int source = evt.getSource();
                boolean hasSiganl = evt.getSignalStatus();

                TUtils.logd(TAG, "in AtvPlayerEventListener.onInputSignalChanged(), source:"
                        + source + "hasSiganl:" + hasSiganl);
                if (null != mAtvPlayerEventCallback) {
                    synchronized (TvPlayerProxy.class) {
                        final int N = mAtvPlayerEventCallback.beginBroadcast();
                        for (int i = 0; i < N; i++) {
                            try {
                                mAtvPlayerEventCallback.getBroadcastItem(i).onInputSignalChanged(source, hasSiganl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        mAtvPlayerEventCallback.finishBroadcast();
                    }
                }
            }
        }

        @Override
        public void onSignalStatusChanged(OutputSignalEvent evt) {
            TUtils.logd(TAG, " received onSignalStatusChanged");
            if (null != evt) {
                int source = evt.getSource();
                int sigStatus = evt.getSignalStatus();
                if (null != mAtvPlayerEventCallback) {
                    TUtils.logd(TAG, "will mAtvPlayerEventCallback.onSignalStatusChanged(), source:" + source
                        + "sigStatus:" + sigStatus);
                    synchronized (TvPlayerProxy.class) {
                        final int N = mAtvPlayerEventCallback.beginBroadcast();
                        for (int i = 0; i < N; i++) {
                            try {
                                mAtvPlayerEventCallback.getBroadcastItem(i).onSignalStatusChanged(source, sigStatus);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        mAtvPlayerEventCallback.finishBroadcast();
                    }
                }
            }
        }

    }

    /**
     * Receives DTV channel events from EventNotify and forwards them to the ITVChannelCallBack
     * clients. Unlike the listeners above, its broadcasts lock TvChannelProxy.class.
     */
    public class DtvChannelListener implements OnDtvChannelListener {

        @Override
        public void onBookingRemindNotify(BookingRemindEvent evt) {
            synchronized (TvChannelProxy.class) {
                final int N = clientChannelCallbacks.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        clientChannelCallbacks.getBroadcastItem(i).onBookingRemindNotify(
                                evt.getWhat(),
                                evt.getChannelNumber(),
                                evt.getServiceType(),
                                evt.getScheduleId(),
                                evt.getTunerMode()
                                );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                clientChannelCallbacks.finishBroadcast();
            }
        }

        @Override
        public void notifyChannelUpdated(ChannelUpdateEvent evt) {
            TUtils.logd(TAG, "notifyChannelUpdated--condition->"
                    + evt.getCondition() + " ; reason->" + evt.getReason()
                    + " ; data->" + evt.getData());

            long sta = System.currentTimeMillis();
            tvChannelApi.updateByEvent(5);
            TUtils.logd(TAG, "updateChannelByEvent duration time:" + (System.currentTimeMillis() - sta));
            // A failure of the input-source lookup or of the broadcast is caught here, so it
            // cannot stop the client notification below.
            try {
                int inputSource = mTvVideoApi.getCurrentInputSource();
                BroadcastProxy.getInstance(mContext).sendBroadcastForChannelUpdate((inputSource));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A condition of 0 still runs updateByEvent and the broadcast above but notifies no
            // client. Any other value, e.g. 1, also reaches every ITVChannelCallBack with
            // condition, reason and data unchanged.
            if (evt.getCondition() != 0) {
                TUtils.logd(TAG, "Nit version changed !!");
                synchronized (TvChannelProxy.class) {
                    final int N = clientChannelCallbacks.beginBroadcast();
                    for (int i = 0; i < N; i++) {
                        try {
                            clientChannelCallbacks.getBroadcastItem(i).notifyChannelUpdated(evt.getCondition(), evt.getReason(), evt.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    clientChannelCallbacks.finishBroadcast();
                }
            }
        }

        @Override
        public void nfySvctxMsgCB(SvcTxtEvent event) {
            int msgValue = event.getData();
            String key = event.getKey();
            TUtils.logd(TAG, "nfySvctxMsgCB");

            TUtils.logd(TAG, "key" + key + ";data =" + msgValue);

            int prevSvctxMsg = getLastestSvctxMsg();
            // only message 7 reports the channel as scrambled
            boolean msgChanged = msgValue == 7;

          synchronized (TvChannelProxy.class) {
          	TUtils.logd(TAG, "enter synchronized nfySvctvMsgCB,prevSvctvMsg="+prevSvctxMsg+"data="+msgValue);
              if (prevSvctxMsg != msgValue) {
                  final int N = clientChannelCallbacks.beginBroadcast();
                  TUtils.logd(TAG, "enter prevSvctMsg!=data");
                  for (int i = 0; i < N; i++) {
                      try {
                          clientChannelCallbacks.getBroadcastItem(i).onChScrambleChange(msgChanged,key);
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
                  }
                  clientChannelCallbacks.finishBroadcast();
              }
          }

          // Stored whether or not a broadcast happened, so the next event is compared with this
          // value.
          setLastestSvctxMsg(msgValue);

        }

        @Override
        public void nfyChannelBlock(SvcTxtEvent event) {
            String key = event.getKey();
            int msgValue = event.getData();
            if ("ParentalBlock".equals(key)
                    || "InputBlock".equals(key)
                    || "CHBlock".equals(key)
                    || "ChannelPlayEnd".equals(key)) {

                if ("ParentalBlock".equals(key)) {
                    //you can redirect to a certain tv page
                }

                if (null != clientChannelCallbacks) {
                    synchronized (TvChannelProxy.class) {
                        final int N = clientChannelCallbacks.beginBroadcast();
                        for (int i = 0; i < N; i++) {
                            try {
                                clientChannelCallbacks.getBroadcastItem(i).onChannelBlockNotify(key, msgValue);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        clientChannelCallbacks.finishBroadcast();
                    }
                }
            }


        }
    }

	@Override
	public void swapProgram(int fromIndexInCurrentList, int toIndexInCurrentList)
			throws RemoteException {
		tvChannelApi.swapProgram(fromIndexInCurrentList, toIndexInCurrentList);
	}

	/**
	 * Carries no data: each ITOTUpdateCallBack client just gets OnToTUpdate, under the
	 * TvPlayerProxy.class lock.
	 */
	public class TOTUpdateListener implements OnTOTUpdateListener{

		@Override
		public void OnToTUpdate() {
            TUtils.logd(TAG, "tvdev******TvPlayerProxy,OnToTUpdate()");
            synchronized (TvPlayerProxy.class) {
                final int N = clientTOTUpdateCallbacks.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
						clientTOTUpdateCallbacks.getBroadcastItem(i).OnToTUpdate();
					} catch (Exception e) {
						e.printStackTrace();
					}
                }
                clientTOTUpdateCallbacks.finishBroadcast();
            }
            return;
		}

	}
	
	/**
	 * Forwards a data-free onAudioLangUpdate to every listener added through
	 * registerAudioLangListener.
	 */
	private class AudioLanguageListener implements OnAudioLanguageListener{
        @Override
        public void onAudioLangUpdate() {
            TUtils.logd(TAG, "onAudioLangUpdate:"+mAudioLangListener);
            if (null != mAudioLangListener) {
                synchronized (TvPlayerProxy.class) {
                    final int N = mAudioLangListener.beginBroadcast();
                    for (int i = 0; i < N; i++) {
                        try {
                        	mAudioLangListener.getBroadcastItem(i).onAudioLangUpdate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mAudioLangListener.finishBroadcast();
                }
            }
            return;
        }
    }
	

	@Override
	public int getCurrentChannelNumber() throws RemoteException {
		int channelNo = tvChannelApi.getCurrentChannelNumber();
		return channelNo;
	}

	@Override
	public ProgramInfoInner getCurrentProgramInfo() throws RemoteException {
        ChannelInfo cInfo = new ChannelInfo();
        ProgramInfoInner pInfo = null;
        cInfo = tvChannelApi.getCurrentProgramInfo();
		
		if(cInfo != null){
			pInfo = new ProgramInfoInner();
			pInfo.dbPrimaryKey = cInfo.getChannelDBPrimaryKey();
			pInfo.channelId = cInfo.getChannelId();
			pInfo.number = cInfo.getChannelNumber();
			int bitMask = cInfo.getOptionMask();
			pInfo.isHide = (bitMask & ChannelCommon.SB_VNET_HIDE) > 0;
			pInfo.isFavorite = (bitMask & ChannelCommon.SB_VNET_FAVORITE) > 0;
			pInfo.isLock = (bitMask & ChannelCommon.SB_VNET_LOCKED) > 0;
			pInfo.isScramble = (bitMask & ChannelCommon.SB_VNET_SCRAMBLED) > 0;
			pInfo.isSkip = (bitMask & ChannelCommon.SB_VNET_SKIP) > 0;
			pInfo.isDelete = (bitMask & ChannelCommon.SB_VNET_DELETE) > 0;    
			pInfo.programIndex = cInfo.indexInTypeAll;
			pInfo.programName = cInfo.getServiceName();
			pInfo.freq = cInfo.getFrequency();
			// getServiceType() is used as an EnTCLMemberServiceType ordinal, so a value outside
			// the enum throws ArrayIndexOutOfBoundsException to the client.
			pInfo.serviceType = EnTCLMemberServiceType.values()[cInfo.getServiceType()];
			pInfo.isUnlocked = (bitMask & ChannelCommon.SB_VNET_UNLOCKED)>0;
			// DVB identifiers are copied only when the ordinal differs from
			// ChannelCommon.SERVICE_TYPE_ATV and the object is a DvbChannelInfo. Otherwise
			// antennaType, serviceID, transportStreamID and onID keep ProgramInfoInner's defaults.
			if(pInfo.serviceType.ordinal() != ChannelCommon.SERVICE_TYPE_ATV&& cInfo instanceof DvbChannelInfo){
				DvbChannelInfo dInfo = (DvbChannelInfo)cInfo;
				if(dInfo != null) {
				    pInfo.antennaType = dInfo.getAntennaType();
					pInfo.serviceID = dInfo.getServiceID();
					pInfo.transportStreamID = dInfo.getTransportStreamId();
					pInfo.onID = dInfo.getOriginalNetworkId();
				}
		    }
		}
		
		TUtils.logd(TAG, "getCurrentProgramInfo()="+pInfo);
		return pInfo;
	}

	@Override
	public boolean playLockProgram() {
    	return tvChannelApi.playLockProgram();
	}

	@Override
	public void scaleVideoWindow(int inputsrc, int x, int y, int width,
			int height) {
        VideoWindowRect mVideoRect = new VideoWindowRect(x,y,width,height);

        TUtils.logd(TAG, "scaleVideoWindow:"+mVideoRect.x+";"+mVideoRect.y+";"+mVideoRect.width+";"+mVideoRect.height);
        mHandler.removeMessages(MESSAGE_SCALE_VIDEO_WINDOW);
        Message msg = mHandler.obtainMessage(MESSAGE_SCALE_VIDEO_WINDOW);
        msg.obj = mVideoRect;
        msg.sendToTarget();
	}

	@Override
	public void setChannelChangeFreezeMode(boolean enable) throws RemoteException {
    }

    @Override
    public int getVideoStandard() throws RemoteException {
        int ret = 0;
        int chNum = getCurrentChannelNumber();
        ret = tvChannelApi.getVideoStandard(chNum);
        return ret;
    }

    @Override
    public void setVideoStandard(int id) throws RemoteException {
        int chNum = getCurrentChannelNumber();
        tvChannelApi.setVideoStandard(chNum, id);
    }

    @Override
    public int getAudioStandard() throws RemoteException {
        int ret = 0;

        int chNum = getCurrentChannelNumber();

        ret = tvChannelApi.getAudioStandard(chNum);

        return ret;
    }

    @Override
    public void setAudioStandard(int id) throws RemoteException {
        int chNum = getCurrentChannelNumber();
        tvChannelApi.setAudioStandard(chNum, id);
    }

    @Override
    public void moveProgram(int fromIndex, int toIndex) throws RemoteException {
        tvChannelApi.moveProgram(fromIndex, toIndex);
    }

	@Override
	public boolean clearAllChannelList() throws RemoteException {
		return tvChannelApi.clearAllChannelList(true);
	}


	@Override
    public List<ProgramInfoInner> getChannelListByType(int serviceType,
            boolean skipDelete) throws RemoteException {
		return tvChannelApi.getChannelListByType(EnTCLChanelListType.values()[serviceType], skipDelete);
    }

    @Override
    public int getPowerOnChannel() throws RemoteException {
        int ret = 0;
        ret = tvChannelApi.getPowerOnChannel();
        return ret;
    }

    @Override
    public boolean setPowerOnChannel(int id) throws RemoteException {
        return tvChannelApi.setPowerOnChannel(id);
    }
	
	@Override
	public int atvGetCurrentFrequency() throws RemoteException {
		return tvChannelApi.getAtvFrequcy();
	}

	@Override
	public int getChannelListType() {
	    return tvChannelApi.getChannelListType();
	}

	@Override
	public int setChannelListType(int type, boolean flag) {
		return tvChannelApi.setChannelListType(EnTCLChanelListType.values()[type], flag);
	}

	@Override
	public DvbMuxInfo getCurrentMuxInfo() throws RemoteException {
		DvbMuxInfo muxInfo = new DvbMuxInfo();
		ChannelInfo chInfo = tvChannelApi.getCurrentProgramInfo();
		if(chInfo != null){
		if(chInfo instanceof DvbChannelInfo){
			DvbChannelInfo dvbChannelInfo = (DvbChannelInfo)chInfo;
			// The mux data is looked up by the id stored on the channel rather than read from the
			// channel itself.
			int muxId = dvbChannelInfo.getMuxInfoId();
			DvbMuxMouleInfo muInfo = tvChannelApi.getDvbMuxInfo(muxId);
			if(muInfo != null){
				muxInfo.freq = muInfo.getFrequency();
				muxInfo.mod = muInfo.getMod();
				muxInfo.symRate = muInfo.getSymRate();
				muxInfo.networkName = muInfo.getNetworkName();
				muxInfo.networkId = muInfo.getNetworkId();
				muxInfo.originalNetworkId = muInfo.getOriginalNetworkId();
				muxInfo.transportStreamId = muInfo.getTransportStreamId();
				muxInfo.bandWidth = muInfo.getBandWidth();
				muxInfo.antennaType = muInfo.getAntennaType();
				TUtils.logd(TAG, "getCurrentMuxInfo:"+muxInfo.networkName+", "+muxInfo.networkId);
			}
		  }
		}else{
			TUtils.logd(TAG, " getCurrentMuxInfo chInfo cast error..");
			muxInfo.freq = 259000;
			muxInfo.mod = (byte)64;
			muxInfo.symRate = 6875;
		}
		return muxInfo;
	}

    @Override
    public void setProgramName(int serviceType, int channelNumber, String progName) throws RemoteException {
        tvChannelApi.setProgramName(serviceType, channelNumber, progName);
    }

    @Override
    public boolean isAftEnabled() throws RemoteException {
        int channelNo = tvChannelApi.getCurrentChannelNumber();
        return tvChannelApi.getAftEnabled(channelNo);
    }

    @Override
    public void setProgramAttribute(int serviceType, int channelNumber, boolean channelSkip) {
        tvChannelApi.setProgramAttribute(serviceType, channelNumber, channelSkip);
    }

    @Override
    public int dtvGetCurrentFrequency() throws RemoteException {
        return tvChannelApi.getCurrentFrequency();
    }

    @Override
    public boolean saveAtvProgram(int saveProgramId) throws RemoteException {
        int ret =  tvChannelApi.saveAtvProgram(saveProgramId);
        return (ret != -1 ? true : false);
    }

	@Override
	public void updateChannelLists() throws RemoteException {
		tvChannelApi.clearAllChannelList(false);
		mHandler.obtainMessage(MESSAGE_UPDATE_CHANNELLIST).sendToTarget();
	}

	@Override
	public void registerTOTUpdateListener(ITOTUpdateCallBack listener) {
		if (null != listener) {
            clientTOTUpdateCallbacks.register(listener);
        }
	}

	@Override
	public void registerTvFunctionListener(ITvFunctionListener listener) {
		if (null != listener) {
            clientFunctionListeners.register(listener);
        }
	}

	@Override
	public void unregisterTvFunctionListener(ITvFunctionListener listener) {
		if (null != listener) {
            clientFunctionListeners.unregister(listener);
        }
	}

}
