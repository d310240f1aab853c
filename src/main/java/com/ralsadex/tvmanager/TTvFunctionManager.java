/*
 * Wraps TvFunctionApi for general TV settings and power control: auto standby, menu language,
 * HbbTV and its cookies, the IP EPG guide switch, special modes, power off, suspend-to-RAM status
 * and DivX codes. Enum arguments cross to the API as their ordinal. Integer results are mapped
 * back to enums with a range check and a fixed default. A few int results become booleans by
 * comparing them with a status code.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvFunctionApi;
import com.ralsadex.tvmanager.vo.EnTCLAutoStanbyMode;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLPowerOffType;
import com.ralsadex.tvmanager.vo.EnTCLSpecialMode;
import com.ralsadex.tvmanager.vo.EnTCLSuspendSupport;

import tvos.tv.TManager;
import tvos.tv.TUtils;

public class TTvFunctionManager {
    private static final String TAG = "TTvFunctionManager";

    private Context mContext = null;

    private static volatile TTvFunctionManager sInstance = null;

    private TvFunctionApi mTvFunctionApi = null;

    private TTvFunctionManager(Context context) {
        mContext = context;
        TManager mTManager = TManager.getInstance(context);
        mTvFunctionApi = TvFunctionApi.getInstance();
    }

    /**
     * Double-checked locking on the volatile sInstance creates one instance. The context passed on
     * the first call is the one kept, and later contexts are ignored.
     */
    public static TTvFunctionManager getInstance(Context context)
    {
        TUtils.logd(TAG, "enter getInstance");
        if (sInstance == null)
        {
            synchronized (TTvFunctionManager.class)
            {
                if (sInstance == null)
                {
                    sInstance = new TTvFunctionManager(context);
                }
            }
        }
        return sInstance;
    }

    public int cancelPowerOff()
    {
        return mTvFunctionApi.cancelPowerOff();
    }

    /**
     * Only a raw value strictly between 0 and the MAX ordinal indexes values(). Zero, negative
     * values and anything at or above MAX fall back to EN_TCL_AUTO_STANDBY_OFF. For example, if
     * MAX had ordinal 3, a raw 2 gives values()[2], while 3 or -1 gives OFF.
     */
    public EnTCLAutoStanbyMode getAutoStandbyMode()
    {
        EnTCLAutoStanbyMode res = EnTCLAutoStanbyMode.EN_TCL_AUTO_STANDBY_OFF;
        int type = mTvFunctionApi.getAutoStandbyMode();
        if (type > 0 && type < EnTCLAutoStanbyMode.EN_TCL_AUTO_STANDBY_MAX.ordinal())
        {
            res = EnTCLAutoStanbyMode.values()[type];
        }
        return res;
    }

    public boolean getIpepgGuideSwitch()
    {
        return mTvFunctionApi.getIpepgGuideSwitch();
    }

    /**
     * Uses the same range check as getAutoStandbyMode. A raw value outside 1 to the MAX ordinal
     * minus 1 yields EN_TCL_LANGUAGE_ENGLISH rather than an out-of-range array index.
     */
    public EnTCLLanguage getMenuLanguage()
    {
        EnTCLLanguage result = EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH;
        int type  = mTvFunctionApi.getMenuLanguage();
        if (type > 0 && type < EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal()) {
            result = EnTCLLanguage.values()[type];
        }
        return result;
    }

    public boolean getPowerBacklightSate()
    {
        return mTvFunctionApi.getPowerBacklightSate();
    }

    public boolean getSpecialModeEnable(EnTCLSpecialMode mode)
    {
        return mTvFunctionApi.getSpecialMode(mode.ordinal());
    }

    public EnTCLSuspendSupport getStrSuspendSupportType()
    {
        return mTvFunctionApi.powerSuspendGetSupportMode();
    }

    public boolean isHbbtvOn()
    {
        return mTvFunctionApi.isHbbtvOn();
    }

    public boolean isHbbtvCookieOn()
    {
        return mTvFunctionApi.isHbbtvCookieOn();
    }

    /**
     * The no-argument overload below sends EN_POWEROFF_TYPE_NORMAL.
     */
    public int powerOff(EnTCLPowerOffType tp)
    {
        return mTvFunctionApi.powerOff(tp);
    }
    public int powerOff()
    {
        return mTvFunctionApi.powerOff(EnTCLPowerOffType.EN_POWEROFF_TYPE_NORMAL);
    }

    /**
     * True only when the API reports 0; any other code, positive or negative, means not ready.
     */
    public boolean readyForReboot()
    {
        return 0 == mTvFunctionApi.readyForReboot();
    }

    public int resetDefault()
    {
        return mTvFunctionApi.resetDefault();
    }

    /**
     * The ordinal is the value sent. Reordering the enum's constants therefore changes what the
     * platform receives and what getAutoStandbyMode maps back.
     */
    public void setAutoStandbyMode(EnTCLAutoStanbyMode mode)
    {
        mTvFunctionApi.setAutoStandbyMode(mode.ordinal());
    }

    public void setHbbtvOn(boolean ison)
    {
        mTvFunctionApi.setHbbtvOn(ison);
    }

    public void setHbbtvCookieOn(boolean ison)
    {
        mTvFunctionApi.setHbbtvCookieOn(ison);
    }

    public void setIpepgGuideSwitch(boolean bon)
    {
        mTvFunctionApi.setIpepgGuideSwitch(bon);
    }

    public void setMenuLanguage(EnTCLLanguage tp)
    {
        mTvFunctionApi.setMenuLanguage(tp.ordinal());
    }

    public void setPowerBacklight(boolean bOn)
    {
        mTvFunctionApi.setPowerBacklight(bOn);
    }

    public boolean setSpecialModeEnable(EnTCLSpecialMode mode, boolean bOn)
    {
        return mTvFunctionApi.setSpecialMode(mode.ordinal(), bOn);
    }

    /**
     * Any result other than -1 counts as success, including 0 and positive codes.
     */
    public boolean sitaTerminate()
    {
        return -1 != mTvFunctionApi.sitaTerminate();
    }

    public boolean strSuspendGetStatus()
    {
        return mTvFunctionApi.powerSuspendGetStatus();
    }

    public boolean strSuspendGetUsbDeviceStatus()
    {
        return mTvFunctionApi.powerSuspendGetUsbDeviceStatus();
    }

    public boolean strSuspendSetStatus(boolean bIsSuspend)
    {
        return mTvFunctionApi.powerSuspendSetStatus(bIsSuspend);
    }

    public boolean updateSpecialModeEnable(EnTCLSpecialMode mode, boolean bOn)
    {
        return mTvFunctionApi.updateSpecialMode(mode.ordinal(), bOn);
    }

    public String getDivxRegcode() {
        return mTvFunctionApi.getDivxRegcode();
    }


    public String getDivxDeactivecode() {
        return mTvFunctionApi.getDivxDeactivecode();
    }

}
