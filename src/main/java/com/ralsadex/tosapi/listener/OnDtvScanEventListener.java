/*
 * Called by EventNotify with each DtvScanResult reported during a DTV scan.
 */
package com.ralsadex.tosapi.listener;

import com.ralsadex.tosapi.model.DtvScanResult;

public interface OnDtvScanEventListener {
    void onDtvScanResult(DtvScanResult result);
}
