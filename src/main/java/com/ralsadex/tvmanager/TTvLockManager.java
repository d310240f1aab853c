/*
 * Wraps TvLockApi for parental and system locks: the system password, content lock level, parental
 * rating, and the front panel, installation and per-input-source locks. Every call catches
 * Exception, so no API failure reaches the caller. Getters return a fallback of false, -1 or 0,
 * and setters drop the error silently. Input sources are passed to the API as their enum ordinal.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvLockApi;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;

import tvos.tv.TUtils;

public class TTvLockManager {
    private static final String TAG = "TTvLockManager";
    private static final boolean LOGD = true;

    private static volatile TTvLockManager sInstance = null;

    private Context mContext;

    /**
     * Static and assigned in the constructor, which runs once, so it holds the api for the whole
     * process.
     */
    private static TvLockApi tvLockApi = null;

    private TTvLockManager(Context context) {
        mContext = context;
        tvLockApi = TvLockApi.getInstance();
    }

    /**
     * Double-checked locking on the volatile sInstance creates one instance. The context given on
     * the first call is the one stored.
     */
    public static TTvLockManager getInstance(Context context)
    {
        TUtils.logd(TAG, "enter getInstance");
        if (sInstance == null)
        {
            synchronized (TTvLockManager.class)
            {
                if (sInstance == null)
                {
                    sInstance = new TTvLockManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * A failure in the API yields false, so an error reads the same as a wrong password.
     */
    public boolean checkSystemPassword(int pwd)
    {
        boolean result = false;
        try {
            result = tvLockApi.checkSystemPassword(pwd);
        } catch (Exception e) {
            return false;
        }
        return result;
    }

    public void cleanAllLock()
    {
        try {
            tvLockApi.cleanAllLock();
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * On an exception the result is -1 instead of a level.
     */
    public int getContentlock()
    {
        int result = -1;
        try {
            result = tvLockApi.getContentLockLevel();
        } catch (Exception e) {
            return -1;
        }
        return result;
    }

    public int getParentalControlRating()
    {
        int result = -1;
        try {
            result = tvLockApi.getParentalControlRating();
        } catch (Exception e) {
            return -1;
        }
        return result;
    }

    /**
     * On an exception this returns 0, the same value a stored password of 0 would produce.
     */
    public int getSystemPassword()
    {
        int result = 0;
        try {
            result = tvLockApi.getSystemPassword();
        } catch (Exception e) {
            return 0;
        }
        return result;
    }

    public boolean isFrontPanelLock()
    {
        boolean result = false;
        try {
            result = tvLockApi.isFrontPanelLock();
        } catch (Exception e) {
            return false;
        }
        return result;
    }

    /**
     * The ordinal of source is the key sent, so the enum order decides which platform source is
     * queried. A null source throws inside the try, and the method returns false.
     */
    public boolean isInputSourceLock(EnTCLInputSource source)
    {
        boolean result = false;
        try {
            result = tvLockApi.isInputSourceLock(source.ordinal());
        } catch (Exception e) {
            return false;
        }
        return result;
    }

    public boolean isInputSourceTempUnLock(EnTCLInputSource source)
    {
        boolean result = false;
        try {
            result = tvLockApi.isInputSourceTempUnLock(source.ordinal());
        } catch (Exception e) {
            return false;
        }
        return result;
    }

    public boolean isInstallationLock()
    {
        boolean result = false;
        try {
            result = tvLockApi.isInstallationLock();
        } catch (Exception e) {
            return false;
        }
        return result;
    }

    /**
     * LOGD is a constant true, so the requested level is always logged before the call. A failure
     * after logging is swallowed.
     */
    public void setContentLock(int level)
    {
        try {
            if (LOGD) {
                TUtils.logd(TAG, "Tvmanage setContentLock ==" + level);
            }
            tvLockApi.setContentLockLevel(level);
        } catch (Exception e) {
            //do nothing
        }
    }

    public void setFrontPanelLock(boolean fplock)
    {
        try {
            tvLockApi.setFrontPanelLock(fplock);
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * A null source throws NullPointerException inside the try. The exception is silently ignored
     * and every lock stays unchanged.
     */
    public void setInputSourceLock(EnTCLInputSource source, boolean lock)
    {
        try {
            tvLockApi.setInputSourceLock(source.ordinal(), lock);
        } catch (Exception e) {
            //do nothing
        }
    }

    public void setInstallationLock(boolean install_lock)
    {
        try {
            tvLockApi.setInstallationLock(install_lock);
        } catch (Exception e) {
            //do nothing
        }
    }

    public void setParentalControlRating(int level)
    {
        try {
            if (LOGD) {
                TUtils.logd(TAG, "Tvmanage setParentalControlRating ==" + level);
            }
            tvLockApi.setParentalControlRating(level);
        } catch (Exception e) {
            //do nothing
        }
    }

    public void setSystemPassword(int new_password)
    {
        try {
            tvLockApi.setSystemPassword(new_password);
        } catch (Exception e) {
            //do nothing
        }
    }

}
