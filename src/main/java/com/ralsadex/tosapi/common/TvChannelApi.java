/*
 * Keeps a Java-side copy of the native TV channel database and drives channel selection through
 * native calls. One list per database id (ATV, DVBC, DTMB, DVBT, ATSC, DVBT2) is filled in place
 * by getChannelList_native. The active tuner's digital list plus the ATV list are merged into an
 * all-channels list, and the digital, favorite, radio and free views are filtered from it; all of
 * these share the same ChannelInfo objects. mCurrentChannelList points at the view chosen by the
 * list type, and curIndex/preIndex track the position used by up, down and return.
 * initChannelLists must run before navigation, since until then the current list is null and the
 * indices are -1.
 */
package com.ralsadex.tosapi.common;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.dtv.DtvEpgApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.DvbMuxMouleInfo;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;
import com.ralsadex.tosapi.utility.PropertyApi;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProgramAtrribute;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;
import tvos.tv.common.ProgramInfoInner;

/**
 * Singleton reached through getInstance; the constructor is protected, so the class can be
 * subclassed but is not meant to be constructed by other callers.
 */
public class TvChannelApi {
    private static final String TAG = "TvChannelApi";
    /**
     * Audio standard codes 0–4; setAudioStandard passes such an int straight to native, and
     * getAudioStandard also returns 0 (BG) when native reports -1.
     */
    public static final int AUDIO_STANDARD_BG = 0;
    public static final int AUDIO_STANDARD_DK = 1;
    public static final int AUDIO_STANDARD_I = 2;
    public static final int AUDIO_STANDARD_L = 3;
    public static final int AUDIO_STANDARD_M = 4;
    /**
     * Modes for updateChannelLists(int): ALL reloads all six database lists, CURRENT_DB reloads
     * only the list for the active input source, and any other value, SORT_TYPE included, only
     * rebuilds the merged and filtered views.
     */
    public static final int UPDATE_BY_ALL = 0;
    public static final int UPDATE_BY_CURRENT_DB = 1;
    public static final int UPDATE_BY_SORT_TYPE = 2;
    /**
     * Video standard codes 0–8, not declared in numeric order; getVideoStandard returns 0
     * (PAL_BGHI) when native reports -1.
     */
    public static final int VIDEO_STANDARD_AUTO = 8;
    public static final int VIDEO_STANDARD_NOTSTANDARD = 7;
    public static final int VIDEO_STANDARD_NTSC_44 = 3;
    public static final int VIDEO_STANDARD_NTSC_M = 1;
    public static final int VIDEO_STANDARD_PAL_60 = 6;
    public static final int VIDEO_STANDARD_PAL_BGHI = 0;
    public static final int VIDEO_STANDARD_PAL_M = 4;
    public static final int VIDEO_STANDARD_PAL_N = 5;
    public static final int VIDEO_STANDARD_SECAM = 2;
    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly built instance
     * to another thread.
     */
    private static volatile TvChannelApi sInstance;
    /**
     * Per-database lists. Every other list holds references to these same objects, so a mask
     * change made through one view shows in all of them.
     */
    private List<ChannelInfo> channelListATSC;
    private List<ChannelInfo> channelListATV;
    private List<ChannelInfo> channelListDTMB;
    private List<ChannelInfo> channelListDVBC;
    private List<ChannelInfo> channelListDVBT;
    private List<ChannelInfo> channelListDVBT2;
    private ChannelInfo currentCHScene;
    private int allListIndex;
    /**
     * Position of the shown channel. Navigation and selectProgramByIndex use it as an index into
     * mCurrentChannelList, while selectProgram(int), selectProgram(serviceType, int) and
     * moveProgram store a position in mChannelListAll. It stays -1 until initChannelLists or
     * setChannelListType sets it.
     */
    protected int curIndex;
    private boolean isAtvAndDtvScan;
    /**
     * List type that mCurrentChannelList was last switched to; its ordinal is sent with every
     * selection notification.
     */
    private EnTCLChanelListType mChannelListType;
    private DtvEpgApi mDtvEpgApi;
    /**
     * Filtered views rebuilt from mChannelListAll by updateChannelLists; they are cleared and
     * refilled in place, never replaced.
     */
    private List<ChannelInfo> mChannelListAll;
    private List<ChannelInfo> mChannelListDigital;
    private List<ChannelInfo> mChannelListFavorite;
    private List<ChannelInfo> mChannelListFree;
    private List<ChannelInfo> mChannelListRadio;
    /**
     * Alias to one of the lists above, set only by setChannelListType. It is null until then, so
     * navigation returns -1 and lookups find nothing.
     */
    private List<ChannelInfo> mCurrentChannelList;
    private PropertyApi mpropertyApi;
    private TvPlayerApi mTvPlayerApi;
    private TvVideoApi mTvVideoApi;
    private int maskIndex;
    /**
     * Previous position, the target of programReturn; each successful selection path copies
     * curIndex here before moving it.
     */
    protected int preIndex;
    private Tuner tuner;

    /**
     * Fetches the collaborator singletons once and allocates every list empty, so the clear and
     * add calls elsewhere never meet a null list; the earlier null assignments are overwritten
     * here.
     */
    protected TvChannelApi() {
        this.curIndex = -1;
        this.preIndex = -1;
        this.mChannelListType = EnTCLChanelListType.EN_CHANNEL_ALL;
        this.allListIndex = -1;
        this.maskIndex = 0;
        this.isAtvAndDtvScan = false;
        this.mChannelListDigital = null;
        this.mChannelListFavorite = null;
        this.mChannelListRadio = null;
        this.mChannelListFree = null;
        this.mChannelListAll = null;
        this.mCurrentChannelList = null;
        this.mTvPlayerApi = TvPlayerApi.getInstance();
        this.mDtvEpgApi = DtvEpgApi.getInstance();
        this.tuner = Tuner.getInstance();
        this.mTvVideoApi = TvVideoApi.getInstance();
        this.mpropertyApi = PropertyApi.getInstance();
        this.channelListATV = new ArrayList();
        this.channelListDVBC = new ArrayList();
        this.channelListDTMB = new ArrayList();
        this.channelListDVBT = new ArrayList();
        this.channelListDVBT2 = new ArrayList();
        this.channelListATSC = new ArrayList();
        this.mChannelListDigital = new ArrayList();
        this.mChannelListFavorite = new ArrayList();
        this.mChannelListRadio = new ArrayList();
        this.mChannelListFree = new ArrayList();
        this.mChannelListAll = new ArrayList();
    }

    // Walks downward (wrapping around) past hidden, skipped or deleted channels; returns the list size if none is usable.
    private int checkHideProgramDown(int index) {
        if (this.mCurrentChannelList != null) {
            int channelCount = this.mCurrentChannelList.size();
            // An out-of-range start is returned unchanged, and programDown rejects it with its own
            // range check.
            if (index < 0 || index >= channelCount) {
                return index;
            }
            // At most channelCount entries are tested, so a list where every entry is unusable
            // still ends the loop.
            for (int step = 0; step < channelCount; step++) {
                int mask = this.mCurrentChannelList.get(index).getOptionMask();
                // One of the three bits is enough to pass over the channel; favorite, locked and
                // scrambled bits do not matter here.
                boolean hidden = (ChannelCommon.SB_VNET_HIDE & mask) > 0
                        || (ChannelCommon.SB_VNET_SKIP & mask) > 0
                        || (ChannelCommon.SB_VNET_DELETE & mask) > 0;
                if (!hidden) {
                    return index;
                }
                // Steps toward lower positions, wrapping from 0 to the last entry. For example,
                // with 4 entries, start 0 and entry 3 hidden: 0 is checked first, and if it is
                // hidden the walk tries 3, then 2.
                if (index > 0) {
                    index--;
                } else if (index == 0) {
                    index = this.mCurrentChannelList.size() - 1;
                }
                // On the last step every entry has been checked and found unusable, so
                // channelCount, one past the end, is returned; programDown treats it as invalid
                // and returns -1.
                if (step == channelCount - 1) {
                    TUtils.logd(TAG, "hx----->index invalid");
                    return channelCount;
                }
            }
            return index;
        }
        return index;
    }

