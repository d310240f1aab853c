package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.AtvScanResult;
import com.ralsadex.tvmanager.vo.DtvScanOption;
import com.ralsadex.tvmanager.vo.DtvScanResult;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvScanMsg;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLFineTuneMode;
import com.ralsadex.tvmanager.vo.EnTCLMemberCountry;
import com.ralsadex.tvservice.proxy.TvScanProxy;

import tvos.tv.TManager;
import tvos.tv.TScanManager;
import tvos.tv.TUtils;

/**
 * Scan facade kept as one instance per process. Country, options, saving and state queries go to
 * TvScanProxy, while starting, stopping, pausing and resuming go to TScanManager.
 */
public class TTvScanManager {
    public static final int TUNER_DVBC = 0;
    public static final int TUNER_DTMB = 1;
    public static final int TUNER_DVBT = 2;
    public static final int TUNER_ATSC = 3;
    public static final int TUNER_DVBT2 = 4;
    public static final int TUNER_DVBS = 5;
    public static final int TUNER_INVALID = -1;
    
    private static final String TAG = "TTvScanManager";

	private static volatile TTvScanManager sInstance = null;

	private TScanManager mTScanManager;
	
	private TvScanProxy mTvScanProxy;
	
	private class AtvScanListener extends IAtvScanListener.Stub{
		
		AtvScanListener(){
			
		}
		
		@Override
		public void onAtvAutoScanResults(AtvScanResult obj)
				throws RemoteException {
			TUtils.logd(TAG,"TvService call AtvScanListener's, " +
					"onAtvAutoScanResult...,atvScanResult=" + obj);
		
			//notify UI objects
			Message m = Message.obtain();
            // m.what carries an enum ordinal, so receivers compare against ordinals and reordering
            // EnTCLCallBackTvScanMsg changes the message codes.
            m.what = EnTCLCallBackTvScanMsg.EN_TCL_ATV_AUTO_SCAN_STATUS.ordinal();
            
            m.obj = obj;
            
            TManager.getInstance(mContext).sendMessage(TTvUtils.TV_HANDLER_INDEX_TV_SCAN, m);
		}
		
        @Override
        public void onAtvManualScanResults(AtvScanResult obj) throws RemoteException {
            TUtils.logd(TAG, "onAtvManualScanResult,atvScanResult=" + obj);
            
            // notify UI objects
            Message m = Message.obtain();
            m.what = EnTCLCallBackTvScanMsg.EN_TCL_ATV_MANUAL_SCAN_STATUS.ordinal();
            m.obj = obj;
            
            TManager.getInstance(mContext).sendMessage(TTvUtils.TV_HANDLER_INDEX_TV_SCAN, m);
        }
	}
	
	private class DtvScanListener extends IDtvScanListener.Stub{

		DtvScanListener(){
				
		}
		
		@Override
		public int onDtvScanResults(DtvScanResult scanresult)
				throws RemoteException {
			
			Bundle extras = new Bundle();
			TUtils.logd(TAG,"onDtvScanResults(),scanresult=" + scanresult);
	    	// A null result is dropped without a message, and the callback still returns 0.
	    	if (scanresult != null) {

	    		//notify UI thread
	    		Message m = Message.obtain();
	            // DTV results travel in Bundle extras under these exact string keys, with
	            // scanStatus sent as its ordinal. Receivers must read the same keys.
	            m.what = EnTCLCallBackTvScanMsg.EN_TCL_DTV_SCAN_STATUS.ordinal();	            
	            extras.putInt("dtvSrvCount", scanresult.dtvCount);
	            extras.putInt("radioSrvCount", scanresult.radioCount);
	            extras.putInt("dataSrvCount", scanresult.dataCount);
	            extras.putInt("percent", scanresult.progress);
	            extras.putInt("scanstatus", scanresult.scanStatus.ordinal());
	            extras.putBoolean("isOperatorScanning", scanresult.getOperatorScanning());
	            extras.putByte("antennaType", scanresult.antennaType);
	            m.setData(extras);
	            TManager.getInstance(mContext).sendMessage(TTvUtils.TV_HANDLER_INDEX_TV_SCAN, m);
	            TUtils.logd(TAG,"isOperatorScanning : " + scanresult.getOperatorScanning() + ", antennaType:" + scanresult.antennaType);
	    	}
	    	return 0;
		}
		
	}
		
	private Context mContext;
	
	private TTvScanManager(Context context){
		super();
		this.mContext = context;
		// The returned instance is discarded. This only makes sure TManager.getInstance has run
		// with this context before the scan managers are fetched.
		TManager.getInstance(mContext);

	    mTvScanProxy = TvScanProxy.getInstance();
	    mTScanManager = TScanManager.getInstance(mContext);
	}
	
