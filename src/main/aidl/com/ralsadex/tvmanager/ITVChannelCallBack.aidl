package com.ralsadex.tvmanager;

interface ITVChannelCallBack {
    void notifyChannelUpdated(int condition, int reason, int data);
    void notifySessionEvent(int event, int client_id, int source_type);
    void onBookingRemindNotify(int what, int channelNumber, int serviceType, int scheduleId, int tunerMode);
    void onChScrambleChange(boolean isScramble, String ScrambleState);
    void onChannelBlockNotify(String key, int data);
}
