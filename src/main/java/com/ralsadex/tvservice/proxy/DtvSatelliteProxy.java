/*
 * Bridges the TV manager's satellite settings to the lower-level DtvSatelliteApi, converting
 * between the manager's value objects and the API's models in both directions. Each accessor
 * checks that the shared API reference exists, calls it, and copies fields one by one. Enum fields
 * cross the boundary as ordinals, so the int on one side is the enum's position on the other.
 * Lists come back as null rather than empty when the API reference is missing or returns nothing.
 * Callers reach it through a lazily created singleton, whose constructor also binds the API.
 */
package com.ralsadex.tvservice.proxy;

import com.ralsadex.tosapi.dtv.DtvSatelliteApi;
import com.ralsadex.tosapi.model.SatelliteAntennaInfo;
import com.ralsadex.tosapi.model.SatelliteBandInfo;
import com.ralsadex.tosapi.model.SatelliteIdInfo;
import com.ralsadex.tosapi.model.SatelliteInfo;
import com.ralsadex.tosapi.model.SatelliteOperatorInfo;
import com.ralsadex.tvmanager.vo.EnTCL22KHzSwitch;
import com.ralsadex.tvmanager.vo.EnTCLDiseqcInput;
import com.ralsadex.tvmanager.vo.EnTCLLnbFreq;
import com.ralsadex.tvmanager.vo.EnTCLPolarization;
import com.ralsadex.tvmanager.vo.EnTCLSatelliteAntennaType;
import com.ralsadex.tvmanager.vo.EnTCLSatellitePosition;
import com.ralsadex.tvmanager.vo.EnTCLToneBurst;
import com.ralsadex.tvmanager.vo.SatAntennaInfo;
import com.ralsadex.tvmanager.vo.SatBandInfo;
import com.ralsadex.tvmanager.vo.SatIdInfo;
import com.ralsadex.tvmanager.vo.SatInfo;
import com.ralsadex.tvmanager.vo.SatOperatorInfo;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;

public class DtvSatelliteProxy {

	/**
	 * Volatile so that the double-checked locking in getInstance gives other threads a fully
	 * constructed proxy.
	 */
	private static volatile DtvSatelliteProxy sInstance = null;
	/**
	 * Static but assigned in the private constructor, so it is set only after getInstance has run;
	 * each method still checks it for null before use.
	 */
	private static DtvSatelliteApi dtvSatelliteApi;

	private static final String TAG = "DtvSatelliteProxy";
	
	/**
	 * The unlocked test skips synchronization once the instance exists. The second test inside the
	 * lock stops two threads that both saw null from each creating a proxy.
	 */
	public static DtvSatelliteProxy getInstance() {
		if (sInstance == null) {
			synchronized (DtvSatelliteProxy.class) {
				if (sInstance == null) {
					sInstance = new DtvSatelliteProxy();
				}
			}
		}
		return sInstance;
	}

	private DtvSatelliteProxy() {
		dtvSatelliteApi = DtvSatelliteApi.getInstance();
	}
	
	/**
	 * Set Satellite Antenna information
	 * 
	 * @param mSatInfo
	 *            , antenna information
	 * @return int, set result
	 * @see SatAntennaInfo
	 */
	public int setSatelliteAntennaInfo(SatAntennaInfo mSatInfo){		
		// Returned as -1 when there is no API reference to call.
		int ret = -1;
		SatelliteAntennaInfo  satInfo = new SatelliteAntennaInfo();
		satInfo.setAntennaType(mSatInfo.getAntennaType().ordinal());//enum ordinal is passed as the native value
		satInfo.setBandCount(mSatInfo.getBandCount());
		satInfo.setCurBandIndex(mSatInfo.getCurBandIndex());
		satInfo.setCurBandFreqIndex(mSatInfo.getCurBandFreqIndex());
		// The model is built before this null check, so mSatInfo and its antenna type must be
		// non-null even when the call is then skipped.
		if (dtvSatelliteApi != null) {
			ret = dtvSatelliteApi.setSatelliteAntennaInfo(satInfo);
		} else {
			TUtils.logd(TAG, "setSatelliteAntennaInfo fail!");
		}
		return ret;
	}
	
