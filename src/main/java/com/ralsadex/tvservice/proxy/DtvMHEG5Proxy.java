/*
 * Wraps the DtvMHEG5Api singleton for MHEG-5 interactive services, exposing the user input mode,
 * the open state and key handling. A lazily built shared instance captures the API in a static
 * field when it is constructed. Each method falls back to a default (normal input mode, not open,
 * key not consumed) when the API is null or throws.
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;

import com.ralsadex.tosapi.dtv.DtvMHEG5Api;
import com.ralsadex.tvmanager.vo.EnTCLMHEG5UserinputMode;

/**
 * Dtv Mheg5 Proxy
 */

public class DtvMHEG5Proxy {
    private static final String TAG = "DtvMHEG5Proxy";

    /**
     * Only the context from the first getInstance call is kept; contexts passed to later calls are
     * ignored.
     */
    private Context mContext;
    private static DtvMHEG5Api dtvMHEG5Api;
    // singleton instance
    private static volatile DtvMHEG5Proxy sInstance;

    // get singleton instance
    public static DtvMHEG5Proxy getInstance(Context context){
        if(sInstance == null) {
            synchronized (DtvMHEG5Proxy.class) {
                if(sInstance == null) {
                    sInstance = new DtvMHEG5Proxy(context);
                }
            }
        }
        return sInstance;
    }

	private DtvMHEG5Proxy(Context context) {
        mContext = context;
        dtvMHEG5Api = DtvMHEG5Api.getInstance();
    }

	/**
	 * <p>
	 * <b>description:</b> Get the user input mode
	 * </p>
	 *
	 * @return EnTCLMHEG5UserinputMode
	 */
    public EnTCLMHEG5UserinputMode getUserinputMode() {
        EnTCLMHEG5UserinputMode userinputMode = EnTCLMHEG5UserinputMode.EN_TCL_MHEG5_USERINPUT_MODE_NORMAL;
        try {
            if (dtvMHEG5Api != null) {
                int user_mode = dtvMHEG5Api.getUserinputMode();
                // Converts the backend int to the enum by ordinal. Negative values and values at
                // or above the mask's ordinal stay NORMAL, so a backend value equal to the mask
                // ordinal yields NORMAL.
                if(user_mode >= 0 && user_mode < EnTCLMHEG5UserinputMode.EN_TCL_MHEG5_USERINPUT_MODE_MASK.ordinal()) {
                    userinputMode = EnTCLMHEG5UserinputMode.values()[user_mode];
                }
            }
        } catch (Exception e) {
        }
        return userinputMode;
    }

    /**
	 * <p>
	 * <b>description:</b> Get mheg5 status
	 * </p>
	 *
	 * @return boolean
	 */
    public boolean isMHEG5Open()
    {
        boolean bOpen = false;
        try {
            if (dtvMHEG5Api != null) {
                bOpen = dtvMHEG5Api.isMHEG5Open();
            }
        } catch (Exception e) {
        }
        return bOpen;
    }

    /**
     * <p>
     * <b>description:</b> Do action for input key by mheg5
     * </p>
     *
     * @return boolean
     */
    public boolean keyHandler(int key) {
        boolean bConsumed = false;
        try {
            if (dtvMHEG5Api != null) {
                // True means MHEG-5 took the key; an exception counts as not consumed, so the
                // caller handles the key itself.
                bConsumed = dtvMHEG5Api.keyHandler(key);
            }
        } catch (Exception e) {
        }
        return bConsumed;
    }
}
