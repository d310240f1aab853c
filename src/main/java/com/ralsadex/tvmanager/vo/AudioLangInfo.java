/*
 * Holds the number of audio languages and the selected index, and moves the pair through a Parcel
 * as two ints, audioLangNum first and then currentAudioIndex.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioLangInfo implements Parcelable {
    public int audioLangNum;
    public int currentAudioIndex;

    /**
     * The first argument is the count and the second is the current index; the index is stored as
     * given, without being compared to the count.
     */
    public AudioLangInfo(int number, int currentIndex) {

        this.currentAudioIndex = currentIndex;
        this.audioLangNum = number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Appends both fields to Object's default class-and-hash text, giving something like
        // "...,audioLangNum=3,currentAudioIndex=1".
        return super.toString() +
                ",audioLangNum=" + audioLangNum+
                ",currentAudioIndex=" +currentAudioIndex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(audioLangNum);
        dest.writeInt(currentAudioIndex);
    }

    public static final Parcelable.Creator<AudioLangInfo> CREATOR = new Parcelable.Creator<AudioLangInfo>() {
        @SuppressWarnings({
                "unchecked", "rawtypes"
        })
        @Override
        public AudioLangInfo createFromParcel(Parcel in) {
            return new AudioLangInfo(in);
        }

        @Override
        public AudioLangInfo[] newArray(int size) {
            return new AudioLangInfo[size];
        }
    };

    private AudioLangInfo(Parcel in) {

        audioLangNum = in.readInt();
        currentAudioIndex = in.readInt();

    }
}
