/*
 * Adapts TvChannelApi and TvVideoApi to the service's value objects for channel navigation,
 * country settings, power-on channel, mux details and booking reminders. Booking data is copied
 * field by field between ScheduleInfo and the api's ScheduleRemindInfo. Enum fields travel as
 * ordinals: they are cast to byte on the way out and used as indexes into values() on the way
 * back. Most methods here have no catch, so api exceptions reach the caller. Where a null check
 * exists, a missing api handle gives a fixed fallback such as -1, 0, false or a default enum.
 */
package com.ralsadex.tvservice.proxy;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.DvbMuxMouleInfo;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.EnTCLBookingMode;
import com.ralsadex.tvmanager.vo.EnTCLBookingRepeatMode;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvmanager.vo.EnTCLDtvSSMode;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.ScheduleInfo;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;

public class TvChannelSettingProxy {
    
	private final static String TAG = "TvChannelSettingProxy";

	private static TvChannelSettingProxy sInstance = null;
	private int currIndx = -1;
	private int prevIndx;

	private int prevEventIndx = -1;
	private TvChannelApi tvChannelApi = null;
	private TvVideoApi mTvVideoApi = null;

	/**
	 * Package-private; getInstance creates the shared instance through it, and both api singletons
	 * are looked up once here.
	 */
	TvChannelSettingProxy() {
		tvChannelApi = TvChannelApi.getInstance();
		mTvVideoApi = TvVideoApi.getInstance();
	}

	/**
	 * Takes the class lock on every call, not only the first, so the instance is created at most
	 * once.
	 */
	public static TvChannelSettingProxy getInstance() {
		synchronized (TvChannelSettingProxy.class) {
			if (sInstance == null)
				sInstance = new TvChannelSettingProxy();
		}

		return sInstance;
	}

	/**
	 * info and its enum fields must be non-null, since their ordinal() is read before the api
	 * check. Returns the api's result, or -1 after logging when the api is null.
	 */
	public int addBookingRemindItem(ScheduleInfo info) {
		ScheduleRemindInfo mInfo = new ScheduleRemindInfo();
		mInfo.setBookingMode((byte) info.bookingMode.ordinal());
		mInfo.setBookingRepeatMode((byte) info.bookingRepeatMode.ordinal());
		mInfo.setChannelName(info.channelName);
		mInfo.setChannelNum(info.channelNum);
		mInfo.setDuration(info.duration);
		mInfo.setProgramTitle(info.programTitle);
		mInfo.setScheduleId(info.scheduleId);
		mInfo.setServiceType((byte) info.serviceType.ordinal());
		mInfo.setStartTimeDay(info.startTimeDay);
		mInfo.setStartTimeHour(info.startTimeHour);
		mInfo.setStartTimeMinute(info.startTimeMinute);
		mInfo.setStartTimeMonth(info.startTimeMonth);
		mInfo.setStartTimeSecond(info.startTimeSecond);
		mInfo.setWeekDay(info.weekday);
		mInfo.setStartTimeYear(info.startTimeYear);
		mInfo.setTunerMOde((byte) info.tunerMode.ordinal());
		mInfo.setChannelIndex(info.channelIndex);

		if (tvChannelApi != null) {
			return tvChannelApi.addBookingRemindItem(mInfo);
		}

		TUtils.logd(TAG, "addBookingRemindItem fail!  tvChannelApi is null");
		return -1;
	}

    /**
     *  Booking_Start TV启动booking提醒功能
     * @param enable
     */
	public void bookingStart(boolean enable) {
		// Any exception from the api is swallowed, and nothing is reported back.
		try{
			if (tvChannelApi != null) {
			    tvChannelApi.bookingStart(enable);
			}			
		}catch (Exception e) {
		}
	}

	public boolean deleteBookingRemindItem(int scheduleId) {
		if (tvChannelApi != null) {
			return tvChannelApi.deleteBookingRemindItem(scheduleId);
		}
		return false;
	}

