/*
 * Holds one program record and carries it between processes as an Android Parcelable.
 * writeToParcel flattens every field into a fixed sequence of ints and one string. The private
 * Parcel constructor, reached through CREATOR, reads them back in exactly that sequence, so the
 * two lists must change together. Booleans travel as 1 or 0, and the service type travels as its
 * enum ordinal.
 */
package tvos.tv.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;

/**
 * Program info class.
 */
public class ProgramInfoInner implements Parcelable {
    /**
     * Android looks up this public static field by name to rebuild instances when unmarshalling;
     * newArray only allocates the array and leaves every slot null.
     */
    public static final Parcelable.Creator<ProgramInfoInner> CREATOR = new Parcelable.Creator<ProgramInfoInner>() {
        public ProgramInfoInner createFromParcel(Parcel paramParcel) {

            return new ProgramInfoInner(paramParcel);
        }

        public ProgramInfoInner[] newArray(int paramInt) {

            return new ProgramInfoInner[paramInt];
        }
    };

    /* 
     * Antenna type.
     */
    public int antennaType;
    /** Program channel id. */
    public int channelId;
    /** Channel frequency. */
    public int freq;
    /** IsDelete channel. */
    public boolean isDelete;
    /** IsFavorite channel. */
    public boolean isFavorite;
    /** IsHide channel. */
    public boolean isHide;
    /** IsLock channel. */
    public boolean isLock;
    /** IsScramble channel. */
    public boolean isScramble;
    /** IsSkip channel. */
    public boolean isSkip;
    /** IsUnlocked channel. */
    public boolean isUnlocked;
    /** Channel number. */
    public int number;
    /** Original network ID. */
    public int onID;
    /** Program index. */
    public int programIndex;
    /** Program name. */
    public String programName;
    /** ServiceId index. */
    public int serviceID;
    /** ServiceType of program. */
    public EnTCLMemberServiceType serviceType;
    /** Transport stream ID. */
    public int transportStreamID;
    /**
     * Primary key of the stored record; it is the first value in the parcel, and the no-arg
     * constructor leaves it at the Java default of 0.
     */
    public int dbPrimaryKey;

    /**
     * Program info initialization.
     */
    public ProgramInfoInner() {

        // Every flag starts false and every number at 0, the name is a single space rather than
        // null, and serviceType is set so that writeToParcel, which calls ordinal() on it, does
        // not meet a null.
        this.number = 0;
        this.isSkip = false;
        this.isDelete = false;
        this.isHide = false;
        this.serviceType = EnTCLMemberServiceType.EN_TCL_ATV;
        this.programIndex = 0;
        this.programName = " ";
        this.freq = 0;
        this.antennaType = 0;
        this.isFavorite = false;
        this.isLock = false;
        this.isScramble = false;
        this.serviceID = 0;
        this.transportStreamID = 0;
        this.isUnlocked = false;
        this.onID = 0;
        this.channelId = 0;
    }

    private ProgramInfoInner(Parcel paramParcel) {
        this.dbPrimaryKey = paramParcel.readInt();
        this.number = paramParcel.readInt();
        // Only an exact 1 reads as true; 0 or any other value gives false, matching the 1 or 0
        // that writeToParcel writes.
        this.isSkip = (paramParcel.readInt() == 1);
        this.isDelete = (paramParcel.readInt() == 1);
        this.isHide = (paramParcel.readInt() == 1);
        // Maps the written ordinal back through values(); if the sender's enum has a different
        // order or more constants, the wrong type is chosen or the index throws
        // ArrayIndexOutOfBoundsException.
        this.serviceType = EnTCLMemberServiceType.values()[paramParcel.readInt()];
        this.programIndex = paramParcel.readInt();
        this.programName = paramParcel.readString();
        this.freq = paramParcel.readInt();
        this.antennaType = paramParcel.readInt();
        this.isFavorite = (paramParcel.readInt() == 1);
        this.isLock = (paramParcel.readInt() == 1);
        // isUnlocked is read before isScramble, the same order writeToParcel uses, which differs
        // from the order the fields are declared.
        this.isUnlocked = (paramParcel.readInt() == 1);
        this.isScramble = (paramParcel.readInt() == 1);
        this.serviceID = paramParcel.readInt();
        this.transportStreamID = paramParcel.readInt();
        this.onID = paramParcel.readInt();
        this.channelId = paramParcel.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public String toString() {

        String value = super.toString() + ", number=" + this.number + ", freq=" + this.freq + ", isSkip=" + this.isSkip + ", isHide=" + this.isHide
                + ", dbPrimaryKey=" + this.dbPrimaryKey + ", isDelete=" + this.isDelete + ", serviceType=" + this.serviceType + ", programIndex="
                + this.programIndex + ", programName=" + this.programName + ", onID=" + this.onID + ", transportStreamID=" + this.transportStreamID
                + ", serviceID=" + this.serviceID + ", channelId=" + this.channelId + ", isScramble=" + this.isScramble + ", isFavorite="
                + this.isFavorite + ", isLock=" + this.isLock;

        return value;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {

        // Write order is the wire format: for example, a record with isSkip true and isDelete
        // false puts 1 then 0 right after number, and the reader must take them in that order.
        paramParcel.writeInt(this.dbPrimaryKey);
        paramParcel.writeInt(this.number);
        paramParcel.writeInt(this.isSkip ? 1 : 0);
        paramParcel.writeInt(this.isDelete ? 1 : 0);
        paramParcel.writeInt(this.isHide ? 1 : 0);
        paramParcel.writeInt(this.serviceType.ordinal());
        paramParcel.writeInt(this.programIndex);
        paramParcel.writeString(this.programName);
        paramParcel.writeInt(this.freq);
        paramParcel.writeInt(this.antennaType);
        paramParcel.writeInt(this.isFavorite ? 1 : 0);
        paramParcel.writeInt(this.isLock ? 1 : 0);
        paramParcel.writeInt(this.isUnlocked ? 1 : 0);
        paramParcel.writeInt(this.isScramble ? 1 : 0);
        paramParcel.writeInt(this.serviceID);
        paramParcel.writeInt(this.transportStreamID);
        paramParcel.writeInt(this.onID);
        paramParcel.writeInt(this.channelId);
    }
}
