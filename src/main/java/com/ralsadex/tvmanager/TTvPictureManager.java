package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.vo.EnTCLAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCLColorTemperature;
import com.ralsadex.tvmanager.vo.EnTCLEnergySaving;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLMemcLevel;
import com.ralsadex.tvmanager.vo.EnTCLMsgToDBC;
import com.ralsadex.tvmanager.vo.EnTCLPanelMode;
import com.ralsadex.tvmanager.vo.EnTCLPicSetting;
import com.ralsadex.tvmanager.vo.EnTCLPictureBlackStretchMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureMpegNRMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureNoiseReductionMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureRGBMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureType;
import com.ralsadex.tvmanager.vo.EnTCLPictureView;
import com.ralsadex.tvmanager.vo.EnTCLPictureWhiteBalanceType;
import com.ralsadex.tvmanager.vo.EnTCLVideoWindowState;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.PanelProperty;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import tvos.tv.TManager;
import tvos.tv.TPictureManager;
import tvos.tv.TUtils;

/**
 * Wrapper around the TPictureManager obtained from TManager, kept as one instance per process.
 * Every getter and setter forwards its argument unchanged. Nothing is range-checked or cached
 * here, so limits and side effects belong to the underlying manager.
 */
public class TTvPictureManager {
	private static final String TAG = "TTvPictureManager";

	private TPictureManager mTPictureManager = null;

	private static volatile TTvPictureManager sInstance = null;
    /**
     * get instance
     * @param context : android context
     */
	public static TTvPictureManager getInstance(Context context) {
        // Double-checked locking. The unlocked test skips synchronization once the instance
        // exists. The second test inside the lock stops two threads that both saw null from each
        // building one. Only the first caller's context is used; later contexts are ignored.
        if (sInstance == null) {
            synchronized (TTvPictureManager.class) {
                if (sInstance == null) {
                	sInstance = new TTvPictureManager(context);
                }
            }
        }
		return sInstance;
	}

	private TTvPictureManager(Context context) {
		super();
		// Fetched once at construction and never reassigned in this class, so all calls for the
		// life of the singleton go to this same picture manager.
		mTPictureManager = TManager.getInstance(context).getPictureManager();
	}

    /**
     * send msg to dbc
     * @param msg
     */
	public boolean sendMsgToDBC(EnTCLMsgToDBC msg) {
		return mTPictureManager.sendMsgToDBC(msg);
	}

    /**
     * set picture mode
     * @param mode
     */
	public void setPictureMode(EnTCLPictureMode mode) {
		mTPictureManager.setPictureMode(mode);
	}
	
    /**
     * get picture mode
     */
	public EnTCLPictureMode getPictureMode() {
		return mTPictureManager.getPictureMode();
	}
	
	/**
	 * Level getters return whatever int the underlying manager reports. No range or default is
	 * applied here.
	 */
	public int getBrightness() {
		return mTPictureManager.getBrightness();
	}

    /**
     * set brightness
     * @param value
     */
	public void setBrightness(int value) {
		// This setter returns void, so a value the underlying manager rejects is not reported to
		// the caller. The same holds for contrast, sharpness, saturation, hue and backlight.
		mTPictureManager.setBrightness(value);
	}

	public int getContrast() {
		return mTPictureManager.getContrast();
	}
	
    /**
     * set contrast
     * @param value
     */
	public void setContrast(int value) {
        mTPictureManager.setContrast(value);
	}
	
    /**
     * get sharpness
     * @return value 
     */
	public int getSharpness() {
		return mTPictureManager.getSharpness();
	}
	
    /**
     * set sharpness
     * @param value
     */
	public void setSharpness(int value) {
		mTPictureManager.setSharpness(value);
	}
  
	public int getSaturation() {
		return mTPictureManager.getSaturation();
	}
    /**
     * set saturation
     * @param value
     */
	public void setSaturation(int value) {
		mTPictureManager.setSaturation(value);
	}
  
	public int getHue() {
		return mTPictureManager.getHue();
	}

    /**
     * set hue
     * @param value
     */
	public void setHue(int value) {
		mTPictureManager.setHue(value);
	}