    public static TTvScanManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvScanManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvScanManager(context);
                }
            }
        }

        return sInstance;
    }
    
    /**
     * Sets the system country.Scan params are different within different country.
     * 
     * @param ce the member country
     */
	public void setSystemCountry(EnTCLMemberCountry ce) {
		mTvScanProxy.setSystemCountry(ce);

	}
	
    /**
     * Starts ATV fine tune.
     * @param channelNum the channel number
     * @param mode check EnTCLFineTuneMode
     */
	public void startAtvFineTune(int channelNum,EnTCLFineTuneMode mode){
		mTvScanProxy.startAtvFineTune(channelNum, mode);
	}
	
    /**
     * Starts ATV auto scan.
     * @param startFreq the start frequency
     * @param endFreq the end frequency
     */
	public void startAtvAutoScan(int startFreq,int endFreq){

        TScanManager.TScanParameter p = new TScanManager.TScanParameter();
        p.startFrequency = startFreq;
        p.endFrequency = endFreq;
        // ATV auto and manual scans differ only in the first argument, 2 here and 3 for manual.
        // Both pass 1 as the second argument, the same value scanStop(1) uses to end them.
        mTScanManager.scanStart(2, 1, p);
	}

	/**
	 * stop atv scan
	 */
	public void endAtvAutoScan() {
		// Identical to endAtvManualScan, so the two end methods are interchangeable.
		mTScanManager.scanStop(1);
	}

	public void endAtvManualScan() {
		mTScanManager.scanStop(1);
	}


    /**
     * Starts ATV auto scan for AU.
     * @param startFreq the start frequency
     * @param endFreq the end frequency
     * @param oldReplace not used
     */
	public void startAtvAutoScanForAu(int startFreq,int endFreq,boolean oldReplace){
		// oldReplace is ignored, so this behaves exactly like startAtvAutoScan.
		startAtvAutoScan(startFreq, endFreq);
	}
	
    /**
     * Starts ATV manual scan.
     * @param start the start frequency
     * @param end the end frequency
     */
	public void startAtvManualScan(int start,int end){

		TScanManager.TScanParameter p = new TScanManager.TScanParameter();
		p.startFrequency = start;
		p.endFrequency = end;
		
		mTScanManager.scanStart(3, 1, p);

	}

	 /**
     * save atv program
     */
	public boolean atvSaveProgram(){
		return mTvScanProxy.atvSaveProgram();
	}
	
    /**
     * cancel save atv program
     */
	public boolean atvCancelSaveProgram(){
		return mTvScanProxy.atvCancelSaveProgram();
	}
	
    /**
     * start atv auto update scan
    */
	public boolean atvAutoUpdateSan(){
		return mTvScanProxy.atvAutoUpdateSan();
	}
	
    /**
     * replace atv program
    */
	public boolean atvReplaceProgram(){
		return mTvScanProxy.atvReplaceProgram();
	}
	
    /**
     * Stops DTV scan.
     * @return always true
     */
	
	public boolean dtvStopScan(){
		// Returns true whether or not a scan was running. The call is the same as in
		// dtvCancelAllScan.
		mTScanManager.scanStop(2);
		return true;
	}

    /**
     * set Dtv scan option
     * @param option the scan option
     */
	public void dtvSetScanOption(DtvScanOption option) {
		mTvScanProxy.setDtvScanOption(option);
	}

    /**
     * starts DTV manual scan.
     */
	public boolean dtvManualScan(){
		// DTV scans pass no TScanParameter; only the ATV starts fill in a frequency range. The
		// true result does not reflect whether the scan started.
		mTScanManager.scanStart(3, 2, null);
	    return true;
    }

    /**
     * Starts DTV full scan.
     */
	
	public boolean dtvFullScan(){
		mTScanManager.scanStart(1, 2, null);
	    return true;
	}

    /**
     * Cancels all DTV scan.
     */
	
	public boolean dtvCancelAllScan(){
		mTScanManager.scanStop(2);
	    return true;
	}

    /**
     * Starts DTV fast scan.
     */
		
	public boolean dtvFastScan(){
		mTScanManager.scanStart(2, 2, null);
	    return true;
	}

    /**
     * Pauses the DTV scan
     */
	
	public boolean dtvPauseScan(){
		// Pause and resume use the same 2 as the DTV start and stop calls, and they always report
		// true.
		mTScanManager.scanPause(2);
		return true;
	}

    /**
     * Resumes the DTV scan
     */
	
	public boolean dtvResumeScan(){
		mTScanManager.scanResume(2);
		return true;
	}

    /** get the scan state
     */
	public int getScanState() {
		return mTvScanProxy.getScanState();
	}

    /**
     * whether TV source is scaning
    */
	public boolean isScanning() {
		return mTvScanProxy.isScanning();
	}

    /**
     * start dtv auto update scan
     */
	public boolean dtvAutoUpdateSan() {
		return mTvScanProxy.dtvAutoUpdateSan();
	}

	public boolean setTunerMode(int mode){
		// mode indexes EnTCLDtvType by ordinal. A value outside its range, including TUNER_INVALID
		// (-1), throws ArrayIndexOutOfBoundsException instead of returning false.
		TDtvTypeManager.getInstance(mContext).setDtvType(EnTCLDtvType.values()[mode]);
		return true;
	}

	public int getTunerMode(){
        // Returns the ordinal, which mirrors setTunerMode, so a value read here can be passed back
        // to it.
        return TDtvTypeManager.getInstance(mContext).getDtvType().ordinal();
	}
}
