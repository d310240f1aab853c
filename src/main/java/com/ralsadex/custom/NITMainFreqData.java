/*
 * Parcelable record of one main frequency with its symbol rate and QAM, all kept as strings and
 * parcelled in frequency, symbol rate, QAM order. TclTvCustomHelp parses all three as ints before
 * storing them.
 */
package com.ralsadex.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class NITMainFreqData implements Parcelable {
	public static final String TAG_NAME = "NITMainFreqData";

	private String mainFreq = null;
	private String symbolRate = null;
	private String qam = null;

	public NITMainFreqData(Parcel source) {
		mainFreq = source.readString();
		symbolRate = source.readString();
		qam = source.readString();
	}
	public NITMainFreqData(String frequency, String symbolrate, String qam) {
		mainFreq = frequency;
		symbolRate = symbolrate;
		this.qam = qam;
	}
	public static final Parcelable.Creator<NITMainFreqData> CREATOR 
	= new Parcelable.Creator<NITMainFreqData>() {

		public NITMainFreqData createFromParcel(Parcel source) {
			return new NITMainFreqData(source);
		}

		@Override
		public NITMainFreqData[] newArray(int size) {
			return new NITMainFreqData[size];
		}
	};
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Never returns null: a missing frequency yields the placeholder text, which toString also
	 * shows.
	 */
	public String getMainFreq() {
		if(mainFreq == null){
			return("(Default)");
		}else{
			return mainFreq;
		}
	}
	public String getQAM() {
		return qam;
	}

	public String getSymbolRate() {
		return symbolRate;
	}
	public String toString() {
		return getMainFreq();
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the raw field, so a null frequency stays null after unparcelling instead of
		// turning into the placeholder.
		dest.writeString(mainFreq);
		dest.writeString(symbolRate);
		dest.writeString(qam);
	}
}
