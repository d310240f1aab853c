/*
 * Wraps the teletext functions of DtvTeletextApi for the TV manager and forwards teletext
 * newsflash events to remote clients. Every wrapper checks the API reference and swallows any
 * exception, so a failed call returns a fixed default instead of throwing. Integer codes from the
 * API become enums only when they fall inside the enum's range; otherwise the default stays.
 * Creating the singleton registers a listener with EventNotify, and when it fires the listener
 * broadcasts to each callback registered through registerTtxNewsflashCallback.
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.ralsadex.tosapi.dtv.DtvTeletextApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.listener.OnTtxNewsflashListener;
import com.ralsadex.tvmanager.ITtxNewsflashCallback;
import com.ralsadex.tvmanager.vo.DtvTeletextShowState;
import com.ralsadex.tvmanager.vo.EnTCLDecPageLanguage;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLTeletextState;

import tvos.tv.TUtils;

public class DtvTeletextProxy {

	/**
	 * Volatile for the double-checked locking in getInstance.
	 */
	private static volatile DtvTeletextProxy sInstance = null;
	private static DtvTeletextApi dtvTeletextApi;
	private Context mContext;
	
	private static final String TAG = "DtvTeletextProxy";	

	/**
	 * Only the first call's context is kept; later contexts are ignored once the instance exists.
	 */
	public static DtvTeletextProxy getInstance(Context context) {
		if (sInstance == null) {
			synchronized (DtvTeletextProxy.class) {
				if (sInstance == null) {
					sInstance = new DtvTeletextProxy(context);
				}
			}
		}
		return sInstance;
	}
	
	private DtvTeletextProxy(Context context) {
		mContext = context;
		dtvTeletextApi = DtvTeletextApi.getInstance();		
		// Registering here ties newsflash delivery to the first getInstance call; no event reaches
		// remote callbacks before that.
		EventNotify.registerTtxNewsflashListener(new TtxNewsflashListener());
	}
	
	public void closeTeletext() {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.closeTeletext();
			}
		} catch (Exception e) {
		}
	}

	public EnTCLDecPageLanguage getDecodingLanguage() {
		// Defaults to the west page language. A code of 2 becomes the third enum value only if it
		// lies below the ordinal of the MAX entry, while -1 or any code at or past MAX keeps the
		// default.
		EnTCLDecPageLanguage pageLanguage = EnTCLDecPageLanguage.EN_TCL_TELETEXT_LANG_WEST;
		try {
			if (dtvTeletextApi != null) {
				int nLan = dtvTeletextApi.getDecodingLanguage();
				if (nLan >= 0 && nLan < EnTCLDecPageLanguage.EN_TCL_TELETEXT_LANG_MAX.ordinal()) {
					pageLanguage = EnTCLDecPageLanguage.values()[nLan];
				}
			}
		} catch (Exception e) {
		}
		return pageLanguage;
	}

	public EnTCLLanguage getTeletextLanguage() {
		// Same range check as getDecodingLanguage, with Chinese as the default.
		EnTCLLanguage enTCLLanguage = EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE;
		try {
			if (dtvTeletextApi != null) {
				int nLa = dtvTeletextApi.getTeletextLanguage();
				if (nLa >= 0 && nLa < EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal()) {
					enTCLLanguage = EnTCLLanguage.values()[nLa];
				}
			}
		} catch (Exception e) {
		}
		return enTCLLanguage;
	}

	public boolean getTeletextNewsFlashState() {
		boolean result = false;
		try {
			if (dtvTeletextApi != null) {
				result = dtvTeletextApi.getTeletextNewsFlashState();
			}
		} catch (Exception e) {
		}
		return result;
	}

	public DtvTeletextShowState getTeletextShowState() {
		// Always returns an object; its fields keep their initial values when the API reference or
		// its state is null or the call throws.
		DtvTeletextShowState state = new DtvTeletextShowState();
		try {
			if (dtvTeletextApi != null) {
				com.ralsadex.tosapi.model.DtvTeletextShowState dtvState = dtvTeletextApi.getTeletextShowState();
				if (dtvState != null) {
					state.cycleSubPageState = dtvState.getCycleSubPageState();
					state.newsFlashState = dtvState.getNewsFlashState();
					state.reVealState = dtvState.getReVealState();
					state.alarmpageState = dtvState.getAlarmPageState();
				}
			}
		} catch (Exception e) {
		}
		return state;
	}

	public EnTCLTeletextState getTeletextState() {
		// Falls back to the off state on a missing API, an out-of-range code or an exception.
		EnTCLTeletextState state = EnTCLTeletextState.EN_TCL_TEXT_STATE_OFF;
		try {
			if (dtvTeletextApi != null) {
				int nState = dtvTeletextApi.getTeletextState();
				if (nState >= 0 && nState < EnTCLTeletextState.EN_TCL_TEXT_STATE_MAX.ordinal()) {
					state = EnTCLTeletextState.values()[nState];
				}
			}
		} catch (Exception e) {
		}
		return state;
	}

	public boolean isTeletextAlarmpageAvailable() {
		boolean result = false;
		try {
			if (dtvTeletextApi != null) {
				result = dtvTeletextApi.isTeletextAlarmpageAvailable();
			}
		} catch (Exception e) {
		}
		return result;
	}

	public boolean isTeletextAvailable() {
		boolean result = false;
		try {
			if (dtvTeletextApi != null) {
				result = dtvTeletextApi.isTeletextAvailable();
			}
		} catch (Exception e) {
		}
		return result;
	}

	public boolean isTeletextRevealAvailable() {
		boolean result = false;
		try {
			if (dtvTeletextApi != null) {
				result = dtvTeletextApi.isTeletextRevealAvailable();
			}
		} catch (Exception e) {
		}
		return result;
	}

	public boolean isTeletextSubpateCycleAvailable() {
		boolean result = false;
		try {
			if (dtvTeletextApi != null) {
				result = dtvTeletextApi.isTeletextSubpateCycleAvailable();
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * nKey is forwarded as is; no key codes are mapped here.
	 */
	public void keyHandler(int nKey) {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.keyHandler(nKey);
			}
		} catch (Exception e) {
		}
	}

	public boolean openTeletext() {
		boolean result = false;
		try {
			if (dtvTeletextApi != null) {
				result = dtvTeletextApi.openTeletext();
			}
		} catch (Exception e) {
		}
		return result;
	}

	public void setDecodingLanguage(EnTCLDecPageLanguage page_Language) {
		try {
			if (dtvTeletextApi != null) {
				// Sent as the ordinal, the reverse of the values() lookup in getDecodingLanguage;
				// a null argument throws inside the try and is silently ignored.
				dtvTeletextApi.setDecodingLanguage(page_Language.ordinal());
			}
		} catch (Exception e) {
		}
	}

	public boolean setTeletextHalfScreen() {
		// Unlike the other boolean wrappers, this one defaults to true, so a missing API or an
		// exception also returns true.
		boolean result = true;
		try {
			if (dtvTeletextApi != null) {
				result = dtvTeletextApi.setTeletextHalfScreen();
			}
		} catch (Exception e) {
		}
		return result;
	}

	public void setTeletextLanguage(EnTCLLanguage lanaguage) {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.setTeletextLanguage(lanaguage.ordinal());
			}
		} catch (Exception e) {
		}
	}

	public void setTeletextReveal() {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.setTeletextReveal();
			}
		} catch (Exception e) {
		}
	}

	public void setTeletextSubpageCycleModel() {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.setTeletextSubpageCycleModel();
			}
		} catch (Exception e) {
		}
	}

	public void showTeletextAlarmPage() {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.showTeletextAlarmPage();
			}
		} catch (Exception e) {
		}
	}

	public void showTeletextNewsFlash() {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.showTeletextNewsFlash();
			}
		} catch (Exception e) {
		}
	}

	public void waitTeletextAlarmPage(int nSeconds) {
		try {
			if (dtvTeletextApi != null) {
				// nSeconds is passed through unchanged.
				dtvTeletextApi.waitTeletextAlarmPage(nSeconds);
			}
		} catch (Exception e) {
		}
	}

	public void waitTeletextNewsFlash() {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.waitTeletextNewsFlash();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Static, so the proxy and its listener share one list; RemoteCallbackList drops a client when
	 * its process dies.
	 */
	private final static RemoteCallbackList<ITtxNewsflashCallback> mTtxNewsflashCallback = new RemoteCallbackList<ITtxNewsflashCallback>();
	
	public void registerTtxNewsflashCallback(ITtxNewsflashCallback cb) throws RemoteException{
		TUtils.logd(TAG,"registerTtxNewsflashCallback...");
		// Null callbacks are ignored rather than registered.
		if (null != cb) {
			mTtxNewsflashCallback.register(cb);
		}
	}
	
	public void unregisterTtxNewsflashCallback(ITtxNewsflashCallback cb) throws RemoteException{
		TUtils.logd(TAG, "unregisterTtxNewsflashCallback...");
		if (null != cb) {
			mTtxNewsflashCallback.unregister(cb);
		}
	}
	
	/**
	 * Inner class, so it holds the proxy that created it; the event carries no data and is relayed
	 * as is.
	 */
	public class TtxNewsflashListener implements
		OnTtxNewsflashListener {

		@Override
		public void OnTtxNewsflash() {

			TUtils.logd(TAG, "kenp-->onTtxNewsflash");
			if (mTtxNewsflashCallback != null) {

				synchronized (DtvTeletextProxy.class) {

					// beginBroadcast snapshots the registered callbacks and must be paired with
					// finishBroadcast. The class lock keeps two events from overlapping, since
					// RemoteCallbackList allows only one broadcast at a time.
					final int N = mTtxNewsflashCallback.beginBroadcast();
					TUtils.logd(TAG, "kenp-->onTtxNewsflash2222");
					for (int i = 0; i < N; i++) {
						try {
							TUtils.logd(TAG,"kenp-->onTtxNewsflash33333");
							// A failing client is logged and skipped, so the rest still receive
							// the event.
							mTtxNewsflashCallback.getBroadcastItem(i)
									.OnTtxNewsflash();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					mTtxNewsflashCallback.finishBroadcast();
				}
			}
		}
	}	 
}
