/*
 * Exposes picture, panel and PC-input settings as enum and boolean values over a native video API
 * whose interface is plain integers, and forwards hardware events and PC auto-adjust results to
 * TManager as status-update messages. Getters that return enums index the native int into values()
 * and fall back to a fixed constant when it is out of range; most setters that take enums
 * translate each constant to an explicit int code through a switch and report success from the
 * native return code. The constructor starts a background handler thread and registers one
 * listener object for two event types. PictureEventListener and AtvHandler both end in
 * TManager.sendMessage with TUtils.MESSAGE_TYPE_STATUS_UPDATE. One lazily created instance is
 * shared by all callers through getInstance.
 */
package tvos.tv;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.TTvCommonManager;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.vo.EnTCLAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLColorTemperature;
import com.ralsadex.tvmanager.vo.EnTCLEnergySaving;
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
import com.ralsadex.tvmanager.vo.EnTCLVgaAutoAdjustResult;
import com.ralsadex.tvmanager.vo.EnTCLVideoWindowState;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.PanelProperty;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import tvos.tv.event.ITEventRegister;
import tvos.tv.event.ITypedEventListener;

/**
 * After construction the fields are only read, so the single instance can serve any calling
 * thread; scaleVideoWindow is the one method that writes into an argument the caller passed in.
 */
