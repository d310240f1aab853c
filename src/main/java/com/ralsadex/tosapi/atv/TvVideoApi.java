/*
 * Gives one shared object for picture, input-source, panel and session operations, and the work is
 * done by native methods bound in this class. Most public getters and setters are thin wrappers.
 * Each named picture setting maps to a fixed string key and goes through the generic
 * getVideoCfgInt/getVideoCfgBoolean readers or the private setVideoCfg overloads, which pick the
 * int or boolean native by argument type. A few wrappers turn native int status codes into
 * booleans, each by its own rule. Construction also gets a binder service proxy and its event
 * register and keeps both in instance fields.
 */
package com.ralsadex.tosapi.atv;

import android.os.ServiceManager;

import com.ralsadex.tosapi.model.ConfigValue;
import com.ralsadex.tosapi.model.PanelProperty;
import com.ralsadex.tosapi.model.ScreenPixelInfo;
import com.ralsadex.tosapi.model.VideoWindowRect;
import com.ralsadex.tvmanager.ITclTvService;

import tvos.tv.event.ITEventRegister;

public class TvVideoApi {
    public static final String TAG = "TvVideoApi";
    /**
     * Proxy for the system service found by name in the constructor. If the service is absent, the
     * generated asInterface returns null, and the constructor's catch leaves this null.
     */
    private ITclTvService mTclTvService;
    /**
     * Event register fetched from the service proxy. It stays null whenever the constructor's try
     * block throws before or during that call.
     */
    private ITEventRegister mTEventRegister;
    /**
     * Declared volatile so that a thread seeing a non-null value in getInstance's unlocked first
     * check also sees the fields written by the constructor.
     */
    private static volatile TvVideoApi sInstance = null;

    /**
     * Native entry points. Every public method except getInstance ends in one of these, either
     * directly or through the config helpers, and their int codes are returned unchanged unless a
     * wrapper converts them.
     */
    private native int checkHdrMode_native();
    private native int checkxvYCCFlag_native();
    private native int freeze_native(int windowId, boolean freezeFlag);
    private native int getColorParamter_native();
    private native int getCurrentInputSource_native();
    private native int getFreezeState_native();
    private native int getPanelBacklightMode_native();
    private native int getPanelRefreshRate_native();
    private native int getVideoWindowState_native();
    private native int isMemcSupport_native();
    private native int native_createSession(int sessionId);
    private native int native_destorySession(int sessionId);
    private native int native_releaseSession(int sessionId);
    private native int native_requestSession(int sessionId);
    private native int native_setInputSourceWithSession(int sessionId, int param,boolean newFlag);
    private native int pictureReset_native();
    private native int sendMsgToDBC_native(int msgParam);
    private native int set4K2KMode_native(String str, int state);
    private native int setAndUpdatePictureSetting_native(int num1, int num2,boolean newFlag);
    private native int setBootInput_native(int bootInput);
    private native boolean setColorParamter_native(int param);
    private native int setDisplayWindow_native(int screen, int x, int y, int width,int height);
    private native int setInputSource_async_native(int inputSource, boolean isNext);
    
    private native int setInputSource_native(int param, boolean newFlag);
    private native int getPanelWidthHeight_native(PanelProperty panelProperty);
    private native boolean setMixedDimmingMode_native(int key, int value);
    private native int getMixedDimmingMode_native();
    private native int vgaAdjust_native(int argc, String argv, ConfigValue configValue);
    private native int vgaAdjust_native();
    private native int getLastestSavedSource_native();
    private native int setVideoMute_native();
    private native boolean getVideoCfgBoolean_native(String helpStr);
    private native int getVideoCfgInt_native(String helpStr);
    private native int setVideoCfgBoolean_native(String helpStr, boolean newFlag);
    private native int setVideoCfgInt_native(String helpStr, int newFlag);
    private native int getPixelInfo_native(VideoWindowRect videorect, ScreenPixelInfo info);
    private native int getScreenModeStatus_native();

    /**
     * Private, so getInstance is the only way to get an object. Any exception from the service
     * lookup is swallowed, so construction never fails and the instance simply keeps null fields
     * in that case.
     */
    private TvVideoApi() {
        try {
            mTclTvService = ITclTvService.Stub.asInterface(ServiceManager.getService("tcl_tv"));
            // Runs only after the proxy is assigned. If the proxy is null, this call throws
            // NullPointerException, which the catch absorbs.
            mTEventRegister = mTclTvService.getTEventRegister();
        }catch (Exception e) {
        }
    }
    