	/**
	 * 得到当前的频率
	 *
	 */
	public int dtvGetCurrentFrequency() {
		if (tvChannelApi != null) {
			return tvChannelApi.getCurrentFrequency();
		}
		return 0;
	}

	/**
	 * Returns a blank ScheduleInfo when the api is null. Otherwise each enum field is rebuilt by
	 * using the stored byte as an index into values(), so a stored booking mode of 1 becomes
	 * EnTCLBookingMode.values()[1]. A byte outside the enum's range throws
	 * ArrayIndexOutOfBoundsException, which reaches the caller because nothing here catches it.
	 */
	public ScheduleInfo getBookedItemBySchedule(int scheduleId) {
		ScheduleInfo mInfo = new ScheduleInfo();
		ScheduleRemindInfo realInfo = new ScheduleRemindInfo();

		if (tvChannelApi != null) {
			realInfo = tvChannelApi.getBookedItemBySchedule(scheduleId);
			mInfo.bookingMode = EnTCLBookingMode.values()[realInfo.getBookingMode()];
			mInfo.bookingRepeatMode = EnTCLBookingRepeatMode.values()[realInfo.getBookingRepeatMode()];
			mInfo.channelName = realInfo.getChannelName();
			mInfo.channelNum = realInfo.getChannelNum();
			mInfo.duration = realInfo.getDuration();
			mInfo.programTitle = realInfo.getProgramTitle();
			mInfo.scheduleId = realInfo.getScheduleId();
			mInfo.serviceType = EnTCLMemberServiceType.values()[realInfo.getServiceType()];
			mInfo.startTimeDay = realInfo.getStartTimeDay();
			mInfo.startTimeHour = realInfo.getStartTimeHour();
			mInfo.startTimeMinute = realInfo.getStartTimeMinute();
			mInfo.startTimeMonth = realInfo.getStartTimeMonth();
			mInfo.startTimeSecond = realInfo.getStartTimeSecond();
			mInfo.startTimeYear = realInfo.getStartTimeYear();
			mInfo.weekday = realInfo.getWeekDay();
			mInfo.tunerMode = EnTCLDtvType.values()[realInfo.getTunerMode()];
			mInfo.channelIndex = realInfo.getChannelIndex();
		} else {
			TUtils.logd(TAG, "getBookedItemBySchedule fail!  tvChannelApi is null");
		}
		return mInfo;
	}

	public int getBookingAheadSecond() {
		if (tvChannelApi != null) {
			return tvChannelApi.getBookingAheadSecond();
		}
		return 0;
	}

	/**
	 * Falls back to 0 when the api is missing or throws; getChannelListVersion behaves the same
	 * way.
	 */
	public int getCIOPChannelListType(){
		int type=0;
		try{
			if(tvChannelApi!=null) type = tvChannelApi.getCIOPChannelListType();
		}catch(Exception e){
		}
		return type;
	}

	public int getChannelListVersion(){
		int version=0;
		try{
			if(tvChannelApi!=null) version = tvChannelApi.getChannelListVersion();
		}catch(Exception e){
		}
		return version;
	}

	/**
	 * @return the current input source
	 */
	public int getCurInputSource(){
		return mTvVideoApi.getCurrentInputSource();
	}
	
	public int getCurrentChannelNumber() {
		// 1 is the fallback when the api is null, and the value is logged either way.
		int num = 1;
		if (tvChannelApi != null) {
			num = tvChannelApi.getCurrentChannelNumber();
		}
        TUtils.logd(TAG, "getCurrentChannelNumber:" + num);

		return num;
	}