public class TPictureManager {
    // ///////////////////////////////////////////////////////////////////////////////////////////
    // Tag
    // ///////////////////////////////////////////////////////////////////////////////////////////
    private static final String TAG = "TPictureManager";

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // references to other classes
    // ///////////////////////////////////////////////////////////////////////////////////////////
    private Context mContext;

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // Message
    // ///////////////////////////////////////////////////////////////////////////////////////////
    private static final int MESSAGE_VGA_AUTO_ADJUST = 121;

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // Singleton pattern
    // ///////////////////////////////////////////////////////////////////////////////////////////
    private static volatile TPictureManager sInstance = null;
    /**
     * The thread must be started before getLooper is called, because HandlerThread.getLooper
     * returns null for a thread that is not alive, and a Handler cannot be built on a null Looper.
     */
    private TPictureManager(Context context) throws Exception {
        mContext = context;
        mTvVideoApi = TvVideoApi.getInstance();
        mAtvThread = new HandlerThread("AtvThread");
        mAtvThread.start();
        mAtvHandler = new AtvHandler(this.mAtvThread.getLooper());
        mTvVideoApi = TvVideoApi.getInstance();
        mPictureEventListener = new PictureEventListener();
        // If the register is null, no listener is registered and mService and mIChannelProxy stay
        // null; scaleVideoWindow then throws inside its own try and forwards nothing.
        mTEventRegister = TManager.getInstance(null).getEventRegister();
        if (mTEventRegister != null) {
            // Any exception here is swallowed: ids already obtained are kept, ids not obtained
            // stay 0, and finalize treats 0 as nothing to unregister.
            try {
                // 11: light sensor events, 21: HDR changes
                mListenerId0 = mTEventRegister.registerEventListener(
                        11, mPictureEventListener);
                mListenerId1 = mTEventRegister.registerEventListener(
                        21, mPictureEventListener);
                // The service and channel proxy are fetched only after both registrations succeed,
                // so a failed registration also leaves the proxy null.
                mService = TManager.getInstance(null).getTvService();
                mIChannelProxy = mService.getTvChannelProxy();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Double-checked locking on the volatile field means only the first call runs the constructor,
     * and the context matters only then. If the constructor throws, the trace is printed and null
     * is returned; sInstance stays null, so the next call tries again.
     */
    protected static TPictureManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TPictureManager.class) {
                if (sInstance == null) {
                    try {
                        sInstance = new TPictureManager(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        sInstance = null;
                    }
                }
            }
        }
        return sInstance;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // private methods
    // ///////////////////////////////////////////////////////////////////////////////////////////
    private void onVgaAutoAdjust(int result) {
        // Any native result other than -1 is reported as success, e.g. 0 or 5 both give the
        // success ordinal. The message is handled on AtvThread, so the status update leaves this
        // call asynchronously.
        Message msg = mAtvHandler.obtainMessage(TPictureManager.MESSAGE_VGA_AUTO_ADJUST);
        if (-1 == result) {
            msg.arg1 = EnTCLVgaAutoAdjustResult.EN_TCL_END_FAILED.ordinal();
        } else {
            msg.arg1 = EnTCLVgaAutoAdjustResult.EN_TCL_END_SUCESSED.ordinal();
        }
        msg.sendToTarget();
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // interface methods
    // ///////////////////////////////////////////////////////////////////////////////////////////

    public void autoPc() {
        // The native auto-adjust runs synchronously on the caller's thread, and only when it has
        // returned is its result queued for AtvHandler.
        long startTime = System.currentTimeMillis();
        long endTime = 0;
        int result = mTvVideoApi.autoPc();
        endTime = System.currentTimeMillis() - startTime;
        onVgaAutoAdjust(result);
    }

    /**
     * Removes both registrations when the instance is collected; only positive ids count as
     * registered, and any failure while unregistering is swallowed so that super.finalize still
     * runs.
     */
    @Override
    protected void finalize() throws Throwable {
        if (mTEventRegister != null) {
            try {
                if (mListenerId0 > 0) {
                    mTEventRegister.unregisterListener(mListenerId0);
                }

                if (mListenerId1 > 0) {
                    mTEventRegister.unregisterListener(mListenerId1);
                }
            } catch (Exception e) {
            }
        }
        super.finalize();
    }

    /**
     * The native int is read as an ordinal: for example 2 gives values()[2], while -1 or any value
     * at or beyond values().length leaves the 16:9 default. setAspectRatio sends its own codes
     * rather than ordinals.
     */
    public EnTCLAspectRatio getAspectRatio() {
        EnTCLAspectRatio result = EnTCLAspectRatio.EN_TCL_16X9;
        int arVal = mTvVideoApi.getAspectRatio();
        if ((arVal >= 0) && (arVal < EnTCLAspectRatio.values().length)) {
            result = EnTCLAspectRatio.values()[arVal];
        }
        return result;
    }

    public boolean getAutoVideoFormat() {
        return mTvVideoApi.getAutoVideoFormat();
    }

    public int getBacklight() {
        return mTvVideoApi.getBacklight();
    }

    public int getBlurLevel() {
        return mTvVideoApi.getBlurLevel();
    }

    public int getBrightness() {
        return mTvVideoApi.getBrightness();
    }

    public boolean getColorEnhance() {
        return mTvVideoApi.getColorEnhance();
    }

    /**
     * Same ordinal lookup as getAspectRatio; a negative or too-large native value gives the
     * standard temperature.
     */
    public EnTCLColorTemperature getColorTemperature() {
        EnTCLColorTemperature result = EnTCLColorTemperature.EN_TCL_STANDARD;
        int arVal = mTvVideoApi.getColorTemperature();
        if (arVal >= 0 && arVal < EnTCLColorTemperature.values().length) {
            result = EnTCLColorTemperature.values()[arVal];
        }
        return result;
    }

    public int getContrast() {
        return mTvVideoApi.getContrast();
    }

    public boolean getDccEnabled() {
        // Any positive native value counts as enabled; 0 and negative values read as disabled.
        // setDccEnabled writes 1 or 0 to match.
        return (mTvVideoApi.getDcc() > 0);
    }

    /**
     * An out-of-range native value reads as energy saving off.
     */
    public EnTCLEnergySaving getEnergySaving() {
        EnTCLEnergySaving result = EnTCLEnergySaving.EN_TCL_ENERGY_SAVING_OFF;
        int arVal = mTvVideoApi.getEnergySaving();
        if (arVal >= 0 && arVal < EnTCLEnergySaving.values().length) {
            result = EnTCLEnergySaving.values()[arVal];
        }
        return result;
    }

    public int getGamma() {
        return mTvVideoApi.getGamma();
    }

    public int getGraphicBacklight() {
        return mTvVideoApi.getGraphicBacklight();
    }

    public int getHue() {
        return mTvVideoApi.getHue();
    }

    public int getJudderLevel() {
        return mTvVideoApi.getJudderLevel();
    }

    public boolean getLightSensor() {
        // Same rule as getDccEnabled: only a positive value means the sensor is on.
        return (mTvVideoApi.getLightSensor() > 0);
    }

    public EnTCLMemcLevel getMemcLevel() {
        EnTCLMemcLevel result = EnTCLMemcLevel.EN_TCL_MEMC_CLOSE;
        int val = mTvVideoApi.getMemc();
        // val > -1 is the same lower bound as >= 0 in the other getters; a bad value reads as MEMC
        // closed.
        if (val > -1 && val < EnTCLMemcLevel.values().length) {
            result = EnTCLMemcLevel.values()[val];
        }
        return result;
    }

    public boolean getNatureLightEnabled() {
        // Positive means enabled, matching the 1 or 0 written by setNatureLightEnabled.
        return (mTvVideoApi.getNatureLight() > 0);
    }

    /**
     * Ordinal lookup with the normal panel mode as fallback; setPanelMode writes codes that do not
     * follow ordinal order.
     */
    public EnTCLPanelMode getPanelMode() {
        EnTCLPanelMode result = EnTCLPanelMode.EN_TCL_NORMAL;
        int result_int = mTvVideoApi.getPanelMode();
        if (result_int >= 0 && result_int < EnTCLPanelMode.values().length) {
            result = EnTCLPanelMode.values()[result_int];
        }
        return result;
    }

    public PanelProperty getPanelWidthHeight() {
        // A new object is always returned; when the native API gives null, width and height keep
        // PanelProperty's default values.
        PanelProperty ret = new PanelProperty();
        // The native model class shares its simple name with the imported value class, so it is
        // written fully qualified and copied field by field.
        com.ralsadex.tosapi.model.PanelProperty info = mTvVideoApi.getPanelWidthHeight();
        if (null != info) {
            ret.width = info.width;
            ret.height = info.height;
        }
        return ret;
    }

    public int getPcClock() {
        return mTvVideoApi.getPcClock();
    }

    public int getPcHPos() {
        return mTvVideoApi.getPcHPos();
    }

    public int getPcPhase() {
        return mTvVideoApi.getPcPhase();
    }

    public int getPcVPos() {
        return mTvVideoApi.getPcVPos();
    }

    /**
     * An out-of-range native value reads as black stretch off.
     */
    public EnTCLPictureBlackStretchMode getPictureBlackStretch() {
        EnTCLPictureBlackStretchMode result = EnTCLPictureBlackStretchMode.EN_TCL_BLACK_OFF;
        int result_int = mTvVideoApi.getPictureBlackStretch();
        if (result_int >= 0 && result_int < EnTCLPictureBlackStretchMode.values().length) {
            result = EnTCLPictureBlackStretchMode.values()[result_int];
        }
        return result;
    }

    public boolean getPictureFilmModeEnable() {
        return mTvVideoApi.getPictureFilmModeEnable();
    }

    public boolean getPictureFleshTone() {
        return mTvVideoApi.getPictureFleshTone();
    }

    public boolean getPictureFreezeState() {
        return mTvVideoApi.getPictureFreezeState();
    }

    public boolean getPictureGameMode() {
        return mTvVideoApi.getPictureGameMode();
    }

    /**
     * Ordinal lookup; setPictureMode also writes the ordinal, so the two sides use the same
     * numbering.
     */
    public EnTCLPictureMode getPictureMode() {
        EnTCLPictureMode result = EnTCLPictureMode.EN_TCL_STANDARD;
        int arVal = mTvVideoApi.getPictureMode();
        if (arVal >= 0 && arVal < EnTCLPictureMode.values().length) {
            result = EnTCLPictureMode.values()[arVal];
        }
        return result;
    }

    /**
     * An out-of-range native value reads as MPEG noise reduction off.
     */
    public EnTCLPictureMpegNRMode getPictureMpegNR() {
        EnTCLPictureMpegNRMode result = EnTCLPictureMpegNRMode.EN_TCL_MPEG_NR_OFF;
        int arVal = mTvVideoApi.getPictureMpegNR();
        if (arVal >= 0 && arVal < EnTCLPictureMpegNRMode.values().length) {
            result = EnTCLPictureMpegNRMode.values()[arVal];
        }
        return result;
    }

    /**
     * An out-of-range native value reads as noise reduction off.
     */
    public EnTCLPictureNoiseReductionMode getPictureNoiseReduction() {
        EnTCLPictureNoiseReductionMode result = EnTCLPictureNoiseReductionMode.EN_TCL_NOISE_REDUCTION_OFF;
        int arVal = mTvVideoApi.getPictureNoiseReduction();
        if (arVal >= 0 && arVal < EnTCLPictureNoiseReductionMode.values().length) {
            result = EnTCLPictureNoiseReductionMode.values()[arVal];
        }
        return result;
    }

    public boolean getPictureOverScanEnable() {
        return mTvVideoApi.getPictureOverScanEnable();
    }

    /**
     * An out-of-range native value reads as RGB mode off.
     */
    public EnTCLPictureRGBMode getPictureRGBMode() {
        EnTCLPictureRGBMode result = EnTCLPictureRGBMode.EN_TCL_RGB_OFF;
        int arVal = mTvVideoApi.getPictureRGBMode();
        if (arVal >= 0 && arVal < EnTCLPictureRGBMode.values().length) {
            result = EnTCLPictureRGBMode.values()[arVal];
        }
        return result;
    }

    /**
     * An out-of-range native value reads as the auto picture type.
     */
    public EnTCLPictureType getPictureType() {
        EnTCLPictureType result = EnTCLPictureType.EN_TCL_AUTO;
        int arVal = mTvVideoApi.getPictureType();
        if (arVal >= 0 && arVal < EnTCLPictureType.values().length) {
            result = EnTCLPictureType.values()[arVal];
        }
        return result;
    }

    /**
     * An out-of-range native value reads as the full picture view.
     */
    public EnTCLPictureView getPictureView() {
        EnTCLPictureView result = EnTCLPictureView.EN_TCL_FULL;
        int arVal = mTvVideoApi.getPictureView();
        if (arVal >= 0 && arVal < EnTCLPictureView.values().length) {
            result = EnTCLPictureView.values()[arVal];
        }
        return result;
    }

    /**
     * Each of the six gain and offset types is read by its own native getter. A null colorType, or
     * a type with no case, returns 0 without a native call, which callers cannot tell apart from a
     * real reading of 0.
     */
    public int getPictureWhiteBalance(EnTCLPictureWhiteBalanceType colorType) {
        int ret = 0;
        if (null != colorType) {
            switch (colorType) {
                case EN_TCL_WHITE_BALANCE_R_GAIN:
                    ret = mTvVideoApi.getPictureWhiteBalanceR();
                    break;
                case EN_TCL_WHITE_BALANCE_G_GAIN:
                    ret = mTvVideoApi.getPictureWhiteBalanceG();
                    break;
                case EN_TCL_WHITE_BALANCE_B_GAIN:
                    ret = mTvVideoApi.getPictureWhiteBalanceB();
                    break;
                case EN_TCL_WHITE_BALANCE_R_OFFSET:
                    ret = mTvVideoApi.getPictureWhiteBalanceOffsetR();
                    break;
                case EN_TCL_WHITE_BALANCE_G_OFFSET:
                    ret = mTvVideoApi.getPictureWhiteBalanceOffsetG();
                    break;
                case EN_TCL_WHITE_BALANCE_B_OFFSET:
                    ret = mTvVideoApi.getPictureWhiteBalanceOffsetB();
                    break;
                default:
                    TUtils.logd(TAG, "setPictureWhiteBalance === the wrong balance type : "
                            + colorType.ordinal());
                    break;
            }
        }
        return ret;
    }

    public int getSaturation() {
        return mTvVideoApi.getSaturation();
    }

    public int getSharpness() {
        return mTvVideoApi.getSharpness();
    }

    /**
     * An out-of-range native value reads as the full window state.
     */
    public EnTCLVideoWindowState getVideoWindowState() {
        EnTCLVideoWindowState result = EnTCLVideoWindowState.EN_TCL_FULL;
        int arVal = mTvVideoApi.getVideoWindowState();
        if (arVal >= 0 && arVal < EnTCLVideoWindowState.values().length) {
            result = EnTCLVideoWindowState.values()[arVal];
        }
        return result;
    }

    /**
     * Always false; no native query is made.
     */
    public boolean is4k2kMode() {
        return false;
    }

    /**
     * Only a native value of exactly 1 means supported; 0, 2 or -1 all read as unsupported.
     */
    public boolean isMemcSupport() {
        return mTvVideoApi.isMemcSupport() == 1;
    }

    /**
     * Any source that is not HDMI counts as PC mode, and the answer is false when the common
     * manager cannot be obtained.
     */
    public boolean isSignalPCMode() {
        TTvCommonManager ttvMgr = TTvCommonManager.getInstance(mContext);
        return (ttvMgr != null && !ttvMgr.isHdmiMode());
    }

    /**
     * Forwards a window rectangle and window ordinal to the channel proxy. A null rect does
     * nothing; a null wind or a null proxy throws inside the try and the exception is swallowed.
     */
    public void scaleVideoWindow(EnTCLWindow wind, VideoWindowRect windowRect) {
        TUtils.logd(TAG, ("in scaleVideoWindow():wind=" + wind + ",windowRect=" + windowRect));
        int full_screen_flag = 0xffff;
        try {
            if (null != windowRect) {
                // Two sentinels mean full screen: all four fields -1, or all four 0xffff (65535).
                // Both are rewritten to 0,0,0,0 in the caller's object before forwarding, so the
                // proxy receives zeros for full screen. A mixed rect such as x=-1, y=0 matches
                // neither and passes through unchanged.
                if ((windowRect.x == -1  && windowRect.y == -1 && windowRect.width == -1 && windowRect.height == -1)
                        || (windowRect.x == full_screen_flag && windowRect.y == full_screen_flag && windowRect.width == full_screen_flag && windowRect.height == full_screen_flag)) {
                    windowRect.x = 0;
                    windowRect.y = 0;
                    windowRect.width = 0;
                    windowRect.height = 0;
                    TUtils.logd(TAG, "scaleVideoWindow full screen..");
                }
                mIChannelProxy.scaleVideoWindow(wind.ordinal(), windowRect.x,
                        windowRect.y, windowRect.width, windowRect.height);
            }
        } catch (Exception e) {
        }
    }

    public boolean sendMsgToDBC(EnTCLMsgToDBC msgToDbc) {
        // The enum ordinal is the wire value; a null argument throws NullPointerException at
        // ordinal().
        return mTvVideoApi.sendMsgToDBC(msgToDbc.ordinal());
    }

    public boolean setAndUpdatePictureSetting(EnTCLPicSetting picSetting, int value,
            boolean updateChannel) {
        int updateValue;
        // Only for the black-stretch update setting is an input of 1 sent as 2; for example (black
        // stretch, 1) sends 2, (black stretch, 3) sends 3, and any other setting sends value
        // unchanged.
        if (picSetting == EnTCLPicSetting.EN_TCL_UPDATE_BLACK_STRETCH && value == 1) {
            updateValue = 2;
        } else {
            updateValue = value;
        }
        // Only -1 counts as failure, so a native -2 is still reported as success.
        return (mTvVideoApi.setAndUpdatePictureSetting(picSetting.ordinal(), updateValue,
                updateChannel) != -1);
    }

    /**
     * Sends a code chosen by the switch, not the ordinal. Null is ignored without a native call; a
     * constant with no case sends 0. The native result is discarded.
     */
    public void setAspectRatio(EnTCLAspectRatio asRatio) {
        int arInt = 0;
        if (null != asRatio) {
            switch (asRatio) {
                case EN_TCL_4X3:
                    arInt = 2;
                    break;
                case EN_TCL_16X9:
                    arInt = 1;
                    break;
                case EN_TCL_14X9:
                    arInt = 8;
                    break;
                case EN_TCL_CINERAMA:
                    arInt = 4;
                    break;
                case EN_TCL_16X9_ZOOM:
                    arInt = 6;
                    break;
                case EN_TCL_16X9_ZOOMUP:
                    arInt = 7;
                    break;
                case EN_TCL_14X9_ZOOM:
                    arInt = 5;
                    break;
                case EN_TCL_SUPERLIVE:
                    arInt = 3;
                    break;
                case EN_TCL_STRETCH_ZOOM:
                    arInt = 9;
                    break;
                case EN_TCL_WIDE_ZOOM:
                    arInt = 10;
                    break;
                case EN_TCL_ZOOM_2:
                    arInt = 11;
                    break;
                case EN_TCL_WIDE_ZOOM2:
                    arInt = 12;
                    break;
                case EN_TCL_NATIVE:
                    arInt = 13;
                    break;
                case EN_TCL_DOT_BY_DOT:
                    arInt = 14;
                    break;
                default:
                    break;
            }
            mTvVideoApi.setAspectRatio(arInt);
        }
    }

    public boolean setAutoVideoFormat(boolean autoFormat) {
        // -1 is the only failure value.
        return (mTvVideoApi.setAutoVideoFormat(autoFormat) != -1);
    }

    public void setBacklight(int value) {
        mTvVideoApi.setBacklight(value);
    }

    public boolean setBacklightEnabled(boolean enable) {
        // The backlight status property is updated only when the native call returns exactly 0,
        // yet any non-negative return is reported as success, so a return of 1 gives true and
        // leaves the property unchanged.
        int ret = mTvVideoApi.setBacklightEnable(enable);
        if (0 == ret) {
            if (enable) {
                SystemProperties.set("sys.tcl.bl.status", "on");
            } else {
                SystemProperties.set("sys.tcl.bl.status", "off");
            }
        }
        return ret >= 0;
    }

    public boolean setBlurLevel(int level) {
        return (mTvVideoApi.setBlurLevel(level) != -1);
    }

    public void setBrightness(int brightness) {
        mTvVideoApi.setBrightness(brightness);
    }

    public boolean setColorEnhance(boolean enabled) {
        return (mTvVideoApi.setColorEnhance(enabled) != -1);
    }

    /**
     * Standard maps to 0, cool to 1, warm to 2, personal to 3 and the max constant to 4. Null is
     * ignored; a constant with no case sends 0.
     */
    public void setColorTemperature(EnTCLColorTemperature clrTemp) {
        int clrTempInt = 0;
        if (null != clrTemp) {
            switch (clrTemp) {
                case EN_TCL_WARM:
                    clrTempInt = 2;
                    break;
                case EN_TCL_STANDARD:
                    clrTempInt = 0;
                    break;
                case EN_TCL_COOL:
                    clrTempInt = 1;
                    break;
                case EN_TCL_PERSONAL:
                    clrTempInt = 3;
                    break;
                case EN_TCL_MAX:
                    clrTempInt = 4;
                    break;
                default:
                    break;
            }
            mTvVideoApi.setColorTemperature(clrTempInt);
        }
    }

    public void setContrast(int contrast) {
        mTvVideoApi.setContrast(contrast);
    }

    public void setDccEnabled(boolean enabled) {
        int value = enabled ? 1 : 0;
        mTvVideoApi.setDcc(value);
    }

    /**
     * Codes run off 0, low 1, high 2, max 3. A null argument keeps ret at -1 and returns false
     * without a native call.
     */
    public boolean setEnergySaving(EnTCLEnergySaving energySaving) {
        int ret = -1;
        if (null != energySaving) {
            int value = 0;
            switch (energySaving) {
                case EN_TCL_ENERGY_SAVING_HIGH:
                    value = 2;
                    break;
                case EN_TCL_ENERGY_SAVING_LOW:
                    value = 1;
                    break;
                case EN_TCL_ENERGY_SAVING_MAX:
                    value = 3;
                    break;
                case EN_TCL_ENERGY_SAVING_OFF:
                    value = 0;
                    break;
                default:
                    break;
            }
            ret = mTvVideoApi.setEnergySaving(value);
        }
        return ret >= 0 ? true : false;
    }

    public boolean setGamma(int value) {
        // Any non-negative return is success.
        return (mTvVideoApi.setGamma(value) >= 0);
    }

    public boolean setGraphicBacklight(int value) {
        return (mTvVideoApi.setGraphicBacklight(value) >= 0);
    }

    public void setHue(int hue) {
        mTvVideoApi.setHue(hue);
    }

    public boolean setJudderLevel(int level) {
        // Only -1 counts as failure.
        return (mTvVideoApi.setJudderLevel(level) != -1);
    }

    public void setLightSensor(boolean enabled) {
        mTvVideoApi.setLightSensor(enabled ? 1 : 0);
    }

    /**
     * This setter has no null check, so a null level throws NullPointerException at the switch.
     * The codes 0 to 4 follow the level order from closed to customer, and getMemcLevel reads them
     * back as ordinals.
     */
    public boolean setMemcLevel(EnTCLMemcLevel memcLevel) {
        int mlevel = 0;
        switch (memcLevel) {
            case EN_TCL_MEMC_CLOSE:
                mlevel = 0;
                break;
            case EN_TCL_MEMC_LOW:
                mlevel = 1;
                break;
            case EN_TCL_MEMC_MID:
                mlevel = 2;
                break;
            case EN_TCL_MEMC_HIGH:
                mlevel = 3;
                break;
            case EN_TCL_MEMC_CUSTOMER:
                mlevel = 4;
                break;
            default:
                mlevel = 0;
                break;
        }
        return (mTvVideoApi.setMemc(mlevel) != -1);
    }

    public void setNatureLightEnabled(boolean enabled) {
        mTvVideoApi.setNatureLight(enabled ? 1 : 0);
    }

    /**
     * The cases are not listed in code order (EN_TCL_4K2K sends 0, EN_TCL_NORMAL sends 1).
     * getPanelMode() reads the returned int as an ordinal. A null panelMode returns false without
     * calling down.
     */
    public boolean setPanelMode(EnTCLPanelMode panelMode) {
        int ret = -1;
        if (null != panelMode) {
            int result = 0;
            switch (panelMode) {
                case EN_TCL_NORMAL:
                    result = 1;
                    break;
                // The max constant is forwarded as code 2 rather than rejected.
                case EN_TCL_MAX:
                    result = 2;
                    break;
                case EN_TCL_4K2K:
                    result = 0;
                    break;
                default:
                    break;
            }
            ret = mTvVideoApi.setPanelMode(result);
        }
        return ret >= 0 ? true : false;
    }

    public boolean setPcClock(int clock) {
        // Success needs a strictly positive return, so a native 0 counts as failure here, unlike
        // the >= 0 rule of setGamma.
        return (mTvVideoApi.setPcClock(clock) > 0);
    }

    /**
     * The native result is discarded; callers get no success signal.
     */
    public void setPcHPos(int hpos) {
        mTvVideoApi.setPcHPos(hpos);
    }

    public boolean setPcPhase(int value) {
        // As with setPcClock, 0 and negative returns both mean failure.
        return (mTvVideoApi.setPcPhase(value) > 0);
    }

    public void setPcVPos(int vpos) {
        mTvVideoApi.setPcVPos(vpos);
    }

    /**
     * Codes run off 0, low 1, high 2, max 3; null returns false without a native call.
     */
    public boolean setPictureBlackStretch(EnTCLPictureBlackStretchMode pictureBlackStretch) {
        int ret = -1;
        if (null != pictureBlackStretch) {
            int result = 0;
            switch (pictureBlackStretch) {
                case EN_TCL_BLACK_OFF:
                    result = 0;
                    break;
                case EN_TCL_BLACK_LOW:
                    result = 1;
                    break;
                case EN_TCL_BLACK_HIGH:
                    result = 2;
                    break;
                case EN_TCL_BLACK_MAX:
                    result = 3;
                    break;
                default:
                    break;
            }
            ret = mTvVideoApi.setPictureBlackStretch(result);
        }
        return ret >= 0 ? true : false;
    }

    public boolean setPictureFilmModeEnable(boolean enable) {
        return (mTvVideoApi.setPictureFilmModeEnable(enable) >= 0);
    }

    public boolean setPictureFleshTone(boolean enable) {
        return (mTvVideoApi.setPictureFleshTone(enable) >= 0);
    }

    public boolean setPictureFreeze(boolean enable) {
        // Only an exact 0 is success; a positive return is reported as failure.
        return mTvVideoApi.setPictureFreeze(enable) == 0;
    }

    public boolean setPictureGameMode(boolean enable) {
        return (mTvVideoApi.setPictureGameMode(enable) >= 0);
    }

    /**
     * Sends the ordinal directly and returns nothing; null is ignored.
     */
    public void setPictureMode(EnTCLPictureMode pictureMode) {
        if (null != pictureMode) {
            mTvVideoApi.setPictureMode(pictureMode.ordinal());
        }
    }

    /**
     * Codes run off 0, low 1, middle 2, high 3, max 4; null returns false without a native call.
     */
    public boolean setPictureMpegNR(EnTCLPictureMpegNRMode pictureMpegNR) {
        int ret = -1;
        if (null != pictureMpegNR) {
            int result = 0;
            switch (pictureMpegNR) {
                case EN_TCL_MPEG_NR_OFF:
                    result = 0;
                    break;
                case EN_TCL_MPEG_NR_LOW:
                    result = 1;
                    break;
                case EN_TCL_MPEG_NR_MIDDLE:
                    result = 2;
                    break;
                case EN_TCL_MPEG_NR_HIGH:
                    result = 3;
                    break;
                case EN_TCL_MPEG_NR_MAX:
                    result = 4;
                    break;
                default:
                    break;
            }
            ret = mTvVideoApi.setPictureMpegNR(result);
        }
        return ret >= 0 ? true : false;
    }

    /**
     * Auto sits between high and max: it sends 4 and max sends 5. Null returns false without a
     * native call.
     */
    public boolean setPictureNoiseReduction(EnTCLPictureNoiseReductionMode pictureNoiseReduction) {
        int ret = -1;
        if (null != pictureNoiseReduction) {
            int result = 0;
            switch (pictureNoiseReduction) {
                case EN_TCL_NOISE_REDUCTION_OFF:
                    result = 0;
                    break;
                case EN_TCL_NOISE_REDUCTION_LOW:
                    result = 1;
                    break;
                case EN_TCL_NOISE_REDUCTION_MIDDLE:
                    result = 2;
                    break;
                case EN_TCL_NOISE_REDUCTION_HIGH:
                    result = 3;
                    break;
                case EN_TCL_NOISE_REDUCTION_AUTO:
                    result = 4;
                    break;
                case EN_TCL_NOISE_REDUCTION_MAX:
                    result = 5;
                    break;
                default:
                    break;
            }
            ret = mTvVideoApi.setPictureNoiseReduction(result);
        }
        return ret >= 0 ? true : false;
    }

    public boolean setPictureOverScanEnable(boolean enable) {
        return (mTvVideoApi.setPictureOverScanEnable(enable) >= 0);
    }

    /**
     * Codes run off 0, red 1, green 2, blue 3, max 4; null returns false without a native call.
     */
    public boolean setPictureRGBMode(EnTCLPictureRGBMode pictureRGBMode) {
        int ret = -1;
        if (null != pictureRGBMode) {
            int result = 0;
            switch (pictureRGBMode) {
                case EN_TCL_RGB_OFF:
                    result = 0;
                    break;
                case EN_TCL_RGB_RED_ONLY:
                    result = 1;
                    break;
                case EN_TCL_RGB_GREEN_ONLY:
                    result = 2;
                    break;
                case EN_TCL_RGB_BLUE_ONLY:
                    result = 3;
                    break;
                case EN_TCL_RGB_MAX:
                    result = 4;
                    break;
                default:
                    break;
            }
            ret = mTvVideoApi.setPictureRGBMode(result);
        }
        return ret >= 0 ? true : false;
    }

    public boolean setPictureReset() {
        // Only an exact 0 is success.
        return mTvVideoApi.setPictureReset() == 0;
    }

    /**
     * Codes run auto 0, video 1, PC 2, max 3; null returns false without a native call.
     */
    public boolean setPictureType(EnTCLPictureType pictureType) {
        int ret = -1;
        if (null != pictureType) {
            int result = 0;
            switch (pictureType) {
                case EN_TCL_AUTO:
                    result = 0;
                    break;
                case EN_TCL_VIDEO:
                    result = 1;
                    break;
                case EN_TCL_PC:
                    result = 2;
                    break;
                case EN_TCL_MAX:
                    result = 3;
                    break;
                default:
                    break;
            }
            ret = mTvVideoApi.setPictureType(result);
        }
        return ret >= 0 ? true : false;
    }

    /**
     * Codes run full 0, normal 1, max 2; null returns false without a native call.
     */
    public boolean setPictureView(EnTCLPictureView view) {
        int ret = -1;
        if (null != view) {
            int result = 0;
            switch (view) {
                case EN_TCL_FULL:
                    result = 0;
                    break;
                case EN_TCL_NORMAL:
                    result = 1;
                    break;
                case EN_TCL_MAX:
                    result = 2;
                    break;
                default:
                    break;
            }
            ret = mTvVideoApi.setPictureView(result);
        }
        return ret >= 0 ? true : false;
    }

    /**
     * Each of the six gain and offset types goes to its own native setter. A null type, or a type
     * with no case, keeps ret at -1 and returns false without touching the hardware.
     */
    public boolean setPictureWhiteBalance(EnTCLPictureWhiteBalanceType colorType, int value) {
        int ret = -1;
        if (null != colorType) {
            switch (colorType) {
                case EN_TCL_WHITE_BALANCE_R_GAIN:
                    ret = mTvVideoApi.setPictureWhiteBalanceR(value);
                    break;
                case EN_TCL_WHITE_BALANCE_G_GAIN:
                    ret = mTvVideoApi.setPictureWhiteBalanceG(value);
                    break;
                case EN_TCL_WHITE_BALANCE_B_GAIN:
                    ret = mTvVideoApi.setPictureWhiteBalanceB(value);
                    break;
                case EN_TCL_WHITE_BALANCE_R_OFFSET:
                    ret = mTvVideoApi.setPictureWhiteBalanceOffsetR(value);
                    break;
                case EN_TCL_WHITE_BALANCE_G_OFFSET:
                    ret = mTvVideoApi.setPictureWhiteBalanceOffsetG(value);
                    break;
                case EN_TCL_WHITE_BALANCE_B_OFFSET:
                    ret = mTvVideoApi.setPictureWhiteBalanceOffsetB(value);
                    break;
                default:
                    TUtils.logd(TAG, "setPictureWhiteBalance === the wrong balance type : "
                            + colorType.ordinal());
                    break;
            }
        }
        return ret >= 0 ? true : false;
    }

    public void setSaturation(int value) {
        mTvVideoApi.setSaturation(value);
    }

    public void setSharpness(int value) {
        mTvVideoApi.setSharpness(value);
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // Constant for parameters setting
    // ///////////////////////////////////////////////////////////////////////////////////////////

    private static final String BUNDLE_SCALE_WINDOW_X = "x";
    private static final String BUNDLE_SCALE_WINDOW_Y = "y";
    private static final String BUNDLE_SCALE_WINDOW_WIDTH = "width";
    private static final String BUNDLE_SCALE_WINDOW_HEIGHT = "height";

    /**
     * Ids returned by registerEventListener for the two event types; 0 means not registered.
     */
    private int mListenerId0 = 0;
    private int mListenerId1 = 0;
    /**
     * Set in the constructor before anything else can fail; most getters and setters call it
     * without a null check.
     */
    private TvVideoApi mTvVideoApi;
    private HandlerThread mAtvThread;
    /**
     * Runs on mAtvThread's looper, so onVgaAutoAdjust's messages are handled off the thread that
     * called autoPc.
     */
    private final AtvHandler mAtvHandler;
    private PictureEventListener mPictureEventListener;
    private ITEventRegister mTEventRegister;
    /**
     * Stays null if the event register is missing or either registration throws.
     */
    private ITclTvService mService;
    private ITvChannelProxy mIChannelProxy;

    /**
     * Builds a TManager status message from each native event; the last argument of onEvent is not
     * used.
     */
    public class PictureEventListener extends ITypedEventListener.Stub {
        @Override
        public void onEvent(int eventType, int param0, int param1, int param2, int arg2) {
            Message msg = Message.obtain();
            switch (eventType) {
                case 21: // HDR change
                    msg.what = EnTCLCallBackTvStatusMsg.EN_TCL_HDR_CHANGED.ordinal();
                    // HDR change passes param1 and param2 straight through as arg1 and arg2, and
                    // param0 is not used.
                    msg.arg1 = param1;
                    msg.arg2 = param2;
                    break;
                case 11: // light sensor
                    // The light-sensor reading travels in a Bundle: param0 under LightVal and
                    // param1 under LightStatus, and arg1 and arg2 are left at 0.
                    Bundle data = new Bundle();
                    msg.what = EnTCLCallBackTvStatusMsg.EN_TCL_LIGHT_SENSOR_PROCESS.ordinal();
                    data.putInt("LightVal", param0);
                    data.putInt("LightStatus", param1);
                    msg.setData(data);
                    break;
                default:
                    // Returning here keeps event types other than the two registered ones from
                    // reaching TManager.
                    return;
            }
            // Both handled events go through the same status-update channel, using the context
            // captured when the instance was built.
            TManager.getInstance(TPictureManager.this.mContext).sendMessage(
                    TUtils.MESSAGE_TYPE_STATUS_UPDATE, msg);
        }
    }

    /**
     * Processes messages on AtvThread; the only message it acts on is the VGA auto-adjust result
     * posted by onVgaAutoAdjust.
     */
    private class AtvHandler extends Handler {
        AtvHandler(Looper looper) {
            super(looper);
            TUtils.logd(TAG, "AtvHandler constructor...");
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TPictureManager.MESSAGE_VGA_AUTO_ADJUST:
                    TUtils.logd(TAG, " received MESSAGE_VGA_AUTO_ADJUST");
                    // arg1 carries an EnTCLVgaAutoAdjustResult ordinal set by onVgaAutoAdjust.
                    int result = msg.arg1;
                    TUtils.logd(TAG, ("will mVgaAutoAdjustCallback.onVgaAutoAdjust(), result:" + result));
                    Message vgaMsg = Message.obtain();
                    // Success is the starting value, so an arg1 that matches none of the three
                    // results is reported as success. For example, autoPc getting -1 leads to the
                    // failed ordinal in arg1, which selects the failed status here.
                    int whatVal = EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_SUCESSED
                            .ordinal();
                    if (result == EnTCLVgaAutoAdjustResult.EN_TCL_END_SUCESSED.ordinal()) {
                        whatVal = EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_SUCESSED
                                .ordinal();
                    } else if (result == EnTCLVgaAutoAdjustResult.EN_TCL_END_FAILED.ordinal()) {
                        whatVal = EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_FAILED
                                .ordinal();
                    } else if (result == EnTCLVgaAutoAdjustResult.EN_TCL_END_TIMEOUT.ordinal()) {
                        whatVal = EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_TIMEOUT
                                .ordinal();
                    }

                    // Only what is set on the outgoing message; no args or data are attached.
                    vgaMsg.what = whatVal;
                    TManager.getInstance(TPictureManager.this.mContext).sendMessage(
                            TUtils.MESSAGE_TYPE_STATUS_UPDATE, vgaMsg);
                    break;
                default:
                    break;
            }
        }
    }
}
