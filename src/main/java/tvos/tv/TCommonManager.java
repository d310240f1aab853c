/*
 * Gives TV apps one shared entry point for input sources, signal state, DTV audio language,
 * children mode and the video surface. Most calls forward to the player proxy. The current and
 * last saved source, the screen mode and the boot input go through the video API as integer codes,
 * which are turned into or out of enum ordinals. getInstance must return non-null before any
 * method is used, because both helpers are fetched in the constructor and kept for the instance's
 * life. Setters return nothing, so a failed remote call shows only in the printed stack trace.
 */
package tvos.tv;

import android.content.Context;
import android.os.RemoteException;
import android.view.SurfaceHolder;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.vo.AudioLangInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioChannel;
import com.ralsadex.tvmanager.vo.EnTCLAvVideoInput;
import com.ralsadex.tvmanager.vo.EnTCLBridgeTiming;
import com.ralsadex.tvmanager.vo.EnTCLDolbyAudioInfo;
import com.ralsadex.tvmanager.vo.EnTCLEdidVersion;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLLocation;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProjectType;
import com.ralsadex.tvmanager.vo.EnTCLScreenMode;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLSourceName;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.EnTosSourceBootInput;
import com.ralsadex.tvmanager.vo.VideoInfo;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

/**
 * Source, signal, DTV audio language and children-mode controller. Player calls go to
 * TvPlayerProxy, source codes to TvVideoApi. A RemoteException from the proxy is logged and gives
 * null or false.
 */
public class TCommonManager {
    private static final String TAG = "TCommonManager";
    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check of getInstance also
     * sees the fields the constructor set.
     */
    private static volatile TCommonManager sInstance = null;

    /**
     * Both helpers are fetched once in the constructor and never replaced.
     */
    private TvPlayerProxy mTvPlayerProxy;
    private TvVideoApi mTvVideoApi;

    /**
     * An exception from either getInstance call leaves the constructor and is caught in
     * getInstance, so no half-built manager is published.
     */
    private TCommonManager(Context context) throws Exception {
        mTvPlayerProxy = TvPlayerProxy.getInstance(context);
        mTvVideoApi = TvVideoApi.getInstance();
    }