    // Walks upward (wrapping around) past hidden, skipped or deleted channels; returns the list size if none is usable.
    private int checkHideProgramUp(int index) {
        if (this.mCurrentChannelList != null) {
            int channelCount = this.mCurrentChannelList.size();
            // As in the downward walk, an out-of-range start comes back unchanged and is rejected
            // by programUp.
            if (index < 0 || index >= channelCount) {
                return index;
            }
            for (int step = 0; step < channelCount; step++) {
                int mask = this.mCurrentChannelList.get(index).getOptionMask();
                boolean hidden = (ChannelCommon.SB_VNET_HIDE & mask) > 0
                        || (ChannelCommon.SB_VNET_SKIP & mask) > 0
                        || (ChannelCommon.SB_VNET_DELETE & mask) > 0;
                if (!hidden) {
                    return index;
                }
                // Steps toward higher positions, wrapping from the last entry to 0. For example,
                // with 3 entries, start 2 hidden and entry 0 visible, the result is 0.
                if (index < channelCount - 1) {
                    index++;
                } else if (index == channelCount - 1) {
                    index = 0;
                }
                // After all entries have been tested and found unusable, channelCount is returned
                // as the "none usable" marker that programUp rejects.
                if (step == channelCount - 1) {
                    TUtils.logd(TAG, "hx----->index invalid");
                    return channelCount;
                }
            }
            return index;
        }
        return index;
    }

    /**
     * Native bindings. The public wrappers below mostly forward to them; several treat 0 as
     * success or map -1 to a default value.
     */
    private native int DBClean_native(int i);

    private native int addBookingRemindItem_native(ScheduleRemindInfo scheduleRemindInfo);

    private native void bookingStart_native(boolean z);

    private native int ciOPGetChannelListType_native();

    private native void ciOPSetChannelListType_native(int i);

    private native int cleanAllChannelList_native();

    private native int deleteBookingRemindItem_native(int i);

    private static native int getAftEnabled_native(int i);

    private static native int getAtvFrequency_native();

    private static native int getAudioStandard_native(int i);

    private native ScheduleRemindInfo getBookedItemBySchedule_native(int i);

    private native int getBookingAheadSecond_native();

    /**
     * Maps a database id to its list: 0 ATV, 1 DVBC, 2 DTMB, 3 DVBT, 4 ATSC, 5 DVBT2, and any
     * other id to null. Callers here get their id from getDBIdbyInputSource, which yields only
     * 0–5.
     */
    private List<ChannelInfo> getChannelListByDbId(int dbId) {
        List<ChannelInfo> list = null;
        switch (dbId) {
            case 0:
                list = this.channelListATV;
                break;
            case 1:
                list = this.channelListDVBC;
                break;
            case 2:
                list = this.channelListDTMB;
                break;
            case 3:
                list = this.channelListDVBT;
                break;
            case 4:
                list = this.channelListATSC;
                break;
            case 5:
                list = this.channelListDVBT2;
                break;
        }
        return list;
    }

    /**
     * Returns the live list, not a copy, for the given view. Analogue maps to the raw ATV list,
     * and every type not tested here, including EN_CHANNEL_ALL and EN_CHANNEL_ALL_COMPLETE, maps
     * to mChannelListAll.
     */
    private List<ChannelInfo> getChannelListByType(EnTCLChanelListType type) {
        List<ChannelInfo> list = this.mChannelListAll;
        if (type == EnTCLChanelListType.EN_CHANNEL_ANALOGUE) {
            return this.channelListATV;
        }
        if (type == EnTCLChanelListType.EN_CHANNEL_DIGINAL) {
            return this.mChannelListDigital;
        }
        if (type == EnTCLChanelListType.EN_CHANNEL_FAVORITES) {
            return this.mChannelListFavorite;
        }
        if (type == EnTCLChanelListType.EN_CHANNEL_FREE) {
            return this.mChannelListFree;
        }
        if (type == EnTCLChanelListType.EN_CHANNEL_RADIO) {
            return this.mChannelListRadio;
        }
        return list;
    }

    private native int getChannelListType_native();

    private native int getChannelListVersion_native();

    private int getCurIndex() {
        return this.curIndex;
    }

    private int getCurInputSource() {
        return this.mTvVideoApi.getCurrentInputSource();
    }

    private native int getCurProgramIndex_native(int i);

    /**
     * Input source 1 selects database 0 (the ATV list). Any other source selects the digital
     * database of the active tuner, which is 1–5. For example, source 2 with tuner 2 gives
     * database 3, the DVBT list.
     */
    private int getDBIdbyInputSource(int inputSource) {
        if (inputSource == 1) {
            return 0;
        }
        return getDtvDBIdByTuner(getTunerId());
    }

    /**
     * Tuner ids use a different numbering from database ids: tuner 0 is DVBC, 1 DTMB, 2 DVBT, 3
     * ATSC, 4 DVBT2. Any unknown id falls back to DVBC, so the result is never null.
     */
    private List<ChannelInfo> getDtvChannelListByTunerId(int tunerId) {
        List<ChannelInfo> list = this.channelListDVBC;
        switch (tunerId) {
            case 0:
                list = this.channelListDVBC;
                break;
            case 1:
                list = this.channelListDTMB;
                break;
            case 2:
                list = this.channelListDVBT;
                break;
            case 3:
                list = this.channelListATSC;
                break;
            case 4:
                list = this.channelListDVBT2;
                break;
        }
        return list;
    }

    /**
     * Converts a tuner id to the database id of the same list: tuners 1–4 become 2–5, and tuner 0
     * or any unknown id becomes 1. For example, tuner 3 gives 4, the ATSC list, which is also what
     * getDtvChannelListByTunerId(3) returns.
     */
    private int getDtvDBIdByTuner(int tunerId) {
        int dbId = 1;
        switch (tunerId) {
            case 1:
                dbId = 2;
                break;
            case 2:
                dbId = 3;
                break;
            case 3:
                dbId = 4;
                break;
            case 4:
                dbId = 5;
                break;
        }
        return dbId;
    }

    private native int getDtvScreenSaverMode_native();

    private native int getDvbMuxInfo_native(int i, DvbMuxMouleInfo dvbMuxMouleInfo);

