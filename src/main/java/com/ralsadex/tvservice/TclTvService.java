/*
 * Binder implementation of ITclTvService that hands clients the channel proxy, the EPG proxy and
 * the event register. The constructor stores the Context in a static field and gives it to
 * EventNotify. On the first construction in the process, it also runs SystemReady, which calls
 * loadSystem on TvPlayerApi and then creates the channel, player and EPG proxies. Each getter
 * creates its object on demand while the field is still null, so the getters also work for
 * instances that skipped SystemReady.
 */
package com.ralsadex.tvservice;

import android.content.Context;
import android.os.RemoteException;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.aidl.IDtvEpgProxy;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvservice.proxy.DtvEpgProxy;
import com.ralsadex.tvservice.proxy.TvChannelProxy;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

import tvos.tv.TUtils;
import tvos.tv.event.ITEventRegister;
import tvos.tv.event.TEventRegister;

public class TclTvService extends ITclTvService.Stub {

	private static final String TAG = "TclTvService";
	private TEventRegister tEventRegister;
	/**
	 * Because this field is static, each new instance replaces the Context used by every existing
	 * instance.
	 */
	private static Context mContext;

	private TvChannelProxy channelProxy;
	private TvPlayerProxy tvPlayerProxy;
	private DtvEpgProxy dtvEpgProxy;
	public static boolean systemInit = false;

	public TclTvService(Context mcontext) {
		super();
		TUtils.logd(TAG, "TvService constructor executing...");
		mContext = mcontext;
		
		EventNotify.setContext(mContext);
		if (!systemInit) {
			SystemReady();
			systemInit = true;
		}
	}

	@Override
	public ITvChannelProxy getTvChannelProxy() throws RemoteException {
		if (channelProxy == null) {
			channelProxy = TvChannelProxy.getInstance(mContext);
		}

		return channelProxy;
	}

	@Override
	public IDtvEpgProxy getDtvEpgProxy() throws RemoteException {
		if (dtvEpgProxy == null) {
			dtvEpgProxy = DtvEpgProxy.getInstance();
		}

		return dtvEpgProxy;
	}
	
	
	@Override
	public ITEventRegister getTEventRegister() throws RemoteException {
		if (tEventRegister == null) {
			tEventRegister = TEventRegister.getInstance(mContext);
		}

		return tEventRegister;
	}

	/**
	 * loadSystem runs first, so the proxies are created only after it returns.
	 */
	public void SystemReady() {
		TvPlayerApi.getInstance().loadSystem();
		
		channelProxy = TvChannelProxy.getInstance(mContext);

		tvPlayerProxy = TvPlayerProxy.getInstance(mContext);
		dtvEpgProxy = DtvEpgProxy.getInstance();
	}



}