	/**
	 * Get Satellite Antenna  type
	 * 
	 * @return SatAntennaInfo, antenna information
	 * @see SatAntennaInfo
	 */
	public SatAntennaInfo getSatelliteAntennaInfo(){	
		// Null is returned both when the API reference is missing and when it returns no antenna
		// info; only the second case is logged.
		SatAntennaInfo mSatInfo = null;
		if (dtvSatelliteApi != null) {
			SatelliteAntennaInfo sAntennaInfo = dtvSatelliteApi.getSatelliteAntennaInfo();
			if(sAntennaInfo!=null){
				mSatInfo = new SatAntennaInfo();		
				// The native int is used directly as an index into values(), so it must be a valid
				// ordinal; for example 1 yields the second declared antenna type.
				mSatInfo.setAntennaType(EnTCLSatelliteAntennaType.values()[sAntennaInfo.getAntennaType()]);
				mSatInfo.setBandCount(sAntennaInfo.getBandCount());
				mSatInfo.setCurBandIndex(sAntennaInfo.getCurBandIndex());
				mSatInfo.setCurBandFreqIndex(sAntennaInfo.getCurBandFreqIndex());				
			}
			else
			{
				TUtils.logd(TAG, "getSatelliteAntennaInfo fail!");
			}
		}
		return mSatInfo;
	}
	
	public List<SatInfo> getSatelliteListByOperator(int nOpIndex) {
		List<SatInfo> mList = null;
		// Starts as an empty list so that, when the API reference is missing, the size check below
		// takes the else branch and null is returned.
		List<SatelliteInfo> mSatList = new ArrayList<SatelliteInfo>();
		if (dtvSatelliteApi != null) {
			mSatList = dtvSatelliteApi.getSatelliteListByOperator(nOpIndex);
		}
		// An empty result and a missing API both give null, never an empty list.
		if (mSatList.size() > 0) {
			mList = new ArrayList<SatInfo>();
			for (int i = 0; i < mSatList.size(); i++) {
				SatInfo satInfo = new SatInfo();
				SatelliteInfo sInfo = mSatList.get(i);				
				satInfo.setSatelliteId(sInfo.getSatelliteId());
				satInfo.setSatelliteName(sInfo.getSatelliteName());
				satInfo.setSelected(sInfo.getSelectFlg());
				satInfo.setLnbPower(sInfo.getLnbPower());
				// Each enum field is rebuilt from its ordinal by indexing values(), mirroring the
				// ordinal() calls in setSatelliteInfo, so each enum's declaration order must match
				// the native numbering.
				satInfo.setPosition(EnTCLSatellitePosition.values()[sInfo.getPosition()]);
				satInfo.setLnbFreqType(EnTCLLnbFreq.values()[sInfo.getlnbFreq()]);
				satInfo.setDiseqcInput(EnTCLDiseqcInput.values()[sInfo.getDiseqcInput()]);
				satInfo.setTone22KHzSwitch(EnTCL22KHzSwitch.values()[sInfo.getTone22KHz()]);
				satInfo.setToneBurst(EnTCLToneBurst.values()[sInfo.getToneBurst()]);
				satInfo.setScanFreq(sInfo.getScanFreq());
				satInfo.setSymbolRate(sInfo.getSymbolRate());
				satInfo.setPolarization(EnTCLPolarization.values()[sInfo.getPolariazation()]);
			    mList.add(satInfo);				
			}
			
		} else {
			TUtils.logd(TAG, "==getSatelliteListByOperator() fail=======");
			mList = null;
		}
		return mList;
	}
	
