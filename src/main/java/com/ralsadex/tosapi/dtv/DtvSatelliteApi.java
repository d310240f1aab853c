/*
 * Wraps native satellite setup and scanning behind a singleton. Scans start either by operator or
 * by explicit frequency parameters; antenna, band and satellite records are written; and operator,
 * satellite and band lists are read back. Setter and scan wrappers return the native int and log
 * when it is -1, which these wrappers treat as the failure value. List getters allocate an empty
 * list, let the native call fill it and return it even on failure, so callers get a list rather
 * than null. The only instance state is a cached copy of the user-selected satellite id, refreshed
 * when that id is read.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.SatelliteAntennaInfo;
import com.ralsadex.tosapi.model.SatelliteBandInfo;
import com.ralsadex.tosapi.model.SatelliteIdInfo;
import com.ralsadex.tosapi.model.SatelliteInfo;
import com.ralsadex.tosapi.model.SatelliteOperatorInfo;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;

/**
 * Satellite Api
 *
 */
public class DtvSatelliteApi {
    private static final String TAG = "DtvSatelliteApi";
    /**
     * Only getUserSelectedSatelliteId writes this field. setUserSelectedSatelliteId does not, so
     * the field reflects the last id read, not the last id set.
     */
    private int selected_satellite_id = 0;

    private native int startSatelliteAutoScan_native(int satelliteOperatorId, int scanMode, int startChannelId);

    private native int startSatelliteManualScan_native(int satelliteId, int frequency, int symbolRate,
                                                       int polarization);

    private native int setSatelliteAntennaInfo_native(SatelliteAntennaInfo saInfo);

    private native int setSatelliteBandFreq_native(int bandId, int freqIndex, int freq);

    /**
     * This and the three natives below are public and have no Java wrapper here. They can be
     * called directly on the instance, but then they skip the -1 logging that the wrapped calls
     * get.
     */
    public native SatelliteInfo getSatelliteInfo_native(int satelliteId);

    /**
     * The native side fills the supplied list in place and returns a status, where -1 marks
     * failure.
     */
    private native int getSatelliteListByOperator_native(int satelliteOperatorId,
                                                         List<SatelliteInfo> satelliteInfoLlist);

    private native int setSatelliteInfo_native(int satelliteId, SatelliteInfo saInfo);

    private native int getSatelliteOperatorList_native(List<SatelliteOperatorInfo> operators);

    private native int getSearchedSatelliteInfoList_native(List<SatelliteIdInfo> satelliteInfoList);

    private native int getSatelliteBandFreqList_native(int satellite_id, List<SatelliteBandInfo> satelliteBandInfoList);

    private native int setUserSelectedSatelliteId_native(int satellite_id);

    private native SatelliteAntennaInfo getSatelliteAntennaInfo_native();

    private native int lockSatelliteMainFreq_native(int satellite_id);

    private native int getUserSelectedSatelliteId_native();

    public native int setSearchSeclect_native(int satelliteId, boolean selected);

    public native boolean isScanning_native();

    public native int stopScan_native();


    /**
     * Because the field is volatile, a fully built instance is visible to threads that read it
     * outside the lock in getInstance.
     */
    private static volatile DtvSatelliteApi sInstance;

    /**
     * Singleton
     */
    public static DtvSatelliteApi getInstance() {

        // The first null check avoids the lock on every call after creation. The second check,
        // inside the lock, prevents a second instance when two threads race past the first.
        if (sInstance == null) {
            synchronized (DtvSatelliteApi.class) {
                if (sInstance == null) {
                    sInstance = new DtvSatelliteApi();
                }
            }
        }
        return sInstance;
    }

    public int startSatelliteAutoScan(int satelliteOperatorId, int scanMode, int startChannelId) {
        // -1 is the failure value. This initial assignment is replaced by the native result before
        // it is used.
        int ret = -1;

        TUtils.logd(TAG, "startSatelliteAutoScan: operator id " + satelliteOperatorId
                + "scan mode " + scanMode
                + "channel mode " + startChannelId);

        // The native status is returned unchanged whether or not it is -1. Logging is the only
        // reaction to failure here, so the caller decides how to recover.
        ret = startSatelliteAutoScan_native(satelliteOperatorId, scanMode, startChannelId);
        if (ret == -1) {
            TUtils.logd(TAG, "startSatelliteAutoScan error.");
        }

        return ret;
    }

    public int startSatelliteManualScan(int satelliteId, int frequency, int symbolRate,
                                        int polarization) {
        int ret = -1;

        TUtils.logd(TAG, "startSatelliteManualScan: satellite id " + satelliteId
                + "freq " + frequency
                + "symbol rate " + symbolRate
                + "pol " + polarization);

        // A manual scan takes explicit tuning parameters for one satellite instead of an operator.
        // It handles -1 the same way as the auto scan.
        ret = startSatelliteManualScan_native(satelliteId, frequency, symbolRate, polarization);
        if (ret == -1) {
            TUtils.logd(TAG, "startSatelliteManualScan error.");
        }

        return ret;
    }