    /**
     * Uses double-checked locking. The first null test skips the class lock once the instance
     * exists. The second test, under the lock, stops two threads that both saw null from each
     * building an instance.
     */
    public static TvVideoApi getInstance(){
        if (sInstance == null) {
            synchronized (TvVideoApi.class) {
                if (sInstance == null) {
                    sInstance = new TvVideoApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * The session methods pass the id straight through and return the native status as is, so
     * callers apply their own success test.
     */
    public int createSession(int sessionId) {
       return native_createSession(sessionId);
    }

    public int destorySession(int sessionId) {
        return native_destorySession(sessionId);
     }
    public int requestSession(int sessionId) {
        return native_requestSession(sessionId);
     }
    public int releaseSession(int sessionId) {
        return native_releaseSession(sessionId);
     }

    /**
     * Returns true for any native result except -1. For example, a return of 0 or 5 gives true,
     * and only -1 gives false.
     */
    public boolean sendMsgToDBC(int key) {
        return sendMsgToDBC_native(key) != -1;
    }

    /**
     * Uses the same -1 rule as sendMsgToDBC. The string argument is fixed here, so only state
     * varies between calls.
     */
    public boolean set4K2KMode(int state) {
        return set4K2KMode_native("", state) != -1;
    }

    /**
     * Passes 0 in the native's first slot, named screen, along with the rectangle's fields;
     * scaleVideoWindow puts a session id in that same slot. A null rect throws
     * NullPointerException when its fields are read.
     */
    public int setDisplayWindow(VideoWindowRect rect) {
        return setDisplayWindow_native(0, rect.x, rect.y, rect.width, rect.height);
    }
    
    /**
     * Scale Video Window By Session
     * 
     * @param sessionId
     * @param rect
     */
    public int scaleVideoWindow(int sessionId, VideoWindowRect rect) {
        return setDisplayWindow_native(sessionId, rect.x, rect.y, rect.width, rect.height);
    }
    
    
    /**
     * Unlike the -1 checks above, success here means exactly 0. A native return of 1 or of -1 both
     * yield false.
     */
    public boolean setInputSource(int inputType, boolean enableAuto) {
        return setInputSource_native(inputType, enableAuto) == 0;
    }
    /**
     * Returns the raw native status rather than a boolean, even though setInputSource turns the
     * same kind of call into a 0-means-true result.
     */
    public int setInputSourceWithSession(int sessionId,int inputType, boolean enableAuto){
    	return native_setInputSourceWithSession(sessionId, inputType, enableAuto);
    }
    public int setBootInput(int value) {
        return setBootInput_native(value);
    }
    
    /**
     * Allocates a new PanelProperty on every call and hands it to the native. The native status is
     * ignored, so the caller gets this object back whatever the native did with it.
     */
    public PanelProperty getPanelWidthHeight(){
        PanelProperty panelProperty=new PanelProperty();
        getPanelWidthHeight_native(panelProperty);
        return panelProperty;
    }
    
    public int getPanelBacklightMode(){
        return getPanelBacklightMode_native();
        
    }
    public int getPanelRefreshRate(){
        return getPanelRefreshRate_native();
    }
    
    public int getCurrentInputSource() {
        return getCurrentInputSource_native();
    }
    
    /**
     * Returns the native boolean directly, with no status-code conversion.
     */
    public boolean setColorParamter(int parameter){
        return setColorParamter_native(parameter);
    }
    
    public int getColorParamter(){
        return getColorParamter_native();
    }
    public boolean setMixedDimmingMode(int key,int value){
        return setMixedDimmingMode_native(key,value);
    }
    public int getMixedDimmingMode(){
        return getMixedDimmingMode_native();
    }
    /**
     * Calls the no-argument vgaAdjust_native overload, not the one taking a count, string and
     * ConfigValue.
     */
    public int autoPc(){
        return vgaAdjust_native();
    }
    public int getLastestSavedSource(){
        return getLastestSavedSource_native();
    }
    /**
     * Passes useUser through as the native's boolean flag and returns the int status unchanged.
     */
    public int setAndUpdatePictureSetting(int key, int value,boolean useUser){
        return setAndUpdatePictureSetting_native(key,value,useUser);
    }
    /**
     * Generic readers keyed by string. The named getters below call these with fixed keys, so the
     * same keys can also be read here directly.
     */
    public boolean getVideoCfgBoolean(String key){
       return getVideoCfgBoolean_native(key);
    }
    public int getVideoCfgInt(String key){
        return getVideoCfgInt_native(key);
    }
    
    /**
     * Private overloads. Java picks the boolean or int native by the static type of the second
     * argument, so setBacklightEnable(boolean) reaches setVideoCfgBoolean_native while
     * setBacklight(int) reaches setVideoCfgInt_native.
     */
    private int setVideoCfg(String key,boolean state){
        return setVideoCfgBoolean_native(key, state);
    }
    private int setVideoCfg(String key,int state){
        return setVideoCfgInt_native(key, state);
    }
    
    /**
     * Always targets window id 0 in the native call.
     */
    public int setPictureFreeze(boolean freezeFlag) {
        return freeze_native(0,freezeFlag);
    }
    
    /**
     * Only a native result of exactly 1 counts as frozen. A result of 0, -1 or any other value
     * yields false.
     */
    public boolean getPictureFreezeState() {
        return getFreezeState_native() == 1;
    }
    
    public int checkHdrMode(){
        return checkHdrMode_native();
    }
    public int checkxvYCCFlag() {
        return checkxvYCCFlag_native();
    }
    public int setPictureReset(){
        return pictureReset_native();
    }
    
    public int getVideoWindowState(){
        return getVideoWindowState_native();
    }
    
    public int getScreenModeStatus(){
        return getScreenModeStatus_native();
    }
    
    /**
     * Returns a new ScreenPixelInfo on every call, and the native status is discarded.
     */
    public ScreenPixelInfo getPixelInfo(VideoWindowRect videoWindowRect) {
        ScreenPixelInfo info = new ScreenPixelInfo();
        // With a null rectangle the native is skipped, and the caller gets an object holding only
        // its constructor defaults instead of an exception.
        if (videoWindowRect != null) {
            getPixelInfo_native(videoWindowRect, info);
        }
        return info;
    }

    /**
     * Each named setter and getter pair below uses one shared key string. The two strings must
     * match exactly, or the set and the get address different entries.
     */
    public int setPictureMode(int value) {
        return setVideoCfg("grp_video_pic_mode", value);
    }
    
    public int getPictureMode() {
        return getVideoCfgInt("grp_video_pic_mode");
    }
    public int setPictureType(int value) {
        return setVideoCfg("grp_video_pic_type", value);
    }
    
    public int getPictureType() {
        return getVideoCfgInt("grp_video_pic_type");
    }
    
    public int setPictureView(int value) {
       return setVideoCfg("grp_video_pic_view", value);
    }
    public int getPictureView() {
       return getVideoCfgInt("grp_video_pic_view");
    }
    
    /**
     * Declared void, so the status returned by setVideoCfg is dropped. The int-returning setters
     * in this class pass it back.
     */
    public void setAspectRatio(int value) {
        setVideoCfg("grp_video_ratio", value);
    }
    
    public int getAspectRatio() {
        return getVideoCfgInt("grp_video_ratio");
    }
    public void setNatureLight(int value) {
        setVideoCfg("grp_video_nature_light", value);
    }
    
    public int getNatureLight() {
        return getVideoCfgInt("grp_video_nature_light");
    }
    public void setContrast(int value) {
        setVideoCfg("grp_video_contrast", value);
    }
    
    public int getContrast() {
        return getVideoCfgInt("grp_video_contrast");
    }
    public void setBrightness(int value) {
        setVideoCfg("grp_video_brightness", value);
    }
    
    public int getBrightness() {
        return getVideoCfgInt("grp_video_brightness");
    }
    public void setHue(int value) {
        setVideoCfg("grp_video_hue", value);
    }
    
    public int getHue() {
        return getVideoCfgInt("grp_video_hue");
    }
    public void setSharpness(int value) {
        setVideoCfg("grp_video_sharpness", value);
    }
    
    public int getSharpness() {
        return getVideoCfgInt("grp_video_sharpness");
    }
    public void setSaturation(int value) {
        setVideoCfg("grp_video_saturation", value);
    }
    
    public int getSaturation() {
        return getVideoCfgInt("grp_video_saturation");
    }
    
    /**
     * Reads the same key that setBacklight writes further down; that setter returns nothing.
     */
    public int getBacklight() {
        return getVideoCfgInt("grp_video_backlight");
    }
    
    public void setLightSensor(int value) {
        setVideoCfg("grp_video_light_sensor", value);
    }
    
    public int getLightSensor() {
        return getVideoCfgInt("grp_video_light_sensor");
    }
    /**
     * The PC clock, phase and position setters pass the offset or position unchanged as the stored
     * int value.
     */
    public int setPcClock(int offset) {
        return setVideoCfg("grp_video_pc_clock", offset);
    }
    
    public int getPcClock() {
        return getVideoCfgInt("grp_video_pc_clock");
    }
    public int setPcPhase(int offset) {
        return setVideoCfg("grp_video_pc_phase", offset);
    }
    
    public int getPcPhase() {
        return getVideoCfgInt("grp_video_pc_phase");
    }
    public void setPcHPos(int pos) {
        setVideoCfg("grp_video_pc_hpos", pos);
    }
    
    public int getPcHPos() {
        return getVideoCfgInt("grp_video_pc_hpos");
    }
    public void setPcVPos(int pos) {
        setVideoCfg("grp_video_pc_vpos", pos);
    }
    
    public int getPcVPos() {
        return getVideoCfgInt("grp_video_pc_vpos");
    }
    public void setColorTemperature(int value) {
       setVideoCfg("grp_video_color_temp", value);
    }
    
    public int getColorTemperature() {
       return getVideoCfgInt("grp_video_color_temp");
    }
    public int setGraphicBacklight(int value) {
        return setVideoCfg("grp_video_graphic_backlight", value);
    }
    public int getGraphicBacklight() {
        return getVideoCfgInt("grp_video_graphic_backlight");
    }
    public int setJudderLevel(int value) {
        return setVideoCfg("grp_video_judderLevel", value);
    }
    public int getJudderLevel() {
        return getVideoCfgInt("grp_video_judderLevel");
    }
    public int setBlurLevel(int value) {
        return setVideoCfg("grp_video_blurLevel", value);
    }
    public int getBlurLevel() {
        return getVideoCfgInt("grp_video_blurLevel");
    }
    public int setMemc(int value) {
        return setVideoCfg("grp_video_memc", value);
    }
    public int getMemc() {
        return getVideoCfgInt("grp_video_memc");
    }
    public int setPanelMode(int value) {
        return setVideoCfg("grp_video_panel_mode", value);
    }
    public int getPanelMode() {
        return getVideoCfgInt("grp_video_panel_mode");
    }
    /**
     * Asks the native directly instead of reading a config key, unlike getMemc and setMemc above.
     */
    public int isMemcSupport() {
        return isMemcSupport_native();
    }
    /**
     * The boolean argument selects the boolean overload of setVideoCfg, and getBacklightEnable
     * reads the same key back through getVideoCfgBoolean.
     */
    public int setBacklightEnable(boolean flag){
        return setVideoCfg("grp_video_backlight_enable", flag);
    }
    public boolean getBacklightEnable() {
        return getVideoCfgBoolean("grp_video_backlight_enable");
    }
    public void setBacklight(int value){
        setVideoCfg("grp_video_backlight", value);
    }
    
    public boolean getAutoVideoFormat(){
        return getVideoCfgBoolean("grp_video_autoVideoFormat");
    }
    
    public int setAutoVideoFormat(boolean value){
        return setVideoCfg("grp_video_autoVideoFormat", value);
    }
    
    public int getPQDemoMode(){
        return getVideoCfgInt("grp_video_pqdemo_mode");
    }
    
    public int setPQDemoMode(int value){
        return setVideoCfg("grp_video_pqdemo_mode", value);
    }
    /**
     * There is no named getter for this key. Its value can be read only through getVideoCfgInt
     * with the same string.
     */
    public int setAvSyncTimeOut(int value){
        return setVideoCfg("grp_video_avSyncTimeout",value);
    }
    
    /**
     * The three gain keys and three offset keys below are separate entries for each colour
     * channel, and each is set and read independently.
     */
    public int setPictureWhiteBalanceR(int value){
        return setVideoCfg("grp_video_whiteBalanceR", value);
    }
    
    public int getPictureWhiteBalanceR(){
        return getVideoCfgInt("grp_video_whiteBalanceR");
    }
    
    public int setPictureWhiteBalanceG(int value){
        return setVideoCfg("grp_video_whiteBalanceG", value);
    }
    
    public int getPictureWhiteBalanceG(){
        return getVideoCfgInt("grp_video_whiteBalanceG");
    }
    
    public int setPictureWhiteBalanceB(int value){
        return setVideoCfg("grp_video_whiteBalanceB", value);
    }
    
    public int getPictureWhiteBalanceB(){
        return getVideoCfgInt("grp_video_whiteBalanceB");
    }
    
    public int setPictureWhiteBalanceOffsetR(int value){
        return setVideoCfg("grp_video_whiteBalanceROffset", value);
    }
    
    public int getPictureWhiteBalanceOffsetR(){
        return getVideoCfgInt("grp_video_whiteBalanceROffset");
    }
    public int setPictureWhiteBalanceOffsetG(int value){
        return setVideoCfg("grp_video_whiteBalanceGOffset", value);
    }
    
    public int getPictureWhiteBalanceOffsetG(){
        return getVideoCfgInt("grp_video_whiteBalanceGOffset");
    }
    public int setPictureWhiteBalanceOffsetB(int value){
        return setVideoCfg("grp_video_whiteBalanceBOffset", value);
    }
    
    public int getPictureWhiteBalanceOffsetB(){
        return getVideoCfgInt("grp_video_whiteBalanceBOffset");
    }
    
    /**
     * Boolean-valued keys like this one are written through setVideoCfgBoolean_native and read
     * back through getVideoCfgBoolean, never through the int pair.
     */
    public int setPictureFilmModeEnable(boolean enable){
        return setVideoCfg("grp_video_filmModeEnable", enable);
    }
    
    public boolean getPictureFilmModeEnable(){
        return getVideoCfgBoolean("grp_video_filmModeEnable");
    }
    
    public int setPictureRGBMode(int value){
        return setVideoCfg("grp_video_rgbMode", value);
    }
    
    public int getPictureRGBMode(){
        return getVideoCfgInt("grp_video_rgbMode");
    }
    public int setPictureGameMode(boolean value){
        return setVideoCfg("grp_video_gameMode", value);
    }
    
    public boolean getPictureGameMode(){
        return getVideoCfgBoolean("grp_video_gameMode");
    }
    
    public int setGamma(int value){
        return setVideoCfg("grp_video_gamma",value);
    }
    
    public int getGamma(){
        return getVideoCfgInt("grp_video_gamma");
    }
    
    public int setEnergySaving(int value){
        return setVideoCfg("grp_video_energySaving", value);
    }
    public int getEnergySaving(){
        return getVideoCfgInt("grp_video_energySaving");
    }
    /**
     * Also void, so the status from the int overload is dropped here too.
     */
    public void setDcc(int value){
        setVideoCfg("grp_video_dcc", value);
    }
    public int getDcc(){
        return getVideoCfgInt("grp_video_dcc");
    }
    /**
     * Picture-processing modes such as black stretch, noise reduction and MPEG noise reduction are
     * stored as int levels, not as on/off flags.
     */
    public int setPictureBlackStretch(int value){
        return setVideoCfg("grp_video_blackStretchMode", value);
    }
    
    public int getPictureBlackStretch(){
        return getVideoCfgInt("grp_video_blackStretchMode");
    }
    
    public int setColorEnhance(boolean value){
        return setVideoCfg("grp_video_colorEnhance", value);
    }
    
    public boolean getColorEnhance(){
        return getVideoCfgBoolean("grp_video_colorEnhance");
    }
    
    public int setPictureFleshTone(boolean value){
        return setVideoCfg("grp_video_fleshTone",value);
    }
    
    public boolean getPictureFleshTone(){
        return getVideoCfgBoolean("grp_video_fleshTone");
    }
    
    public int setPictureNoiseReduction(int value){
        return setVideoCfg("grp_video_noiseReductionMode", value);
    }
    
    public int getPictureNoiseReduction(){
        return getVideoCfgInt("grp_video_noiseReductionMode");
    }
    public int setPictureMpegNR(int value){
        return setVideoCfg("grp_video_mpegNRMode", value);
    }
    
    public int getPictureMpegNR(){
        return getVideoCfgInt("grp_video_mpegNRMode");
    }
    
    /**
     * Like the other boolean setters, this one returns the native int status, while
     * getPictureOverScanEnable returns the stored flag itself.
     */
    public int setPictureOverScanEnable(boolean value){
        return setVideoCfg("grp_video_overScanEnable", value);
    }
    
    public boolean getPictureOverScanEnable(){
        return getVideoCfgBoolean("grp_video_overScanEnable");
    }

}
