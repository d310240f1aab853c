/*
 * Parcelable pair of a config type and its value, both strings, written and read back in
 * type-then-value order through CREATOR. TclTvCustomHelp stores the type as text but parses the
 * value as an int, so the value must hold decimal digits.
 */
package com.ralsadex.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigData implements Parcelable {
  public static final String TAG_NAME = "ConfigData";
  private String mConfigType = null;
  private String mConfigValue = null;

  public ConfigData(Parcel source) {
    mConfigType = source.readString();
    mConfigValue = source.readString();
  }

  /**
   * The second argument becomes the config value that getConfigValueValue returns.
   */
  public ConfigData(String configType, String mappingType) {
    mConfigType = configType;
    mConfigValue = mappingType;
  }
  public static final Parcelable.Creator<ConfigData> CREATOR 
  = new Parcelable.Creator<ConfigData>() {

    public ConfigData createFromParcel(Parcel source) {
      return new ConfigData(source);
    }

    @Override
    public ConfigData[] newArray(int size) {
      return new ConfigData[size];
    }
  };
  @Override
  public int describeContents() {
    return 0;
  }
  
  public String getConfigTypeValue() {
    return mConfigType;
  }
  
  public String getConfigValueValue() {
    return mConfigValue;
  }
  
  /**
   * Shows only the type, which may be null.
   */
  public String toString() {
    return getConfigTypeValue();
  }
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mConfigType);
    dest.writeString(mConfigValue);
  }
}
