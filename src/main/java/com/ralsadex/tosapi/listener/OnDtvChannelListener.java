/*
 * Receives booking reminders, channel-database updates, service-context messages and channel
 * blocks. EventNotify delivers all four to every listener registered for this interface.
 */
package com.ralsadex.tosapi.listener;

import com.ralsadex.tosapi.model.BookingRemindEvent;
import com.ralsadex.tosapi.model.ChannelUpdateEvent;
import com.ralsadex.tosapi.model.SvcTxtEvent;

public interface OnDtvChannelListener {
    void onBookingRemindNotify(BookingRemindEvent event);

    void notifyChannelUpdated(ChannelUpdateEvent event);

    void nfySvctxMsgCB(SvcTxtEvent event);

    void nfyChannelBlock(SvcTxtEvent event);
}
