/*
 * Base class for one scan job: it tracks scan state with TvScanProxy's constants, moving to
 * SCANNING in prepareScan, COMPLETED in onComplete and CANCEL in onCancel, while subclasses supply
 * scan().
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.dtv.Tuner;

import tvos.tv.TUtils;

public abstract class TvScanModel {

	private static final String TAG = "TvScanModel";
	public static final int TYPE_ATV = 0;
	public static final int TYPE_DTV = 1;
	
	protected Context mContext;
	protected int type = TYPE_ATV;
	protected int state = TvScanProxy.STATE_COMPLETED;
	private TvScanApi mTvScanApi = TvScanApi.getInstance();
	
	/**
	 * tuner mode
	 */
	public int getTunnerMode() {
		return Tuner.getInstance().getTuner();
	}
	
	public abstract boolean scan();

	public boolean cancel() {
		TUtils.logd(TAG, "Cancel Scan ...");
		// State becomes CANCEL before the API call, so it stays CANCEL even when cancelScan
		// returns false; type, TYPE_ATV unless changed, is the argument passed.
		onCancel();
		return mTvScanApi.cancelScan(type);
	}
	
	public void prepareScan() {
		TUtils.logd(TAG, "prepare Scan ...");
		state = TvScanProxy.STATE_SCANNING;
	}
	
	/**
	 * Scan process finish
	 */
	public void onComplete() {
		state = TvScanProxy.STATE_COMPLETED;
	}
	
	public void onCancel() {
		state = TvScanProxy.STATE_CANCEL;
	}
	
	/**
	 * Scan state
	 * @return TvScanProxy.STATE_COMPLETED for finish. 
	 * 		   TvScanProxy.STATE_SCANNING for Scan process.
	 */
	public int getState() {
		return state;
	}
}
