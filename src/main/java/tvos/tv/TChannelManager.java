/*
 * Wraps the TV service's channel proxy in one shared instance for the process. Calls that query or
 * edit the channel list, switch channels or change analog tuning settings go out as binder calls,
 * with enum arguments sent as ordinals and replies turned back into enums or ProgramInfo copies.
 * The constructor gets the proxy from TManager's TV service and registers two binder callbacks on
 * it. Those callbacks turn incoming channel, session, booking, block and signal events into
 * Message objects and send them through TManager, tagged with a message type. Most calls catch
 * RemoteException and return a fixed fallback, so callers cannot tell a failed call from a real
 * answer.
 */
package tvos.tv;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.IAtvPlayerEventCallback;
import com.ralsadex.tvmanager.ITVChannelCallBack;
import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.listener.DtvChannelListener;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProgramAtrribute;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;
import com.ralsadex.tvmanager.vo.ProgramInfo;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;
import com.ralsadex.utility.property.PropertyImpl;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.common.ProgramInfoInner;

public class TChannelManager {

    /**
     * Receives channel-update, session, booking, scrambling and block events from the channel
     * proxy and repacks each one as a Message for TManager. It is registered once, in the outer
     * constructor, and each handler reaches TManager through the outer mContext.
     */
    private class TVChannelCallBack extends ITVChannelCallBack.Stub {

        public TVChannelCallBack() {
        }

        /**
         * The three ints go into a Bundle under the keys "condition", "reason" and "data", since a
         * Message has only two int slots, arg1 and arg2. what is the ordinal of
         * EN_TCL_DTV_CHANNEL_UPDATE, and the message goes out as a status update.
         */
        public void notifyChannelUpdated(int condition, int reason, int data)
                throws RemoteException {
            Bundle bundle = new Bundle();
            Message message = Message.obtain();
            message.what = EnTCLCallBackTvStatusMsg.EN_TCL_DTV_CHANNEL_UPDATE.ordinal();
            bundle.putInt("condition", condition);
            bundle.putInt("reason", reason);
            bundle.putInt("data", data);
            message.setData(bundle);
            TManager.getInstance(mContext).sendMessage(TUtils.MESSAGE_TYPE_STATUS_UPDATE, message);
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append(
                    "notifyChannelUpdated-condition->").append(condition).append(";reason->")
                    .append(reason).append(";data->").append(data).toString());
        }

