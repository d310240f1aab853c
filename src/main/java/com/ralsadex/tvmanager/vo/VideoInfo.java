/*
 * Describes an incoming video signal: resolution, frame rate, scan type, progressive and HD flags,
 * and aspect ratio. It is built with the public constructor, or rebuilt from a Parcel through
 * CREATOR in the same field order writeToParcel uses.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfo implements Parcelable {
	public int hResolution;

	public int vResolution;

	public int frameRate;

	public EnTCLSignalScanType scanType;

	public boolean bIsProgressive;

	public boolean bIsHD;

	public EnTCLAspectRatio aspratio;

	public VideoInfo(int hResolution, int vResolution, int frameRate,
			EnTCLSignalScanType scanType, boolean bIsProgressive,
			boolean bIsHD, EnTCLAspectRatio aspectRatio) {
		this.hResolution = hResolution;
		this.vResolution = vResolution;
		this.frameRate = frameRate;
		this.scanType = scanType;
		this.bIsProgressive = bIsProgressive;
		this.bIsHD = bIsHD;
		this.aspratio = aspectRatio;
	}

	private VideoInfo(Parcel in) {
		hResolution = in.readInt();
		vResolution = in.readInt();
		frameRate = in.readInt();

		// Enums are read back by ordinal; a bad ordinal throws ArrayIndexOutOfBoundsException.
		this.scanType = EnTCLSignalScanType.values()[in.readInt()];
		bIsProgressive = (in.readInt() == 1);
		bIsHD = (in.readInt() == 1);
		this.aspratio = EnTCLAspectRatio.values()[in.readInt()];
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(hResolution);
		dest.writeInt(vResolution);
		dest.writeInt(frameRate);
		// A null scan type is written as PROGRESSIVE, so the reader never gets null.
		dest.writeInt(scanType != null ? scanType.ordinal()
				: EnTCLSignalScanType.EN_TCL_PROGRESSIVE.ordinal());
		dest.writeInt(bIsProgressive ? 1 : 0);
		dest.writeInt(bIsHD ? 1 : 0);
		// Likewise, a null aspect ratio comes back as 16X9.
		dest.writeInt(aspratio != null ? aspratio.ordinal()
				: EnTCLAspectRatio.EN_TCL_16X9.ordinal());
	}

	public static final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator<VideoInfo>() {

		@Override
		public VideoInfo createFromParcel(Parcel source) {
			return new VideoInfo(source);
		}

		@Override
		public VideoInfo[] newArray(int size) {
			return new VideoInfo[size];
		}
	};
}
