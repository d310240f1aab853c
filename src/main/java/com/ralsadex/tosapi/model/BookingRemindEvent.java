/*
 * Booking reminder that EventNotify.onBookingRemindNotify delivers to every OnDtvChannelListener.
 * All five values are fixed by the constructor and can only be read afterwards.
 */
package com.ralsadex.tosapi.model;

/**
 * Booking reminder event; what is the reminder code (1057..1060).
 */
public class BookingRemindEvent {
    private int mWhat;
    private int mChannelNumber;
    /**
     * Taken as given by the constructor; no check ties it to the ChannelCommon service-type codes.
     */
    private int mServiceType;
    private int mScheduleId;
    private int mTunerMode;

    public BookingRemindEvent(int what, int channelNumber, int serviceType, int scheduleId, int tunerMode) {
        mWhat = what;
        mChannelNumber = channelNumber;
        mServiceType = serviceType;
        mScheduleId = scheduleId;
        mTunerMode = tunerMode;
    }

    public int getWhat() {
        return mWhat;
    }

    public int getChannelNumber() {
        return mChannelNumber;
    }

    public int getServiceType() {
        return mServiceType;
    }

    public int getScheduleId() {
        return mScheduleId;
    }

    public int getTunerMode() {
        return mTunerMode;
    }
}
