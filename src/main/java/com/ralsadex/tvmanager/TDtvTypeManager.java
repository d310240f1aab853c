package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.RemoteException;

import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

import tvos.tv.TManager;
import tvos.tv.TUtils;

/**
 * Process-wide singleton that switches the DTV tuner type and forwards factory calls to
 * TvPlayerProxy.
 */
public class TDtvTypeManager {
	private static final String TAG = "TDtvTypeManager";
	private static volatile TDtvTypeManager sInstance = null;
	private Context mContext = null;
	private Tuner mTuner = null;
	private ITclTvService mService = null;
	private ITvChannelProxy mIChannelProxy = null;
	private TvPlayerProxy tvPlayerProxy = null;
	
	private TDtvTypeManager(Context context){
		mService = TManager.getInstance(context).getTvService();
		mContext = context;
		mTuner = Tuner.getInstance();
		// Without a TV service, both proxies stay null here and are fetched again on use.
		if ( mService != null){
			try{
				tvPlayerProxy = TvPlayerProxy.getInstance(mContext);
				mIChannelProxy = mService.getTvChannelProxy();
			}catch(RemoteException e){
				e.printStackTrace();
				TUtils.logd(TAG, "getTvPlayerProxy error!!!");
			}
		} 
	}
	
	 /**
     * Get current instance of TDtvTypeManager.
     *
     * @param context Context to used.
     *
     * @return TDtvTypeManager instance.
     */
	public static TDtvTypeManager getInstance(Context context){
	    // The context is only used by the first call; every later call returns that instance.
	    if(sInstance == null){
			synchronized(TDtvTypeManager.class) {
                if(sInstance == null){
                	sInstance = new TDtvTypeManager(context);
                }
            }
		}
		return sInstance;
	}
	
	/**
     * Get current Dtv type.
     *
     * @return EnTCLDtvType Current dtv mode type, or null if out of range.
     */
	public EnTCLDtvType getDtvType(){
		int tuner = mTuner.getTuner();
		EnTCLDtvType type = null;
		
		// Unlike the teletext getters, an out-of-range tuner value gives null instead of a
		// default.
		if(tuner>=0 && tuner<EnTCLDtvType.EN_TCL_MAX.ordinal()){
			type = EnTCLDtvType.values()[tuner];
		}
		return type;
	}
	
	/**
     * Set DTV type
     *
     * @param type Dtv type to be set.
     *  
     * @return none
     */
	public void setDtvType(EnTCLDtvType type){
		// The tuner is switched before the channel lists are refreshed. If the refresh throws, the
		// error is only printed and the tuner keeps the new type.
		mTuner.setTuner(type.ordinal());
		try
		{
			getChannelProxy().updateChannelLists();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
     * Set Dtv type and select program
     *
     * @param type Dtv type to be set.
     * @param inx inx of the program to be selected.
     *  
     * @return bool true suceed,false failed
     */
	public boolean facSetDtvTypeAndSelectProgram(EnTCLDtvType type, int inx){
		return getPlayerProxy().facSetDtvTypeAndSelectProgram(type, inx);
	}
	
	/**
     * Whether DTMB is supported
     *
     * @return bool true support,false not support
     */
	public boolean isDTMBSupport(){
		return getPlayerProxy().isDTMBSupport();
	}

	private synchronized TvPlayerProxy getPlayerProxy(){
		if (tvPlayerProxy == null) {
			try {
				tvPlayerProxy = TvPlayerProxy.getInstance(mContext);
			} catch (Exception e) {
				e.printStackTrace();
				TUtils.logd(TAG, "getTvPlayerProxy error!!!");
			}
		}
		return tvPlayerProxy;
	}

	private synchronized ITvChannelProxy getChannelProxy() throws RemoteException {
		if (mIChannelProxy == null) {
			mService = TManager.getInstance(mContext).getTvService();
			if (mService != null) {
				mIChannelProxy = mService.getTvChannelProxy();
			}
		}
		return mIChannelProxy;
	}
}
