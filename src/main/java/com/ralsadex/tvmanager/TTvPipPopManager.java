package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvPipPopApi;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLPipReturn;

import tvos.tv.TManager;
import tvos.tv.TUtils;

public class TTvPipPopManager {
    private static final String TAG = "TTvPipPopManager";
    
    private static volatile TTvPipPopManager sInstance = null;
    
    private Context mContext;
    
    /**
     * Static but assigned in the constructor, which the singleton runs only once.
     */
    private static TvPipPopApi tvPipPopApi = null;

	private TTvPipPopManager(Context context) {
		super();
		this.mContext = context;
		// The returned instance is discarded. This only makes sure TManager.getInstance has run
		// with this context before the PIP API is fetched.
		TManager.getInstance(context);
        tvPipPopApi = TvPipPopApi.getInstance();
    }

	public static TTvPipPopManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvPipPopManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvPipPopManager(context);
                }
            }
        }

        return sInstance;
    }
        
    /**
     * Disables PIP/POP mode.
     * 
     * @return true, if successful
     */
	public boolean disablePip() {
    	int ret = -1;
    	if (tvPipPopApi != null){
    		ret = tvPipPopApi.disablePip();
    	}
        
        TUtils.logd(TAG, "disablePip: " + tvPipPopApi + ", ret: " + ret);
        
    	// Any result other than -1 counts as success, including other negative values. A null API
    	// also leaves -1, so it reads as failure.
    	return (ret == -1) ? false : true;
    }

    /**
     * Enables PIP/POP mode for the given main and sub sources.
     * 
     * @param main the input source for the main window
     * @param sub the input source for the sub window
     * @param x the x position of the window
     * @param y the y position of the window
     * @param width the width of the window
     * @param height the height of the window
     * @return the EnTCLPipReturn status code, EN_TCL_PIP_NOT_SUPPORT if unavailable or out of range
     */
	public EnTCLPipReturn enablePipTV(EnTCLInputSource main
    			, EnTCLInputSource sub
    			, int x
                , int y
                , int width
                , int height) {
		EnTCLPipReturn retEnum = EnTCLPipReturn.EN_TCL_PIP_NOT_SUPPORT;
		
		if (tvPipPopApi != null){
			// Sources are sent by enum ordinal, so reordering EnTCLInputSource changes what the
			// native side receives. A null main or sub throws here.
			int ret = tvPipPopApi.enablePipTv(
				main.ordinal()
    			, sub.ordinal()
    			, x
                , y
                , width
                , height);
			// Results outside 0 to values().length - 1 keep EN_TCL_PIP_NOT_SUPPORT. For example,
			// ret 0 maps to the first declared constant.
			if ((ret > -1) && (ret < EnTCLPipReturn.values().length)) {
				retEnum = EnTCLPipReturn.values()[ret];
			}
		}

		TUtils.logd(TAG, "enablePipTV: " + retEnum);

    	return retEnum;
	}
	
	/**
	 * judge pip mode is enable or not
	 * 
	 * @return true: pip is enabled
	 *			false: pip is disabled
	 */
	public boolean isPipModeEnabled() {
		int ret = -1;
 	
    	if (tvPipPopApi != null){
    		ret = tvPipPopApi.getPipModeEnabled();
		}
    
		TUtils.logd(TAG, "isPipModeEnabled: " + tvPipPopApi + ", ret: " + ret);
    
    	// Only a positive result means enabled. Zero, -1 and a null API all give false.
    	return (ret > 0) ? true : false;
	}
}
