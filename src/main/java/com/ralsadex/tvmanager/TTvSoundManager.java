/*
 * Exposes TV audio settings (volume, mute, balance, equalizer, SPDIF output, audio description,
 * sound mode and scene, per-device volume and mute) through one shared object. Every method
 * forwards in a single call to the TAudioManager taken from TManager when the object is built.
 * getInstance must be called first: it creates the single instance lazily under a class lock, and
 * later calls return that same instance whatever Context they pass. No audio state is kept here,
 * so each getter reads straight from TAudioManager and each setter returns whatever TAudioManager
 * reports.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType;
import com.ralsadex.tvmanager.vo.EnTCLAudioEqType;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputType;
import com.ralsadex.tvmanager.vo.EnTCLSoundMode;
import com.ralsadex.tvmanager.vo.EnTCLSoundScene;
import com.ralsadex.tvmanager.vo.EnTCLSpdifType;
import com.ralsadex.tvmanager.vo.TCLAudioFormat;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;

import tvos.tv.TAudioManager;
import tvos.tv.TManager;
import tvos.tv.TUtils;

/**
 * @hide
 */
public class TTvSoundManager {

    /**
     * Single shared instance, set by the first getInstance call whose construction succeeds; it
     * stays null while construction keeps throwing.
     */
    private static TTvSoundManager sInstance = null;

    /**
     * Backend for every method, assigned only in the constructor, so the shared manager keeps
     * using the audio manager obtained through the first Context it was built with.
     */
    private TAudioManager mAudioManager = null;

    /**
     * @hide
     */
    private TTvSoundManager(Context mContext)
            throws Exception {
        // Any exception from TManager or getAudioManager leaves the constructor, and getInstance
        // swallows it.
        mAudioManager = TManager.getInstance(mContext).getAudioManager();
    }

    /**
     * @hide
     */
    public static TTvSoundManager getInstance(Context context) {
        // The unlocked null check lets calls after creation skip the lock; the second check inside
        // the lock stops two threads that both saw null from each building an instance.
        if (null == sInstance) {
            synchronized (TTvSoundManager.class) {
                if (null == sInstance) {
                    try {
                        // If construction throws, the exception is dropped, sInstance stays null,
                        // this call returns null and the next call tries to build the manager
                        // again.
                        sInstance = new TTvSoundManager(context);
                    } catch (Exception e) {
                    }
                }
            }
        }
        // Logs on every call, including a null instance after a failed construction, which is the
        // only trace of that failure in this class.
        TUtils.logd("TTvSoundManager", "in getInstance(),sInstance=" + sInstance);
        return sInstance;
    }

    /**
     * Whether use description audio.
     */
    public boolean getAudioDescriptionEnabled() {
        return mAudioManager.isDescriptionEnabled();
    }

    /**
     * get description mix level
     */
    public int getAudioDescriptionMixLevel() {
        return mAudioManager.getDescriptionMixLevel();
    }

    /**
     * get dtv stereo sound mode
     */
    public int getAudioDtvStereoSoundMode() {
        return mAudioManager.getStereoSoundMode();
    }

    /**
     * get audio format
     */
    public TCLAudioFormat getAudioFormat() {
        return mAudioManager.getAudioFormat();
    }

    /**
     * get audio language info
     */
    public TCLAudioLanguageInfo getAudioLanguageInfo() {
        return mAudioManager.getLanguage();
    }

    /**
     * get audio Mute
     */
    public boolean getAudioMuteEnabled() {
        return mAudioManager.isAudioMuteEnabled();
    }

    /**
     * get audio spdif delay
     */
    public int getAudioSpdifDelay() {
        return mAudioManager.getSpdifDelay();
    }

    /**
     * get audio speaker enabled
     */
    public boolean getAudioSpeakerEnabled() {
        return mAudioManager.isSpeakerEnabled();
    }

    /**
     * get avc enabled status
     */
    public boolean getAvcEnabled() {
        return mAudioManager.isAvcEnabled();
    }

    /**
     * get balance
     */
    public int getBalance() {
        return mAudioManager.getBalance();
    }

    /**
     * get audio device output Enable
     */
    public boolean getDevOutputEnable(EnTCLAudioDeviceType device) {
        // Reports only the enable flag; the extra int that setDevOutputEnable passes is not
        // returned here.
        return mAudioManager.getDeviceOutputEnable(device);
    }

    /**
     * get dtv audio delay
     */
    public int getDtvAudioDelay() {
        return mAudioManager.getDtvAudioDelay();
    }

    /**
     * get headphone plugin flag
     */
    public boolean getHpPluginFlag() {
        return mAudioManager.isHpPluginEnabled();
    }

    public int getMaxVolume() {
        return mAudioManager.getMaxVolume();
    }
    /**
     * get mute flag for different devices
     */
    public boolean getMuteForDevice(EnTCLAudioDeviceType devType, String inOutType) {
        // The second argument is a String here, unlike getVolumeForDevice, which takes an
        // EnTCLAudioInputType; it is passed through unchanged.
        return mAudioManager.isDeviceMuteEnabled(devType, inOutType);
    }

    /**
     * get UI mute
     */
    public boolean getMuteUi() {
        return mAudioManager.isMuteUiEnabled();
    }

    /**
     * get SRS enabled flag
     */
    public boolean getSRSEnabled() {
        return mAudioManager.isSRSEnabled();
    }

    /**
     * get sound equalizer value
     */
    public int getSoundEqType(EnTCLAudioEqType equType) {
        return mAudioManager.getSoundEqType(equType);
    }

    /**
     * get sound mode
     */
    public EnTCLSoundMode getSoundMode() {
        return mAudioManager.getSoundMode();
    }

