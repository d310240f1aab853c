/*
 * Adapts the player APIs to the tvmanager value types. Getters read raw ints, objects or enums
 * from TvPlayerApi or DtvPlayerApi, and integer replies become enum constants by ordinal, with a
 * fixed default when the number is out of range. Setters mostly send an enum's ordinal back down.
 * One instance is shared through getInstance, and its constructor is what fills the static
 * DtvPlayerApi field, so DTV calls depend on an instance having been built. TvPlayerApi paths
 * often check for null or catch exceptions and return the default, while the DTV paths call
 * straight through with no catch.
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;
import android.os.RemoteException;
import android.view.Surface;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.DtvPlayerApi;
import com.ralsadex.tosapi.model.AudioInfo;
import com.ralsadex.tosapi.model.AudioLanguageInfo;
import com.ralsadex.tosapi.model.SignalInfo;
import com.ralsadex.tosapi.model.VideoResolution;
import com.ralsadex.tvmanager.vo.AudioLangInfo;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioChannel;
import com.ralsadex.tvmanager.vo.EnTCLAvVideoInput;
import com.ralsadex.tvmanager.vo.EnTCLDolbyAudioInfo;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLLocation;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProjectType;
import com.ralsadex.tvmanager.vo.EnTCLSignalScanType;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLSourceName;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.VideoInfo;
import com.ralsadex.tvservice.BroadcastProxy;

import tvos.tv.TUtils;

public class TvPlayerProxy {

    private static final String TAG = "TvPlayerProxy";
    /**
     * Static, yet assigned in every constructor call, so building a second instance with the
     * public constructor reassigns it for all instances.
     */
    private static DtvPlayerApi dtvPlayerApi;
    private static volatile TvPlayerProxy sInstance;
    private Context mContext;
    private TvChannelApi tvChannelApi;
    private TvPlayerApi tvPlayerApi;
    private static final int POWER_OFF_TIME = 1056;
    private static final int HP_PLUG_IN = 1229;
    private static final int HP_PLUG_OUT = 1230;

    public TvPlayerProxy(Context context) {
        mContext = context;
        dtvPlayerApi = DtvPlayerApi.getInstance();
        tvPlayerApi = TvPlayerApi.getInstance();
    }

    /**
     * Double-checked locking on the volatile sInstance: the Context passed on the first call is
     * the one kept, and later arguments are ignored.
     */
    public static TvPlayerProxy getInstance(Context paramContext) {
        if (sInstance == null)
            synchronized (TvPlayerProxy.class) {
                if (sInstance == null)
                    sInstance = new TvPlayerProxy(paramContext);
            }
        return sInstance;
    }

    public void enableSignalForChildrenMode(boolean paramBoolean) throws RemoteException {
        if (tvPlayerApi != null) {
            tvPlayerApi.enableSignalForChildrenMode(paramBoolean);
        }
        TUtils.logd(TAG, "enableSignalForChildrenMode: " + paramBoolean + ", ret: " + -1);
    }

    public boolean facSetDtvTypeAndSelectProgram(EnTCLDtvType paramEnTCLDtvType,
            int paramInt) {
        return false;
    }

    /**
     * The bound is the ordinal of EN_TCL_AV_MAX, so MAX itself is never returned. A reply of -1,
     * any reply at or past MAX, a missing API or any exception all yield EN_TCL_AV_AUTO.
     */
    public EnTCLAvVideoInput getAvVideoInput() throws RemoteException {
        EnTCLAvVideoInput enTclavvideoinput = EnTCLAvVideoInput.EN_TCL_AV_AUTO;
        try {
            if (tvPlayerApi == null || null == tvPlayerApi)
                return enTclavvideoinput;
            int i = tvPlayerApi.getAvVideoInput();
            if (i >= 0 && i < EnTCLAvVideoInput.EN_TCL_AV_MAX.ordinal()) {
                enTclavvideoinput = EnTCLAvVideoInput.values()[i];
                return enTclavvideoinput;
            }
        } catch (Exception exception) {
            return enTclavvideoinput;
        }
        return enTclavvideoinput;
    }

    public boolean getChildrenMode() throws RemoteException {
        return tvPlayerApi.getChildrenMode();
    }

    /**
     * Never returns null: when getSignalInfo reports anything but 0, the caller gets a new
     * DtvProgramSignalInfo holding its default field values.
     */
    public DtvProgramSignalInfo getCurrentSignalInfo() throws RemoteException {
        SignalInfo signalInfo = new SignalInfo();
        DtvProgramSignalInfo dtvProgramSignalInfo = new DtvProgramSignalInfo();
        if (dtvPlayerApi.getSignalInfo(signalInfo) == 0) {
            dtvProgramSignalInfo.signalquality = signalInfo.getSigQuality();
            dtvProgramSignalInfo.signalStrength = signalInfo
                    .getSigStrength();
            dtvProgramSignalInfo.is_subtitle_on = signalInfo.getSubtitleEnable();
            dtvProgramSignalInfo.is_teletext_on = signalInfo.getTeletextEnable();
        }
        return dtvProgramSignalInfo;
    }

    public EnTCLDolbyAudioInfo getDolbyAudioInfo() throws RemoteException {
        EnTCLDolbyAudioInfo dolbyAudioInfo = EnTCLDolbyAudioInfo.EN_TCL_NONE;
        int value;
        value = dtvPlayerApi.getDolbyAudioInfo();
        // Unlike the MAX-bounded mappings, this bound is values().length, so every constant, the
        // last included, can be returned; a reply of -1 keeps EN_TCL_NONE.
        if (value > -1 && value < EnTCLDolbyAudioInfo.values().length) {
            TUtils.logd(TAG, "getDolbyAudioInfo dolbyAudioInfo == "+EnTCLDolbyAudioInfo.values()[value]);
            dolbyAudioInfo = EnTCLDolbyAudioInfo.values()[value];

        }

        TUtils.logd(TAG, "getDolbyAudioInfo " + dolbyAudioInfo);
        return dolbyAudioInfo;
    }

    public EnTCLAudioChannel getDtvAudioChannel() throws RemoteException {
        AudioInfo audioInfo = new AudioInfo();
        int ret = dtvPlayerApi.getAudioInfo(0, audioInfo);
        // The return code is only logged. An MTS value outside EnTCLAudioChannel reads as stereo.
        int mtstype = audioInfo.getMts();
        TUtils.logd(TAG, "getDtvOutputMode mts is " + mtstype);
        TUtils.logd(TAG, "ret = " + ret);

        if (mtstype < 0 || mtstype >= EnTCLAudioChannel.values().length) {
            return EnTCLAudioChannel.EN_TCL_STEREO;
        }
        return EnTCLAudioChannel.values()[mtstype];
    }

    public AudioLangInfo getDtvAudioLangInfo() throws RemoteException {
        AudioLangInfo myaudioinfo = null;
        // Returns null when the DTV API has no language info, so callers must check; otherwise
        // only the total count and the current index are copied.
        AudioLanguageInfo audioinfo = dtvPlayerApi.getDtvAudioLangInfo();
        if (audioinfo != null) {
            myaudioinfo = new AudioLangInfo(audioinfo.getTotalNumber(),
                    audioinfo.getCurrentAudioLangIndex());
        }
        TUtils.logd(TAG, "getDtvAudioLangInfo audioinfo is " + myaudioinfo);
        return myaudioinfo;
    }

    public EnTCLLanguage getFirstAudioLanguage() throws RemoteException {
        return dtvPlayerApi.getFirstAudioLanguage();
    }

    public EnTCLSourceName getInputSourceName(EnTCLInputSource arg1)
            throws RemoteException {
        EnTCLSourceName enTCLSourceName = EnTCLSourceName.EN_TCL_SOURCE_NAME_OTHER;
        try {
            if (tvPlayerApi != null) {
                // The input source goes out by ordinal and the reply is mapped back by ordinal; an
                // out-of-range reply, a null API or any exception leaves EN_TCL_SOURCE_NAME_OTHER.
                int ret = tvPlayerApi.getInputSourceName(arg1.ordinal());
                if (ret >= 0 && ret < EnTCLSourceName.EN_TCL_SOURCE_NAME_MAX.ordinal()) {
                    enTCLSourceName = EnTCLSourceName.values()[ret];
                }
            }
        } catch (Exception e) {
        }
        return enTCLSourceName;
    }

    public EnTCLMemberServiceType getLastServiceType()
            throws RemoteException {
        EnTCLMemberServiceType enTclMemberServiceType = EnTCLMemberServiceType.EN_TCL_DTV;
        try {
            // There is no null check here, but a null tvPlayerApi throws a NullPointerException
            // that the catch below absorbs, so the EN_TCL_DTV default is returned.
            int value = tvPlayerApi.getLastServiceType();
            if (value >= 0 && value < EnTCLMemberServiceType.EN_TCL_MAX.ordinal()) {
                enTclMemberServiceType = EnTCLMemberServiceType.values()[value];
            }
        } catch (Exception ex) {

        }
        TUtils.logd(TAG, "getLastServiceType is:" + enTclMemberServiceType);
        return enTclMemberServiceType;
    }

    public EnTCLLocation getLocation() throws RemoteException {
        EnTCLLocation enTclLocation = EnTCLLocation.EN_HOME;
        try {
            if (tvPlayerApi != null) {
                // Replies from 0 up to one below the ordinal of EN_MAX map to a location; anything
                // else, or a failure, leaves EN_HOME.
                int location = tvPlayerApi.getLocation();
                if (location >= 0 && location < EnTCLLocation.EN_MAX.ordinal()) {
                    enTclLocation = EnTCLLocation.values()[location];
                }

            }

        } catch (Exception ex) {

        }
        return enTclLocation;
    }

    public EnTCLProjectType getProjectType() {
        return null;
    }

    public EnTCLLanguage getSecondAudioLanguage() throws RemoteException {
        return dtvPlayerApi.getSecondAudioLanguage();
    }

    public EnTCLSignalStatus getSignalStatus(EnTCLWindow arg1) {
        int signalstatus = 0;
        EnTCLSignalStatus rst = EnTCLSignalStatus.EN_TCL_NULL;
        if (tvPlayerApi != null) {
            // With no tvPlayerApi the status stays 0, which passes the range check and maps to
            // values()[0]. EN_TCL_NULL is returned only for a negative or too-large status.
            signalstatus = tvPlayerApi.getSignalStatus();
        }
        TUtils.logd(TAG, "isSignalStable:" + signalstatus);
        if (signalstatus > -1 && signalstatus < EnTCLSignalStatus
                .values().length)
            rst = EnTCLSignalStatus.values()[signalstatus];
        return rst;
    }

    public boolean getSupportChildrenMode() throws RemoteException {
        boolean ret = false;
        if (tvPlayerApi != null) {
            ret = tvPlayerApi.getSupportChildrenMode();
        }
        TUtils.logd(TAG, "getSupportChildrenMode..." + ret);
        return ret;
    }

    public VideoInfo getVideoInfo() {
        int hResolution, vResolution, frameRate;
        EnTCLSignalScanType interaceScan = EnTCLSignalScanType.EN_TCL_NONE;
        VideoInfo videoInfo = null;
        // Returns null when there is no tvPlayerApi or no resolution. A scan type outside
        // EnTCLSignalScanType becomes EN_TCL_NONE, while width, height and frame rate are copied
        // as given.
        VideoResolution resolution = tvPlayerApi != null ? tvPlayerApi.getVideoResolution(0) : null;
        if (resolution != null) {
            hResolution = resolution.hResolution;
            vResolution = resolution.vResolution;
            frameRate = resolution.frameRate;
            int interacetype = resolution.scanType;
            if (interacetype > -1 && interacetype < EnTCLSignalScanType
                    .values().length) {
                interaceScan = EnTCLSignalScanType.values()[interacetype];
            }
            videoInfo = new VideoInfo(hResolution, vResolution, frameRate,
                    interaceScan, false, false, null);
        }

        return videoInfo;
    }

    public boolean isDTMBSupport() {
        return true;
    }

    public boolean isInserted(EnTCLInputSource pInputSource) {
        int ret = -1;
        int sourceid = pInputSource.ordinal();
        if (tvPlayerApi != null) {
            ret = tvPlayerApi.isInsert(sourceid);
        }
        // Only a strictly positive reply counts as inserted, so 0, any negative code, or the -1
        // kept when there is no API all give false.
        return ret > 0;
    }

    public boolean isSignalStable(EnTCLWindow arg1) {
        boolean rst = false;
        int signalstatus = -1;
        // Reads the raw status directly, not through getSignalStatus's enum mapping, and only the
        // value 4 gives true; every other value gives false.
        signalstatus = tvPlayerApi.getSignalStatus();
        TUtils.logd(TAG, "isSignalStable:" + signalstatus);
        if (signalstatus == 4) {
            rst = true;
        }
        return rst;
    }

    public boolean middleWareFinalize() {
        return false;
    }

    public void setAvVideoInput(EnTCLAvVideoInput enTCLAvVideoInput)
            throws RemoteException {
        try {
            if (tvPlayerApi != null) {
                // The ordinal is the value sent, matching how getAvVideoInput decodes the reply;
                // any failure is swallowed.
                tvPlayerApi.setAvVideoInput(enTCLAvVideoInput.ordinal());
            }
        } catch (Exception e) {

        }
    }

    public void setChildrenMode(boolean isInChildrenMode)
            throws RemoteException {
        tvPlayerApi.setChildrenMode(isInChildrenMode);
    }

    public void setDtvAudioChannel(EnTCLAudioChannel audiochannel)
            throws RemoteException {
        int mtsType = audiochannel.ordinal();
        TUtils.logd(TAG, "setDtvOutputMode mtstype is " + mtsType);
        // The channel's ordinal is sent as the MTS type, the same mapping getDtvAudioChannel uses
        // to read it back; the return code is only logged.
        int ret = dtvPlayerApi.setMTS(0, mtsType);
        TUtils.logd(TAG, "set MTS,  ret =" + ret);
    }

    public void setDtvAudioLangInfo(int paramInt) throws RemoteException {
        // The return code is only logged, so a rejected index gives the caller no signal.
        int ret = dtvPlayerApi.setDtvAudioLangByIndex(0, paramInt);
        TUtils.logd(TAG, "setDtvAudioLangInfo(" + paramInt + ")=" + ret);
    }

    public void setFirstAudioLanguage(EnTCLLanguage enTCLLanguage)
            throws RemoteException {
        dtvPlayerApi.setFirstAudioLanguage(enTCLLanguage);
    }

    public void setInputSourceName(EnTCLInputSource enTCLInputSource,
            EnTCLSourceName enTCLSourceName) throws RemoteException {
        try {
            if (tvPlayerApi != null) {
                tvPlayerApi.setInputSourceName(enTCLInputSource.ordinal(),
                        enTCLSourceName.ordinal());
            }
        } catch (Exception e) {

        }
    }

    public void setLastServiceType(EnTCLMemberServiceType type)
            throws RemoteException {
        // Sends the ordinal with no null check; getLastServiceType reads it back through the same
        // ordinal mapping.
        tvPlayerApi.setLastServiceType(type.ordinal());
    }

    public void setLocation(EnTCLLocation location) throws RemoteException {
        try {
            if (tvPlayerApi != null) {
                tvPlayerApi.setLocation(location.ordinal());
            }

            // The broadcast has its own try, so a failure there is logged without touching the
            // stored location. It runs even when tvPlayerApi is null, but is skipped if
            // setLocation itself throws, because the outer catch then takes over.
            try {
                // notify listeners of the newly selected location
                BroadcastProxy.getInstance(mContext).sendBroadcastForLocationChange(
                        location.ordinal());
            } catch (Exception e) {
                TUtils.logd(TAG,
                        "A Error occured when sendBroadcast for sendBroadcastForLocationChange");
            }
        } catch (Exception e) {

        }

    }

    public void setSecondAudioLanguage(EnTCLLanguage enTCLLanguage)
            throws RemoteException {
        dtvPlayerApi.setSecondAudioLanguage(enTCLLanguage);
    }

    public boolean setSurface(Surface arg1) {
        return false;
    }
}