	/**
	 * Uses the same field-by-field conversion as getSatelliteListByOperator, but for one satellite
	 * fetched by id; null when there is no API reference or the API returns null.
	 */
	public SatInfo getSatelliteInfo(int intSatId) {
		SatInfo satInfo = null;
		if (dtvSatelliteApi != null) {
			SatelliteInfo sInfo = dtvSatelliteApi.getSatelliteInfo_native(intSatId);
			if(sInfo!=null){
				satInfo = new SatInfo();				
				satInfo.setSatelliteId(sInfo.getSatelliteId());
				satInfo.setSatelliteName(sInfo.getSatelliteName());
				satInfo.setSelected(sInfo.getSelectFlg());
				satInfo.setLnbPower(sInfo.getLnbPower());
				satInfo.setPosition(EnTCLSatellitePosition.values()[sInfo.getPosition()]);
				satInfo.setLnbFreqType(EnTCLLnbFreq.values()[sInfo.getlnbFreq()]);
				satInfo.setDiseqcInput(EnTCLDiseqcInput.values()[sInfo.getDiseqcInput()]);
				satInfo.setTone22KHzSwitch(EnTCL22KHzSwitch.values()[sInfo.getTone22KHz()]);
				satInfo.setToneBurst(EnTCLToneBurst.values()[sInfo.getToneBurst()]);
				satInfo.setScanFreq(sInfo.getScanFreq());
				satInfo.setSymbolRate(sInfo.getSymbolRate());
				satInfo.setPolarization(EnTCLPolarization.values()[sInfo.getPolariazation()]);				
			}
		}
		// Logged in every case, including a null result.
		TUtils.logd(TAG, "getSatelliteInfo(" + intSatId +")=" + satInfo);		
		return satInfo;
	}
	
	/**
	 * intSatId selects the satellite to update and is passed separately from the id inside info,
	 * which is also copied into the model.
	 */
	public int setSatelliteInfo(int intSatId, SatInfo info) {
		int nRet = -1;
		TUtils.logd(TAG, "in setSatelliteInfo info="+info);
		SatelliteInfo sInfo = new SatelliteInfo();
		sInfo.setSatelliteId(info.getSatelliteId());
		sInfo.setSatelliteName(info.getSatelliteName());
		sInfo.setSelectFlg(info.isSelected());
		sInfo.setLnbPower(info.getLnbPower());
		// Enum values go down as ordinals, the inverse of the values()[n] lookups in the getters;
		// every enum field of info must be non-null or ordinal() throws.
		sInfo.setPosition(info.getPosition().ordinal());
		sInfo.setLnbFreq(info.getLnbFreqType().ordinal());
		sInfo.setDiseqcInput(info.getDiseqcInput().ordinal());
		sInfo.setTone22KHz(info.getTone22KHzSwitch().ordinal());
		sInfo.setToneBurst(info.getToneBurst().ordinal());
		sInfo.setScanFreq(info.getScanFreq());
		sInfo.setSymbolRate(info.getSymbolRate());
		sInfo.setPolarization(info.getPolarization().ordinal());
		TUtils.logd(TAG, "in setSatelliteInfo satelliteInfo="+sInfo);
		// If there is no API reference, -1 is returned, although the model has still been built
		// and logged.
		if (dtvSatelliteApi != null) {
			nRet = dtvSatelliteApi.setSatelliteInfo(intSatId, sInfo);
		}
		
		return nRet;
	}
	
	/**
	 * Copies the id, network id and name of each operator in the API's order; the result is null
	 * when the API gives no operators.
	 */
	public List<SatOperatorInfo> getSatelliteOperatorList() {
		List<SatOperatorInfo> mList = null;
		List<SatelliteOperatorInfo> mOpList = new ArrayList<SatelliteOperatorInfo>();
		if (dtvSatelliteApi != null) {
			mOpList = dtvSatelliteApi.getSatelliteOperatorList();
		}
		if (mOpList.size() > 0) {
			mList = new ArrayList<SatOperatorInfo>();
			for (int i = 0; i < mOpList.size(); i++) {
				SatOperatorInfo info = new SatOperatorInfo();
				info.setId(mOpList.get(i).getOperatorId());
				info.setNetworkId(mOpList.get(i).getNetworkId());
				info.setName(mOpList.get(i).getOperatorName());
				mList.add(info);
			}
		} else {
			TUtils.logd(TAG, "==getSatelliteOperatorList() fail=======");
			mList = null;
		}
		return mList;
	}

	/**
	 * Returns the band frequency entries for the given LNB index as index and frequency pairs, or
	 * null when there are none.
	 */
	public List<SatBandInfo> getSatelliteBandFreqList(int nLnbIndex) {
		List<SatBandInfo> mList = null;
		List<SatelliteBandInfo> mFreqList = new ArrayList<SatelliteBandInfo>();
		if (dtvSatelliteApi != null) {
			mFreqList = dtvSatelliteApi.getSatelliteBandFreqList(nLnbIndex);
		}
		if (mFreqList.size() > 0) {
			mList = new ArrayList<SatBandInfo>();
			for (int i = 0; i < mFreqList.size(); i++) {
				SatBandInfo info = new SatBandInfo();
				info.setIndex(mFreqList.get(i).getIndex());
				info.setBandFreq(mFreqList.get(i).getBandFreq());
				mList.add(info);
			}
		} else {
			TUtils.logd(TAG, "==getSatelliteBandFreqList() fail=======");
			mList = null;
		}
		return mList;
	}

