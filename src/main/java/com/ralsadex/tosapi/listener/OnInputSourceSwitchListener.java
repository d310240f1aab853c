/*
 * Called by EventNotify with a SourceSwitchEvent when the input source switches.
 */
package com.ralsadex.tosapi.listener;

import com.ralsadex.tosapi.model.SourceSwitchEvent;

public interface OnInputSourceSwitchListener {
    void onSwitch(SourceSwitchEvent event);
}
