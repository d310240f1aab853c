/*
 * Receives auto-scan and manual-scan ATV progress as AtvScanEvent objects from EventNotify.
 */
package com.ralsadex.tosapi.listener;

import com.ralsadex.tosapi.model.AtvScanEvent;

public interface OnAtvScanEventListener {
    void onAtvAutoScanEvent(AtvScanEvent event);

    void onAtvManualScanEvent(AtvScanEvent event);
}
