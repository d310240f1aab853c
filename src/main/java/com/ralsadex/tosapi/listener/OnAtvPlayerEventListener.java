/*
 * Receives input-signal and output-signal changes that EventNotify hands to every registered
 * listener.
 */
package com.ralsadex.tosapi.listener;

import com.ralsadex.tosapi.model.InputSignalEvent;
import com.ralsadex.tosapi.model.OutputSignalEvent;

public interface OnAtvPlayerEventListener {
    void onInputSignalChanged(InputSignalEvent event);

    void onSignalStatusChanged(OutputSignalEvent event);
}
