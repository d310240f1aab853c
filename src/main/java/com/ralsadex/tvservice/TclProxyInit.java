/*
 * Holds a Context and, the first time any instance is built in the process, calls SystemReady,
 * which obtains the TvPlayerApi singleton. getInstance shares one instance through double-checked
 * locking.
 */
package com.ralsadex.tvservice;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvPlayerApi;

import java.util.ArrayList;
import java.util.List;

public class TclProxyInit {
	private static final String TAG = "TclProxyInit";
	private Context mContent;

	private boolean callBackDebug = true;
	private List<String> callBacks = new ArrayList<String>();
	/**
	 * This field is static, so the guard covers every instance in the process, including ones made
	 * with the public constructor.
	 */
	public static boolean systemInit = false;
	private static volatile TclProxyInit sInstance = null;

	public TclProxyInit(Context content) {
		mContent = content;

		// run SystemReady only once per process
		if (!systemInit) {
			SystemReady();
			systemInit = true;
		}
	}

	public static TclProxyInit getInstance(Context content) {

		if (sInstance == null) {
			synchronized (TclProxyInit.class) {
				if (sInstance == null) {
					sInstance = new TclProxyInit(content);
				}
			}
		}

		return sInstance;
	}

	public void SystemReady() {
		TvPlayerApi.getInstance();
	}
}
