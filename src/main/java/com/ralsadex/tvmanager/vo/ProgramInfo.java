package com.ralsadex.tvmanager.vo;

/**
 * A channel as handed to clients, copied field by field from tvos.tv.common.ProgramInfoInner;
 * index holds the inner programIndex.
 */
public class ProgramInfo {
    public int dbPrimaryKey;
    public int number;
    public int index;
    public String programName;
    public EnTCLMemberServiceType serviceType;
    public int freq;
    public int antennaType;
    public int serviceID;
    public int transportStreamID;
    public int onID;
    public int channelId;
    public boolean isSkip;
    public boolean isDelete;
    public boolean isHide;
    public boolean isFavorite;
    public boolean isLock;
    public boolean isScramble;
    public boolean isUnlocked;

    public ProgramInfo() {
    }
}
