/*
 * Parcelable holder for a bouquet's ID and name, both kept as strings. writeToParcel writes the
 * ID, then the name, and CREATOR rebuilds the object through the Parcel constructor, which reads
 * them back in that order.
 */
package com.ralsadex.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class BouquetData implements Parcelable {
	public static final String TAG_NAME = "BouquetData";
	private String mBouquetID = null;
	private String mBouquetName = null;

	/**
	 * Reads must stay in the order writeToParcel writes them, or the ID and name are swapped.
	 */
	public BouquetData(Parcel source) {
		mBouquetID = source.readString();
		mBouquetName = source.readString();
	}
	public BouquetData(String BouquetID, String BouquetName) {
		mBouquetID = BouquetID;
		mBouquetName = BouquetName;
	}
	public static final Parcelable.Creator<BouquetData> CREATOR 
	= new Parcelable.Creator<BouquetData>() {

		public BouquetData createFromParcel(Parcel source) {
			return new BouquetData(source);
		}

		@Override
		public BouquetData[] newArray(int size) {
			return new BouquetData[size];
		}
	};
	@Override
	public int describeContents() {
		return 0;
	}
	public String getBouquetID() {
		return mBouquetID;
	}
	public String getBouquetName(){
		return mBouquetName;
	}
	/**
	 * Shows only the ID, which may be null.
	 */
	public String toString() {
		return getBouquetID();
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mBouquetID);
		dest.writeString(mBouquetName);
	}
}