        /**
         * The event code is passed through unmapped as what, with client_id in arg1 and
         * source_type in arg2, under the client-session message type. No Bundle is attached, so
         * receivers read only the three int fields.
         */
        public void notifySessionEvent(int event, int client_id, int source_type)
                throws RemoteException {
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append(
                    "notifySessionEvent(event:").append(event).append(", client_id:")
                    .append(client_id).append(",source_type:").append(source_type).append(")")
                    .toString());
            Message message = Message.obtain();
            message.what = event;
            message.arg1 = client_id;
            message.arg2 = source_type;
            TManager.getInstance(mContext).sendMessage(TUtils.MESSAGE_TYPE_CLIENT_SESSION, message);
        }

        /**
         * what is forwarded unchanged, and the four ids travel in a Bundle under keys matching
         * their parameter names. scheduleId is stored in the Bundle but left out of the log line.
         */
        public void onBookingRemindNotify(int what, int channelNumber, int serviceType,
                int scheduleId, int tunerMode) throws RemoteException {
            Bundle bundle = new Bundle();
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append(
                    "onBookingRemindNotify:what->").append(what).append(";channelNumber->")
                    .append(channelNumber).append(";serviceType->").append(serviceType)
                    .append(";tunerMode->").append(tunerMode).toString());
            Message message = Message.obtain();
            message.what = what;
            bundle.putInt("channelNumber", channelNumber);
            bundle.putInt("serviceType", serviceType);
            bundle.putInt("scheduleId", scheduleId);
            bundle.putInt("tunerMode", tunerMode);
            message.setData(bundle);
            TManager.getInstance(mContext).sendMessage(TUtils.MESSAGE_TYPE_BOOKING_REMIND_EVENT,
                    message);
        }

        /**
         * The scramble state arrives as both a boolean and a string, and both go into the Bundle,
         * so a receiver reads "isScramble" and "ScrambleState" separately. what is the ordinal of
         * EN_TCL_DTV_SCRAMBLE_CHANGE.
         */
        public void onChScrambleChange(boolean isScramble, String ScrambleState)
                throws RemoteException {
            Bundle bundle = new Bundle();
            Message message = Message.obtain();
            message.what = EnTCLCallBackTvStatusMsg.EN_TCL_DTV_SCRAMBLE_CHANGE.ordinal();
            bundle.putBoolean("isScramble", isScramble);
            bundle.putString("ScrambleState", ScrambleState);
            message.setData(bundle);
            TManager.getInstance(mContext).sendMessage(TUtils.MESSAGE_TYPE_STATUS_UPDATE, message);
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append(
                    "onChScrambleChange--isScramble->").append(isScramble)
                    .append(";ScrambleState->").append(ScrambleState).toString());
        }

        public void onChannelBlockNotify(String key, int data) throws RemoteException {
            TUtils.logd(TChannelManager.TAG, (new StringBuilder())
                    .append("onChannelBlockNotify(key:").append(key).append(", data:")
                    .append(data).append(")").toString());
            // -1 means "no mapping". Only four exact, case-sensitive keys produce an event, so any
            // other key, including null, is logged and dropped. Example: key "CHBlock" with data 3
            // sends what = EN_TCL_CHANNEL_BLOCK's ordinal and arg1 = 3.
            int evt = -1;
            if ("ParentalBlock".equals(key))
                evt = EnTCLCallBackTvStatusMsg.EN_TCL_PARENTAL_BLOCK.ordinal();
            else if ("InputBlock".equals(key))
                evt = EnTCLCallBackTvStatusMsg.EN_TCL_INPUT_BLOCK.ordinal();
            else if ("CHBlock".equals(key))
                evt = EnTCLCallBackTvStatusMsg.EN_TCL_CHANNEL_BLOCK.ordinal();
            else if ("ChannelPlayEnd".equals(key)) {
                evt = EnTCLCallBackTvStatusMsg.EN_TCL_CHANNEL_PLAY_END.ordinal();
                TUtils.logd(TChannelManager.TAG, "EN_TCL_CHANNEL_PLAY_END -Message");
            }
            if (evt >= 0) {
                Message msg = Message.obtain();
                msg.what = evt;
                msg.arg1 = data;
                TManager.getInstance(mContext).sendMessage(TUtils.MESSAGE_TYPE_STATUS_UPDATE, msg);
            }
        }
    }

    /**
     * Binder stub that the channel proxy calls with the chip's signal events. A signal status (an
     * EnTCLSignalStatus ordinal) becomes the matching status message on channel 0 of TManager, with
     * the source in arg1; EN_TCL_NULL and unknown codes send nothing.
     */
    private class AtvPlayerEventCallback extends IAtvPlayerEventCallback.Stub {

        /**
         * Only logs. No message is sent for this event, whatever the value of hasSignal.
         */
        public void onInputSignalChanged(int source, boolean hasSignal) throws RemoteException {
            TUtils.logd(TChannelManager.TAG, "onInputSignalChanged(source:" + source + ", hasSignal:"
                    + hasSignal + ")");
        }

        public void onSignalStatusChanged(int source, int sigStatus) throws RemoteException {
            TUtils.logd(TChannelManager.TAG, "onSignalStatusChanged(source:" + source + ", sigStatus:"
                    + sigStatus + ")");
            // The two enums are matched through their ordinals, so incoming codes must follow
            // EnTCLSignalStatus order. Example: source 5 reporting the ordinal of EN_TCL_NO_SIGNAL
            // sends what = the ordinal of EnTCLCallBackTvStatusMsg.EN_TCL_NO_SIGNAL and arg1 = 5.
            int evt = -1;
            if (sigStatus == EnTCLSignalStatus.EN_TCL_STABLE_SIGNAL.ordinal())
                evt = EnTCLCallBackTvStatusMsg.EN_TCL_HAS_SIGNAL.ordinal();
            else if (sigStatus == EnTCLSignalStatus.EN_TCL_NO_SIGNAL.ordinal())
                evt = EnTCLCallBackTvStatusMsg.EN_TCL_NO_SIGNAL.ordinal();
            else if (sigStatus == EnTCLSignalStatus.EN_TCL_UNSTABLE_SIGNAL.ordinal())
                evt = EnTCLCallBackTvStatusMsg.EN_TCL_UNSTABLE_SIGNAL.ordinal();
            else if (sigStatus == EnTCLSignalStatus.EN_TCL_UNSUPPORT_SIGNAL.ordinal())
                evt = EnTCLCallBackTvStatusMsg.EN_TCL_UNSUPPORT_SIGNAL.ordinal();
            if (evt >= 0) {
                Message msg = Message.obtain();
                msg.what = evt;
                msg.arg1 = source;
                TManager.getInstance(mContext).sendMessage(TUtils.MESSAGE_TYPE_STATUS_UPDATE, msg);
            }
        }
    }

    /**
     * Four consecutive int codes, 1057 through 1060, for booking playback and recording start and
     * end. They are compile-time constants, so they can be read as
     * BookNotify.NOTIFY_BOOKING_PLAY_START without creating an instance of this inner class.
     */
    public class BookNotify {
        public static final int NOTIFY_BOOKING_PLAY_START = 1057;
        public static final int NOTIFY_BOOKING_PLAY_END = 1058;
        public static final int NOTIFY_BOOKING_RECORD_START = 1059;
        public static final int NOTIFY_BOOKING_RECORD_END = 1060;

        public BookNotify() {
        }
    }

    private static final String TAG = "TChannelManager";
    private ITclTvService mService;
    private PropertyImpl mProperty;
    /**
     * volatile makes the double-checked locking in getInstance hold: a thread that sees a non-null
     * reference also sees a fully built object.
     */
    private static volatile TChannelManager sInstance = null;
    /**
     * The context passed to the first successful getInstance call. Both callback classes use it to
     * reach TManager.
     */
    private Context mContext;
    /**
     * Stays null when the TV service is unavailable or getTvChannelProxy throws. Nearly every
     * public method calls through it.
     */
    private ITvChannelProxy mIChannelProxy;
    /**
     * Read only by getCurrentSignalInfo.
     */
    private TvPlayerProxy tvPlayerProxy;
    private TVChannelCallBack mTVChannelCallBack;
    private AtvPlayerEventCallback mAtvPlayerEventCallback;
    private DtvChannelListener mDtvChannelListener;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, keeps two threads that both saw null from building it twice. If the constructor
     * throws, sInstance stays null, this call returns null, and the next call tries again. Once an
     * instance exists, the context of later calls is ignored.
     */
    protected static TChannelManager getInstance(Context context) {
        if (sInstance == null)
            synchronized (TChannelManager.class) {
                if (sInstance == null)
                    try {
                        sInstance = new TChannelManager(context);
                    } catch (Exception e) {
                        sInstance = null;
                    }
            }
        return sInstance;
    }

    /**
     * The two register calls sit outside any try, so a RemoteException from either one leaves the
     * constructor. getInstance then returns null.
     */
    private TChannelManager(Context context) throws Exception {
        mIChannelProxy = null;
        tvPlayerProxy = null;
        mTVChannelCallBack = null;
        mDtvChannelListener = null;
        mContext = context;
        mService = TManager.getInstance(context).getTvService();
        mProperty = PropertyImpl.getInstance(context);
        // With no service, both proxies stay null and no callback is registered. If
        // getTvChannelProxy throws, the exception is swallowed with the same result, and
        // tvPlayerProxy stays null too because it is fetched afterwards.
        if (mService != null)
            try {
                mIChannelProxy = mService.getTvChannelProxy();
                tvPlayerProxy = TvPlayerProxy.getInstance(context);
            } catch (RemoteException e) {
            }
        // Both callback objects are created even without a proxy, but each is registered only when
        // mIChannelProxy is non-null. The ATV event callback is registered under TAG.
        if (mTVChannelCallBack == null) {
            mTVChannelCallBack = new TVChannelCallBack();
            if (mIChannelProxy != null)
                mIChannelProxy.registerTvChannelListener(mTVChannelCallBack);
            mAtvPlayerEventCallback = new AtvPlayerEventCallback();
            if (mIChannelProxy != null)
                mIChannelProxy.registerAtvPlayerEventCallback(TAG, mAtvPlayerEventCallback);
        }
    }

    /**
     * Copies field by field from the service's inner record to the public ProgramInfo, renaming
     * programIndex to index. Any ProgramInfo field not assigned here keeps whatever its
     * constructor sets. A null input gives a null output, which getChannelList stores as a null
     * list element.
     */
    private ProgramInfo innerProgram2Outer(ProgramInfoInner program) {
        ProgramInfo outProgram = null;
        if (program != null) {
            outProgram = new ProgramInfo();
            outProgram.dbPrimaryKey = program.dbPrimaryKey;
            outProgram.number = program.number;
            outProgram.isSkip = program.isSkip;
            outProgram.isDelete = program.isDelete;
            outProgram.isHide = program.isHide;
            outProgram.serviceType = program.serviceType;
            outProgram.index = program.programIndex;
            outProgram.programName = program.programName;
            outProgram.freq = program.freq;
            outProgram.antennaType = program.antennaType;
            outProgram.isFavorite = program.isFavorite;
            outProgram.isLock = program.isLock;
            outProgram.isScramble = program.isScramble;
            outProgram.serviceID = program.serviceID;
            outProgram.transportStreamID = program.transportStreamID;
            outProgram.onID = program.onID;
            outProgram.isUnlocked = program.isUnlocked;
            outProgram.channelId = program.channelId;
        }
        return outProgram;
    }

    /**
     * Like each deprecated add method below, this only logs and returns true without calling the
     * proxy. Its true does not mean anything was stored.
     */
    @Deprecated
    public boolean addDTMBCurProgramInfoItem(int dVBBand) {
        TUtils.logd(TChannelManager.TAG, "addDTMBCurProgramInfoItem...");
        return true;
    }

    @Deprecated
    public boolean addDTMBDVBMuxInfoItem(int PhId, int ChId, int AtsFreqKHz, int ATVFreqKHz,
            int Bound, int DvbId, int EnQAM, String multiplexName) {
        TUtils.logd(TChannelManager.TAG, "addDTMBDVBMuxInfoItem...");
        return true;
    }

    @Deprecated
    public boolean addDTMBNITMainFreqInfoItem(int PhId, int ChId, int AtsFreqKHz, int ATVFreqKHz) {
        TUtils.logd(TChannelManager.TAG, "addDTMBNITMainFreqInfoItem...");
        return true;
    }

    @Deprecated
    public boolean addDTMBProgramerInfoItem(int tunerChId, int program_number, int channelType,
            int serviceType, int pmtPID, int videoPID, int extVideoPID, String audioInfo,
            int ca_system, String subtitleInfo, String programName) {
        TUtils.logd(TChannelManager.TAG, "addDTMBProgramerInfoItem...");
        return true;
    }

    @Deprecated
    public boolean addDtvCurProgramInfoItem(int dVBBand) {
        TUtils.logd(TChannelManager.TAG, "addDtvCurProgramInfoItem...");
        return true;
    }

    @Deprecated
    public boolean addDtvDVBMuxInfoItem(int PhId, int ChId, int AtsFreqKHz, int ATVFreqKHz,
            int Bound, int DvbId, int EnQAM, String multiplexName) {
        TUtils.logd(TChannelManager.TAG, "addDtvDVBMuxInfoItem...");
        return true;
    }

    @Deprecated
    public boolean addDtvNITMainFreqInfoItem(int PhId, int ChId, int AtsFreqKHz, int ATVFreqKHz) {
        TUtils.logd(TChannelManager.TAG, "addDtvNITMainFreqInfoItem...");
        return true;
    }

    @Deprecated
    public boolean addDtvProgramerInfoItem(int tunerChId, int program_number, int channelType,
            int serviceType, int pmtPID, int videoPID, int extVideoPID, String audioInfo,
            int ca_system, String subtitleInfo, String programName) {
        TUtils.logd(TChannelManager.TAG, "addDtvProgramerInfoItem...");
        return true;
    }

    /**
     * Returns 110 when the binder call throws. The stack trace used for the entry and exit log
     * lines is captured only when debug logging is on.
     */
    public int atvGetCurrentFrequency() {
        int data = 110;
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("entering ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        try {
            data = mIChannelProxy.atvGetCurrentFrequency();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("leaving ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName())
                    .append(",ret=").append(data).toString());
        return data;
    }

    /**
     * Returns false in two cases: the service reports failure, or the binder call throws.
     */
    public boolean clearAllChannelList() {
        TUtils.logd(TChannelManager.TAG, "===clearAllChannelList====");
        boolean result = false;
        try {
            result = mIChannelProxy.clearAllChannelList();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only logs and returns true. Unlike clearAllChannelList, it never reaches the proxy.
     */
    public boolean clearDtvChannelList() {
        TUtils.logd(TChannelManager.TAG, "clearDtvChannelList...");
        return true;
    }

    /**
     * Same pattern as atvGetCurrentFrequency: a failed call returns 110.
     */
    public int dtvGetCurrentFrequency() {
        int data = 110;
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("entering ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        try {
            data = mIChannelProxy.dtvGetCurrentFrequency();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("leaving ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName())
                    .append(",ret=").append(data).toString());
        return data;
    }

    /**
     * The service's int is used as an index into EnTCLAudioStandard.values(), so the service's
     * numbering must match this enum's order. Returns null when the call throws.
     */
    public EnTCLAudioStandard getAudioStandard() {
        EnTCLAudioStandard data = null;
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("entering ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        try {
            data = EnTCLAudioStandard.values()[mIChannelProxy.getAudioStandard()];
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("leaving ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName())
                    .append(",ret=").append(data).toString());
        return data;
    }

    /**
     * Returns one ProgramInfo copy per record, in the order the service gives them.
     */
    public List<ProgramInfo> getChannelList(EnTCLChanelListType ChanType, boolean hasSkip) {
        List<ProgramInfo> data = null;
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("entering ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName())
                    .append(",type=").append(ChanType).append(",hasSkipped=").append(hasSkip)
                    .toString());
        try {
            // EN_CHANNEL_ALL_COMPLETE is never sent to the service. It is rewritten as
            // EN_CHANNEL_ALL with skipped channels included, whatever hasSkip was. Example:
            // (EN_CHANNEL_ALL_COMPLETE, false) becomes getChannelListByType(ordinal of
            // EN_CHANNEL_ALL, true).
            if (ChanType == EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE) {
                ChanType = EnTCLChanelListType.EN_CHANNEL_ALL;
                hasSkip = true;
            }
            List<ProgramInfoInner> programInfos = mIChannelProxy.getChannelListByType(
                    ChanType.ordinal(), hasSkip);
            // A null reply or a thrown call returns null, not an empty list. An empty reply
            // returns an empty list.
            if (programInfos != null) {
                data = new ArrayList<ProgramInfo>();
                for (int i = 0; i < programInfos.size(); i++) {
                    ProgramInfoInner p = programInfos.get(i);
                    data.add(innerProgram2Outer(p));
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("leaving ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        return data;
    }

    /**
     * Starts from EN_CHANNEL_ALL, which is returned whenever the call throws.
     */
    public EnTCLChanelListType getChannelListType() {
        EnTCLChanelListType type = EnTCLChanelListType.EN_CHANNEL_ALL;
        try {
            int t = mIChannelProxy.getChannelListType();
            // Maps only ordinals from 0 up to EN_CHANNEL_ALL_COMPLETE's ordinal. Any other value,
            // such as -1, keeps the EN_CHANNEL_ALL default.
            if (t >= 0 && t <= EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE.ordinal())
                type = EnTCLChanelListType.values()[t];
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * Returns 1 when the binder call throws.
     */
    public int getCurrentChannelNumber() {
        int data = 1;
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("entering ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        try {
            data = mIChannelProxy.getCurrentChannelNumber();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("leaving ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName())
                    .append(",ret=").append(data).toString());
        return data;
    }

    /**
     * Returns null when the call throws. Otherwise it returns whatever the proxy hands back.
     */
    public DvbMuxInfo getCurrentMuxInfo() {
        DvbMuxInfo muxInfo = null;
        TUtils.logd(TChannelManager.TAG, "getCurrentMuxInfo...");
        try {
            muxInfo = mIChannelProxy.getCurrentMuxInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return muxInfo;
    }

    /**
     * Returns null in two cases: the call throws, or the service returns no program, because
     * innerProgram2Outer maps null to null.
     */
    public ProgramInfo getCurrentProgramInfo() {
        ProgramInfo data = null;
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("entering ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        try {
            ProgramInfoInner d = mIChannelProxy.getCurrentProgramInfo();
            data = innerProgram2Outer(d);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("leaving ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName())
                    .append(",ret=").append(data).toString());
        return data;
    }

    /**
     * Uses tvPlayerProxy, not the channel proxy.
     */
    public DtvProgramSignalInfo getCurrentSignalInfo() {
        DtvProgramSignalInfo signal = null;
        TUtils.logd(TChannelManager.TAG, "getCurrentSignalInfo...");
        try {
            signal = tvPlayerProxy.getCurrentSignalInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
            signal = new DtvProgramSignalInfo();
            signal.signalquality = 50;
            signal.signalStrength = 50;
            signal.is_subtitle_on = 0;
            signal.is_teletext_on = 0;
        }
        return signal;
    }

    /**
     * Returns 0 on failure. The value is logged only when the call succeeds.
     */
    public int getPowerOnChannel() {
        int value = 0;
        try {
            value = mIChannelProxy.getPowerOnChannel();
            TUtils.logd(TChannelManager.TAG, (new StringBuilder())
                    .append("TChannelManager,getPowerOnChannel,value=").append(value).toString());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * serviceType is sent as its ordinal, so it must not be null. A failed call returns 0, which
     * looks the same as having no programs.
     */
    public int getProgramCount(EnTCLMemberServiceType serviceType) {
        int data = 0;
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("entering ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName())
                    .append(",serviceType=").append(serviceType).toString());
        try {
            data = mIChannelProxy.getProgramCount(serviceType.ordinal());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("leaving ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName())
                    .append(",ret=").append(data).toString());
        return data;
    }

    /**
     * Same ordinal mapping as getAudioStandard, using EnTCLVideoStandard.values(). Returns null
     * when the call throws.
     */
    public EnTCLVideoStandard getVideoStandard() {
        EnTCLVideoStandard data = null;
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("entering ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        try {
            data = EnTCLVideoStandard.values()[mIChannelProxy.getVideoStandard()];
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("leaving ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName())
                    .append(",ret=").append(data).toString());
        return data;
    }

    /**
     * Returns false when the call throws.
     */
    public boolean isAftEnabled() {
        boolean data = false;
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("entering ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        try {
            data = mIChannelProxy.isAftEnabled();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("leaving ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName())
                    .append(",ret=").append(data).toString());
        return data;
    }

    /**
     * Always returns true, whether or not the move reached the service. swapProgram works the same
     * way.
     */
    public boolean moveProgram(int fromIdx, int toIdx) {
        TUtils.logd(TChannelManager.TAG, "moveProgram...");
        try {
            mIChannelProxy.moveProgram(fromIdx, toIdx);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns the service's answer, or false when the call throws.
     */
    public boolean playLockProgram() {
        boolean value = false;
        try {
            value = mIChannelProxy.playLockProgram();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Unlike programUp and programReturn, this returns the service's answer. A RemoteException is
     * dropped without printing and gives false.
     */
    public boolean programDown() {
        boolean value = false;
        try {
            value = mIChannelProxy.programDown();
        } catch (RemoteException e) {
        }
        return value;
    }

    /**
     * Always returns true, even when the call throws.
     */
    public boolean programReturn() {
        try {
            mIChannelProxy.programReturn();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Always returns true, even when the call throws.
     */
    public boolean programUp() {
        try {
            mIChannelProxy.programUp();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns the service's answer, or false when the call throws.
     */
    public boolean saveAtvProgram(int ch_number) {
        boolean data = false;
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("entering ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        try {
            data = mIChannelProxy.saveAtvProgram(ch_number);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("leaving ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName())
                    .append(",ret=").append(data).toString());
        return data;
    }

    /**
     * Protected overload that passes -1 as the service type, where the public overload passes an
     * EnTCLMemberServiceType ordinal. Always returns true.
     */
    protected boolean selectProgram(int number) {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("entering ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName())
                    .append(",number=").append(number).toString());
        try {
            mIChannelProxy.selectProgram(number, -1);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("leaving ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        return true;
    }

    /**
     * serviceType must not be null because its ordinal is read. The result is true even if the
     * call throws.
     */
    public boolean selectProgram(int number, EnTCLMemberServiceType serviceType) {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("entering ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName())
                    .append(",number=").append(number).append(",serviceType=").append(serviceType)
                    .toString());
        try {
            mIChannelProxy.selectProgram(number, serviceType.ordinal());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("leaving ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        return true;
    }

    /**
     * Selects by position rather than by channel number. Always returns true.
     */
    protected boolean selectProgramInCurrentListByIndex(int index) {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("entering ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName())
                    .append(",index=").append(index).toString());
        try {
            mIChannelProxy.selectProgramInCurrentListByIndex(index);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("leaving ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        return true;
    }

    /**
     * Skips the channel proxy and calls TvVideoApi directly. Always returns 0.
     */
    public int setAVSyncTimeout(int timeoutMs) {
        TvVideoApi.getInstance().setAvSyncTimeOut(timeoutMs);
        return 0;
    }

    /**
     * The enum is sent as its ordinal. Always returns true.
     */
    public boolean setAudioStandard(EnTCLAudioStandard audioStandard) {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("entering ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        try {
            mIChannelProxy.setAudioStandard(audioStandard.ordinal());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("leaving ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        return true;
    }

    /**
     * Always returns true, even when the call throws.
     */
    public boolean setChannelChangeFreezeMode(boolean enable) {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("entering ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        try {
            mIChannelProxy.setChannelChangeFreezeMode(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("leaving ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        return true;
    }

    /**
     * Type's ordinal is sent as it is. Unlike getChannelList, this does not rewrite
     * EN_CHANNEL_ALL_COMPLETE. Always returns true.
     */
    public boolean setChannelListType(EnTCLChanelListType Type, boolean hasSkipped) {
        try {
            mIChannelProxy.setChannelListType(Type.ordinal(), hasSkipped);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Logs only after a successful call, but returns true either way.
     */
    public boolean setPowerOnChannel(int channel_index) {
        try {
            mIChannelProxy.setPowerOnChannel(channel_index);
            TUtils.logd(TChannelManager.TAG,
                    (new StringBuilder()).append("TChannelManager setPowerOnChannel channel_index=")
                            .append(channel_index).toString());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Sends the action's ordinal, the channel number and the flag. Returns true whether or not the
     * call succeeds.
     */
    public boolean setProgramAttribute(EnTCLProgramAtrribute action, int number, boolean enable) {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("entering ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName())
                    .append(",action:").append(action).append("(").append(number).append(",")
                    .append(enable).append(")").toString());
        try {
            mIChannelProxy.setProgramAttribute(action.ordinal(), number, enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("leaving ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        return true;
    }

    /**
     * serviceType is sent as its ordinal together with the channel number and the new name. Always
     * returns true.
     */
    public boolean setProgramName(EnTCLMemberServiceType serviceType, int number,
            String programName) {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("entering ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        try {
            mIChannelProxy.setProgramName(serviceType.ordinal(), number, programName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("leaving ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        return true;
    }

    /**
     * The enum is sent as its ordinal. Always returns true.
     */
    public boolean setVideoStandard(EnTCLVideoStandard videoStandard) {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("entering ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        try {
            mIChannelProxy.setVideoStandard(videoStandard.ordinal());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TChannelManager.TAG, (new StringBuilder()).append("leaving ")
                    .append(Thread.currentThread().getStackTrace()[2].getMethodName()).toString());
        return true;
    }

    /**
     * Works like moveProgram: both indices are forwarded, and the result is always true.
     */
    public boolean swapProgram(int fromIdx, int toIdx) {
        TUtils.logd(TChannelManager.TAG, "swapProgram...");
        try {
            mIChannelProxy.swapProgram(fromIdx, toIdx);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Does nothing and always returns false.
     */
    public boolean updatePrograms() {
        return false;
    }

}
