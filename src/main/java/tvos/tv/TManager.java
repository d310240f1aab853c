/*
 * TManager is a process-wide singleton that lazily creates and caches the TV sub-managers and
 * routes messages to receivers grouped by an integer type. The constructor builds one slot and two
 * empty lists per type index, then starts a HandlerThread whose first message calls the getters so
 * the sub-managers are built off the caller's thread. Each type has one exclusive handler in
 * pHandler, a list of added handlers and a list of listeners. sendMessage writes the type into the
 * Message data, delivers to the exclusive handler, then to the added handlers, then calls the
 * listeners synchronously. Registration and dispatch all serialize on the TManager.class lock, but
 * the getters do not take it.
 */
package tvos.tv;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.ServiceManager;

import com.ralsadex.ssu.imp.OTAUpgradeImp;
import com.ralsadex.ssu.imp.SSUManagerImp;
import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.TTvCiManager;

import java.util.ArrayList;
import java.util.HashMap;

import tvos.tv.event.ITEventRegister;

public class TManager {
    private static final String TAG = "TManager";
    /**
     * The code handled by TManagerHander; the constructor sends it once.
     */
    private static final int MESSAGR_INIT_MANAGERS = 1;
    private TAudioManager mAudioManager;
    private TChannelManager mChannelManager;
    private TCommonManager mCommonManager;
    private TEpgManager mEpgManager;
    private TFactoryManager mFactoryManager;
    private TPictureManager mPictureManager;
    private TScanManager mScanManager;
    private TSessionManager mSessionManager;
    private TSystemSetting mSystemSetting;
    private ITclTvService mTvService;
    private ITEventRegister mTEventRegister;
    private TManagerHander mHandler;

    /**
     * Static and assigned only in the constructor, which runs once, so it keeps the context of the
     * first getInstance call and later contexts, including null, are ignored.
     */
    private static Context mContext;

    /**
     * One exclusive handler per type index, replaced by innerSetHandler and cleared by
     * innerReleaseHandler.
     */
    private Handler[] pHandler = new Handler[TUtils.MAX_HANDLER];
    /**
     * Per-type lists of added handlers; the outer list holds MAX_HANDLER entries, one per index.
     */
    private ArrayList<ArrayList<Handler>> handlerList = new ArrayList<ArrayList<Handler>>();

    /**
     * Per-type listener lists, called after the handlers on the thread that calls sendMessage.
     */
    private ArrayList<ArrayList<TMessageListener>> listenerList = new ArrayList<ArrayList<TMessageListener>>();

    private HandlerThread mThread;

    private static TManager sInstance = null;
    private HashMap<Integer, TClientSession> mClientSessionIDMap;

    private TManager(Context pContext) {
        mClientSessionIDMap = new HashMap<Integer, TClientSession>();
         
        TvPlayerApi.getInstance();

        mContext = pContext;

        // Filling every index here lets the range checks elsewhere compare against the list size
        // and then call get(what) without a further null entry.
        for (int i = 0; i < TUtils.MAX_HANDLER; ++i) {
            pHandler[i] = null;
            handlerList.add(new ArrayList<Handler>());
            listenerList.add(new ArrayList<TMessageListener>());
        }
        // managers are created on a background thread
        mThread = new HandlerThread("TManagerInit");
        mThread.start();
        mHandler = new TManagerHander(mThread.getLooper());
        // The constructor returns without waiting for this message. A caller that reaches a getter
        // first creates that manager on its own thread, and the sub-manager's getInstance decides
        // which instance both threads end up with.
        mHandler.obtainMessage(MESSAGR_INIT_MANAGERS).sendToTarget();
    }

