/*
 * Reports the progress of a digital channel scan: the numbers of TV, radio and data services
 * found, progress, current frequency, scan status, signal readings and two byte flags. Getters and
 * setters wrap the public fields. writeToParcel and the private Parcel constructor move all ten
 * values in one shared order, with the status sent as an enum ordinal.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class DtvScanResult implements Parcelable {
    public int dtvCount;
    public int radioCount;
    public int dataCount;
    public int progress;
    public int curFreq;
    /**
     * This is null in a default instance, and it must be set before writeToParcel, which calls
     * ordinal() on it.
     */
    public EnTCLDtvScanStatus scanStatus;
    public int signalQuality;
    public int signalStrength;
    public byte isOperatorScanning;
    public byte antennaType;

    public DtvScanResult() {
    }

    /**
     * Widens the byte with sign extension, so a stored byte of -1 comes back as -1, not 255.
     */
    public int getAntennaType() {
        return antennaType;
    }

    /**
     * True only for a positive byte; 0 and negative values both read as false, so
     * setOperatorScanning((byte) -1) makes this return false.
     */
    public boolean getOperatorScanning() {
        return isOperatorScanning > 0;
    }

    public int getProgress() {
        return progress;
    }

    public int getcurFreq() {
        return curFreq;
    }

    public int getdataCount() {
        return dataCount;
    }

    public int getdtvCount() {
        return dtvCount;
    }

    public int getradioCount() {
        return radioCount;
    }

    public EnTCLDtvScanStatus getscanStatus() {
        return scanStatus;
    }

    public int getsigQuality() {
        return signalQuality;
    }

    public int getsigStrength() {
        return signalStrength;
    }

    public void setAntennaType(byte antennaType) {
        this.antennaType = antennaType;
    }

    public void setOperatorScanning(byte isOperatorScanning) {
        this.isOperatorScanning = isOperatorScanning;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setcurFreq(int curFreq) {
        this.curFreq = curFreq;
    }

    public void setdataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public void setdtvCount(int dtvCount) {
        this.dtvCount = dtvCount;
    }

    public void setradioCount(int radioCount) {
        this.radioCount = radioCount;
    }

    public void setscanStatus(EnTCLDtvScanStatus scanStatus) {
        this.scanStatus = scanStatus;
    }

    public void setsigQuality(int signalQuality) {
        this.signalQuality = signalQuality;
    }

    public void setsigStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight ints, then the two bytes last. The reader below takes them in this order, so a new
        // field has to be placed at the same point in both.
        dest.writeInt(dtvCount);
        dest.writeInt(radioCount);
        dest.writeInt(dataCount);
        dest.writeInt(progress);
        dest.writeInt(curFreq);
        dest.writeInt(scanStatus.ordinal());
        dest.writeInt(signalQuality);
        dest.writeInt(signalStrength);
        dest.writeByte(isOperatorScanning);
        dest.writeByte(antennaType);
    }

    public static final Parcelable.Creator<DtvScanResult> CREATOR = new Parcelable.Creator<DtvScanResult>() {
        @Override
        public DtvScanResult createFromParcel(Parcel in) {
            return new DtvScanResult(in);
        }

        @Override
        public DtvScanResult[] newArray(int size) {
            return new DtvScanResult[size];
        }
    };

    private DtvScanResult(Parcel in) {
        dtvCount = in.readInt();
        radioCount = in.readInt();
        dataCount = in.readInt();
        progress = in.readInt();
        curFreq = in.readInt();
        // Maps the ordinal back through values(). This depends on EnTCLDtvScanStatus having the
        // same constant order on both sides, and an out-of-range number throws.
        scanStatus = EnTCLDtvScanStatus.values()[in.readInt()];
        signalQuality = in.readInt();
        signalStrength = in.readInt();
        isOperatorScanning=in.readByte();
        antennaType=in.readByte();
    }
}
