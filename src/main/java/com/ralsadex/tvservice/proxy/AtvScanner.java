/*
 * Starts an analogue TV channel scan through TvScanApi. It builds AtvScanParams from a frequency
 * range and a scan mode, which package callers set beforehand with setFreqRange and setScanMode.
 */
package com.ralsadex.tvservice.proxy;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.model.AtvScanParams;

import tvos.tv.TUtils;

public class AtvScanner extends TvScanModel {
	private static final String TAG = "AtvScanner";
    /**
     * Static, so each new AtvScanner replaces it with whatever TvScanApi.getInstance() returns.
     */
    private static TvScanApi mTvScanApi = null;
	private static AtvScanner sInstance;

	private int freqFrom = -1;
	private int freqTo;
	private int scanMode = 1;

	public AtvScanner() {
        mTvScanApi = TvScanApi.getInstance();
    }

    //scan the atv channel
     @Override
     public boolean scan() {
        int ret = -1;
        TUtils.logd(TAG, "Atv Start Scan ...");
        // prepareScan and type come from TvScanModel, so the shared scan state is set up before
        // the parameters are built.
        prepareScan();

        type = 0;
        AtvScanParams atvScanParams = null;

        atvScanParams = new AtvScanParams();
        // freqFrom starts at -1, so the range is sent only after setFreqRange is called with a
        // positive start; freqTo is passed as given.
        if (freqFrom > 0) {
            atvScanParams.setScanFreqFrom(freqFrom);
            atvScanParams.setScanFreqTo(freqTo);
        }

        //set scan type atv
        switch (scanMode) {
            case 1:
                atvScanParams.setScanType(1);
                break;

            case 2:
                atvScanParams.setScanType(2);
                break;

            case 13:
                atvScanParams.setScanType(13);
                break;
            // Any mode other than 1, 2 or 13 leaves the scan type unset on the params.
            default:
                break;
        }

        if(mTvScanApi != null && atvScanParams != null)
            ret = mTvScanApi.startAtvScan(atvScanParams);

        // A null API leaves ret at -1, so only a positive result from startAtvScan counts as
        // success; zero is reported as false.
        return ret > 0;
    }

	 void setFreqRange(int freq1, int freq2) {
		 freqFrom = freq1;
		 freqTo = freq2;
	 }

	 void setScanMode(int mode) {
		 scanMode = mode;
	 }
}
