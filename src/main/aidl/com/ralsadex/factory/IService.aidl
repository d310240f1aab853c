package com.ralsadex.factory;

import com.ralsadex.factory.EnTCLUSBUpdate;

interface IService {
    boolean doCleanChannelList();
    boolean doCloneTV2USB(int index);
    boolean doCloneUSB2TV(int index);
    void doCloseSerialPort();
    int doGetAttribute(int command);
    String doGetBootCodeVersion();
    String doGetBuildCodeVersion();
    int doGetCurve(int curveMode, int index);
    String doGetDeviceID();
    String doGetFrcCodeVersion();
    boolean doGetHDCPStatus(int port);
    String doGetMacAddress();
    String doGetOperatorName();
    int[] doGetPanelPixel(int row, int column, int style);
    String doGetProjectName();
    String doGetRegisterCode();
    String doGetSitasCodeVersion();
    String doGetSnCode();
    String doGetStbcCodeVersion();
    boolean doGetSupportChildMode();
    boolean doGetUartStatus();
    String doGetUserID();
    boolean doGetWatchDog();
    void doOpenSerialPort();
    void doOutSerialData(in byte[] data);
    int doPalPreSetChannel(int startFreq, String table, int endFreq, int stepFreq, int afcRange);
    boolean doResetUserSettings();
    boolean doSetAttribute(int command, int value);
    boolean doSetAutoADCColor();
    boolean doSetBluetooth3dSyncStatus(int status);
    boolean doSetBluetooth3dWorkStatus(int status);
    void doSetCurve(int mode, int backlight, int value);
    void doSetOperator(boolean config);
    boolean doSetPatternRGB(int red, int green, int blue);
    boolean doSetSupportChildMode(boolean enable);
    boolean doSetWatchDog(boolean enable);
    void doShellExecute(String cmd);
    boolean doUSBUpdate(in EnTCLUSBUpdate params);
    boolean doMacAddrUpgradeByUSB();
}
