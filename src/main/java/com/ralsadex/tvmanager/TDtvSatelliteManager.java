package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.vo.SatAntennaInfo;
import com.ralsadex.tvmanager.vo.SatBandInfo;
import com.ralsadex.tvmanager.vo.SatIdInfo;
import com.ralsadex.tvmanager.vo.SatInfo;
import com.ralsadex.tvmanager.vo.SatOperatorInfo;
import com.ralsadex.tvservice.proxy.DtvSatelliteProxy;

import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TUtils;

/**
 * This class will provide the satellite functions. such as: 1.get Satellite
 * list 2.get Satellite Info 3.scan satellite ...
 * <p/>
 * <pre>
 * TDtvSatelliteManager intance = TDtvSatelliteManager.getInstance(context);
 * </pre>
 */

public class TDtvSatelliteManager {

	/**
	 * Double-checked locking: later calls return the instance built for the first caller's
	 * Context, and any other Context passed in is ignored.
	 */
	private static final String TAG = "TDtvSatelliteManager";
	/**
	 * singleton mode, get the only instance
	 */
	private static volatile TDtvSatelliteManager sInstance = null;
	/**
	 * scan mode. All mode will scan all program in the frequency; Network model
	 * will just scan the NIT service transfered by the program in the frequency
	 */
	public static int SCAN_MODE_ALL = 0;
	public static int SCAN_MODE_NETWORK = 1;
	/**
	 * Scan Channel swichers: ALL channel mode and Free Channel Mode;
	 */
	public static int SCAN_CHANNEL_ALL = 0;
	public static int SCAN_CHANNEL_FREE = 1;

	private ITclTvService mService;
	private Context mContext;
	/**
	 * proxy is used for communicate with service.
	 */
	private DtvSatelliteProxy mDtvSatelliteProxy;

	/**
	 * This Constructor will init the Manger and tv service
	 */
	private TDtvSatelliteManager(Context mContext) {
		this.mContext = mContext;
		// The proxy is created only when a tv service is available. Without one, the methods
		// return 0, false or null.
		mService = TManager.getInstance(mContext).getTvService();
		if (mService != null) {
			mDtvSatelliteProxy = DtvSatelliteProxy.getInstance();
		}
	}