    /**
     * Dispatch a message to the listeners registered for its type.
     * 
     * @param what message type
     * @param obj the message
     * @return always false
     */
    private boolean callMessageListener(int what, Message obj) {
        TUtils.logd(TAG, "enter callMessageListener(" + what + ",+" + obj + ")");
        if (listenerList != null) {
            // An index outside the list range, for example -1, yields no list, so no listener
            // runs.
            ArrayList<TMessageListener> tl = what > -1 && what < listenerList.size() ? listenerList.get(what) : null;
            if (tl != null) {
                // Iterating a snapshot lets a listener add or remove listeners from inside
                // onMessage without disturbing this loop, because the lock is reentrant on the
                // same thread.
                tl = new ArrayList<TMessageListener>(tl);
                for (int i = 0; i < tl.size(); i++) {
                    TMessageListener listener = tl.get(i);
                    if (listener != null) {
                        // Listeners run synchronously on the caller's thread. When called from
                        // sendMessage they also run while the TManager.class lock is held, and
                        // they get a copy of the Message handed to the handlers.
                        listener.onMessage(what, obj);
                    }
                }
            }
        }
        TUtils.logd(TAG, "callMessageListener(" + what + ")=false");
        return false;
    }

    private class TManagerHander extends Handler {
        TManagerHander(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // Some sub-managers call TManager.getInstance back from their constructors, as
            // TScanManager does with a null context. On this thread that call waits for the
            // TManager.class lock held by the constructing getInstance and then receives the
            // finished instance.
            case MESSAGR_INIT_MANAGERS:
                getAudioManager();
                getPictureManager();
                getChannelManager();
                getSystemSetting();
                getScanManager();
                getTvService();
                getEpgManager();
                getEventRegister();
                TTvCiManager.getInstance(mContext);
                OTAUpgradeImp.getInstance();
                SSUManagerImp.getInstance(null);
                break;

            }
        }
    }

    /**
     * The check and the construction share one lock, so concurrent first calls build a single
     * instance.
     */
    public static TManager getInstance(Context pContext) {
    	synchronized (TManager.class) {
            if (sInstance == null) {
                sInstance = new TManager(pContext);
            }
        }
        return sInstance;

    }

    /**
     * Add a message listener for the given message type.
     * 
     * @param what message type
     * @param l the listener
     * @return true if the listener was added
     */
    public boolean addListener(int what, TMessageListener l) {
    	synchronized (TManager.class) {
	        boolean ret = false;
	        if (listenerList != null) {
	            // Listeners are compared by identity. The same listener can be registered under
	            // several types, but a second registration under one type is refused and returns
	            // false.
	            if ((what > -1 && what < listenerList.size()) && (listenerList.get(what) != null)) {
	                boolean isContains = false;
	                for (int i = 0; i < listenerList.get(what).size(); i++) {
	                    if (listenerList.get(what).get(i) == l) {
	                        TUtils.loge(TAG, "this handler has been registered!");
	                        isContains = true;
	                        break;
	                    }
	                }
	                if (!isContains) {
	                    listenerList.get(what).add(l);
	                    ret = true;
	                }
	            }
	        }
	        TUtils.logd(TAG, "addListener(" + listenerList + ", " + what + ")=" + ret);
	        return ret;
    	}
    }

    /**
     * None of the manager getters are synchronized. The init thread and callers may both pass the
     * null check, and the field keeps whatever the last sub-manager getInstance call returned.
     */
    public TAudioManager getAudioManager() {
        if (mAudioManager == null) {
            mAudioManager = TAudioManager.getInstance(mContext);
        }
        return this.mAudioManager;
    }

    public TChannelManager getChannelManager() {
        if (mChannelManager == null) {
            mChannelManager = TChannelManager.getInstance(mContext);
        }
        return mChannelManager;
    }

    public TCommonManager getCommonManager() {
        if (mCommonManager == null) {
            mCommonManager = TCommonManager.getInstance(mContext);
        }
        return this.mCommonManager;
    }

    public TEpgManager getEpgManager() {
        if (mEpgManager == null) {
            mEpgManager = TEpgManager.getInstance(mContext);
        }
        return mEpgManager;
    }

    /**
     * The register is fetched again from the service on every call rather than cached behind a
     * null check. If the service is absent or the call throws, the previously stored value, null
     * at first, is returned.
     */
    public ITEventRegister getEventRegister() {
        getTvService();
        TUtils.logd(TAG, "in getEventRegister(),mTvService=" + mTvService);
        if (mTvService != null) {
            try {
                mTEventRegister = mTvService.getTEventRegister();
                TUtils.logd(TAG, "in getEventRegister(),mTEventRegister=" + mTEventRegister);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mTEventRegister;
    }

    public TFactoryManager getFactoryManager() {
        if (mFactoryManager == null) {
            mFactoryManager = TFactoryManager.getInstance(mContext);
        }
        return mFactoryManager;
    }

    public TPictureManager getPictureManager() {
        if (mPictureManager == null) {
            mPictureManager = TPictureManager.getInstance(mContext);
        }
        return this.mPictureManager;
    }

    public TScanManager getScanManager() {
        if (mScanManager == null) {
            mScanManager = TScanManager.getInstance(mContext);
        }
        return mScanManager;
    }

    public TSessionManager getSessionManager() {
        if (mSessionManager == null) {
            mSessionManager = TSessionManager.getInstance(mContext);
        }
        return mSessionManager;
    }

    public TSystemSetting getSystemSetting() {
        if (mSystemSetting == null) {
            mSystemSetting = TSystemSetting.getInstance(mContext);
        }
        return this.mSystemSetting;
    }

    public ITclTvService getTvService() {
        if (mTvService == null) {
            // If no service is registered under this name, asInterface receives null and returns
            // null, so the field stays null and the lookup is retried on the next call.
            mTvService = ITclTvService.Stub.asInterface(ServiceManager.getService("tcl_tv"));
        }
        return this.mTvService;
    }

    public boolean innerAddHandler(Handler pHandler, int type) {
    	synchronized (TManager.class) {
	        boolean ret = false;
	        if (handlerList != null) {
	            // Same rules as addListener: the index must be within range, and a handler already
	            // in the list for that type is refused.
	            if ((type > -1 && type < handlerList.size()) && (handlerList.get(type) != null)) {
	                boolean isContains = false;
	                for (int i = 0; i < handlerList.get(type).size(); i++) {
	                    if (handlerList.get(type).get(i) == pHandler) {
	                        TUtils.loge(TAG, "this handler has been registered!");
	                        isContains = true;
	                        break;
	                    }
	                }
	                if (!isContains) {
	                    handlerList.get(type).add(pHandler);
	                    ret = true;
	                }
	            }
	        }
	        TUtils.logd(TAG, "addHandler(" + pHandler + ", " + type + ")=" + ret);
	        return ret;
    	}
    }

    public Handler innerGetHandler(int type) {
    	synchronized (TManager.class) {
    		// Returns null when no exclusive handler is set for the type.
    		return pHandler[type];
        }
    }

    public void innerReleaseHandler(int type) {
    	synchronized (TManager.class) {
    		// Only the exclusive slot is cleared; handlers added with innerAddHandler stay
    		// registered.
    		if (type < TUtils.MAX_HANDLER) {
                this.pHandler[type] = null;
            }
            TUtils.logd(TAG, "releaseHandler index:" + type);
        }
        return;
    }

    public boolean innerRemoveHandler(Handler pHandler, int type) {
    	synchronized (TManager.class) {
	        boolean ret = false;
	        if (pHandler != null) {
	            if ((type > -1 && type < handlerList.size()) && (handlerList.get(type) != null)) {
	                // innerAddHandler keeps at most one copy of a handler per type, so at most one
	                // entry matches here.
	                for (int i = 0; i < handlerList.get(type).size(); i++) {
	                    if (pHandler == handlerList.get(type).get(i)) {
	                        handlerList.get(type).remove(i);
	                        ret = true;
	                    }
	                }
	            }
	        }
	        TUtils.logd(TAG, "removeHandler(" + pHandler + ", " + type + ")=" + ret);
	        return ret;
    	}
    }

    public boolean innerSetHandler(Handler pHandler, int type) {
        boolean retValue = false;
        synchronized (TManager.class) {
        	if (type < TUtils.MAX_HANDLER) {
                // An occupied slot is overwritten anyway. The warning is logged only for indexes
                // above 0, so slot 0 is replaced silently, and the result is true for any index
                // below MAX_HANDLER.
                if ((type > 0) && (this.pHandler[type] != null)) {
                    TUtils.loge(TAG, "Warning:Some Activity lose release activity!");
                }
                this.pHandler[type] = pHandler;
                retValue = true;
            }
		}
        TUtils.logd(TAG, "setHandler(" + pHandler + ", " + type + ")=" + retValue);
        return retValue;
    }

    /**
     * Remove Message Listener
     * 
     * @param what message type
     * @param l the listener
     * @return true if the listener was removed
     */
    public boolean removeListener(int what, TMessageListener l) {
    	synchronized (TManager.class) {
	        boolean ret = false;
	        if (l != null) {
	            // addListener keeps at most one copy of a listener per type, so at most one entry
	            // matches.
	            if ((what > -1 && what < listenerList.size()) && (listenerList.get(what) != null)) {
	                for (int i = 0; i < listenerList.get(what).size(); i++) {
	                    if (l == listenerList.get(what).get(i)) {
	                        listenerList.get(what).remove(i);
	                        ret = true;
	                    }
	                }
	            }
	        }
	        TUtils.logd(TAG, "removeListener(" + l + ", " + what + ")=" + ret);
	        return ret;
    	}
    }

    public boolean sendMessage(int what, Message obj) {
        // obj must be non-null, since this runs before the try block.
        Bundle data = obj.getData();
        if (data == null) {
            data = new Bundle();
            obj.setData(data);
        }
        // The type is stored before the copy is taken, so obj and every copy carry the
        // "messageType" key.
        data.putInt("messageType", what);
        synchronized (TManager.class) {
            // true once the original message has been handed to a handler
            boolean flag = false;
            boolean added = false;
            boolean ret = false;
            TUtils.logd(TAG, "enter sendMessage(" + what + ",+" + obj + ")");
            Message copy = Message.obtain(obj);

            try {
                // A negative what reaches pHandler[what], and the resulting exception is caught
                // below, so nothing is delivered and false is returned.
                if (what < TUtils.MAX_HANDLER) {
                    if (pHandler[what] == null) {
                        TUtils.logd(TAG, "in sendMessage(" + what + "),there is no handler has been set");
                    } else {
                        // A Message can be queued only once. The first handler that accepts it
                        // gets obj itself, and every later added handler gets a copy of the
                        // copy taken before the first send.
                        ret = pHandler[what].sendMessage(obj);
                        // If the exclusive handler refuses the message, obj was not queued and the
                        // first added handler receives obj itself.
                        flag = ret;
                        TUtils.logd(TAG, "in sendMessage(" + what + "),send to handler set,ret=" + ret + ",pHandler["
                                + what + "]=" + pHandler[what]);
                    }
                } else {
                    TUtils.loge(TAG, "in sendMessage messageType " + what + ">=30");
                }
                if (handlerList != null) {
                    ArrayList<Handler> hl = what > -1 && what < handlerList.size() ? handlerList.get(what) : null;
                    if (hl != null) {
                        for (int i = 0; i < hl.size(); i++) {
                            Handler handler = hl.get(i);
                            if (handler != null) {
                                // Example: with an exclusive handler that accepts and two added
                                // handlers, the exclusive handler gets obj and each added handler
                                // gets its own Message.obtain(copy). With no exclusive handler,
                                // the first added handler gets obj and the second gets a copy.
                                // flag is set even when an added send fails.
                                boolean retAdded = flag ? handler.sendMessage(Message.obtain(copy)) : handler.sendMessage(obj);
                                flag = true;
                                TUtils.logd(TAG, "in sendMessage(" + what + "),send to handler added,retAdded=" + retAdded
                                        + ",handler is " + handler);
                                // The result is true if any handler accepted the message.
                                ret |= retAdded;
                                added = true;
                            }
                        }
                        if (!added) {
                            TUtils.logd(TAG, "in sendMessage(" + what + "),there is no handler has been added");
                        }
                    }
                }

                // callback TMessageListener
                callMessageListener(what, copy);

            } catch (Exception e) {
                // An exception from a send or a listener is printed and not rethrown. Any
                // remaining handlers or listeners are skipped, and ret keeps the value it had
                // reached.
                e.printStackTrace();
            }
            TUtils.logd(TAG, "sendMessage(" + what + ")=" + ret);
            return ret;
        }
    }

}
