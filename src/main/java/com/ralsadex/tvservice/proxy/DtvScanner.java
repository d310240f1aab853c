/*
 * Starts a digital TV scan. It takes the scan parameters the API already holds, or builds defaults
 * from the current tuner. It then adjusts the scan type and frequency range according to the mode
 * set through setScanMode, and hands the parameters to TvScanApi.
 */
package com.ralsadex.tvservice.proxy;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.DtvScanParams;

import tvos.tv.TUtils;
import tvos.tv.event.TEventRegister;

public class DtvScanner extends TvScanModel {

	private static final String TAG = "DtvScanner";

	private int freq = -1;
	private int index;

	private int scanMode = -1;
	private TvScanApi mTvScanApi;
	
	DtvScanner() {
		mTvScanApi = TvScanApi.getInstance();
	}

	/**
	 * Returns true only when startDtvScan returns a positive value.
	 */
	@Override
	public boolean scan() {
		TUtils.logd(TAG, "Dtv Start Scan ...");
		prepareScan();
		type = 1;
		int nRet = -1;
		DtvScanParams dtvScanParam = mTvScanApi.getDtvScanParams();
	    if (dtvScanParam == null) {		
		    dtvScanParam = new DtvScanParams();
		    // Fresh parameters take their antenna type from the tuner currently in use.
		    dtvScanParam.setAntennaType((byte) Tuner.getInstance().getTuner());
		    dtvScanParam.setModulation((byte) 64); //qam64	
	    }
		// -1 leaves the frequency range unset
		switch (scanMode) {
			case 1: {
				dtvScanParam.setScanType(1);
				dtvScanParam.setScanFreqFrom(-1);
				dtvScanParam.setScanFreqTo(-1);
				break;
			}
			case 2:
				dtvScanParam.setScanType(2);
				dtvScanParam.setScanFreqFrom(-1);
				dtvScanParam.setScanFreqTo(-1);
				break;
			case 3:
				dtvScanParam.setScanType(3);
				break;
			case 5:
				dtvScanParam.setScanType(5);
				dtvScanParam.setScanFreqFrom(-1);
				dtvScanParam.setScanFreqTo(-1);
				break;
			default:
				break;
		}
		// The chosen scan type is registered with the event register before the scan starts.
		TEventRegister.getInstance(null).setDtvScanType(dtvScanParam.getScanType());
		if(mTvScanApi!=null && dtvScanParam!=null){
			nRet = mTvScanApi.startDtvScan(dtvScanParam);
		}
		return (nRet > 0);
	}

	void setIndex(int index) {
		this.index = index;
	}

	void setFreq(int freq) {
		this.freq = freq;
	}

	void setScanMode(int mode) {
		this.scanMode = mode;
	}

}
