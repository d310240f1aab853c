package com.ralsadex.tvmanager.aidl;

import com.ralsadex.tvmanager.IAtvPlayerEventCallback;
import com.ralsadex.tvmanager.IAudioLanguageListener;
import com.ralsadex.tvmanager.ITOTUpdateCallBack;
import com.ralsadex.tvmanager.ITVChannelCallBack;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import tvos.tv.common.ProgramInfoInner;

interface ITvChannelProxy {
    void selectProgramInCurrentListByIndex(int programIndex);
    void selectProgram(int programIndex, int programType);
    int getProgramCount(int type);
    boolean programDown();
    void programUp();
    void programReturn();
    void registerTvChannelListener(ITVChannelCallBack channelCallBack);
    void unregisterTvChannelListener(ITVChannelCallBack channelCallBack);
    void registerAtvPlayerEventCallback(String sessionClientName, IAtvPlayerEventCallback callback);
    void unregisterAtvPlayerEventCallback(String sessionClientName, IAtvPlayerEventCallback callback);
    void registerAudioLangListener(String sessionClientName, IAudioLanguageListener listener);
    void unregisterTOTUpdateListener(ITOTUpdateCallBack listener);
    void swapProgram(int fromIndexInCurrentList, int toIndexInCurrentList);
    int getCurrentChannelNumber();
    ProgramInfoInner getCurrentProgramInfo();
    boolean playLockProgram();
    void scaleVideoWindow(int inputsrc, int x, int y, int width, int height);
    void setChannelChangeFreezeMode(boolean enable);
    int getVideoStandard();
    void setVideoStandard(int id);
    int getAudioStandard();
    void setAudioStandard(int id);
    void moveProgram(int fromIndex, int toIndex);
    boolean clearAllChannelList();
    List<ProgramInfoInner> getChannelListByType(int serviceType, boolean skipDelete);
    int getPowerOnChannel();
    boolean setPowerOnChannel(int id);
    int atvGetCurrentFrequency();
    int getChannelListType();
    int setChannelListType(int type, boolean flag);
    DvbMuxInfo getCurrentMuxInfo();
    void setProgramName(int serviceType, int channelNumber, String progName);
    boolean isAftEnabled();
    void setProgramAttribute(int serviceType, int channelNumber, boolean channelSkip);
    int dtvGetCurrentFrequency();
    boolean saveAtvProgram(int saveProgramId);
    void updateChannelLists();
    void registerTOTUpdateListener(ITOTUpdateCallBack listener);
}
