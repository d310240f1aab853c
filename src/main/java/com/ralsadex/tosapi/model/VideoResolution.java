package com.ralsadex.tosapi.model;

/**
 * Resolution of the shown video; scanType is an EnTCLSignalScanType ordinal.
 */
public class VideoResolution {
    public int hResolution;
    public int vResolution;
    public int frameRate;
    public int scanType;

    public VideoResolution() {
    }

    public VideoResolution(int hResolution, int vResolution, int frameRate, int scanType) {
        this.hResolution = hResolution;
        this.vResolution = vResolution;
        this.frameRate = frameRate;
        this.scanType = scanType;
    }
}