    /**
     * get sound scenes
     */
    public EnTCLSoundScene getSoundScene() {
        return mAudioManager.getSoundScene();
    }

    /**
     * get sound wide Stereo
     */
    public int getSoundWideStereo() {
        return mAudioManager.getSoundWideStereo();
    }

    public EnTCLSpdifType getSpdifOutMode() {
        return mAudioManager.getSpdifOutMode();
    }

    public boolean getStereoIs5p1Channel() {
        // Reads the 5.1 channel flag through is5p1ChannelEnabled; this class has no matching
        // setter.
        return mAudioManager.is5p1ChannelEnabled();
    }
    public boolean getVirtualBassEnabled() {
        return mAudioManager.isVirtualBassEnabled();
    }

    public int getVolume() {
        return mAudioManager.getVolume();
    }

    public int getVolumeForDevice(EnTCLAudioDeviceType devType, EnTCLAudioInputType inType) {
        return mAudioManager.getDeviceVolume(devType, inType);
    }

    public boolean setAudioDescriptionEnabled(boolean enabled) {
        return mAudioManager.setDescriptionEnabled(enabled);
    }

    /**
     * Set Audio Description Mix Level
     */
    public int setAudioDescriptionMixLevel(int region) {
        // The argument named region is forwarded as the mix level itself; no range check happens
        // here, so any limits are TAudioManager's.
        return mAudioManager.setDescriptionMixLevel(region);
    }

    /**
     * set dtv Stereo Sound mode
     */
    public int setAudioDtvStereoSoundMode(int mode) {
        return mAudioManager.setStereoSoundMode(mode);
    }

    /**
     * set audio format
     */
    public int setAudioFormat(int audioFormat) {
        // Takes an int, while getAudioFormat returns a TCLAudioFormat object, so a value read
        // there cannot be passed straight back in.
        return mAudioManager.setAudioFormat(audioFormat);
    }

    /**
     * set audio language info
     */
    public int setAudioLanguageInfo(int languageInfo) {
        // Like setAudioFormat, takes an int even though getAudioLanguageInfo returns a
        // TCLAudioLanguageInfo object.
        return mAudioManager.setLanguage(languageInfo);
    }

    /**
     * set Audio Mute
     */
    public boolean setAudioMuteEnabled(boolean enabled) {
        return mAudioManager.setAudioMuteEnabled(enabled);
    }

    /**
     * set Spdif Delay
     */
    public int setAudioSpdifDelay(int time) {
        return mAudioManager.setSpdifDelay(time);
    }


    /**
     * Set audio speaker enabled status.
     */
    public void setAudioSpeakerEnabled(boolean enabled) {
        // No result is passed back; call getAudioSpeakerEnabled to read the state afterwards.
        mAudioManager.setSpeakerEnabled(enabled);
    }

    /**
     * Set avc enabled status.
     */
    public void setAvcEnabled(boolean enabled) {
        mAudioManager.setAvcEnabled(enabled);
    }

    /**
     * set balance
     */
    public void setBalance(int leftRightVol) {
        mAudioManager.setBalance(leftRightVol);
    }

    public int setDevOutputEnable(EnTCLAudioDeviceType device, boolean enabled, int value) {
        return mAudioManager.setDeviceOutputEnable(device, enabled, value);
    }

    /**
     * set dtv audio delay
     */
    public int setDtvAudioDelay(int time) {
        return mAudioManager.setDtvAudioDelay(time);
    }

    /**
     * Set max volume.
     */
    public void setMaxVolume(int value) {
        mAudioManager.setMaxVolume(value);
    }

    /**
     * set mute for difference HW source device
     */
    public void setMuteForDevice(EnTCLAudioDeviceType devType, String inOutType, boolean mute) {
        // Mute is keyed by device type plus the String inOutType, the same pair getMuteForDevice
        // reads.
        mAudioManager.setDeviceMuteEnabled(devType, inOutType, mute);
    }

    /**
     * set Mute UI
     */
    public boolean setMuteUi(boolean enabled) {
        return mAudioManager.setMuteUiEnabled(enabled);
    }

    /**
     * set SRS enabled flag
     */
    public boolean setSRSEnabled(boolean enabled) {
        return mAudioManager.setSRSEnabled(enabled);
    }

    public void setSoundEqType(EnTCLAudioEqType equType, int vluAudioEq) {
        mAudioManager.setSoundEqType(equType, vluAudioEq);
    }

    /**
     * set sound mode
     */
    public void setSoundMode(EnTCLSoundMode soundMode) {
        mAudioManager.setSoundMode(soundMode);
    }

    /**
     * set sound scene
     */
    public boolean setSoundScene(EnTCLSoundScene vlu) {
        return mAudioManager.setSoundScene(vlu);
    }

    /**
     * set Sound Wide Stereo
     */
    public int setSoundWideStereo(int level) {
        return mAudioManager.setSoundWideStereo(level);
    }

    public boolean setSpdifOutMode(EnTCLSpdifType spdifType) {
        return mAudioManager.setSpdifOutMode(spdifType);
    }

    public boolean setVirtualBassEnabled(boolean enabled) {
        return mAudioManager.setVirtualBassEnabled(enabled);
    }

    public void setVolume(int level) {
        mAudioManager.setVolume(level);
    }

    /**
     * Set volume for different source device
     */
    public void setVolumeForDevice(EnTCLAudioDeviceType devType, EnTCLAudioInputType inType,
            int gain, int volume) {
        // Passes gain and volume together, while getVolumeForDevice returns a single int for the
        // same device and input pair.
        mAudioManager.setDeviceVolume(devType, inType, gain, volume);
    }
}