	/**
	 * @return the TDtvSatelliteManager instance
	 */
	public static TDtvSatelliteManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (TDtvSatelliteManager.class) {
				if (sInstance == null) {
					sInstance = new TDtvSatelliteManager(context);
				}
			}
		}
		return sInstance;
	}

	/**
	 * dvb-S getSatelliteAntennaInfo.
	 * 
	 * @return SatelliteAntennaInfo
	 */
	public SatAntennaInfo getAntennaInfo() {
		// The stack trace is built only when debug logging is on, so normal calls avoid that cost.
		// The same guard wraps every entry and exit log in this class.
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"entering "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName());
		}
		SatAntennaInfo ret = null;
		if (mDtvSatelliteProxy != null) {
			ret = mDtvSatelliteProxy.getSatelliteAntennaInfo();
		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"leaving "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName() + ",ret=" + ret);
		}
		return ret;
	}

	/**
	 * dvb-s get SatelliteBandFreqList.
	 * 
	 * @param satelliteId
	 * @return list
	 */
	public List<SatBandInfo> getBandFreqList(int satelliteId) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"entering "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName());
		}
		List<SatBandInfo> ret = mDtvSatelliteProxy == null ? null : mDtvSatelliteProxy
				.getSatelliteBandFreqList(satelliteId);
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"leaving "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName() + ",ret=" + ret);
		}
		return ret;
	}

	/**
	 * get satellite operatorList.
	 *
	 * @return satellite operatorList
	 */
	public List<SatOperatorInfo> getOperatorList() {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"entering "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName());
		}
		List<SatOperatorInfo> ret = mDtvSatelliteProxy == null ? null : mDtvSatelliteProxy
				.getSatelliteOperatorList();
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"leaving "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName() + ",ret=" + ret);
		}
		return ret;
	}

	/**
	 * get satellite satInfo.
	 * 
	 * @param satelliteId
	 * @return satellite satInfo
	 */
	public SatInfo getSateInfo(int satelliteId) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"entering "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName());
		}
		SatInfo ret = mDtvSatelliteProxy == null ? null : mDtvSatelliteProxy.getSatelliteInfo(satelliteId);
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"leaving "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName() + ",ret=" + ret);
		}
		return ret;
	}

	/**
	 * get satellite satList by operator.
	 * 
	 * @param operatorId
	 * @return satList
	 */
	public List<SatInfo> getSateListByOperator(int operatorId) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"entering "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName());
		}
		List<SatInfo> ret = mDtvSatelliteProxy == null ? null : mDtvSatelliteProxy
				.getSatelliteListByOperator(operatorId);
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"leaving "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName() + ",ret=" + ret);
		}
		return ret;
	}

	/**
	 * get Searched List.
	 *
	 * @return list
	 */
	public List<SatIdInfo> getSearchedList() {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"entering "
							+ Thread.currentThread().getStackTrace()[2]
							.getMethodName());
		}
		List<SatIdInfo> list = mDtvSatelliteProxy == null ? null : mDtvSatelliteProxy.getSearchedSatelliteInfoList();
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"leaving "
							+ Thread.currentThread().getStackTrace()[2]
							.getMethodName() + ",ret=" + list);
		}
		return list;
	}

	/**
	 * Returns 0 when there is no proxy, so 0 cannot be told apart from a stored satellite id of 0.
	 */
	public int getSelectedChanenelSatId() {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"entering "
							+ Thread.currentThread().getStackTrace()[2]
							.getMethodName());
		}
		int ret = 0;
		if (mDtvSatelliteProxy != null) {
			ret = mDtvSatelliteProxy.getUserSelectedSatelliteId();
		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"leaving "
							+ Thread.currentThread().getStackTrace()[2]
							.getMethodName() + ",ret=" + ret);
		}
		return ret;
	}

	/**
	 * get scan status.
	 *
	 * @return the scan status:true--scaning,false--scan end.
	 */
	public boolean isScanning() {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"entering "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName());
		}
		boolean ret = mDtvSatelliteProxy != null && mDtvSatelliteProxy.isScanning();
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"leaving "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName() + ",ret=" + ret);
		}
		return ret;
	}

	/**
	 * dvb-s lock ,set satellite info.
	 * 
	 * @param satelliteId
	 * @return the proxy result, 0 if no proxy
	 */
	public int lock(int satelliteId) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"entering "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName());
		}
		int ret = 0;
		if (mDtvSatelliteProxy != null) {
			ret = mDtvSatelliteProxy.lockSatellite(satelliteId);
		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"leaving "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName() + ",ret=" + ret);
		}
		return ret;
	}

	/**
	 * dvb-s setSatelliteAntennaInfo.
	 * 
	 * @param mAntennaInfo
	 *            this param is the setAntennainfo
	 * @return the proxy result
	 */
	public int setAntennaInfo(SatAntennaInfo mAntennaInfo) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"entering "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName() + ",info=" + mAntennaInfo);
		}
		int ret = mDtvSatelliteProxy == null ? 0 : mDtvSatelliteProxy.setSatelliteAntennaInfo(mAntennaInfo);
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"leaving "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName() + ",ret=" + ret);
		}
		return ret;
	}

	/**
	 * dvb-s set SatelliteBandFreq.
	 * 
	 * @param band_index
	 *            this param is the set frequency.
	 * @param freq_index
	 *            this param is the set satellite_freq.
	 * @param bandFreq
	 *            this param is standard is frequency.
	 * @return the proxy result, 0 if no proxy
	 */
	public int setBandFreq(int band_index, int freq_index, int bandFreq) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"entering "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName() + ",band_index-"
							+ band_index + ",freq_index-" + freq_index
							+ ",bandFreq-" + bandFreq);
		}
		int ret = 0;
		if (mDtvSatelliteProxy != null) {
			ret = mDtvSatelliteProxy.setSatelliteBandFreq(band_index,
					freq_index, bandFreq);
		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"leaving "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName() + ",ret=" + ret);
		}
		return ret;
	}

	/**
	 * set satellite satInfo.
	 *
	 * @param satelliteId  the satellite id
     * @param satelliteInfo  the satellite info to save
	 * @return the proxy result
	 */
	public int setSateInfo(int satelliteId, SatInfo satelliteInfo) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"entering "
							+ Thread.currentThread().getStackTrace()[2]
							.getMethodName());
		}
		int ret = mDtvSatelliteProxy == null ? 0 : mDtvSatelliteProxy.setSatelliteInfo(satelliteId,satelliteInfo);
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"leaving "
							+ Thread.currentThread().getStackTrace()[2]
							.getMethodName() + ",ret=" + ret);
		}
		return ret;
	}

	/**
	 * Sets the search-selection flag for one satellite.
	 */
	public int setSearchSeclect(int satelliteId,boolean selected) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName() +
					",satelliteId=" + satelliteId + ",selected=" + selected);
		}
		int ret = mDtvSatelliteProxy == null ? 0 : mDtvSatelliteProxy.setSearchSeclect(satelliteId,selected);
		// When debugging is on, the exit log makes one more proxy call to read back the
		// satellite's info after the change. Non-debug runs skip that call.
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() +
					",ret=" + ret + ",result=" + (mDtvSatelliteProxy == null ? null : mDtvSatelliteProxy.getSatelliteInfo(satelliteId)));
		}
		return ret;
	}

	/**
	 * Returns 0 when there is no proxy, in which case nothing is stored.
	 */
	public int setSelectedChanenelSatId(int satelliteId) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"entering "
							+ Thread.currentThread().getStackTrace()[2]
							.getMethodName());
		}
		int ret = 0;
		if (mDtvSatelliteProxy != null) {
			ret = mDtvSatelliteProxy.setUserSelectedSatelliteId(satelliteId);
		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"leaving "
							+ Thread.currentThread().getStackTrace()[2]
							.getMethodName() + ",ret=" + ret);
		}
		return ret;
	}

	/**
	 * dvb-s start AutoScan.
	 * 
	 * @param satelliteId
     * @param scanMode
     * @param scanChannel
	 * @return the proxy result, 0 if no proxy
	 */
	public int startAutoScan(int satelliteId,int scanMode,int scanChannel) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"entering "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName());
		}
		int ret = 0;
		// The tuner mode is set on the shared scan manager only when a proxy exists, and always
		// before the scan request. startManualScan uses the same mode value.
		if (mDtvSatelliteProxy != null) {
			TTvScanManager mScanManager = TTvScanManager.getInstance(mContext);
			// startManualScan sets this same mode, so a change here needs the matching change
			// there.
			mScanManager.setTunerMode(5);
			ret = mDtvSatelliteProxy.startSatelliteAutoScan(satelliteId,scanMode,scanChannel);
		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"leaving "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName() + ",ret=" + ret);
		}
		return ret;
	}

	/**
	 * dvb-s start ManualScan.
	 *
	 * @param freq this param is the freq
     * @param srate this param is the srate
	 * @param polar  this param is the polar
	 * @return the proxy result, 0 if no proxy
	 */
	public int startManualScan(int freq, int srate, int polar, int satelliteId) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"entering "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName());
		}
		int ret = 0;
		if (mDtvSatelliteProxy != null) {
			TTvScanManager mScanManager = TTvScanManager.getInstance(mContext);
			mScanManager.setTunerMode(5);
			ret = mDtvSatelliteProxy.startSatelliteManualScan(satelliteId, freq, srate, polar);
		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"leaving "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName() + ",ret=" + ret);
		}
		return ret;
	}

	/**
	 * dvb-s stop Scan.
	 * 
	 * @return whether stop scan execute successful.
	 */
	public int stopScan() {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"entering "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName());
		}
		int ret = mDtvSatelliteProxy == null ? 0 : mDtvSatelliteProxy.stopScan();
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"leaving "
							+ Thread.currentThread().getStackTrace()[2]
									.getMethodName() + ",ret=" + ret);
		}
		return ret;
	}
}