	public int setSatelliteBandFreq(int nOpIndex, int nSatId, int nFreq) {
		// Unlike the setters above, this wrapper and the next ones default to 0 when there is no
		// API reference.
		int nRet = 0;
		if (dtvSatelliteApi != null) {
			nRet = dtvSatelliteApi.setSatelliteBandFreq(nOpIndex, nSatId, nFreq);
		}
		return nRet;
	}

	public int getUserSelectedSatelliteId() {
		int nRet = 0;
		if (dtvSatelliteApi != null) {
			nRet = dtvSatelliteApi.getUserSelectedSatelliteId();
		}
		return nRet;
	}

	public int setUserSelectedSatelliteId(int nSatelliteId) {
		int nRet = 0;
		if (dtvSatelliteApi != null) {
			nRet = dtvSatelliteApi.setUserSelectedSatelliteId(nSatelliteId);
		}
		return nRet;
	}

	public int setSearchSeclect(int nSatelliteId, boolean bSel) {
		// Defaults to -1 when there is no API reference.
		int nRet = -1;
		if (dtvSatelliteApi != null) {
			nRet = dtvSatelliteApi.setSearchSeclect_native(nSatelliteId, bSel);
		}
		return nRet;
	}

	public boolean isScanning() {
		// False when there is no API reference, so a missing API reads as not scanning.
		boolean bRet = false;
		if (dtvSatelliteApi != null) {
			bRet = dtvSatelliteApi.isScanning_native();
		}
		return bRet;
	}
	
	public int startSatelliteAutoScan(int nOpIndex, int nMinFreq, int nMaxFreq) {
		// The operator index and frequency bounds are passed through unchanged; 0 is returned if
		// there is no API reference.
		int nRet = 0;
		if (dtvSatelliteApi != null) {
			nRet = dtvSatelliteApi.startSatelliteAutoScan(nOpIndex, nMinFreq, nMaxFreq);
		}
		return nRet;
	}
	
	public int startSatelliteManualScan(int nOpIndex, int nFreq, int nSymbolRate, int nPolarity) {
		int nRet = 0;
		if (dtvSatelliteApi != null) {
			nRet = dtvSatelliteApi.startSatelliteManualScan(nOpIndex, nFreq, nSymbolRate, nPolarity);
		}
		return nRet;
	}
	
	public int lockSatellite(int nSatelliteId) {
		int nRet = 0;
		if (dtvSatelliteApi != null) {
			nRet = dtvSatelliteApi.lockSatellite(nSatelliteId);
		}
		return nRet;
	}
	
	public int stopScan() {
		// Defaults to -1 when there is no API reference.
		int nRet = -1;
		if (dtvSatelliteApi != null) {
			nRet = dtvSatelliteApi.stopScan_native();
		}
		return nRet;
	}

	/**
	 * Maps each searched satellite to its id and name only; null when the search produced no
	 * entries or there is no API reference.
	 */
	public List<SatIdInfo> getSearchedSatelliteInfoList() {
		List<SatIdInfo> mList = null;
		List<SatelliteIdInfo> mSIList = new ArrayList<SatelliteIdInfo>();
		if (dtvSatelliteApi != null) {
			mSIList = dtvSatelliteApi.getSearchedSatelliteInfoList();
		}
		if (mSIList.size() > 0) {
			int nSize = mSIList.size();
			mList = new ArrayList<SatIdInfo>();
			for (int i = 0; i < nSize; i++) {
				SatIdInfo info = new SatIdInfo();
				info.setSatelliteId(mSIList.get(i).getSatelliteId());
				info.setSatelliteName(mSIList.get(i).getSatelliteName());
				mList.add(info);
			}
		} else {
			TUtils.logd(TAG, "==getSearchedSatelliteInfoList() fail=======");
			mList = null;
		}
		return mList;
	}

}
