/*
 * Changeable holder for one ATV scan progress report that EventNotify hands to
 * OnAtvScanEventListener. Its public fields can be filled one by one after the empty constructor
 * or all at once by the full constructor.
 */
package com.ralsadex.tosapi.model;

/**
 * ATV scan progress as the hardware reports it.
 */
public class AtvScanEvent {
    public short percent;
    public int frequencyKHz;
    public short scannedChannelNum;
    public short curScannedChannel;
    /**
     * Set from the constructor's last argument; false in an empty instance.
     */
    public boolean isScaning;

    public AtvScanEvent() {
    }

    public AtvScanEvent(short percent, int frequencyKHz, short scannedChannelNum, short curScannedChannel, boolean isScaning) {
        this.percent = percent;
        this.frequencyKHz = frequencyKHz;
        this.scannedChannelNum = scannedChannelNum;
        this.curScannedChannel = curScannedChannel;
        this.isScaning = isScaning;
    }
}