    /**
     * Returns null when the tuner's list is empty; otherwise it returns its first entry as stored,
     * hidden or not.
     */
    private ChannelInfo getFirstChannelByTunerId(int tunerId) {
        List<ChannelInfo> tunerChannelList = getDtvChannelListByTunerId(tunerId);
        if (tunerChannelList == null || tunerChannelList.size() <= 0) {
            return null;
        }
        return tunerChannelList.get(0);
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls cheap, and the second
     * check inside the lock stops two threads from each constructing an instance.
     */
    public static TvChannelApi getInstance() {
        if (sInstance == null) {
            synchronized (TvChannelApi.class) {
                if (sInstance == null) {
                    sInstance = new TvChannelApi();
                }
            }
        }
        return sInstance;
    }

    private native int getPowerOnChannelNumber_native();

    private native int getPowerOnChannel_native();

    private native int getPowerOnOhannelSelectMode_native();

    private int getPreIndex() {
        return this.preIndex;
    }

    private native int getProgramCount_native(int i);

    private native int getScheduleList_native(List<ScheduleRemindInfo> list);

    private native String getSystemCountryCode_native();

    private native int getSystemCountry_native();

    /**
     * Falls back to tuner 0, which maps to the DVBC list, when no Tuner instance was obtained.
     */
    private int getTunerId() {
        return this.tuner != null ? this.tuner.getTuner() : 0;
    }

    private static native int getVideoStandard_native(int i);

    private native int isItemBookingReminded_native(ScheduleRemindInfo scheduleRemindInfo);

    private native int moveProgram_native(int i, int i2);

    private native int native_getCurProgramNumber(int i);

    private native int native_getPlayingChannelId();

    private native int playLockProgram_native();

    private native int replaceBookingRemindItem_native(ScheduleRemindInfo scheduleRemindInfo);

    private static native int saveAtvProgram(ChannelInfo channelInfo);

    /**
     * Sends notification 24 with the list type ordinal, the current curIndex, the channel number
     * and the service type before the native switch. The public callers set curIndex first, so
     * listeners see the new position. A null channel returns -1 without any notification.
     */
    private int selectProgram(ChannelInfo chInfo) {
        int ret = -1;
        if (chInfo != null) {
            TUtils.logd(TAG, "selectProgram  chInfo=" + chInfo);
            byte type = chInfo.getServiceType();
            EventNotify.onEventNotify(24, this.mChannelListType.ordinal(), this.curIndex, chInfo.getChannelNumber(), type);
            ret = selectProgram_native(type, chInfo);
        }
        return ret;
    }

    private native int selectProgram_native(int i, ChannelInfo channelInfo);

    private static native int setAudioStandard_native(int i, int i2);

    /**
     * Switches views on the Java side whatever the native call returns, then pushes the new list
     * to the EPG. Both indices are reset to 0, so a caller that wants to stay on the playing
     * channel must locate it again, as setListTypeAfterBoot does.
     */
    private int setChannelListType(EnTCLChanelListType type) {
        int ret = setChannelListType_native(type.ordinal());
        this.mChannelListType = type;
        this.mCurrentChannelList = getChannelListByType(type);
        updateEpgChList();
        this.curIndex = 0;
        this.preIndex = 0;
        TUtils.logd(TAG, "setChannelListType(" + type + ")=" + ret);
        return ret;
    }

    private native int setChannelListType_native(int i);

    private void setCurIndex(int index) {
        TUtils.logd(TAG, "setCurIndex=" + index);
        this.curIndex = index;
    }

    /**
     * getDBIdbyInputSource only yields 0–5, so the check always passes and getCurProgramIndex sets
     * both indices from the native current channel.
     */
    private void setCurrentProgram() {
        int ret = getDBIdbyInputSource(getCurInputSource());
        if (ret >= 0) {
            getCurProgramIndex(ret);
        }
    }

    /**
     * Restores the list type stored in native. Values outside 0 up to EN_CHANNEL_ALL_COMPLETE's
     * ordinal, that ordinal excluded, fall back to EN_CHANNEL_ALL. The playing channel is then
     * looked up by channel id in the new current list; if it is not there, both indices stay at
     * the 0 that setChannelListType set, and no notification is sent.
     */
    private void setListTypeAfterBoot() {
        int ret = getChannelListType_native();
        EnTCLChanelListType newType = EnTCLChanelListType.EN_CHANNEL_ALL;
        if (ret >= 0 && ret < EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE.ordinal()) {
            newType = EnTCLChanelListType.values()[ret];
        }
        setChannelListType(newType);
        int playingChannelId = native_getPlayingChannelId();
        if (this.mCurrentChannelList != null) {
            int i = 0;
            while (true) {
                if (i >= this.mCurrentChannelList.size()) {
                    break;
                }
                ChannelInfo chInfo = this.mCurrentChannelList.get(i);
                if (chInfo.getChannelId() == playingChannelId) {
                    this.preIndex = i;
                    this.curIndex = i;
                    EventNotify.onEventNotify(24, this.mChannelListType.ordinal(), this.curIndex, chInfo.getChannelNumber(), chInfo.getServiceType());
                    return;
                }
                i++;
            }
        }
    }

    private native int setPowerOnChannel_native(int i);

    private native int setPowerOnOhannelSelectMode_native(int i);

    private void setPreIndex(int index) {
        TUtils.logd(TAG, "setPreIndex=" + index);
        this.preIndex = index;
    }

    private native int setProgramAttribute_native(int i, int i2, int i3, boolean z);

    private native int setProgramName_native(int i, int i2, String str);

    private native int setSystemCountryCode_native(String str);

    private native void setSystemCountry_native(int i);

    private static native int setVideoStandard_native(int i, int i2);

    /**
     * Flattens a ChannelInfo into a ProgramInfoInner, turning each mask bit into a boolean. A null
     * input gives an empty object, never null. programIndex is the channel's position in
     * mChannelListAll at its last rebuild.
     */
    private ProgramInfoInner toProgramInfo(ChannelInfo chInfo) {
        ProgramInfoInner result = new ProgramInfoInner();
        if (chInfo != null) {
            result.dbPrimaryKey = chInfo.getChannelDBPrimaryKey();
            result.channelId = chInfo.getChannelId();
            result.number = chInfo.getChannelNumber();
            int mask = chInfo.getOptionMask();
            result.isHide = (ChannelCommon.SB_VNET_HIDE & mask) > 0;
            result.isFavorite = (ChannelCommon.SB_VNET_FAVORITE & mask) > 0;
            result.isLock = (ChannelCommon.SB_VNET_LOCKED & mask) > 0;
            result.isScramble = (ChannelCommon.SB_VNET_SCRAMBLED & mask) > 0;
            result.isSkip = (ChannelCommon.SB_VNET_SKIP & mask) > 0;
            result.isDelete = (ChannelCommon.SB_VNET_DELETE & mask) > 0;
            result.programIndex = chInfo.indexInTypeAll;
            result.programName = chInfo.getServiceName();
            result.freq = chInfo.getFrequency();
            // The service-type byte is used as an ordinal, so a value outside the enum range would
            // throw ArrayIndexOutOfBoundsException.
            result.serviceType = EnTCLMemberServiceType.values()[chInfo.getServiceType()];
            result.isUnlocked = (ChannelCommon.SB_VNET_UNLOCKED & mask) > 0;
            // DVB identifiers are filled only for non-ATV channels that really are DvbChannelInfo
            // objects; in every other case those fields keep their defaults.
            if (result.serviceType.ordinal() != ChannelCommon.SERVICE_TYPE_ATV) {
                DvbChannelInfo dvbChannelInfo;
                if (chInfo instanceof DvbChannelInfo) {
                    dvbChannelInfo = (DvbChannelInfo) chInfo;
                } else {
                    dvbChannelInfo = null;
                }
                if (dvbChannelInfo != null) {
                    result.antennaType = dvbChannelInfo.getAntennaType();
                    result.serviceID = dvbChannelInfo.getServiceID();
                    result.transportStreamID = dvbChannelInfo.getTransportStreamId();
                    result.onID = dvbChannelInfo.getOriginalNetworkId();
                }
            }
        }
        return result;
    }

    /**
     * Builds the combined view: the active tuner's digital channels first, then all ATV channels,
     * and stamps each with its position in indexInTypeAll. For example, 3 DVBT and 2 ATV channels
     * get positions 0–2 and 3–4. Lists of the other tuners are left out.
     */
    private void updateAllChannelList() {
        int channelCount;
        int i;
        this.mChannelListAll.clear();
        List<ChannelInfo> currTunerChannelList = getDtvChannelListByTunerId(getTunerId());
        int index = 0;
        for (channelCount = 0; channelCount < currTunerChannelList.size(); channelCount++) {
            ChannelInfo chInfo = currTunerChannelList.get(channelCount);
            chInfo.indexInTypeAll = index;
            this.mChannelListAll.add(chInfo);
            index++;
        }
        for (i = 0; i < this.channelListATV.size(); i++) {
            ChannelInfo chInfo = this.channelListATV.get(i);
            chInfo.indexInTypeAll = index;
            this.mChannelListAll.add(chInfo);
            index++;
        }
        TUtils.logd(TAG, "in updateAllChannelList() mChannelListAll.size()=" + this.mChannelListAll.size());
    }

    private static native int updateAudioStandard_native(int i, int i2);

    /**
     * Keeps the DTV, radio and data services of the combined view, in its order, so ATV channels
     * are the only ones excluded.
     */
    private void updateDigitalChannelList() {
        this.mChannelListDigital.clear();
        for (int i = 0; i < this.mChannelListAll.size(); i++) {
            ChannelInfo chInfo = this.mChannelListAll.get(i);
            byte serviceType = chInfo.getServiceType();
            if (serviceType == ChannelCommon.SERVICE_TYPE_DTV || serviceType == ChannelCommon.SERVICE_TYPE_RADIO || serviceType == ChannelCommon.SERVICE_TYPE_DATA) {
                this.mChannelListDigital.add(chInfo);
            }
        }
        TUtils.logd(TAG, "in updateDigitalChannelList() mChannelListDigital.size()=" + this.mChannelListDigital.size());
    }

    /**
     * The EPG receives the live current list, and only while the input source is 2.
     */
    private void updateEpgChList() {
        if (getCurInputSource() == 2) {
            this.mDtvEpgApi.updateEpgChList(this.mCurrentChannelList);
        }
    }

    private void updateFavoriteChannelList() {
        this.mChannelListFavorite.clear();
        for (int i = 0; i < this.mChannelListAll.size(); i++) {
            ChannelInfo chInfo = this.mChannelListAll.get(i);
            if ((ChannelCommon.SB_VNET_FAVORITE & chInfo.getOptionMask()) > 0) {
                this.mChannelListFavorite.add(chInfo);
            }
        }
        TUtils.logd(TAG, "in updateFavoriteChannelList() mChannelListFavorite.size()=" + this.mChannelListFavorite.size());
    }

    /**
     * ATV channels always count as free; any other channel counts only if its scrambled bit is
     * clear.
     */
    private void updateFreeChannelList() {
        this.mChannelListFree.clear();
        for (int i = 0; i < this.mChannelListAll.size(); i++) {
            ChannelInfo chInfo = this.mChannelListAll.get(i);
            if (chInfo.getServiceType() == ChannelCommon.SERVICE_TYPE_ATV) {
                this.mChannelListFree.add(chInfo);
            } else if ((ChannelCommon.SB_VNET_SCRAMBLED & chInfo.getOptionMask()) <= 0) {
                this.mChannelListFree.add(chInfo);
            }
        }
        TUtils.logd(TAG, "in updateFreeChannelList() mChannelListFree.size()=" + this.mChannelListFree.size());
    }

    private void updateRadioChannelList() {
        this.mChannelListRadio.clear();
        for (int i = 0; i < this.mChannelListAll.size(); i++) {
            ChannelInfo chInfo = this.mChannelListAll.get(i);
            if (chInfo.getServiceType() == ChannelCommon.SERVICE_TYPE_RADIO) {
                this.mChannelListRadio.add(chInfo);
            }
        }
        TUtils.logd(TAG, "in updateRadioChannelList() mChannelListRadio.size()=" + this.mChannelListRadio.size());
    }

    /**
     * Updates the favorite view in place instead of rebuilding it: it adds only when the channel
     * is absent, as judged by ChannelInfo.equals, and removes only when present. New favorites go
     * to the end, so the order can differ from a full rebuild until the next updateChannelLists.
     */
    private void updateToFavriteList(ChannelInfo chInfo, boolean isFavority) {
        if (this.mChannelListFavorite.size() == 0) {
            if (isFavority) {
                this.mChannelListFavorite.add(chInfo);
            }
        } else if (this.mChannelListFavorite.contains(chInfo)) {
            if (!isFavority) {
                this.mChannelListFavorite.remove(chInfo);
            }
        } else if (isFavority) {
            this.mChannelListFavorite.add(chInfo);
        }
    }

    /**
     * Clears the list and lets native refill the same object, so any view aliasing it,
     * mCurrentChannelList included, sees the new content. Every caller here passes the database-id
     * numbering, 0 ATV to 5 DVBT2.
     */
    private void updateTunerChannelLists(int tunerId, List<ChannelInfo> list) {
        list.clear();
        getChannelList_native(tunerId, list);
    }

    private static native int updateVideoStandard_native(int i, int i2);

    public int addBookingRemindItem(ScheduleRemindInfo remindItem) {
        return addBookingRemindItem_native(remindItem);
    }

    public void bookingStart(boolean enable) {
        bookingStart_native(enable);
    }

    /**
     * Clears all Java lists in place, so mCurrentChannelList becomes empty as well while still
     * pointing at its list. The result is true only when the native clean ran and returned 0, so
     * needCleanNative false always gives false. Both indices go to 0.
     */
    public synchronized boolean clearAllChannelList(boolean needCleanNative) {
        int ret;
        this.channelListATV.clear();
        this.channelListDVBC.clear();
        this.channelListDTMB.clear();
        this.channelListDVBT.clear();
        this.channelListDVBT2.clear();
        this.channelListATSC.clear();
        this.mChannelListDigital.clear();
        this.mChannelListFavorite.clear();
        this.mChannelListRadio.clear();
        this.mChannelListFree.clear();
        this.mChannelListAll.clear();
        ret = -1;
        if (needCleanNative) {
            ret = cleanAllChannelList_native();
        }
        this.curIndex = 0;
        this.preIndex = 0;
        return ret == 0;
    }

    public boolean deleteBookingRemindItem(int id) {
        return deleteBookingRemindItem_native(id) == 0;
    }

    public boolean getAftEnabled(int mode) {
        int isAft = getAftEnabled_native(mode);
        // A native -1 is logged as an error and then, being not positive, reported as false.
        if (-1 == isAft) {
            TUtils.logd(TAG, "getAftEnabled error!");
        }
        TUtils.logd(TAG, "getAftEnabled: num = " + mode + "isAft = " + isAft);
        if (isAft > 0) {
            return true;
        }
        return false;
    }

    public int getAtvFrequcy() {
        int ret = getAtvFrequency_native();
        // A native -1 is reported as frequency 0.
        if (ret == -1) {
            ret = 0;
        }
        TUtils.logd(TAG, "getAtvFrequcy:" + ret);
        return ret;
    }

    public int getAudioStandard(int mode) {
        int temp = getAudioStandard_native(mode);
        if (temp != -1) {
            return temp;
        }
        TUtils.logd(TAG, "getAudioStandard_native error!!");
        return 0;
    }

    public ScheduleRemindInfo getBookedItemBySchedule(int index) {
        return getBookedItemBySchedule_native(index);
    }

    public int getBookingAheadSecond() {
        return getBookingAheadSecond_native();
    }

    public int getCIOPChannelListType() {
        return ciOPGetChannelListType_native();
    }

    /**
     * Returns a fresh list of ProgramInfoInner snapshots. Deleted channels are always left out,
     * skipped ones only when flag is false, and hidden ones are kept. For example, with flag
     * false, entries marked normal, skip and delete yield only the normal one.
     */
    public synchronized List<ProgramInfoInner> getChannelListByType(EnTCLChanelListType type, boolean flag) {
        ArrayList<ProgramInfoInner> list;
        list = new ArrayList();
        List<ChannelInfo> channel_infoList = new ArrayList();
        channel_infoList = getChannelListByType(type);
        if (channel_infoList != null && channel_infoList.size() > 0) {
            for (int i = 0; i < channel_infoList.size(); i++) {
                ProgramInfoInner pi = toProgramInfo(channel_infoList.get(i));
                if (pi != null) {
                    if (pi.isSkip) {
                        TUtils.logd(TAG, "in getChannelListByType, Skipped program:" + pi);
                    }
                    if (pi.isDelete) {
                        TUtils.logd(TAG, "in getChannelListByType, Deleted program:" + pi);
                    }
                    if (!(pi.isDelete || (pi.isSkip && !flag))) {
                        list.add(pi);
                    }
                }
            }
        }
        TUtils.logd(TAG, "in getChannelListByType, size:" + list.size() + ", type:" + type + ",hasSkipped=" + flag);
        return list;
    }

    public int getChannelListType() {
        return getChannelListType_native();
    }

    public int getChannelListVersion() {
        return getChannelListVersion_native();
    }

    protected native int getChannelList_native(int i, List<ChannelInfo> list);

    public EnTCLChanelListType getCurChannelListType() {
        return this.mChannelListType;
    }

    /**
     * Native gives the current channel id for the database, and its position is searched in the
     * current view. If the id is not found the index falls back to 0, so the first channel is
     * assumed, and both curIndex and preIndex are set to the result.
     */
    public synchronized int getCurProgramIndex(int dbId) {
        int channelId;
        channelId = getCurProgramIndex_native(dbId);
        TUtils.logd(TAG, "in getCurProgramIndex(" + dbId + "),channelid = " + channelId);
        int index = -1;
        if (this.mCurrentChannelList != null) {
            int position = 0;
            while (true) {
                if (position >= this.mCurrentChannelList.size()) {
                    break;
                }
                ChannelInfo channelInfo = this.mCurrentChannelList.get(position);
                if (channelInfo.getChannelId() == channelId) {
                    index = position;
                    TUtils.logd(TAG, "in getCurProgramIndex channelInfo =" + channelInfo + ",index = " + index);
                    break;
                }
                position++;
            }
        }
        if (index == -1) {
            index = 0;
        }
        TUtils.logd(TAG, "in getCurProgramIndex index=" + index);
        setCurIndex(index);
        setPreIndex(index);
        return index;
    }

    /**
     * The number comes from the playing channel in the combined view when it is there. Otherwise
     * native is asked for the current channel id and its number, and 1 is returned when that id is
     * not positive.
     */
    public int getCurrentChannelNumber() {
        int ret = 1;
        ChannelInfo current_channel = getCurrentProgramInfo();
        TUtils.logd(TAG, "getCurrentChannelNumber, current_channel=" + current_channel);
        if (current_channel != null) {
            ret = current_channel.getChannelNumber();
        } else {
            int channel_id = getCurProgramIndex_native(getDBIdbyInputSource(getCurInputSource()));
            if (channel_id > 0) {
                ret = native_getCurProgramNumber(channel_id);
            }
        }
        TUtils.logd(TAG, "getCurrentChannelNumber, ret=" + ret);
        return ret;
    }

    public int getCurrentFrequency() {
        int index = getCurIndex();
        int ret = 0;
        // Uses curIndex as a position in the current view; when the list is null or the index is
        // out of range, 0 is returned.
        if (!(this.mCurrentChannelList == null || index < 0 || index >= this.mCurrentChannelList.size())) {
            ret = this.mCurrentChannelList.get(index).getFrequency();
        }
        TUtils.logd(TAG, "getCurrentFrequency:" + ret);
        return ret;
    }

    /**
     * Searches the combined view rather than the current one, so the result does not depend on the
     * list type. It is null when the playing id belongs to a channel outside that view, for
     * example one on another tuner.
     */
    public ChannelInfo getCurrentProgramInfo() {
        ChannelInfo ret = null;
        int playingChannelId = native_getPlayingChannelId();
        if (this.mChannelListAll != null) {
            for (int i = 0; i < this.mChannelListAll.size(); i++) {
                ChannelInfo channelInfo = this.mChannelListAll.get(i);
                if (channelInfo.getChannelId() == playingChannelId) {
                    ret = channelInfo;
                    break;
                }
            }
        }
        TUtils.logd(TAG, "in getCurrentProgramInfom,,ret=" + ret);
        return ret;
    }

    public int getDtvScreenSaverMode() {
        return getDtvScreenSaverMode_native();
    }

    /**
     * The native return code is ignored, so a failed read still returns a new DvbMuxMouleInfo with
     * its initial values.
     */
    public DvbMuxMouleInfo getDvbMuxInfo(int dbId) {
        DvbMuxMouleInfo dvbMuxInfo = new DvbMuxMouleInfo();
        getDvbMuxInfo_native(dbId, dvbMuxInfo);
        return dvbMuxInfo;
    }

    public int getPowerOnChannel() {
        return getPowerOnChannel_native();
    }

    public int getPowerOnChannelNumber() {
        int ret = getPowerOnChannelNumber_native();
        TUtils.logd("rengb", "TvChannelApi,getPowerOnChannelNumber,value= " + ret);
        return ret;
    }

    public int getPowerOnOhannelSelectMode() {
        return getPowerOnOhannelSelectMode_native();
    }

    /**
     * An ATV request counts the whole ATV list. Any other type counts the matching entries of the
     * active tuner's digital list only.
     */
    public synchronized int getProgramCount(int serviceType) {
        int ret = 0;
        if (serviceType == ChannelCommon.SERVICE_TYPE_ATV) {
            if (this.channelListATV != null) {
                ret = this.channelListATV.size();
            }
        } else {
            List<ChannelInfo> dtvChannelList = getDtvChannelListByTunerId(getTunerId());
            if (dtvChannelList != null) {
                for (int i = 0; i < dtvChannelList.size(); i++) {
                    if (dtvChannelList.get(i).getServiceType() == serviceType) {
                        ret++;
                    }
                }
            } else if (this.mCurrentChannelList != null) {
                for (int j = 0; j < this.mCurrentChannelList.size(); j++) {
                    if (this.mCurrentChannelList.get(j).getServiceType() == serviceType) {
                        ret++;
                    }
                }
            }
        }
        TUtils.logd(TAG, "getProgramCount. serviceType:" + serviceType + "; count:" + ret);
        return ret;
    }

    /**
     * listType is used as an ordinal of EnTCLChanelListType and must be in range. An out-of-range
     * index yields a new empty ChannelInfo, never null.
     */
    public ChannelInfo getProgramInfoByIndexAndType(int index, int listType) {
        ChannelInfo channelInfo = new ChannelInfo();
        List<ChannelInfo> list = getChannelListByType(EnTCLChanelListType.values()[listType]);
        if (list == null || list.size() <= 0 || index <= -1 || index >= list.size()) {
            return channelInfo;
        }
        return list.get(index);
    }

    public List<ScheduleRemindInfo> getScheduleList() {
        List<ScheduleRemindInfo> scheduleList = new ArrayList();
        getScheduleList_native(scheduleList);
        TUtils.logd(TAG, "== getScheduleList == getBookingRemindEvents == size is " + scheduleList.size() + "===========");
        return scheduleList;
    }

    public int getSystemCountry() {
        return getSystemCountry_native();
    }

    public String getSystemCountryCode() {
        return getSystemCountryCode_native();
    }

    public int getVideoStandard(int type) {
        int temp = getVideoStandard_native(type);
        if (temp != -1) {
            return temp;
        }
        TUtils.logd(TAG, "getVideoStandard_native error!!");
        return 0;
    }

    /**
     * Order matters: all lists are loaded first, then the stored list type is applied and the
     * playing channel is searched in that view. The EPG is refreshed, and finally
     * setCurrentProgram sets both indices from native's current channel.
     */
    public synchronized void initChannelLists() {
        updateChannelLists(0);
        setListTypeAfterBoot();
        updateEpgChList();
        setCurrentProgram();
    }

    public boolean isItemBookingReminded(ScheduleRemindInfo scheduleRemindInfo) {
        // Only a native result of exactly 1 counts as reminded.
        return isItemBookingReminded_native(scheduleRemindInfo) == 1;
    }

    /**
     * Positions refer to mChannelListAll. Native moves a channel only when both have the same
     * service type or both are DTV, radio or data, so moves between ATV and digital return -1.
     * Lists are reloaded in any case. The index follows the move: with cur 2, moving 2 to 5 gives
     * 5; with cur 5, the same move gives 2.
     */
    public int moveProgram(int oldPosition, int newPosition) {
        int ret = -1;
        int tmpCurIndex = this.curIndex;
        TUtils.logd(TAG, "moveProgram(" + oldPosition + "," + newPosition + ")");
        if (oldPosition >= 0 && oldPosition < this.mChannelListAll.size() && newPosition >= 0 && newPosition < this.mChannelListAll.size()) {
            ChannelInfo srcChannel = this.mChannelListAll.get(oldPosition);
            ChannelInfo dstChannel = this.mChannelListAll.get(newPosition);
            TUtils.logd(TAG, "in moveProgram(),srcChannel=" + srcChannel + ",dstChannel=" + dstChannel);
            byte srcServiceType = srcChannel.getServiceType();
            byte dstServiceType = dstChannel.getServiceType();
            if (srcServiceType == dstServiceType) {
                ret = moveProgram_native(srcChannel.getChannelId(), dstChannel.getChannelId());
            } else if ((srcServiceType == ChannelCommon.SERVICE_TYPE_DTV || srcServiceType == ChannelCommon.SERVICE_TYPE_RADIO || srcServiceType == ChannelCommon.SERVICE_TYPE_DATA) && (dstServiceType == ChannelCommon.SERVICE_TYPE_DTV || dstServiceType == ChannelCommon.SERVICE_TYPE_RADIO || dstServiceType == ChannelCommon.SERVICE_TYPE_DATA)) {
                ret = moveProgram_native(srcChannel.getChannelId(), dstChannel.getChannelId());
            }
            updateChannelLists(0);
            if (this.curIndex == oldPosition) {
                tmpCurIndex = newPosition;
            } else if (this.curIndex == newPosition) {
                tmpCurIndex = oldPosition;
            }
            setCurIndex(tmpCurIndex);
            TUtils.logd(TAG, "moveProgram. curIndex:" + this.curIndex);
        }
        return ret;
    }

    /**
     * On native success the UNLOCKED bit is set on the shared ChannelInfo, so every view and later
     * toProgramInfo calls report it unlocked.
     */
    public boolean playLockProgram() {
        if (playLockProgram_native() == 0) {
            ChannelInfo channel = getCurrentProgramInfo();
            if (channel != null) {
                channel.setOptionMask(ChannelCommon.SB_VNET_UNLOCKED | channel.getOptionMask());
            }
            return true;
        }
        return false;
    }

    /**
     * Moves to the previous usable channel in the current view, wrapping around. An invalid
     * curIndex is reset to 0 and 0 is returned without selecting anything. For example, in 5
     * entries with cur 0, the walk starts at 4 and passes over hidden, skipped or deleted entries
     * downward.
     */
    public int programDown() {
        int ret = 0;
        int index = getCurIndex();
        TUtils.logd(TAG, "channelDown index:" + index);
        if (this.mCurrentChannelList != null) {
            int channelCount = this.mCurrentChannelList.size();
            if (channelCount > 0) {
                if (index < 0 || index > channelCount - 1) {
                    TUtils.logd(TAG, "programDown invalid index !!" + index);
                    setCurIndex(0);
                    return ret;
                }
                // preIndex is updated before the search, so it changes even when no usable channel
                // is found and -1 is returned.
                setPreIndex(this.curIndex);
                if (index > 0) {
                    index--;
                } else {
                    index = channelCount - 1;
                }
                index = checkHideProgramDown(index);
                if (index >= channelCount || index < 0) {
                    TUtils.logd(TAG, "channel invalid index:" + index);
                    return -1;
                }
                ret = selectProgram(this.mCurrentChannelList.get(index));
                setCurIndex(index);
                return ret;
            }
        }
        return -1;
    }

    /**
     * Swaps the current and previous positions. For example, cur 3 and pre 1 selects entry 1 and
     * leaves pre 3, so a second call returns to 3. curIndex moves even when the native selection
     * fails.
     */
    public int programReturn() {
        int ret = -1;
        int tempIndex = getPreIndex();
        int tempCurIndex = getCurIndex();
        TUtils.logd(TAG, "programReturn curIndex:" + tempCurIndex + ", preIndex:" + tempIndex);
        if (!(this.mCurrentChannelList == null || tempIndex >= this.mCurrentChannelList.size() || tempIndex < 0)) {
            setPreIndex(tempCurIndex);
            ret = selectProgram(this.mCurrentChannelList.get(tempIndex));
            setCurIndex(tempIndex);
        }
        return ret;
    }

    /**
     * Mirror of programDown in the upward direction. An invalid curIndex, including any index when
     * the list is empty, is reset to 0 and 0 is returned; -1 comes back only when the list is null
     * or no usable channel is found.
     */
    public int programUp() {
        int ret = 0;
        int index = getCurIndex();
        TUtils.logd(TAG, "programUp index:" + index);
        if (this.mCurrentChannelList != null) {
            if (index < 0 || index > this.mCurrentChannelList.size() - 1) {
                TUtils.logd(TAG, "programDown invalid index !!" + index);
                setCurIndex(0);
            } else {
                setPreIndex(index);
                if (index < this.mCurrentChannelList.size() - 1) {
                    index++;
                } else {
                    index = 0;
                }
                index = checkHideProgramUp(index);
                if (index < 0 || index >= this.mCurrentChannelList.size()) {
                    TUtils.logd(TAG, "channel invalid index:" + index);
                    ret = -1;
                } else {
                    ret = selectProgram(this.mCurrentChannelList.get(index));
                    setCurIndex(index);
                }
                TUtils.logd(TAG, "programUp:" + index);
            }
        } else {
            ret = -1;
        }
        return ret;
    }

    public int replaceBookingRemindItem(ScheduleRemindInfo remindItem) {
        return replaceBookingRemindItem_native(remindItem);
    }

    public int saveAtvProgram(int type) {
        return 0;
    }

    /**
     * Finds the first channel in the combined view with this number and stores its position in
     * that view as curIndex. On -1 curIndex is restored, but preIndex keeps the value copied
     * before the attempt. No match returns -1 and leaves both indices as they were.
     */
    public int selectProgram(int chNum) {
        TUtils.logd(TAG, "entering selectProgram(" + chNum + ")");
        int ret = -1;
        if (this.mChannelListAll != null) {
            TUtils.logd(TAG, "in selectProgram() mChannelListAll.size()=" + this.mChannelListAll.size());
            for (int i = 0; i < this.mChannelListAll.size(); i++) {
                ChannelInfo chInfo = this.mChannelListAll.get(i);
                if (chInfo.getChannelNumber() == chNum) {
                    int tmpPreIndex = this.curIndex;
                    setPreIndex(this.curIndex);
                    setCurIndex(i);
                    TUtils.logd(TAG, "selectProgram preIndex is " + tmpPreIndex + ",curIndex is" + i);
                    ret = selectProgram(chInfo);
                    if (ret == -1) {
                        TUtils.logd(TAG, "selectPrgram error!");
                        setCurIndex(tmpPreIndex);
                    }
                    break;
                }
            }
        } else {
            TUtils.logd(TAG, "in selectProgram  mCurrentChannelList is null");
        }
        TUtils.logd(TAG, "leaving selectProgram  ret=" + ret);
        return ret;
    }

    public int selectProgram(EnTCLMemberServiceType serviceType, int chNum) {
        TUtils.logd(TAG, "entering selectProgram(" + serviceType + "," + chNum + ")");
        int ret = -1;
        if (this.mChannelListAll != null) {
            TUtils.logd(TAG, "in selectProgram() mChannelListAll.size()=" + this.mChannelListAll.size());
            for (int i = 0; i < this.mChannelListAll.size(); i++) {
                ChannelInfo chInfo = this.mChannelListAll.get(i);
                // Requiring the service type as well lets an ATV and a digital channel with the
                // same number be told apart.
                if (chInfo.getChannelNumber() == chNum && serviceType.ordinal() == chInfo.getServiceType()) {
                    int tmpPreIndex = this.curIndex;
                    setPreIndex(this.curIndex);
                    setCurIndex(i);
                    TUtils.logd(TAG, "selectProgram preIndex is " + tmpPreIndex + ",curIndex is" + i);
                    ret = selectProgram(chInfo);
                    if (ret == -1) {
                        TUtils.logd(TAG, "selectPrgram error!");
                        setCurIndex(tmpPreIndex);
                    }
                    break;
                }
            }
        } else {
            TUtils.logd(TAG, "in selectProgram  mCurrentChannelList is null");
        }
        TUtils.logd(TAG, "leaving selectProgram  ret=" + ret);
        return ret;
    }

    /**
     * Unlike selectProgram by number, the index refers to the current view. An out-of-range index
     * returns -1 with no state change.
     */
    public int selectProgramByIndex(int index) {
        TUtils.logd(TAG, "entering selectProgramByIndex(" + index + ")");
        int ret = -1;
        if (this.mCurrentChannelList != null) {
            TUtils.logd(TAG, "in selectProgramByIndex() mCurrentChannelList.size()=" + this.mCurrentChannelList.size());
            if (index >= 0 && index < this.mCurrentChannelList.size()) {
                ChannelInfo chInfo = this.mCurrentChannelList.get(index);
                int tmpPreIndex = this.curIndex;
                setPreIndex(this.curIndex);
                setCurIndex(index);
                TUtils.logd(TAG, "selectProgramByIndex preIndex is " + tmpPreIndex + ",curIndex is" + index);
                ret = selectProgram(chInfo);
                if (ret == -1) {
                    TUtils.logd(TAG, "selectPrgram error!");
                    setCurIndex(tmpPreIndex);
                }
            }
        } else {
            TUtils.logd(TAG, "in selectProgramByIndex  mCurrentChannelList is null");
        }
        TUtils.logd(TAG, "leaving selectProgramByIndex  ret=" + ret);
        return ret;
    }

    public int setAudioStandard(int type, int audioStandard) {
        // The return of the update call is ignored; only the set result goes back to the caller.
        int ret = setAudioStandard_native(type, audioStandard);
        updateAudioStandard_native(type, audioStandard);
        return ret;
    }

    public void setCIOPChannelListType(int iChannelListType) {
        ciOPSetChannelListType_native(iChannelListType);
    }

    /**
     * needSwitch is ignored; the switch always happens.
     */
    public int setChannelListType(EnTCLChanelListType type, boolean needSwitch) {
        return setChannelListType(type);
    }

    protected native int setChannelList_native(int i, List<ChannelInfo> list);

    public boolean setPowerOnChannel(int channel) {
        return setPowerOnChannel_native(channel) == 0;
    }

    public void setPowerOnOhannelSelectMode(int mode) {
        setPowerOnOhannelSelectMode_native(mode);
    }

    /**
     * index is a position in mChannelListAll, which EN_CHANNEL_ALL_COMPLETE maps to. The new mask
     * is worked out locally, but native receives only the single flag and setValue, and the local
     * mask is stored only when native returns 0. flag must be a valid EnTCLProgramAtrribute
     * ordinal.
     */
    public int setProgramAttribute(int flag, int index, boolean setValue) {
        int result = -1;
        int optionFlag = 0;
        EnTCLProgramAtrribute attribType = EnTCLProgramAtrribute.values()[flag];
        ChannelInfo chInfo = getProgramInfoByIndexAndType(index, EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE.ordinal());
        TUtils.logd(TAG, "setProgramAttribute(" + flag + "," + index + "," + setValue + "),chInfo=" + chInfo);
        if (chInfo != null) {
            int optionMask = chInfo.getOptionMask();
            byte serviceType = chInfo.getServiceType();
            boolean bUpdate = false;
            switch (attribType) {
                case EN_TCL_FAVORITE:
                    // x ^ -1 is the bitwise complement, so the AND clears just that bit. For
                    // example, a mask with only FAVORITE set becomes 0 when setValue is false.
                    optionMask = setValue ? optionMask | ChannelCommon.SB_VNET_FAVORITE : optionMask & (ChannelCommon.SB_VNET_FAVORITE ^ -1);
                    optionFlag = ChannelCommon.SB_VNET_FAVORITE;
                    bUpdate = false;
                    break;
                case EN_TCL_LOCK:
                    optionMask = setValue ? optionMask | ChannelCommon.SB_VNET_LOCKED : optionMask & (ChannelCommon.SB_VNET_LOCKED ^ -1);
                    optionFlag = ChannelCommon.SB_VNET_LOCKED;
                    bUpdate = false;
                    break;
                case EN_TCL_SKIP:
                case EN_TCL_HIDE:
                    // Skip and hide are set or cleared together here, while native is told only
                    // the SKIP flag.
                    optionMask = setValue ? optionMask | (ChannelCommon.SB_VNET_SKIP | ChannelCommon.SB_VNET_HIDE) : (optionMask & (ChannelCommon.SB_VNET_SKIP ^ -1)) & (ChannelCommon.SB_VNET_HIDE ^ -1);
                    optionFlag = ChannelCommon.SB_VNET_SKIP;
                    bUpdate = false;
                    break;
                case EN_TCL_SCRAMBLE:
                    optionMask = setValue ? optionMask | ChannelCommon.SB_VNET_SCRAMBLED : optionMask & (ChannelCommon.SB_VNET_SCRAMBLED ^ -1);
                    optionFlag = ChannelCommon.SB_VNET_SCRAMBLED;
                    bUpdate = false;
                    break;
                case EN_TCL_DELETE:
                    optionMask = setValue ? optionMask | ChannelCommon.SB_VNET_DELETE : optionMask & (ChannelCommon.SB_VNET_DELETE ^ -1);
                    optionFlag = ChannelCommon.SB_VNET_DELETE;
                    bUpdate = true;
                    break;
            }
            result = setProgramAttribute_native(serviceType, chInfo.getChannelId(), optionFlag, setValue);
            if (result == 0) {
                chInfo.setOptionMask(optionMask);
                // Deletion reloads every list through updateByEvent(7), since the deleted bit
                // changes which entries callers show.
                if (bUpdate) {
                    updateByEvent(7);
                }
                // The favorite view is patched in place rather than rebuilt.
                if (attribType == EnTCLProgramAtrribute.EN_TCL_FAVORITE) {
                    updateToFavriteList(chInfo, setValue);
                }
            }
        }
        return result;
    }

    /**
     * index is a position in mChannelListAll; serviceType goes to native as given rather than
     * being taken from the channel. The cached name changes only when native returns 0.
     */
    public int setProgramName(int serviceType, int index, String programName) {
        int ret = -1;
        ChannelInfo chInfo = getProgramInfoByIndexAndType(index, EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE.ordinal());
        TUtils.logd(TAG, "setProgramName(" + serviceType + "," + index + "," + programName + "),chInfo=" + chInfo);
        if (chInfo != null) {
            ret = setProgramName_native(serviceType, chInfo.getChannelId(), programName);
            if (ret == 0) {
                chInfo.setServiceName(programName);
            }
        }
        return ret;
    }

    public void setSystemCountry(int country) {
        setSystemCountry_native(country);
    }

    public void setSystemCountryCode(String country) {
        setSystemCountryCode_native(country);
    }

    public int setVideoStandard(int type, int videoStandard) {
        int ret = setVideoStandard_native(type, videoStandard);
        updateVideoStandard_native(type, videoStandard);
        return ret;
    }

    /**
     * Unlike moveProgram, the positions refer to the current view. Native is called only for the
     * same compatible type pairs, and lists are reloaded either way.
     */
    public void swapProgram(int srcIndex, int dstIndex) {
        TUtils.logd(TAG, "swapProgram. src_index:" + srcIndex + "; dst_index:" + dstIndex);
        if (!(this.mCurrentChannelList == null || srcIndex < 0 || srcIndex >= this.mCurrentChannelList.size() || dstIndex < 0 || dstIndex >= this.mCurrentChannelList.size())) {
            ChannelInfo srcChannel = this.mCurrentChannelList.get(srcIndex);
            ChannelInfo dstChannel = this.mCurrentChannelList.get(dstIndex);
            TUtils.logd(TAG, "in moveProgram(),srcChannel=" + srcChannel + ",dstChannel=" + dstChannel);
            byte srcServiceType = srcChannel.getServiceType();
            byte dstServiceType = dstChannel.getServiceType();
            if (srcServiceType == dstServiceType) {
                moveProgram_native(srcChannel.getChannelId(), dstChannel.getChannelId());
            } else if ((srcServiceType == ChannelCommon.SERVICE_TYPE_DTV || srcServiceType == ChannelCommon.SERVICE_TYPE_RADIO || srcServiceType == ChannelCommon.SERVICE_TYPE_DATA) && (dstServiceType == ChannelCommon.SERVICE_TYPE_DTV || dstServiceType == ChannelCommon.SERVICE_TYPE_RADIO || dstServiceType == ChannelCommon.SERVICE_TYPE_DATA)) {
                moveProgram_native(srcChannel.getChannelId(), dstChannel.getChannelId());
            }
            updateChannelLists(0);
            // Index adjustment. With src 2 and dst 5: cur 2 becomes 5, and cur 5 becomes 4. With
            // src 5 and dst 2, cur 2 becomes 3. Any other cur is kept.
            if (this.curIndex == srcIndex) {
                this.curIndex = dstIndex;
                TUtils.logd(TAG, "swapProgram. curIndex1:" + this.curIndex);
            } else if (this.curIndex == dstIndex) {
                if (srcIndex < dstIndex) {
                    this.curIndex = dstIndex - 1;
                    TUtils.logd(TAG, "swapProgram. curIndex2:" + this.curIndex);
                } else if (srcIndex > dstIndex) {
                    this.curIndex = dstIndex + 1;
                    TUtils.logd(TAG, "swapProgram. curIndex3:" + this.curIndex);
                }
            }
            setCurIndex(this.curIndex);
            TUtils.logd(TAG, "swapProgram. curIndex:" + this.curIndex);
        }
    }

    /**
     * Events 5 and 7 trigger a full reload; any other event is only logged.
     */
    public synchronized void updateByEvent(int event) {
        TUtils.logd(TAG, "updateByEvent : " + event + ",current_input_source=" + getCurInputSource());
        switch (event) {
            case 5:
            case 7:
                updateChannelLists(0);
                break;
        }
    }

    /**
     * Despite its name, it only empties the Java lists, without the native clean and without
     * reloading, and always returns 0.
     */
    public int updateChannelLists() {
        clearAllChannelList(false);
        return 0;
    }

    /**
     * After the database lists are reloaded, the combined view is rebuilt first because the
     * digital, favorite, radio and free views are all filtered from it. mCurrentChannelList keeps
     * pointing at a refilled list, but curIndex is not adjusted, so it may now refer to a
     * different channel.
     */
    public synchronized void updateChannelLists(int updateType) {
        if (updateType == UPDATE_BY_ALL) {
            updateTunerChannelLists(0, this.channelListATV);
            TUtils.logd(TAG, "in updateChannelLists() channelListATV.size()=" + this.channelListATV.size());
            updateTunerChannelLists(1, this.channelListDVBC);
            TUtils.logd(TAG, "in updateChannelLists() channelListDVBC.size()=" + this.channelListDVBC.size());
            updateTunerChannelLists(2, this.channelListDTMB);
            TUtils.logd(TAG, "in updateChannelLists() channelListDTMB.size()=" + this.channelListDTMB.size());
            updateTunerChannelLists(3, this.channelListDVBT);
            TUtils.logd(TAG, "in updateChannelLists() channelListDVBT.size()=" + this.channelListDVBT.size());
            updateTunerChannelLists(4, this.channelListATSC);
            TUtils.logd(TAG, "in updateChannelLists() channelListATSC.size()=" + this.channelListATSC.size());
            updateTunerChannelLists(5, this.channelListDVBT2);
            TUtils.logd(TAG, "in updateChannelLists() channelListDVBT2.size()=" + this.channelListDVBT2.size());
        } else if (updateType == UPDATE_BY_CURRENT_DB) {
            int dbId = getDBIdbyInputSource(getCurInputSource());
            List<ChannelInfo> currentList = getChannelListByDbId(dbId);
            updateTunerChannelLists(dbId, currentList);
        }
        updateAllChannelList();
        updateDigitalChannelList();
        updateFavoriteChannelList();
        updateRadioChannelList();
        updateFreeChannelList();
    }
}