	public int getBacklight() {
		return mTPictureManager.getBacklight();
	}

    /**
     * set back light
     * @param value
     */
	public void setBacklight(int value) {
		mTPictureManager.setBacklight(value);
	}
   
    /**
     * get aspect ratio
     */
	public EnTCLAspectRatio getAspectRatio() {
		return mTPictureManager.getAspectRatio();
	}
	
    /**
     * set aspect ratio
     * @param value
     */
	public void setAspectRatio(EnTCLAspectRatio value) {
		mTPictureManager.setAspectRatio(value);
	}
	
    /**
     * get energy saving
     */
	public EnTCLEnergySaving getEnergySaving() {
		return mTPictureManager.getEnergySaving();
	}
	
	  /**
     * set energy saving
     * @param value
     */
	public boolean setEnergySaving(EnTCLEnergySaving value) {
		return mTPictureManager.setEnergySaving(value);
	}

    /**
     * set backlight enabled
     * @param enabled
     */
	public boolean setBacklightEnabled(boolean enabled) {
		return mTPictureManager.setBacklightEnabled(enabled);
	}
	
    /**
     * get judder level
     */
	public int getJudderLevel() {
		return mTPictureManager.getJudderLevel();
	}
	
	/**
	 * Unlike brightness and the other void setters, the blur, judder and gamma setters return the
	 * underlying boolean, so callers can detect a refused value.
	 */
	public boolean setBlurLevel(int value) {
		return mTPictureManager.setBlurLevel(value);
	}
	
    /**
     * get blur level
     */
	public int getBlurLevel() {
		return mTPictureManager.getBlurLevel();
	}
	
    /*
	 * get picture view
	 */
    public EnTCLPictureView getPictureView(){
		return mTPictureManager.getPictureView();
	}

    /*
	 * set picture view
	 */
	public boolean setPictureView(EnTCLPictureView view) {
	   return mTPictureManager.setPictureView(view);
	}
	
    /**
     * set judder level
     */
	public boolean setJudderLevel(int value) {
		return mTPictureManager.setJudderLevel(value);
	}
	
    /**
     * get video window state
     * @return videoWindowState
     */
	public EnTCLVideoWindowState getVideoWindowState() {
		return mTPictureManager.getVideoWindowState();
	}
	
	/**
     * get light sensor
     */
	public boolean getLightSensor() {
		return mTPictureManager.getLightSensor();
	}

    /**
     * set light sensor
     * @param enabled
     */
	public void setLightSensor(boolean enabled) {
		mTPictureManager.setLightSensor(enabled);
	}

	public boolean getNatureLightEnabled() {
		return mTPictureManager.getNatureLightEnabled();
	}

	public void setNatureLightEnabled(boolean enabled) {
		mTPictureManager.setNatureLightEnabled(enabled);
	}

    /**
     * return gamma level
     * @return gamma level
     */
	public int getGamma() {
		return mTPictureManager.getGamma();
	}

    /**
     * set gamma level
     * @param value
     */
	public boolean setGamma(int value) {
		return mTPictureManager.setGamma(value);
	}
    /**
     * return dcc enable status
     * @return dcc flag
     */
	public boolean getDccEnabled() {
		return mTPictureManager.getDccEnabled();
	}

    /**
     * set dcc enable or disable
     * @param enabled
     */
	public void setDccEnabled(boolean enabled) {
		mTPictureManager.setDccEnabled(enabled);
	}

	/**
	 * get PC horizontal position
	 */
	public int getPcHPos() {
		return mTPictureManager.getPcHPos();
	}

	/**
	 * set PC horizontal position
	 */
	public void setPcHPos(int value) {
		// The PC position setters return nothing, while setPcClock and setPcPhase return a success
		// flag. Check which kind before relying on a result.
		mTPictureManager.setPcHPos(value);
	}

	/**
	 * get PC vertical position
	 */
	public int getPcVPos() {
		return mTPictureManager.getPcVPos();
	}
	/**
	 * set PC vertical position
	 */
	public void setPcVPos(int value) {
		mTPictureManager.setPcVPos(value);
	}
	