	/**
	 * There are three outcomes. With no api, or when the api reports no current program, the
	 * result carries a fixed frequency, modulation and symbol rate. When the program is a
	 * DvbChannelInfo whose mux record is found, all mux fields are copied. Otherwise, for a
	 * non-DVB program or a missing mux record, the object keeps DvbMuxInfo's own defaults.
	 */
	public DvbMuxInfo getCurrentMuxInfo() {
		DvbMuxInfo mInfo = new DvbMuxInfo();
		ChannelInfo chInfo = new ChannelInfo();
		if (tvChannelApi != null) {
			chInfo = tvChannelApi.getCurrentProgramInfo();
			if (null == chInfo) {
				TUtils.logd(TAG, " getCurrentMuxInfo chInfo cast error..");
				mInfo.freq = 259000;
				mInfo.mod = 64;
				mInfo.symRate = 6875;
			} else {
				if (chInfo instanceof DvbChannelInfo) {
					// The mux details live in a separate record that is looked up by the id stored
					// on the DVB channel.
					int muxId = ((DvbChannelInfo) chInfo).getMuxInfoId();

					DvbMuxMouleInfo muxInfo = tvChannelApi
							.getDvbMuxInfo(muxId);
					if (muxInfo != null) {
						mInfo.freq = muxInfo.getFrequency();
						mInfo.mod = muxInfo.getMod();
						mInfo.symRate = muxInfo.getSymRate();
						mInfo.networkName = muxInfo.getNetworkName();
						mInfo.networkId = muxInfo.getNetworkId();
						mInfo.originalNetworkId = muxInfo
								.getOriginalNetworkId();
						mInfo.transportStreamId = muxInfo
								.getTransportStreamId();
						mInfo.bandWidth = muxInfo.getBandWidth();
						mInfo.antennaType = muxInfo.getAntennaType();

						TUtils.logd(TAG, "getCurrentMuxInfo:" + mInfo.networkName + ", " + mInfo.networkId);
					}
				}
			}

		} else {
			TUtils.logd(TAG, " getCurrentMuxInfo chInfo is null..");
			mInfo.freq = 259000;
			mInfo.mod = 64;
			mInfo.symRate = 6875;
		}

		return mInfo;
	}

	public EnTCLDtvSSMode getDtvScreenSaverMode() {
		int mode = 0;
		EnTCLDtvSSMode eMode = EnTCLDtvSSMode.EN_TCL_SS_COMMON_VIDEO;
		try {
			if (tvChannelApi != null) {
				mode = tvChannelApi.getDtvScreenSaverMode();
				// Only values strictly between 0 and EN_TCL_SS_MAX's ordinal are mapped by index;
				// 0, negatives, MAX and anything above it give EN_TCL_SS_COMMON_VIDEO. If MAX were
				// at ordinal 5, a mode of 3 would map to values()[3] while 5 would fall back.
				if ((mode > 0)
						&& (mode < EnTCLDtvSSMode.EN_TCL_SS_MAX.ordinal())) {
					eMode = EnTCLDtvSSMode.values()[mode];
				} else {
					eMode = EnTCLDtvSSMode.EN_TCL_SS_COMMON_VIDEO;
				}
			}
		} catch (Exception e) {
		}
		return eMode;
	}

	public int getPowerOnChannelNumber() {
		if (tvChannelApi != null) {
			return tvChannelApi.getPowerOnChannelNumber();
		}
		return 0;
	}

	public int getPowerOnOhannelSelectMode() {
		return tvChannelApi.getPowerOnOhannelSelectMode();
	}

