/*
 * Runs channel scans through one shared instance. Each start method builds a new AtvScanner or
 * DtvScanner and makes it the current TvScanModel. It then sets its mode (and for ATV its
 * frequency range), tells any PreScanLisener the cable flag and mode, and calls scan(). Cancel and
 * stop calls, state queries and onScanComplete all act on whichever model was started last, so
 * starting a new scan replaces the one cancelScan would reach. Fine tuning, pause, resume, DTV
 * parameters and program save or replace go straight to TvScanApi, and setScanParams only stores a
 * value for getScanParams.
 */
package com.ralsadex.tvservice.proxy;

import android.os.HandlerThread;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.model.DtvScanParams;
import com.ralsadex.tosapi.model.ScanParams;
import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.vo.DtvScanOption;
import com.ralsadex.tvmanager.vo.EnTCLFineTuneMode;
import com.ralsadex.tvmanager.vo.EnTCLMemberCountry;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.event.ITEventRegister;

public class TvScanProxy {

	private static final String TAG = "TvScanProxy";

	/** scan is not running */
	public static final int STATE_COMPLETED = 0;
	/** scan is running*/
	public static final int STATE_SCANNING = 1;
	/** scan is cancel*/
	public static final int STATE_CANCEL = 3;
	
	private static volatile TvScanProxy sInstance;
	private TvScanApi mTvScanApi = null;
	private ScanParams mScanParams = null;
	private TvScanModel mTvScanModel;
	private PreScanLisener mPreScanLisener = null;
	private HandlerThread mAtvThread;
	private ITclTvService mTclTvService;
	private ITEventRegister mTEventRegister;

	private TvVideoApi mVideoApi = TvVideoApi.getInstance();

	public interface PreScanLisener {
		public void onPreScan(boolean dtvCable, int scanMode);
	}

	public TvScanProxy() {
		mTvScanApi = TvScanApi.getInstance();

		// If the service lookup throws, both service fields stay null and construction still
		// completes.
		try {
	        mTclTvService = TManager.getInstance(null).getTvService();
	        mTEventRegister = mTclTvService.getTEventRegister();
        } catch (Exception e) {

        }
	}

	public static TvScanProxy getInstance() {
		if (sInstance == null) {
			synchronized (TvScanProxy.class) {
				if (sInstance == null) {
					sInstance = new TvScanProxy();
				}
			}
		}
		return sInstance;
	}

	public boolean atvAutoUpdateSan() {
		TUtils.logd(TAG, "atvAutoUpdateSan");
		AtvScanner scanner = new AtvScanner();
		mTvScanModel = scanner;
		scanner.setScanMode(13);
		scanner.setFreqRange(45200000, 876250000);

		// The listener hears of the scan before scan() starts; the cable flag is false on ATV
		// paths and true on DTV paths.
		if (null != mPreScanLisener) {
			boolean dtvcable = false;
			mPreScanLisener.onPreScan(dtvcable, 13);
		}
		return scanner.scan();
	}

	public boolean atvCancelSaveProgram() {
		return mTvScanApi.atvCancelSaveProgram();
	}

	public boolean atvReplaceProgram() {
		return mTvScanApi.atvReplaceProgram();
	}

	public boolean atvSaveProgram() {
		return mTvScanApi.atvSaveProgram();
	}

	public boolean cancelDtvAllScan() {
		TUtils.logd(TAG, "Cancel Dtv AllScan ...");
		return cancelScan();
	}

	/**
	 * Synchronized with onScanComplete; returns false when no scan has been started, otherwise
	 * whatever the current model's cancel returns.
	 */
	public synchronized boolean cancelScan() {
		if (null == mTvScanModel) {
			return false;
		} else {
			return mTvScanModel.cancel();
		}
	}

	public boolean dtvAutoUpdateSan() {
		TUtils.logd(TAG, "===dtvAutoUpdateSan===");
		DtvScanner scanner = new DtvScanner();
		mTvScanModel = scanner;
		scanner.setScanMode(5);

		if (null != mPreScanLisener) {
			boolean dvbc = true;
			mPreScanLisener.onPreScan(dvbc, 5);
		}
		return scanner.scan();
	}

	/**
	 * Ends the latest scan as completed; TScanManager calls it when the scan's last event arrives.
	 */
	public synchronized void onScanComplete() {
		if (null != mTvScanModel) {
			mTvScanModel.onComplete();
		}
	}

	public ScanParams getScanParams() {
		return mScanParams;
	}

	public int getScanState() {

		// Before any scan is started there is no model, which reads as STATE_COMPLETED.
		if (null == mTvScanModel) {
			return STATE_COMPLETED;
		} else {
			return mTvScanModel.getState();
		}
	}

	public boolean isScanning() {
		int scanState = getScanState();
		TUtils.logd(TAG, "isScanning scanState:" + scanState);
		// Only STATE_SCANNING counts, so a cancelled scan (STATE_CANCEL, 3) reads as not scanning.
		return scanState == STATE_SCANNING;
	}

	public boolean pauseDtvScan() {
		TUtils.logd(TAG, "Dtv Pause Scan ...");
		DtvScanParams scanParams = mTvScanApi.getDtvScanParams();
		// Hands the API's current DTV parameters back to it and counts only a result above 0 as
		// success; resumeDtvScan works the same way.
		return mTvScanApi.pauseDtvScan(scanParams) > 0;
	}

