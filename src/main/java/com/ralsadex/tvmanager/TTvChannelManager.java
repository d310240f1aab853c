/*
 * Gives one process-wide entry point to two platform services: a channel manager for tuning,
 * channel lists and program editing, and a system setting service for booking reminders, country,
 * power-on selection mode and CIOP list type. Callers get the single instance through getInstance,
 * which builds it from the Context of the first call. Most methods pass their arguments through
 * unchanged to one of the two services and return that service's result. Three methods do not
 * contact either service; they only log and return false or null.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.ENTCLChannelSelectMode;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvmanager.vo.EnTCLDtvSSMode;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProgramAtrribute;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;
import com.ralsadex.tvmanager.vo.ProgramInfo;
import com.ralsadex.tvmanager.vo.ScheduleInfo;

import java.util.List;

import tvos.tv.TChannelManager;
import tvos.tv.TManager;
import tvos.tv.TSystemSetting;
import tvos.tv.TUtils;

/**
 * TTvChannelManager class provides acess to tcl tv channel manager
 * 
 */
public class TTvChannelManager {
    /**
     * Log tag for the messages written by the methods that are not supported.
     */
    private final static String TAG = "TTvChannelManager";
    /**
     * Volatile is needed for the double-checked locking in getInstance, so a thread that reads a
     * non-null value also sees the fields set by the constructor.
     */
    private static volatile TTvChannelManager sInstance = null;
    /**
     * Set once in the constructor and never reassigned here. Every forwarding call dereferences
     * it, so a null from TManager would only show up later as a NullPointerException inside a
     * caller's request.
     */
    private TChannelManager mTChannelManager = null;
    /**
     * Holds booking, country and power-on mode settings, which are stored apart from the channel
     * manager's own state.
     */
    private TSystemSetting mTSystemSetting = null;


    /**
     * Private so that only getInstance can create an object. Both services come from the same
     * TManager instance for the given context.
     */
    private TTvChannelManager(Context context) {
        mTChannelManager = TManager.getInstance(context).getChannelManager();
        mTSystemSetting = TManager.getInstance(context).getSystemSetting();
    }