	/**
	 * Returns null rather than an empty list when the api is null or holds no entries, so callers
	 * must check for null. Each entry is converted the same way as in getBookedItemBySchedule,
	 * with enum fields indexed from the stored bytes.
	 */
	public List<ScheduleInfo> getScheduleList() {
		List<ScheduleInfo> scheduleInfoList = new ArrayList<ScheduleInfo>();
		List<ScheduleRemindInfo> mScheduleRemindInfo = new ArrayList<ScheduleRemindInfo>();
		if (tvChannelApi != null) {

			mScheduleRemindInfo = tvChannelApi.getScheduleList();

		}
		if (mScheduleRemindInfo.size() > 0) {

			for (int i = 0; i < mScheduleRemindInfo.size(); i++) {
				ScheduleInfo mScheduleInfo = new ScheduleInfo();

				mScheduleInfo.bookingMode = EnTCLBookingMode
						.values()[mScheduleRemindInfo.get(i).getBookingMode()];
				mScheduleInfo.bookingRepeatMode = EnTCLBookingRepeatMode
						.values()[mScheduleRemindInfo.get(i)
						.getBookingRepeatMode()];
				mScheduleInfo.channelName = mScheduleRemindInfo.get(i)
						.getChannelName();
				mScheduleInfo.channelNum = mScheduleRemindInfo.get(i)
						.getChannelNum();
				mScheduleInfo.duration = mScheduleRemindInfo.get(i)
						.getDuration();
				mScheduleInfo.programTitle = mScheduleRemindInfo.get(i)
						.getProgramTitle();
				mScheduleInfo.scheduleId = mScheduleRemindInfo.get(i)
						.getScheduleId();
				mScheduleInfo.serviceType = EnTCLMemberServiceType
						.values()[mScheduleRemindInfo.get(i).getServiceType()];
				mScheduleInfo.startTimeYear = mScheduleRemindInfo.get(i)
						.getStartTimeYear();
				mScheduleInfo.startTimeMonth = mScheduleRemindInfo.get(i)
						.getStartTimeMonth();
				mScheduleInfo.startTimeDay = mScheduleRemindInfo.get(i)
						.getStartTimeDay();
				mScheduleInfo.startTimeHour = mScheduleRemindInfo.get(i)
						.getStartTimeHour();
				mScheduleInfo.startTimeMinute = mScheduleRemindInfo.get(i)
						.getStartTimeMinute();
				mScheduleInfo.startTimeSecond = mScheduleRemindInfo.get(i)
						.getStartTimeSecond();
				mScheduleInfo.weekday = mScheduleRemindInfo.get(i).getWeekDay();
				mScheduleInfo.tunerMode = EnTCLDtvType.values()[mScheduleRemindInfo
						.get(i).getTunerMode()];
				mScheduleInfo.channelIndex = mScheduleRemindInfo.get(i)
						.getChannelIndex();
				scheduleInfoList.add(mScheduleInfo);
			}

		} else {
			scheduleInfoList = null;
			TUtils.logd(TAG, "==getBookingRemindEvents() fail=======");
		}

		return scheduleInfoList;
	}

	/**
	 * @return the system country
	 * @see EnTCLCountry
	 */
	public EnTCLCountry getSystemCountry() {
		EnTCLCountry result = EnTCLCountry.EN_TCL_ARAB;
		int tmpCountry=EnTCLCountry.EN_TCL_ARAB.ordinal();

		if (tvChannelApi != null) {
		    tmpCountry = tvChannelApi.getSystemCountry();
		    // Accepts 0 up to one below EN_TCL_COUNTRY_NUM's ordinal; anything else, and a missing
		    // api, leaves the EN_TCL_ARAB default.
		    if ((tmpCountry >= 0) && (tmpCountry < EnTCLCountry.EN_TCL_COUNTRY_NUM.ordinal())) {
				result = EnTCLCountry.values()[tmpCountry];
		    }
		}

		return result;
	}
	
	public String getSystemCountryCode(){
		// "OTHER" is returned only when the api is null; otherwise whatever the api returns is
		// passed through unchanged.
		String result="OTHER";
		if(tvChannelApi!=null){
			result=tvChannelApi.getSystemCountryCode();
		}
		return result;
	}