	public boolean resumeDtvScan() {
		TUtils.logd(TAG, "Dtv Resume Scan ...");
		DtvScanParams scanParams = mTvScanApi.getDtvScanParams();
		return mTvScanApi.resumeDtvScan(scanParams) > 0;
	}

	public void setDtvScanOption(DtvScanOption scanOpt) {
		DtvScanParams params = new DtvScanParams();
		// Both the start frequency and the tune frequency take getFreq, and the constellation type
		// is sent by ordinal cast to a byte. The parameters reach TvScanApi at once and are not
		// kept in mScanParams.
		params.setScanFreqFrom(scanOpt.getFreq());
		params.setScanFreqTo(scanOpt.getmScanFreqTo());
		params.setFrequency(scanOpt.getFreq());
		params.setSymboleRate(scanOpt.getSymRate());
		params.setModulation((byte)scanOpt.getCabConstelType().ordinal());
		params.setAntennaType(scanOpt.getAntennaType());

		TUtils.logd(TAG, " in setDtvScanOption, ScanParams is " + params);
		mTvScanApi.setDtvScanParams(params);
	}

	public void setPreScanListener(PreScanLisener lisener) {
		mPreScanLisener = lisener;
	}

	public void setScanParams(ScanParams scanParams) {
		TUtils.logd(TAG, "in setScanParams(),scanParams=" + scanParams);
		mScanParams = scanParams;
	}

	public void setSystemCountry(EnTCLMemberCountry arg1) {
	}

	public void startAtvAutoScan(int freqFrom, int freqTo) {
		TUtils.logd(TAG, "startAtvAutoScan, freqFrom: " + freqFrom + ", freqTo: " + freqTo);
		AtvScanner scanner = new AtvScanner();
		mTvScanModel = scanner;
		scanner.setScanMode(1);
		scanner.setFreqRange(freqFrom, freqTo);

		if (null != mPreScanLisener) {
			boolean dtvcable = false;
			mPreScanLisener.onPreScan(dtvcable, 1);
		}
		// The result of scan() is dropped here, as in startAtvManualScan, while the update and DTV
		// variants return it.
		scanner.scan();
	}

	public void startAtvFineTune(int freq, EnTCLFineTuneMode mode) {
		TUtils.logd(TAG, "startAtvFineTune...");
		// Does nothing when freq is not positive or mode is null.
		if (freq > 0 && mode != null) {
			int fineTuneMode = 0;

			// EN_TCL_DOWN maps to 1, EN_TCL_MAX to 2, and every other mode to 0.
			switch (mode) {
			case EN_TCL_DOWN:
				fineTuneMode = 1;
				break;
			case EN_TCL_MAX:
				fineTuneMode = 2;
				break;
			default:
				fineTuneMode = 0;
				break;
			}

			TUtils.logd(TAG, "startAtvFineTune: " + fineTuneMode);
			mTvScanApi.startAtvFineTune(freq, fineTuneMode);
		}
	}

	public void startAtvManualScan(int freqFrom, int freqTo) {
        TUtils.logd(TAG, "startAtvManualScan, freqFrom: " + freqFrom + ", freqTo: " + freqTo);
		AtvScanner scanner = new AtvScanner();
		mTvScanModel = scanner;
		scanner.setScanMode(2);
		scanner.setFreqRange(freqFrom, freqTo);
		if (null != mPreScanLisener) {
			boolean dtv = false;
			mPreScanLisener.onPreScan(dtv, 2);
		}
		scanner.scan();
	}

	public boolean startDtvFastScan() {
		TUtils.logd(TAG, "Dtv Fast Scan ...");
		DtvScanner scanner = new DtvScanner();
		mTvScanModel = scanner;
		scanner.setScanMode(2);
		if (null != mPreScanLisener) {
			boolean dtv = true;
			mPreScanLisener.onPreScan(dtv, 2);
		}
		return scanner.scan();
	}

	public boolean startDtvFullScan() {
		TUtils.logd(TAG, "Dtv Full Scan ...");
		DtvScanner scanner = new DtvScanner();
		mTvScanModel = scanner;
		scanner.setScanMode(1);

		if (null != mPreScanLisener) {
			boolean dtv = true;
			mPreScanLisener.onPreScan(dtv, 1);
		}

		return scanner.scan();
	}

	public boolean startDtvManualScan() {
		TUtils.logd(TAG, "Dtv Manual Scan ...");
		DtvScanner scanner = new DtvScanner();
		mTvScanModel = scanner;
		scanner.setScanMode(3);

		if (null != mPreScanLisener) {
			boolean dtv = true;
			mPreScanLisener.onPreScan(dtv, 3);
		}

		return scanner.scan();
	}

	public void stopAtvAutoScan() {
		TUtils.logd(TAG, "stopAtvAutoScan ...");
		cancelScan();
	}

	public void stopAtvManualScan() {
		TUtils.logd(TAG, "stopAtvManualScan ...");
		cancelScan();
	}

	public boolean stopDtvScan() {
		TUtils.logd(TAG, "Dtv Stop Scan ...");
		// Like each stop path here, this only forwards to cancelScan, so it returns false when no
		// scan model exists yet.
		return cancelScan();
	}
}
