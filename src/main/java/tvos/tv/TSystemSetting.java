package tvos.tv;

import android.content.Context;

import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.listener.DtvChannelListener;
import com.ralsadex.tvmanager.vo.ENTCLChannelSelectMode;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvmanager.vo.EnTCLDtvSSMode;
import com.ralsadex.tvmanager.vo.ScheduleInfo;
import com.ralsadex.tvservice.proxy.TvChannelSettingProxy;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

import java.util.List;

/**
 * System Setting Controller class, include Channel Select, OP, Booking and other
 * setting
 */
public class TSystemSetting {
    /**
     * Calls that use tvChannelSettingProxy fall into two groups: most getters and setters check it
     * for null and return a fixed default, and the booking methods call it directly.
     */
    private static final String TAG = "TSystemSetting";
    private static volatile TSystemSetting sInstance = null;

    private Context mContext = null;
    private DtvChannelListener mDtvChannelListener;

    private TvChannelSettingProxy tvChannelSettingProxy;
    private TvPlayerProxy tvPlayerProxy;

    private ITclTvService mService = null;

    /**
     * Only TvChannelSettingProxy.getInstance can throw here. getInstance turns any such failure
     * into a null result.
     */
    private TSystemSetting(Context context) throws Exception {
        mContext = context;
        tvChannelSettingProxy = TvChannelSettingProxy.getInstance();
    }

