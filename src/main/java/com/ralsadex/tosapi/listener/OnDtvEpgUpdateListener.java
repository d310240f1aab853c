/*
 * Called by EventNotify with a DtvEpgUpdateEvent naming the channel whose EPG data changed.
 */
package com.ralsadex.tosapi.listener;

import com.ralsadex.tosapi.model.DtvEpgUpdateEvent;

public interface OnDtvEpgUpdateListener {
    void onEpgUpdate(DtvEpgUpdateEvent event);
}