	/**
	 * get PC clock
	 */
	public int getPcClock() {
		return mTPictureManager.getPcClock();
	}

	/**
	 * set PC clock
	 */
	public boolean setPcClock(int value) {
		return mTPictureManager.setPcClock(value);
	}
	
	/**
	 * get PC phase
	 */
	public int getPcPhase() {
		return mTPictureManager.getPcPhase();
	}
	/**
	 * set PC phase
	 */
	public boolean setPcPhase(int value) {
		return mTPictureManager.setPcPhase(value);
	}

    /**
     * get white balance
     * @param type the white balance type
     * @return white balance red/green/blue
     */
	public int getPictureWhiteBalance(EnTCLPictureWhiteBalanceType type) {
		// The int returned belongs to the single channel named by type, so reading red, green and
		// blue takes one call each.
		return mTPictureManager.getPictureWhiteBalance(type);
	}

    /**
     * set white balance
     * @param type the white balance type
     * @param value
     */
	public boolean setPictureWhiteBalance(EnTCLPictureWhiteBalanceType type, int value) {
		return mTPictureManager.setPictureWhiteBalance(type, value);
	}

    /**
     * get color temperature
     * @return colortemperature
     */
	public EnTCLColorTemperature getColorTemperature() {
		return mTPictureManager.getColorTemperature();
	}

	/**
	 * set color temperature
	 * @param value
	 */
	public void setColorTemperature(EnTCLColorTemperature value) {
		mTPictureManager.setColorTemperature(value);
	}

	public boolean getColorEnhance() {
		return mTPictureManager.getColorEnhance();
	}

	public boolean setColorEnhance(boolean enabled) {
		return mTPictureManager.setColorEnhance(enabled);
	}
	
	/*
	 * whether it's PC mode 
	 */
    public boolean isSignalPCMode() {
		return mTPictureManager.isSignalPCMode();
	}

    /**
     * Gets graphic backlight.
     * @return the graphic backlight
     */
	public int getGraphicBacklight() {
	    return mTPictureManager.getGraphicBacklight();
	 }
   
	/**
	 * Sets graphic backlight.
	 * @param value the value
	 */
	public boolean setGraphicBacklight(int value) {
	    return mTPictureManager.setGraphicBacklight(value);
	}
    /*
     * Not supported; only logs an error and returns false.
     * @param EnTCLInputSource
     * @param int windowX
     * @param int windowY
     * @param int windowW
     * @param int windowH
     * 
     */
	public boolean setSourceAndDisplayWindow(EnTCLInputSource input, int windowX, int windowY,
							int windowW,int windowH){
       // None of the arguments is read and the picture manager is never called, so the input
       // source and window stay as they were.
       TUtils.loge(TAG, "!!!!!!!!!!!!! setSourceAndDisplayWindow do not supported");
       return false;
	}
	
    /**
     * set memc level
     * @param memcLevel
     */
	public boolean setMemcLevel(EnTCLMemcLevel memcLevel) {
		return mTPictureManager.setMemcLevel(memcLevel);
	}
    /**
     * get memc level
     */
	public EnTCLMemcLevel getMemcLevel() {
		return mTPictureManager.getMemcLevel();
	}

	public boolean isMemcSupport() {
		
		return mTPictureManager.isMemcSupport();

	}

    /**
     * store set tv panel mode parameter.
     * 
     * @param enpanelmode
     * 
     */
	public boolean setPanelMode(EnTCLPanelMode enpanelmode) {
		return mTPictureManager.setPanelMode(enpanelmode);
	}
	
	/*
	 * get current panel mode.
	 * @Return EnTCLPanelMode
	 */
	public EnTCLPanelMode getPanelMode() {
		return mTPictureManager.getPanelMode();
	}
	
    public PanelProperty getPanelWidthHeight() {
    	return mTPictureManager.getPanelWidthHeight();
    }
    
      /**
       * Returns nothing, so completion or failure of the automatic PC adjustment cannot be
       * observed through this call.
       */
      public void autoPc() {
    	mTPictureManager.autoPc();
    }
    
    public boolean getPictureFilmModeEnable() {
    	return mTPictureManager.getPictureFilmModeEnable();
    }
    
