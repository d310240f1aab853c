/*
 * Describes the subtitle state of a digital program: how many subtitle services exist, which one
 * is current, whether subtitles are on, a teletext state, and the services themselves. The Parcel
 * form writes the four scalars first and then the services, with the count deciding how many
 * follow.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DtvSubtitleInfo implements Parcelable {
    private static final String TAG = "DtvSubtitleInfo";
    public int subtitleServiceNumber;
    public int currentSubtitleIndex;
    public List<DtvSubtitleMenuService> subtitleServices;
    public boolean subtitleOn;
    public int ttxstate;

    public DtvSubtitleInfo() {
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentSubtitleIndex);
        dest.writeInt(subtitleServiceNumber);
        dest.writeInt(subtitleOn ? 1 : 0);
        dest.writeInt(ttxstate);
        // Writes exactly subtitleServiceNumber entries from the list, so the list must hold at
        // least that many; the count, not the list size, decides.
        for (int i = 0; i < subtitleServiceNumber; i++) {
            subtitleServices.get(i).writeToParcel(dest, flags);
        }
    }

    public static final Parcelable.Creator<DtvSubtitleInfo> CREATOR = new Parcelable.Creator<DtvSubtitleInfo>() {
        @Override
        public DtvSubtitleInfo createFromParcel(Parcel in) {
            return new DtvSubtitleInfo(in);
        }

        @Override
        public DtvSubtitleInfo[] newArray(int size) {
            return new DtvSubtitleInfo[size];
        }
    };

    private DtvSubtitleInfo(Parcel in) {
        currentSubtitleIndex = in.readInt();
        subtitleServiceNumber = in.readInt();
        subtitleOn = in.readInt() == 1;
        ttxstate = in.readInt();
        // Always builds a fresh list, which stays empty when the count is zero or negative, and
        // reads one service for each entry in the count read above.
        subtitleServices = new ArrayList<DtvSubtitleMenuService>();
        for (int i = 0; i < subtitleServiceNumber; i++) {
            DtvSubtitleMenuService service = DtvSubtitleMenuService.CREATOR
                    .createFromParcel(in);
            subtitleServices.add(service);
        }
    }
}