    /**
     * Returns null if the instance could not be created; the next call tries again.
     */
    protected static TCommonManager getInstance(Context context) {
        // The unlocked check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each building a manager.
        if (sInstance == null) {
            synchronized (TCommonManager.class) {
                if (sInstance == null) {
                    try {
                        sInstance = new TCommonManager(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        sInstance = null;
                    }
                }
            }
        }
        return sInstance;
    }

    /**
     * Source codes are the EnTCLInputSource ordinals, the same numbering
     * TTvCommonManager.setInputSource sends. Unknown codes give EN_TCL_NONE.
     */
    private static EnTCLInputSource toInputSource(int code) {
        // Indexing values() with a negative code, or one at or past values().length, would throw
        // ArrayIndexOutOfBoundsException, so those codes fall through to EN_TCL_NONE instead; for
        // example, -1 gives EN_TCL_NONE.
        if (code > -1 && code < EnTCLInputSource.values().length) {
            return EnTCLInputSource.values()[code];
        }
        return EnTCLInputSource.EN_TCL_NONE;
    }

    public void enableSignalForChildrenMode(boolean isEnable) {
        try {
            mTvPlayerProxy.enableSignalForChildrenMode(isEnable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public EnTCLAvVideoInput getAvVideoInput() {
        try {
            return mTvPlayerProxy.getAvVideoInput();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // On a remote failure the getters return these neutral values, so a null here looks the
        // same as a null the proxy returned itself.
        return null;
    }

    public boolean getChildrenMode() {
        try {
            return mTvPlayerProxy.getChildrenMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public EnTCLInputSource getCurrentInputSource() {
        // Each call asks the video API afresh and nothing is cached, so the result follows source
        // changes made elsewhere.
        EnTCLInputSource source = toInputSource(mTvVideoApi.getCurrentInputSource());
        TUtils.logd(TAG, "getCurrentInputSource: " + source);
        return source;
    }

    public EnTCLDolbyAudioInfo getDolbyAudioInfo() {
        try {
            return mTvPlayerProxy.getDolbyAudioInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public EnTCLAudioChannel getDtvAudioChannel() {
        try {
            return mTvPlayerProxy.getDtvAudioChannel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public AudioLangInfo getDtvAudioLangInfo() {
        try {
            return mTvPlayerProxy.getDtvAudioLangInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public EnTCLLanguage getFirstAudioLanguage() {
        try {
            return mTvPlayerProxy.getFirstAudioLanguage();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public EnTCLSourceName getInputSourceName(EnTCLInputSource inputSource) {
        try {
            return mTvPlayerProxy.getInputSourceName(inputSource);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public EnTCLMemberServiceType getLastServiceType() {
        try {
            return mTvPlayerProxy.getLastServiceType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public EnTCLInputSource getLastestSavedSource() {
        // Uses the same conversion as getCurrentInputSource, so an unknown saved code also gives
        // EN_TCL_NONE, but no log line is written.
        return toInputSource(mTvVideoApi.getLastestSavedSource());
    }

    public EnTCLLocation getLocation() {
        try {
            return mTvPlayerProxy.getLocation();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public EnTCLProjectType getProjectType() {
        // This call sits outside any try block, so whatever the proxy throws here reaches the
        // caller instead of becoming null.
        return mTvPlayerProxy.getProjectType();
    }

    /**
     * The code is taken as the EnTCLScreenMode ordinal; an unknown code gives null.
     */
    public EnTCLScreenMode getScreenModeStatus() {
        // Unlike the source conversion there is no NONE fallback, so callers must check for null
        // before using the mode.
        int code = mTvVideoApi.getScreenModeStatus();
        if (code > -1 && code < EnTCLScreenMode.values().length) {
            return EnTCLScreenMode.values()[code];
        }
        return null;
    }

    public EnTCLLanguage getSecondAudioLanguage() {
        try {
            return mTvPlayerProxy.getSecondAudioLanguage();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public EnTCLSignalStatus getSignalStatus(EnTCLWindow inputMode) {
        // Like getProjectType, getVideoInfo, isInserted and isSignalStable, this forwards without
        // a catch, so both its result and any exception come straight from the proxy.
        return mTvPlayerProxy.getSignalStatus(inputMode);
    }

    public boolean getSupportChildrenMode() {
        try {
            return mTvPlayerProxy.getSupportChildrenMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public VideoInfo getVideoInfo() {
        return mTvPlayerProxy.getVideoInfo();
    }

    /**
     * True while the current source is one of the HDMI inputs.
     */
    public boolean isHdmiMode() {
        // Goes through getCurrentInputSource, so each check queries the video API and writes a log
        // line. EN_TCL_NONE from an unknown code counts as not HDMI.
        EnTCLInputSource source = getCurrentInputSource();
        return source == EnTCLInputSource.EN_TCL_HDMI1 || source == EnTCLInputSource.EN_TCL_HDMI2
                || source == EnTCLInputSource.EN_TCL_HDMI3 || source == EnTCLInputSource.EN_TCL_HDMI4;
    }

    public boolean isInserted(EnTCLInputSource inputSource) {
        return mTvPlayerProxy.isInserted(inputSource);
    }

    public boolean isSignalStable(EnTCLWindow inputMode) {
        return mTvPlayerProxy.isSignalStable(inputMode);
    }

    public void setAvVideoInput(EnTCLAvVideoInput videoInput) {
        try {
            mTvPlayerProxy.setAvVideoInput(videoInput);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The ordinal is the boot input code.
     */
    public void setBootSource(EnTosSourceBootInput inputSource) {
        // Reordering EnTosSourceBootInput would change the codes sent. The result code is only
        // logged and the method returns nothing, so callers cannot see a failure.
        int ret = mTvVideoApi.setBootInput(inputSource.ordinal());
        TUtils.logd(TAG, "setBootSource(" + inputSource + ")=" + ret);
    }

    public void setChildrenMode(boolean isChildren) {
        try {
            mTvPlayerProxy.setChildrenMode(isChildren);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean setDisplay(SurfaceHolder holder) {
        // holder must not be null, because getSurface is called on it directly. The proxy's
        // boolean is passed back unchanged.
        return mTvPlayerProxy.setSurface(holder.getSurface());
    }

    public void setDtvAudioChannel(EnTCLAudioChannel name) {
        try {
            mTvPlayerProxy.setDtvAudioChannel(name);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setDtvAudioLangInfo(int enSaveAccordingToLang) {
        try {
            // The int is handed over unchanged, with no range check here.
            mTvPlayerProxy.setDtvAudioLangInfo(enSaveAccordingToLang);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setFirstAudioLanguage(EnTCLLanguage type) {
        try {
            mTvPlayerProxy.setFirstAudioLanguage(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * No layer below offers EDID version switching, so this reports false.
     */
    public boolean setHdmiEdidVer(EnTCLInputSource source, EnTCLEdidVersion ver) {
        // Both arguments only reach the log; nothing is sent to the proxy or the video API.
        TUtils.logd(TAG, "setHdmiEdidVer(" + source + ", " + ver + ")=false");
        return false;
    }

    public void setInputSourceName(EnTCLInputSource inputSource, EnTCLSourceName sourceName) {
        try {
            mTvPlayerProxy.setInputSourceName(inputSource, sourceName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setLastServiceType(EnTCLMemberServiceType serviceType) {
        try {
            mTvPlayerProxy.setLastServiceType(serviceType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setLocation(EnTCLLocation location) {
        try {
            mTvPlayerProxy.setLocation(location);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setSecondAudioLanguage(EnTCLLanguage type) {
        try {
            mTvPlayerProxy.setSecondAudioLanguage(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * No layer below offers bridge timing, so this reports false.
     */
    public boolean setSignalBridgeTiming(EnTCLBridgeTiming type) {
        // The type only reaches the log.
        TUtils.logd(TAG, "setSignalBridgeTiming(" + type + ")=false");
        return false;
    }
}