    /**
     * Get the instance.
     * 
     * @param context
     *            The context to create the instance with.
     * @return the instance, or null if it could not be created.
     */
    protected static TSystemSetting getInstance(Context context) {

        // The unlocked first check skips synchronization once the instance exists. The second
        // check under the lock keeps two racing callers from both constructing it. Only the first
        // caller's context is kept, and later contexts are ignored.
        if (sInstance == null) {
            synchronized (TSystemSetting.class) {
                if (sInstance == null) {
                    try {
                        sInstance = new TSystemSetting(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed construction leaves sInstance null, so the next call tries
                        // again instead of caching the failure.
                        sInstance = null;
                    }
                }
            }
        }
        return sInstance;
    }

    /**
     * add schedule info.
     * 
     * @param paramScheduleInfo
     *            , The specified ScheduleInfo.
     * @return the result of the channel setting proxy.
     */
    public int addBookingRemindItem(ScheduleInfo paramScheduleInfo) {
        return tvChannelSettingProxy.addBookingRemindItem(paramScheduleInfo);
    }

    /**
     * start auto schedule.
     * 
     * @param isReminded
     *            , means the schedule is reminded.
     * @return boolean
     *         always true.
     */
    public boolean bookingStart(boolean isReminded) {
        // Any result from the proxy is dropped, and the caller always sees true.
        tvChannelSettingProxy.bookingStart(isReminded);
        return true;
    }

    /**
     * delete schedule with specified index.
     * 
     * @param paramInt
     *            booking index.
     * @return boolean true indicate success, false indicate failure.
     */
    public boolean deleteBookingRemindItem(int paramInt) {
        return tvChannelSettingProxy.deleteBookingRemindItem(paramInt);
    }

    /**
     * get the booked schedule info for the specified schedule.
     * 
     * @return schedule info in schedule list.
     */
    public ScheduleInfo getBookedItemBySchedule(int paramInt) {
        return tvChannelSettingProxy.getBookedItemBySchedule(paramInt);
    }

    /**
     * Get auto scheduling time.
     * 
     * @return the ahead time(second) of schedule.
     */
    public int getBookingAheadSecond() {
        return tvChannelSettingProxy.getBookingAheadSecond();
    }

    /**
     * Get all schedule list.
     * 
     */
    public List<ScheduleInfo> getBookingRemindList() {
        return tvChannelSettingProxy.getScheduleList();
    }

    /**
     * Get the OP channel list.
     * 
     * @return int
     *         The index of this ciop channel list.
     */
    public int getCIOPChannelListType() {

        // Callers get 0 when the proxy is missing.
        int ret = 0;

        if (null != tvChannelSettingProxy) {
            ret = tvChannelSettingProxy.getCIOPChannelListType();
        }
        return ret;
    }

    /**
     * Get current channel list version.
     * 
     * @return int Return channel list version, 0 if unavailable.
     */
    public int getChannelListVersion() {

        int ret = 0;

        if (null != tvChannelSettingProxy) {
            ret = tvChannelSettingProxy.getChannelListVersion();
        }
        return ret;
    }

    /**
     * Get current digital screen saver mode.
     * 
     * @return EnTCLDtvSSMode Return Current Digital Tv Screen Saver mode.
     */
    public EnTCLDtvSSMode getDtvScreenSaverMode() {

        // EN_TCL_SS_COMMON_VIDEO is the fallback when the proxy is missing.
        EnTCLDtvSSMode ret = EnTCLDtvSSMode.EN_TCL_SS_COMMON_VIDEO;

        if (null != tvChannelSettingProxy) {
            ret = tvChannelSettingProxy.getDtvScreenSaverMode();
        }
        return ret;
    }

    /**
     * Get power on channel number.
     * 
     * @return int Return power on channel number.
     */
    public int getPowerOnChannelNumber() {

        int ret = 0;

        if (null != tvChannelSettingProxy) {
            ret = tvChannelSettingProxy.getPowerOnChannelNumber();
        }

        TUtils.logd(TAG, "TSystemSetting,getPowerOnChannelNumber,value=" + ret);

        return ret;
    }

    /**
     * Get the power on channel select mode.
     * 
     * @return ENTCLChannelSelectMode Power on channel select mode.
     */
    public ENTCLChannelSelectMode getPowerOnChannelSelectMode() {

        // E_TCL_LAST_STATUS is returned when the stored value is out of range or when the proxy
        // call throws, which includes a null proxy.
        ENTCLChannelSelectMode ret = ENTCLChannelSelectMode.E_TCL_LAST_STATUS;

        try {
            int value = tvChannelSettingProxy.getPowerOnOhannelSelectMode();

            // The range check keeps values()[value] in bounds. For example, -1 or
            // E_TCL_MAX.ordinal() + 1 falls back to the default.
            if ((value >= 0) && (value <= ENTCLChannelSelectMode.E_TCL_MAX.ordinal())) {
                ret = ENTCLChannelSelectMode.values()[value];
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return ret;
    }

    /**
     * Get current system country.
     * 
     * @return EnTCLCountry Return country.
     */
    public EnTCLCountry getSystemCountry() {

        // EN_TCL_ARAB is the fallback when the proxy is missing.
        EnTCLCountry ret = EnTCLCountry.EN_TCL_ARAB;

        if (null != tvChannelSettingProxy) {
            ret = tvChannelSettingProxy.getSystemCountry();
        }

        return ret;
    }

    /**
     * Get default country code, format is "US", "RU".
     * 
     * @return String Return country code.
     */
    public String getSystemCountryCode() {

        TUtils.logd(TAG, "getSystemCountryCode");

        // "OTHER" is returned only when the proxy is missing. Otherwise the proxy's string is
        // returned as it is.
        String ret = "OTHER";

        if (null != tvChannelSettingProxy) {
            ret = tvChannelSettingProxy.getSystemCountryCode();
        }

        TUtils.logd(TAG, "getSystemCountryCode country = " + ret);

        return ret;
    }

    /**
     * Check whether the specified schedule is already reminded.
     * 
     * @param paramScheduleInfo
     *            the specified ScheduleInfo.
     * @return boolean
     *         true if the remind item is already set.
     */
    public boolean isItemBookingReminded(ScheduleInfo paramScheduleInfo) {

        return tvChannelSettingProxy.isItemBookingReminded(paramScheduleInfo);
    }

    /**
     * replace schedule.
     * 
     * @param paramScheduleInfo
     *            the specified ScheduleInfo.
     * @return the result of the channel setting proxy.
     */
    public int replaceBookingRemindItem(ScheduleInfo paramScheduleInfo) {

        return tvChannelSettingProxy.replaceBookingRemindItem(paramScheduleInfo);
    }

    /**
     * Set channel list type for opChannelList index
     * 
     * @param opChannelList
     *            The index of the OPChannelList which will be set.
     * @return always true
     */
    public boolean setCIOPChannelListType(int opChannelList) {

        // Without a proxy the call does nothing, yet true is still returned.
        if (null != tvChannelSettingProxy) {
            tvChannelSettingProxy.setCIOPChannelListType(opChannelList);
        }
        return true;
    }

    /**
     * Set power on channel select mode.
     * 
     * @param mode
     *            Power on channel select mode.
     * @return always true
     */
    public boolean setPowerOnOhannelSelectMode(ENTCLChannelSelectMode mode) {

        // The mode goes out as its ordinal and is read back by index in
        // getPowerOnChannelSelectMode, so the enum's constant order must match the stored values.
        // A null mode throws NullPointerException.
        tvChannelSettingProxy.setPowerOnOhannelSelectMode(mode.ordinal());
        return true;
    }

    /**
     * Set system country.
     * 
     * @param country
     *            Country.
     * @return always true
     */
    public boolean setSystemCountry(EnTCLCountry country) {

        // As with the other null-checked setters, a missing proxy makes this a silent no-op that
        // still returns true.
        if (null != tvChannelSettingProxy) {
            tvChannelSettingProxy.setSystemCountry(country);
        }
        return true;
    }

    /**
     * Set default country code, format is "US", "RU".
     * 
     * @param country
     *            Set country code.
     * @return boolean always true.
     */
    public boolean setSystemCountryCode(String country) {

        TUtils.logd(TAG, "setSystemCountryCode country = " + country);

        if (null != tvChannelSettingProxy) {
            tvChannelSettingProxy.setSystemCountryCode(country);
        }
        return true;
    }
}
