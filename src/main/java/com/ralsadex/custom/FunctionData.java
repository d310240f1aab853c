/*
 * Parcelable pair of a support flag and protocol content text, written and read back in that order
 * through CREATOR. TclTvCustomHelp parses the support string as an int, so it must hold decimal
 * digits; the content is passed on unchanged.
 */
package com.ralsadex.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class FunctionData implements Parcelable {

  public static final String TAG_NAME = "FunctionData";
  private String mSupport = null;
  private String mProtoclContent = null;

  /**
   * Read order matches writeToParcel: support first, then content.
   */
  public FunctionData(Parcel source) {
    mSupport = source.readString();
    mProtoclContent = source.readString();
  }


  public FunctionData(String mSupport, String protoclContent) {
    this.mSupport = mSupport;
    this.mProtoclContent = protoclContent;
  }

  public static final Parcelable.Creator<FunctionData> CREATOR 
  = new Parcelable.Creator<FunctionData>() {
    public FunctionData createFromParcel(Parcel source) {
      return new FunctionData(source);
    }

    @Override
    public FunctionData[] newArray(int size) {
      return new FunctionData[size];
    }
  };
  @Override
  public int describeContents() {
    return 0;
  }
  public String getProtoclContent() {
    return mProtoclContent;
  }
  public String getSupport() {
    return mSupport;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mSupport);
    dest.writeString(mProtoclContent);
  }
}