    public boolean setPictureFilmModeEnable(boolean bFlag) {
    	return mTPictureManager.setPictureFilmModeEnable(bFlag);
    }
    
    public EnTCLPictureBlackStretchMode getPictureBlackStretch() {
    	return mTPictureManager.getPictureBlackStretch();
    }
    
    public boolean setPictureBlackStretch(EnTCLPictureBlackStretchMode mode) {
    	return mTPictureManager.setPictureBlackStretch(mode);
    }
    

    public EnTCLPictureRGBMode getPictureRGBMode() {
    	return mTPictureManager.getPictureRGBMode();
    }
    
    public boolean setPictureRGBMode(EnTCLPictureRGBMode mode ) {
    	return mTPictureManager.setPictureRGBMode(mode);
    }
    
    public boolean getPictureFleshTone() {
    	return mTPictureManager.getPictureFleshTone();
    }
    
    public boolean setPictureFleshTone(boolean bFlag) {
    	return mTPictureManager.setPictureFleshTone(bFlag);
    }
    
    public EnTCLPictureNoiseReductionMode getPictureNoiseReduction() {
    	return mTPictureManager.getPictureNoiseReduction();
    }

    public boolean setPictureNoiseReduction(EnTCLPictureNoiseReductionMode enMode) {
    	return mTPictureManager.setPictureNoiseReduction(enMode);
    }
    
    public EnTCLPictureMpegNRMode getPictureMpegNR() {
    	return mTPictureManager.getPictureMpegNR();
    }
    
    public boolean setPictureMpegNR(EnTCLPictureMpegNRMode enMode) {
    	return mTPictureManager.setPictureMpegNR(enMode);
    }
    
    /**
     * TV: whether it's native_4K2K mode
     * @return boolean, always false
     */
    public boolean is4k2kMode() {
    	// The picture manager is not consulted, so the result does not depend on the panel or the
    	// current signal.
    	return false;
    }

    /**
     * TV: get auto video format
     */
    public boolean getAutoVideoFormat() {
    	return mTPictureManager.getAutoVideoFormat();
    }
	
    public boolean setAutoVideoFormat(boolean Value) {
    	return mTPictureManager.setAutoVideoFormat(Value);
    }
    
    /**
     * MTK: get game mode or not
     */
    public boolean getPictureGameMode() {
    	return mTPictureManager.getPictureGameMode();
    }
    
    /**
     * MTK: set game mode or not
     * @param [in] state to set 
     * @return boolean success or not
     * @retval true = success
     * @retval false = fail
     */
    public boolean setPictureGameMode(boolean bOn) {
    	return mTPictureManager.setPictureGameMode(bOn);
    }
    
    public EnTCLPictureType getPictureType() {
    	return mTPictureManager.getPictureType();
    }
    
    public boolean setPictureType(EnTCLPictureType type) {
    	return mTPictureManager.setPictureType(type);
    }

    public boolean getPictureOverScanEnable() {
    	return mTPictureManager.getPictureOverScanEnable();
    }

    public boolean setPictureOverScanEnable(boolean value) {
    	return mTPictureManager.setPictureOverScanEnable(value);
    }
    
   /**
    * mtk:set scale Video Window border
    * @param windowType     check EnTCLWindow
    * @param madWindowRect  check VideoWindowRect
    */
	public void scaleVideoWindow(EnTCLWindow windowType,VideoWindowRect madWindowRect) {
		mTPictureManager.scaleVideoWindow(windowType, madWindowRect);
	}

	public boolean setPictureReset() {
		return mTPictureManager.setPictureReset();
	}
	
	public boolean setPictureFreeze(boolean Value) {
		return mTPictureManager.setPictureFreeze(Value);
	}
	
	public boolean getPictureFreezeState(){
		return mTPictureManager.getPictureFreezeState();
	}
	
	public boolean setAndUpdatePictureSetting(EnTCLPicSetting flag, int value, boolean wait) {
	    // The wait flag is forwarded as is. This method adds no blocking or timeout of its own.
	    return  mTPictureManager.setAndUpdatePictureSetting(flag, value, wait);
	}

}