    /**
     * Uses lazy double-checked locking. Only the context of the first call is used; later contexts
     * are ignored. For example, if a call with context A is followed by one with context B, the
     * instance keeps the services obtained for A.
     */
    public static TTvChannelManager getInstance(Context context) {
        // Fast path without a lock for the common case where the instance already exists.
        if (sInstance == null) {
            synchronized (TTvChannelManager.class) {
                // Second check under the lock, so two threads that both saw null before locking
                // still create only one instance.
                if (sInstance == null) {
                    sInstance = new TTvChannelManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Booking reminders live in the system setting service; the int result is passed back
     * unchanged.
     */
    public int addBookingRemindItem(ScheduleInfo scheduleInfo) {
        return mTSystemSetting.addBookingRemindItem(scheduleInfo);
    }

    /**
     * The deprecated add*Item methods forward their positional arguments in the same order. The
     * meaning of each value1…valueN is defined only by the channel manager.
     */
    @Deprecated
    public boolean addDTMBCurProgramInfoItem(int value) {
        return mTChannelManager.addDTMBCurProgramInfoItem(value);
    }

    @Deprecated
    public boolean addDTMBDVBMuxInfoItem(int value1, int value2, int value3, int value4,
            int value5, int value6, int value7, String text) {
        return mTChannelManager.addDTMBDVBMuxInfoItem(value1, value2, value3, value4,
                value5, value6, value7, text);
    }

    @Deprecated
    public boolean addDTMBNITMainFreqInfoItem(int value1, int value2, int value3,
            int value4) {
        return mTChannelManager.addDTMBNITMainFreqInfoItem(value1, value2, value3,
                value4);
    }

    @Deprecated
    public boolean addDTMBProgramerInfoItem(int value1, int value2, int value3,
            int value4, int value5, int value6, int value7, String text1,
            int value8, String text2, String text3) {
        return mTChannelManager.addDTMBProgramerInfoItem(value1, value2, value3, value4,
                value5, value6, value7, text1, value8, text2,
                text3);
    }

    @Deprecated
    public boolean addDtvCurProgramInfoItem(int value) {
        return mTChannelManager.addDtvCurProgramInfoItem(value);
    }

    @Deprecated
    public boolean addDtvDVBMuxInfoItem(int value1, int value2, int value3, int value4,
            int value5, int value6, int value7, String text) {
        return mTChannelManager.addDtvDVBMuxInfoItem(value1, value2, value3, value4,
                value5, value6, value7, text);
    }

    @Deprecated
    public boolean addDtvNITMainFreqInfoItem(int value1, int value2, int value3,
            int value4) {
        return mTChannelManager.addDtvNITMainFreqInfoItem(value1, value2, value3,
                value4);
    }

    @Deprecated
    public boolean addDtvProgramerInfoItem(int value1, int value2, int value3,
            int value4, int value5, int value6, int value7, String text1,
            int value8, String text2, String text3) {
        return mTChannelManager.addDtvProgramerInfoItem(value1, value2, value3, value4,
                value5, value6, value7, text1, value8, text2,
                text3);
    }

    public int atvGetCurrentFrequency() {
        return mTChannelManager.atvGetCurrentFrequency();
    }

    /**
     * Forwards the start/stop flag to the system setting service, not to the channel manager.
     */
    public boolean bookingStart(boolean start) {
        return mTSystemSetting.bookingStart(start);
    }

    /**
     * Stub that calls no service and always returns false, so false here does not mean a service
     * call failed.
     */
    public boolean changeToFirstService() {
        TUtils.logd(TAG, "!!!!!!!!!!!!!!!!!!!!!! changeToFirstService. do not supported");
        return false;
    }

    public boolean clearAllChannelList() {
        return mTChannelManager.clearAllChannelList();
    }

    public boolean clearDtvChannelList() {
        return mTChannelManager.clearDtvChannelList();
    }

    public boolean deleteBookingRemindItem(int index) {
        return mTSystemSetting.deleteBookingRemindItem(index);
    }

    public int dtvGetCurrentFrequency() {
        return mTChannelManager.dtvGetCurrentFrequency();
    }

    public EnTCLAudioStandard getAudioStandard() {
        return mTChannelManager.getAudioStandard();
    }

    public ScheduleInfo getBookedItemBySchedule(int schedule) {
        return mTSystemSetting.getBookedItemBySchedule(schedule);
    }

    public int getBookingAheadSecond() {
        return mTSystemSetting.getBookingAheadSecond();
    }

    public List<ScheduleInfo> getBookingRemindList() {
        return mTSystemSetting.getBookingRemindList();
    }

    public int getCIOPChannelListType() {
        return mTSystemSetting.getCIOPChannelListType();
    }

    /**
     * The complete flag is derived from the list type. It is true only for
     * EN_CHANNEL_ALL_COMPLETE, so EN_CHANNEL_ALL_COMPLETE gives (type, true) and any other type
     * gives (type, false). Use the two-argument overload for other pairings.
     */
    public List<ProgramInfo> getChannelList(EnTCLChanelListType listType) {
        return getChannelList(listType,
                listType == EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE);
    }

    public List<ProgramInfo> getChannelList(EnTCLChanelListType listType,
            boolean complete) {
        return mTChannelManager.getChannelList(listType, complete);
    }

    /**
     * Lookup by input source is not supported. It logs and always returns null, so callers must
     * check for null.
     */
    public List<ProgramInfo> getChannelList(EnTCLInputSource inputSource) {
        TUtils.logd(TAG, "getChannelList(" + inputSource + "),by input source not implemented");
        return null;
    }

    public EnTCLChanelListType getChannelListType() {
        return mTChannelManager.getChannelListType();
    }

    public int getChannelListVersion() {
        return mTSystemSetting.getChannelListVersion();
    }

    public int getCurrentChannelNumber() {
        return mTChannelManager.getCurrentChannelNumber();
    }

    public DvbMuxInfo getCurrentMuxInfo() {
        return mTChannelManager.getCurrentMuxInfo();
    }

    public ProgramInfo getCurrentProgramInfo() {
        return mTChannelManager.getCurrentProgramInfo();
    }

    public DtvProgramSignalInfo getCurrentSignalInfo() {
        return mTChannelManager.getCurrentSignalInfo();
    }

    public EnTCLDtvSSMode getDtvScreenSaverMode() {
        return mTSystemSetting.getDtvScreenSaverMode();
    }

    /**
     * Read from the channel manager. setPowerOnChannel writes the same service, while
     * getPowerOnChannelNumber reads the system setting; nothing here keeps the two values in sync.
     */
    public int getPowerOnChannel() {
        return mTChannelManager.getPowerOnChannel();
    }

    /**
     * Comes from the system setting service and is separate from getPowerOnChannel's value.
     */
    public int getPowerOnChannelNumber() {
        return mTSystemSetting.getPowerOnChannelNumber();
    }

    public ENTCLChannelSelectMode getPowerOnChannelSelectMode() {
        return mTSystemSetting.getPowerOnChannelSelectMode();
    }

    public int getProgramCount(EnTCLMemberServiceType serviceType) {
        return mTChannelManager.getProgramCount(serviceType);
    }

    /**
     * Not supported. It logs both arguments and always returns null.
     */
    public ProgramInfo getProgramInfoByIndex(int index, String name) {
        TUtils.logd(TAG, "getProgramInfoByIndex(" + index + "," + name + "),not implemented");
        return null;
    }

    /**
     * The country enum and the country code string are stored as separate settings. Setting one
     * through this class does not update the other.
     */
    public EnTCLCountry getSystemCountry() {
        return mTSystemSetting.getSystemCountry();
    }

    public String getSystemCountryCode() {
        return mTSystemSetting.getSystemCountryCode();
    }

    public EnTCLVideoStandard getVideoStandard() {
        return mTChannelManager.getVideoStandard();
    }

    public boolean isAftEnabled() {
        return mTChannelManager.isAftEnabled();
    }

    public boolean isItemBookingReminded(ScheduleInfo scheduleInfo) {
        return mTSystemSetting.isItemBookingReminded(scheduleInfo);
    }

    /**
     * moveProgram and swapProgram each pass their two program numbers straight to the channel
     * manager; any ordering or range checks happen there.
     */
    public boolean moveProgram(int from, int to) {
        return mTChannelManager.moveProgram(from, to);
    }

    public boolean playLockProgram() {
        return mTChannelManager.playLockProgram();
    }

    /**
     * programDown, programReturn and programUp take no arguments; the channel manager decides
     * which program is current and which one comes next.
     */
    public boolean programDown() {
        return mTChannelManager.programDown();
    }

    public boolean programReturn() {
        return mTChannelManager.programReturn();
    }

    public boolean programUp() {
        return mTChannelManager.programUp();
    }

    public int replaceBookingRemindItem(ScheduleInfo scheduleInfo) {
        return mTSystemSetting.replaceBookingRemindItem(scheduleInfo);
    }

    public boolean saveAtvProgram(int programNumber) {
        return mTChannelManager.saveAtvProgram(programNumber);
    }

    public boolean selectProgram(int programNumber, EnTCLMemberServiceType serviceType) {
        return mTChannelManager.selectProgram(programNumber, serviceType);
    }

    public boolean setAudioStandard(EnTCLAudioStandard standard) {
        return mTChannelManager.setAudioStandard(standard);
    }

    public boolean setCIOPChannelListType(int listType) {
        return mTSystemSetting.setCIOPChannelListType(listType);
    }

    /**
     * Forwards the freeze flag used during channel changes to the channel manager.
     */
    public boolean setChannelChangeFreezeMode(boolean freeze) {
        return mTChannelManager.setChannelChangeFreezeMode(freeze);
    }

    public boolean setChannelListType(EnTCLChanelListType listType, boolean flag) {
        return mTChannelManager.setChannelListType(listType, flag);
    }

    public boolean setPowerOnChannel(int channel) {
        return mTChannelManager.setPowerOnChannel(channel);
    }

    /**
     * The method name matches the system setting method it calls, so both must be renamed
     * together.
     */
    public boolean setPowerOnOhannelSelectMode(ENTCLChannelSelectMode selectMode) {
        return mTSystemSetting.setPowerOnOhannelSelectMode(selectMode);
    }

    /**
     * Forwards the attribute, program number and enable flag in the same order to the channel
     * manager.
     */
    public boolean setProgramAttribute(EnTCLProgramAtrribute attribute, int programNumber,
            boolean enable) {
        return mTChannelManager.setProgramAttribute(attribute, programNumber, enable);
    }

    public boolean setProgramName(EnTCLMemberServiceType serviceType,
            int programNumber, String name) {
        return mTChannelManager
                .setProgramName(serviceType, programNumber, name);
    }

    public boolean setSystemCountry(EnTCLCountry country) {
        return mTSystemSetting.setSystemCountry(country);
    }

    public boolean setSystemCountryCode(String countryCode) {
        return mTSystemSetting.setSystemCountryCode(countryCode);
    }

    public boolean setVideoStandard(EnTCLVideoStandard videoStandard) {
        return mTChannelManager.setVideoStandard(videoStandard);
    }

    public boolean swapProgram(int first, int second) {
        return mTChannelManager.swapProgram(first, second);
    }

    public boolean updatePrograms() {
        return mTChannelManager.updatePrograms();
    }

    /**
     * Non-static inner class used only as a holder for notification codes. Because they are
     * compile-time constants, they can be read as TTvChannelManager.BookNotify.NOTIFY_… without
     * any instance. The codes come in start/end pairs: play 1057/1058 and record 1059/1060.
     */
    public class BookNotify {
        public static final int NOTIFY_BOOKING_PLAY_END = 1058;
        public static final int NOTIFY_BOOKING_PLAY_START = 1057;
        public static final int NOTIFY_BOOKING_RECORD_END = 1060;
        public static final int NOTIFY_BOOKING_RECORD_START = 1059;
    }

}