	/**
	 * Only the fields that place a booking in time and on a channel are copied: channel number and
	 * index, service type, start date and time, weekday and duration. Booking mode, repeat mode,
	 * channel name, title, schedule id and tuner mode stay at ScheduleRemindInfo's defaults.
	 * indexInfo and its serviceType must be non-null, since they are read before the api check.
	 */
	public boolean isItemBookingReminded(ScheduleInfo indexInfo) {

		ScheduleRemindInfo mInfo = new ScheduleRemindInfo();
		mInfo.setChannelNum(indexInfo.channelNum);
		mInfo.setServiceType((byte) indexInfo.serviceType.ordinal());

		mInfo.setStartTimeDay(indexInfo.startTimeDay);
		mInfo.setStartTimeHour(indexInfo.startTimeHour);
		mInfo.setStartTimeMinute(indexInfo.startTimeMinute);
		mInfo.setStartTimeMonth(indexInfo.startTimeMonth);
		mInfo.setStartTimeSecond(indexInfo.startTimeSecond);
		mInfo.setStartTimeYear(indexInfo.startTimeYear);
		mInfo.setWeekDay(indexInfo.weekday);

		mInfo.setDuration(indexInfo.duration);
		mInfo.setChannelIndex(indexInfo.channelIndex);

		if (tvChannelApi != null) {
			return tvChannelApi.isItemBookingReminded(mInfo);
		}
		TUtils.logd(TAG, "isItemBookingReminded fail!  tvChannelApi is null");
		return false;
	}

	
    /**
     * Reports success unless the api returns -1; with no api the initial -1 remains, so the result
     * is false. programUp and programReturn report nothing back.
     */
    public boolean programDown() {
        int result = -1;
        TUtils.logd(TAG, "programDown");
        if (tvChannelApi != null) {
            result = tvChannelApi.programDown();
        }
        return result != -1; 
    }

    public void programReturn() {
        if (tvChannelApi != null) {
            tvChannelApi.programReturn();
        }
        TUtils.logd(TAG, "programReturn");
    }

    public void programUp() {
        if (tvChannelApi!= null) {
            tvChannelApi.programUp();
        }
        TUtils.logd(TAG, "programUp");
    }


	/**
	 * Uses the same field mapping as addBookingRemindItem, but returns -1 without logging when the
	 * api is null.
	 */
	public int replaceBookingRemindItem(ScheduleInfo info) {
		ScheduleRemindInfo mInfo = new ScheduleRemindInfo();
		mInfo.setBookingMode((byte) info.bookingMode.ordinal());
		mInfo.setBookingRepeatMode((byte) info.bookingRepeatMode.ordinal());
		mInfo.setChannelName(info.channelName);
		mInfo.setChannelNum(info.channelNum);
		mInfo.setDuration(info.duration);
		mInfo.setProgramTitle(info.programTitle);
		mInfo.setScheduleId(info.scheduleId);
		mInfo.setServiceType((byte) info.serviceType.ordinal());
		mInfo.setStartTimeDay(info.startTimeDay);
		mInfo.setStartTimeHour(info.startTimeHour);
		mInfo.setStartTimeMinute(info.startTimeMinute);
		mInfo.setStartTimeMonth(info.startTimeMonth);
		mInfo.setStartTimeSecond(info.startTimeSecond);
		mInfo.setWeekDay(info.weekday);
		mInfo.setStartTimeYear(info.startTimeYear);
		mInfo.setTunerMOde((byte) info.tunerMode.ordinal());
		mInfo.setChannelIndex(info.channelIndex);

		if (tvChannelApi != null) {
			return tvChannelApi.replaceBookingRemindItem(mInfo);
		}
		return -1;
	}

	public void setCIOPChannelListType(int type){
		try{
			if(tvChannelApi!=null) tvChannelApi.setCIOPChannelListType(type);
		}catch(Exception e){
		}
	}
	
	/**
	 * Does nothing when the api is null; the mode value is passed to the api unchecked.
	 */
	public void setPowerOnOhannelSelectMode(int mode) {
		if (tvChannelApi != null) {
			tvChannelApi.setPowerOnOhannelSelectMode(mode);
			TUtils.logd(TAG, "getPowerOnOhannelSelectMode success");
		}
	}

	/**
	 * The country is sent to the api as its enum ordinal, the same index that getSystemCountry
	 * maps back; the ordinal is read only when the api is present.
	 */
	public void setSystemCountry(EnTCLCountry country) {
		if (tvChannelApi != null) {
	        tvChannelApi.setSystemCountry(country.ordinal());
		}
	}
	
	public void setSystemCountryCode(String countryCode){
	    if(tvChannelApi!=null){
	        tvChannelApi.setSystemCountryCode(countryCode);
	    }
	}

}
