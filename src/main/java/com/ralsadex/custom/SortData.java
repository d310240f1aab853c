/*
 * Parcelable set of ten strings that configure channel sorting: mode, table, a descriptor tag,
 * start/length pairs for the loop, LCN and service ID bit fields, and an LCN flag. Writes and
 * reads follow the same field order. TclTvCustomHelp passes the mode and table on as text and
 * parses the other eight with Short.valueOf.
 */
package com.ralsadex.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class SortData implements Parcelable {

  public static final String TAG_NAME = "SortData";
  private String sortMode = null;
  private String sortTable = null;
  private String desctag = null;

  /**
   * Each bit field is kept as a start and a length. Both must parse as shorts, from -32768 to
   * 32767, or the database update throws NumberFormatException.
   */
  private String loopBitStart = null;
  private String loopBitLen = null;

  private String lcnBitStart = null;
  private String lcnBitLen = null;

  private String svrIDBitStart = null;
  private String svrIDBitLen = null;
  /**
   * Flag string returned by getLCNable; it is parsed as a short like the bit fields.
   */
  private String mLCNable = null;


  /**
   * Ten reads in the exact order writeToParcel writes them; adding a field means changing both
   * places.
   */
  public SortData(Parcel source) {
    sortMode = source.readString();
    sortTable = source.readString();
    desctag = source.readString();
    loopBitStart = source.readString();
    loopBitLen = source.readString();
    lcnBitStart = source.readString();
    lcnBitLen = source.readString();
    svrIDBitStart = source.readString();
    svrIDBitLen = source.readString();
    mLCNable = source.readString();
  }

  /**
   * Arguments follow the same order as the parcel fields. A call site that passes the lcn values
   * before the loop values would silently swap them.
   */
  public SortData(String sortMode2, String sortTable2, String desctag2, String loopBitStart2,
      String loopBitLen2, String lcnBitStart2, String lcnBitLen2, String svrIDBitStart2,
      String svrIDBitLen2, String LCNable2) {
    sortMode = sortMode2;
    sortTable = sortTable2;
    desctag = desctag2;
    loopBitStart = loopBitStart2;
    loopBitLen = loopBitLen2;
    lcnBitStart = lcnBitStart2;
    lcnBitLen = lcnBitLen2;
    svrIDBitStart = svrIDBitStart2;
    svrIDBitLen = svrIDBitLen2;
    mLCNable = LCNable2;
  }

  public static final Parcelable.Creator<SortData> CREATOR 
  = new Parcelable.Creator<SortData>() {

    public SortData createFromParcel(Parcel source) {
      return new SortData(source);
    }

    @Override
    public SortData[] newArray(int size) {
      return new SortData[size];
    }
  };
  @Override
  public int describeContents() {
    return 0;
  }
  public String getDesctag() {
    return desctag;
  }

  public String getLCNable() {
    return mLCNable;
  }

  public String getLcnBitLen() {
    return lcnBitLen;
  }
  public String getLcnBitStart() {
    return lcnBitStart;
  }

  public String getLoopBitLen() {
    return loopBitLen;
  }

  public String getLoopBitStart() {
    return loopBitStart;
  }

  public String getSortMode() {
    return sortMode;
  }

  public String getSortTable() {
    return sortTable;
  }

  public String getSvrIDBitLen() {
    return svrIDBitLen;
  }

  public String getSvrIDBitStart() {
    return svrIDBitStart;
  }

  /**
   * Shows only the sort mode.
   */
  public String toString() {
    return getSortMode();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(sortMode);
    dest.writeString(sortTable);
    dest.writeString(desctag);
    dest.writeString(loopBitStart);
    dest.writeString(loopBitLen);
    dest.writeString(lcnBitStart);
    dest.writeString(lcnBitLen);
    dest.writeString(svrIDBitStart);
    dest.writeString(svrIDBitLen);
    dest.writeString(mLCNable);
  }
}