    public int setSatelliteAntennaInfo(SatelliteAntennaInfo info) {
        int ret = -1;

        ret = setSatelliteAntennaInfo_native(info);
        if (ret == -1) {
            TUtils.logd(TAG, "setSatelliteAntennaInfo error.");
        }

        return ret;
    }

    public int setSatelliteBandFreq(int band_index, int freq_index, int freq) {

        TUtils.logd(TAG, "setSatelliteBandFreq: band_index" + band_index + ",freq_index-" + freq_index + ",band freq-" + freq);
        int ret = -1;

        // The band index, frequency index and frequency are forwarded unchanged, and the status is
        // returned whether it succeeded or failed.
        ret = setSatelliteBandFreq_native(band_index, freq_index, freq);
        if (ret == -1) {
            TUtils.logd(TAG, "setSatelliteBandFreq error.");
        }
        return ret;
    }

    public int setSatelliteInfo(int id, SatelliteInfo saInfo) {
        int ret = -1;

        ret = setSatelliteInfo_native(id, saInfo);
        if (ret == -1) {
            TUtils.logd(TAG, "setSatelliteInfo error.");
        }

        return ret;
    }

    public List<SatelliteInfo> getSatelliteListByOperator(int satelliteOperatorId) {
        // A fresh list is built on each call, so results never share storage with earlier calls.
        List<SatelliteInfo> ret = new ArrayList();
        ret.clear();

        // On -1 the list is still returned. An empty result can therefore mean either failure or
        // no satellites for that operator, and only the log tells them apart.
        if (getSatelliteListByOperator_native(satelliteOperatorId, ret) == -1) {
            TUtils.logd(TAG, "getSatelliteList error.");
        } else {
            TUtils.logd(TAG, "== getSatelliteList == size is " + ret.size() + "===========");
        }

        return ret;
    }

    public List<SatelliteOperatorInfo> getSatelliteOperatorList() {
        List<SatelliteOperatorInfo> ret = new ArrayList();
        ret.clear();

        if (getSatelliteOperatorList_native(ret) == -1) {
            TUtils.logd(TAG, "getSatelliteOperatorList error.");
        } else {
            TUtils.logd(TAG, "== getSatelliteOperatorList == size is " + ret.size() + "===========");
        }

        return ret;
    }

    public List<SatelliteIdInfo> getSearchedSatelliteInfoList() {
        List<SatelliteIdInfo> ret = new ArrayList();
        ret.clear();

        // This follows the same fill-in-place pattern as getSatelliteListByOperator, including
        // returning the list on failure.
        if (getSearchedSatelliteInfoList_native(ret) == -1) {
            TUtils.logd(TAG, "getSearchedSatelliteInfoList error.");
        } else {
            TUtils.logd(TAG, "== getSearchedSatelliteInfoList == size is " + ret.size() + "===========");
        }

        return ret;
    }

    public List<SatelliteBandInfo> getSatelliteBandFreqList(int satellite_id) {
        List<SatelliteBandInfo> ret = new ArrayList();
        ret.clear();

        if (getSatelliteBandFreqList_native(satellite_id, ret) == -1) {
            TUtils.logd(TAG, "getSatelliteBandFreqList error.");
        } else {
            TUtils.logd(TAG, "== getSatelliteBandFreqList == size is " + ret.size() + "===========");
        }

        return ret;
    }

    public int setUserSelectedSatelliteId(int satellite_id) {
        int ret = -1;

        TUtils.logd(TAG, "setUserSelectedSatelliteId:" + satellite_id);
        // This does not update selected_satellite_id. The cached field changes only when
        // getUserSelectedSatelliteId is next called.
        ret = setUserSelectedSatelliteId_native(satellite_id);
        if (ret == -1) {
            TUtils.logd(TAG, "setUserSelectedSatelliteId error.");
        }

        return ret;
    }

    /**
     * Unlike the setters, this call has no status code. The native object is returned as is.
     */
    public SatelliteAntennaInfo getSatelliteAntennaInfo() {
        return getSatelliteAntennaInfo_native();
    }

    public int lockSatellite(int satellite_id) {
        int ret = -1;

        // The main-frequency lock status is returned unchanged, and -1 is logged.
        ret = lockSatelliteMainFreq_native(satellite_id);
        if (ret == -1) {
            TUtils.logd(TAG, "setSatelliteAntennaInfo error.");
        }

        return ret;
    }

    public int getUserSelectedSatelliteId() {
        // Reads the id from native code and stores it in the field before returning it, so the
        // field holds the last value read.
        selected_satellite_id = getUserSelectedSatelliteId_native();
        return selected_satellite_id;
    }

}
