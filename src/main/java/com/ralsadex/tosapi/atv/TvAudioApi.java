/*
 * Wraps the audio native layer behind a single lazily created instance. Most scalar settings share
 * one path: a public getter or setter names a fixed string key and calls getAudioCfg or
 * setAudioCfg, which forward the key and integer value to one pair of natives. Booleans become 1
 * or 0 before writing, enum arguments are sent as their ordinal, and band or source selectors
 * choose the key in Java. The remaining methods call dedicated natives for device output,
 * per-device mute and volume, karaoke effects, microphone capture, and structured format or
 * language queries.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType;
import com.ralsadex.tvmanager.vo.EnTCLAudioEqType;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputType;
import com.ralsadex.tvmanager.vo.TCLAudioFormat;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;

public class TvAudioApi {
    private static final String TAG = "TvAudioApi";
    private static final boolean LOGD = true;
    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private TvAudioApi() {
    }
    private static volatile TvAudioApi sInstance;
    public static TvAudioApi getInstance() {
        if (sInstance == null) {
            synchronized (TvAudioApi.class) {
                if (sInstance == null) {
                    sInstance = new TvAudioApi();
                }
            }
        }
        return sInstance;
    }
    
   
    /**
     * One generic getter and setter, keyed by config name, carry most settings; the other natives
     * serve operations that need more than a single int.
     */
    private static native int getAudioCfg_native(String key);
    private static native int setAudioCfg_native(String key, int value);
    private static native int getAudDeviceOutputOnOff_native(int deviceType);
    private static native int setAudDeviceOutputOnOff_native(int deviceType, int Onoff, int OutputDelay);
    private static native int closeKtv_native();
    private static native int openKtv_native();
    private static native int setEchoMode_native(boolean open, int mode);
    private static native int setKeyShift_native(boolean open, int mode);
    private static native int setMuteUi_native(boolean muteOn);
    private static native int getMuteUi_native();
    private static native void setMuteForDevice_native(int deviceType, String who, int muteON);
    private static native int getMuteForDevice_native(int deviceType, String who);
    private static native void setVolumeForDevice_native(int deviceType, int inputType, int volume, int mixmicvolume);
    private static native int getVolumeForDevice_native(int deviceType, int inputType);
    private static native int setMicrophoneMute_native(boolean on);
    private static native int obtainMicData_native(String who);
    private static native int stopObtainMicData_native(String who);
    private static native TCLAudioFormat getAudioFormat_native();
    private static native TCLAudioLanguageInfo getAudioLanguageInfo_native();
    private static native int getStereoIs5p1Channel_native();
    private static native int getHpPluginFlag_native();
    /**
     * Keys are not validated in Java; whatever string is given goes to native unchanged.
     */
    private int getAudioCfg(String item){
        return getAudioCfg_native(item);
    }
    private int setAudioCfg(String item, int value){
        return setAudioCfg_native(item, value);
    }
    /**
     * Returns the raw stored int, not a boolean, although setAvcEnabled only writes 1 or 0.
     */
    public int getAvcEnabled(){
        return getAudioCfg("grp_audio_avc_volume");
    }
    public int getBalance(){
        return getAudioCfg("grp_audio_balance");
    }
    public int getDtvAudioDelay(){
        return getAudioCfg("grp_audio_dtv_audio_delay");
    }
    /**
     * who selects the source: 0 reads the MP3 volume key and 1 the microphone volume key; any
     * other value skips the native call and returns 0.
     */
    public int getKtvVolume(int who){
        int volume = 0;
        if(who == 0){
            volume = getAudioCfg("grp_audio_mp3_volume");
        } else if(who == 1){
            volume = getAudioCfg("grp_audio_mic_volume");
        }
        return volume;
    }
    /**
     * Maps each of five EQ bands to its key; an enum constant outside these cases leaves item
     * null, and the method returns -1 without a native call. A null type throws
     * NullPointerException at the switch.
     */
    public int getSoundEqType(EnTCLAudioEqType type){
        int eqType = -1;
        String item = null;
        switch(type){
            case EN_TCL_100HZ:
                item = "grp_audio_eq_100HZ_type";
                break;
            case EN_TCL_300HZ:
                item = "grp_audio_eq_300HZ_type";
                break;
            case EN_TCL_1KHZ:
                item = "grp_audio_eq_1KHZ_type";
                break;
            case EN_TCL_3KHZ:
                item = "grp_audio_eq_3KHZ_type";
                break;
            case EN_TCL_10KHZ:
                item = "grp_audio_eq_10KHZ_type";
                break;
        }
        if(item != null){
            eqType = getAudioCfg(item);
        }
        return eqType;
    }
    public int getSoundScene(){
        return getAudioCfg("grp_audio_audio_scene");
    }
    public int getSoundWideStereo(){
        return getAudioCfg("grp_audio_wide_stereo");  
    }
    public int getSpdifOutMode(){
        return getAudioCfg("grp_audio_spdif_out");
    }
    public int getVirtualBassEnabled(){
        return getAudioCfg("grp_audio_virtual_bass");
    }
    public int getVolume(){
        return getAudioCfg("grp_audio_volume");
    }
    /**
     * Example: setAvcEnabled(true) writes 1 to the AVC key, and false writes 0.
     */
    public int setAvcEnabled(boolean onoff){
        int on = onoff ? 1 : 0;
        return setAudioCfg("grp_audio_avc_volume", on);
    }
    public int setBalance(int balance){
        return setAudioCfg("grp_audio_balance", balance);
    }
    public int setDtvAudioDelay(int delay){
        return setAudioCfg("grp_audio_dtv_audio_delay", delay);
    }
    public int setSoundWideStereo(int wideStereo){
        return setAudioCfg("grp_audio_wide_stereo", wideStereo);
    }
    /**
     * Same 0/1 source mapping as getKtvVolume; for any other who, no write happens and -1 is
     * returned.
     */
    public int setKtvVolume(int who, int value){
        int setResult = -1;
        if(who == 0){
            setResult = setAudioCfg("grp_audio_mp3_volume", value);
        } else if(who == 1){
            setResult = setAudioCfg("grp_audio_mic_volume", value);
        }
        return setResult;
    }
    public int setSpdifOutMode(int avmode){
        return setAudioCfg("grp_audio_spdif_out", avmode);
    }
    public int setVirtualBassEnabled(boolean enabled){
        int on = enabled ? 1 : 0;
        return setAudioCfg("grp_audio_virtual_bass", on);
    }
    /**
     * Writes the volume unchanged; nothing in Java checks it against the value under
     * getMaxVolume's key.
     */
    public int setVolume(int volume){
        return setAudioCfg("grp_audio_volume", volume);
    }
    
    public int getAudioDescriptionEnabled(){
        return getAudioCfg("grp_audio_description");
    }
    public int getAudioDescriptionMixLevel(){
        return getAudioCfg("grp_audio_description_mix_level");
    }
    public int getAudioDtvStereoSoundMode(){
        return getAudioCfg("grp_audio_dtv_stereo_sound_mode");
    }
    public int getAudioMode(){
        return getAudioCfg("grp_audio_audio_mode");
    }
    public int getAudioMuteEnabled(){
        return getAudioCfg("grp_audio_mute");
    }
    
    public int getAudioSpdifDelay(){
        return getAudioCfg("grp_audio_spdif_delay");
    }
    public int getAudioSpeakerEnabled(){
        return getAudioCfg("grp_audio_speaker");
    }
    public int getMaxVolume(){
        return getAudioCfg("grp_audio_max_volume");
    }
    public int getSRSEnabled(){
        return getAudioCfg("grp_audio_srs");
    }
    public int setAudioDescriptionEnabled(boolean enabled){
        int on = enabled ? 1 : 0;
        return setAudioCfg("grp_audio_description", on);
    }
    
    public int setAudioDescriptionMixLevel(int level){
        return setAudioCfg("grp_audio_description_mix_level", level);
    }
    public int setAudioDtvStereoSoundMode(int level){
        return setAudioCfg("grp_audio_dtv_stereo_sound_mode", level);
    }
    /**
     * Writes an int config item, while getAudioFormat reads a TCLAudioFormat from its own native,
     * so the two are not symmetric counterparts.
     */
    public int setAudioFormat(int level){
        return setAudioCfg("grp_audio_audio_format", level);
    }
    /**
     * Same asymmetry: getAudioLanguageInfo uses a separate native that returns
     * TCLAudioLanguageInfo.
     */
    public int setAudioLanguageInfo(int languageInfo){
        return setAudioCfg("grp_audio_language_info", languageInfo);
    }
    public int setAudioMode(int audioMode){
        return setAudioCfg("grp_audio_audio_mode", audioMode);
    }
    /**
     * Writes the mute config key, which is separate from setMuteUi and setMuteForDevice; those use
     * their own natives.
     */
    public int setAudioMuteEnabled(boolean enabled){
        int on = enabled ? 1 : 0;
        return setAudioCfg("grp_audio_mute", on);
    }
    public int setAudioSpdifDelay(int delay){
        return setAudioCfg("grp_audio_spdif_delay", delay);
    }
    public int setAudioSpeakerEnabled(boolean enabled){
        int on = enabled ? 1 : 0;
        return setAudioCfg("grp_audio_speaker", on);
    }
    
    public int setMaxVolume(int maxVolume){
        return setAudioCfg("grp_audio_max_volume", maxVolume);
    }
    public int setSRSEnabled(boolean enabled){
        int on = enabled ? 1 : 0;
        return setAudioCfg("grp_audio_srs", on);
    }
    /**
     * The device type travels as its ordinal, so the native codes follow the declaration order of
     * EnTCLAudioDeviceType; reordering its constants would change which device is addressed.
     */
    public int getAudDeviceOutputEnable(EnTCLAudioDeviceType type){
        return getAudDeviceOutputOnOff_native(type.ordinal());
    }
    
    /**
     * latency is passed as the native output delay, alongside the 1/0 enable flag.
     */
    public int setAudDeviceOutputEnable(EnTCLAudioDeviceType type, boolean enable, int latency){
        int on = enable ? 1 : 0;
        return setAudDeviceOutputOnOff_native(type.ordinal(), on, latency);
    }
    /**
     * The boolean and mode pass through unconverted, unlike the config setters, which turn
     * booleans into 1 or 0.
     */
    public int setEchoMode(boolean on, int value){
        return setEchoMode_native(on, value);
    }
    public int setKeyShift(boolean up, int value){
        return setKeyShift_native(up, value);
    }
    public int setMuteUi(boolean on){
        return setMuteUi_native(on);
    }
    public int getMuteUi(){
        return getMuteUi_native();
    }
    /**
     * who labels the requester for the native mute call; the flag becomes 1 or 0, and no status
     * comes back.
     */
    public void setMuteForDevice(EnTCLAudioDeviceType type, String who, boolean on){
        int mute = on ? 1 : 0;
        setMuteForDevice_native(type.ordinal(), who, mute);
    }
    public int getMuteForDevice(EnTCLAudioDeviceType type, String who){
        return getMuteForDevice_native(type.ordinal(), who);
    }
    /**
     * Both selectors are sent as ordinals, so they depend on the declaration order of
     * EnTCLAudioDeviceType and EnTCLAudioInputType; volume and mix volume go through unchanged.
     */
    public void setVolumeForDevice(EnTCLAudioDeviceType type, EnTCLAudioInputType inputType,
            int volume, int mixvolume){
        setVolumeForDevice_native(type.ordinal(), inputType.ordinal(), volume, mixvolume);
    }
    public int getVolumeForDevice(EnTCLAudioDeviceType type, EnTCLAudioInputType inputType){
        return getVolumeForDevice_native(type.ordinal(), inputType.ordinal());
    }
    public int setMicrophoneMute(boolean on){
        return setMicrophoneMute_native(on);
    }
    /**
     * Start and stop of microphone capture each take the caller label and return the native
     * status.
     */
    public int obtainMicData(String who){
        return obtainMicData_native(who);
    }
    public int stopObtainMicData(String who){
        return stopObtainMicData_native(who);
    }
    /**
     * Uses the same band-to-key mapping as getSoundEqType; an unmapped band writes nothing, and
     * the native result is discarded because the method returns void.
     */
    public void setSoundEqType(EnTCLAudioEqType type, int eqType){
        String item = null;
        switch(type){
            case EN_TCL_100HZ:
                item = "grp_audio_eq_100HZ_type";
                break;
            case EN_TCL_300HZ:
                item = "grp_audio_eq_300HZ_type";
                break;
            case EN_TCL_1KHZ:
                item = "grp_audio_eq_1KHZ_type";
                break;
            case EN_TCL_3KHZ:
                item = "grp_audio_eq_3KHZ_type";
                break;
            case EN_TCL_10KHZ:
                item = "grp_audio_eq_10KHZ_type";
                break;
        }
        if(item != null){
            setAudioCfg(item, eqType);
        }
    }
    public int setSoundScene(int soundScene){
        return setAudioCfg("grp_audio_audio_scene", soundScene);
    }
    public TCLAudioFormat getAudioFormat(){
        return getAudioFormat_native();
    }
    public TCLAudioLanguageInfo getAudioLanguageInfo(){
        return getAudioLanguageInfo_native();
    }
    public int getStereoIs5p1Channel(){
        return getStereoIs5p1Channel_native();
    }
    public int getHpPluginFlag(){
        return getHpPluginFlag_native();
    }
}
