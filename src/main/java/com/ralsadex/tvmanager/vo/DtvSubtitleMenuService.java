/*
 * Parcelable form of one subtitle service. writeToParcel and the private Parcel constructor must
 * handle the same four values in the same order: refCount, stringCodes, the language ordinal and
 * the subtitle type ordinal. Otherwise the fields shift on the receiving side.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One subtitle service of the current program. DtvSubtitleInfo writes it inline; the enums travel
 * as their ordinals.
 */
public class DtvSubtitleMenuService implements Parcelable {
    public int refCount;
    public String stringCodes;
    public EnTCLLanguage language;
    public DtvSubtitleType.EnTCLDtvSubtitleType subtitleType;

    public DtvSubtitleMenuService() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(refCount);
        dest.writeString(stringCodes);
        // language and subtitleType must be non-null here, or ordinal() throws
        // NullPointerException.
        dest.writeInt(language.ordinal());
        dest.writeInt(subtitleType.ordinal());
    }

    public static final Parcelable.Creator<DtvSubtitleMenuService> CREATOR = new Parcelable.Creator<DtvSubtitleMenuService>() {
        @Override
        public DtvSubtitleMenuService createFromParcel(Parcel in) {
            return new DtvSubtitleMenuService(in);
        }

        @Override
        public DtvSubtitleMenuService[] newArray(int size) {
            return new DtvSubtitleMenuService[size];
        }
    };

    private DtvSubtitleMenuService(Parcel in) {
        refCount = in.readInt();
        stringCodes = in.readString();
        // Maps the number back through values(). Both ends need the same enum declaration order,
        // and an out-of-range number throws ArrayIndexOutOfBoundsException.
        language = EnTCLLanguage.values()[in.readInt()];
        subtitleType = DtvSubtitleType.EnTCLDtvSubtitleType.values()[in.readInt()];
    }
}
