/*
 * Stand-in for the TV chip's audio natives behind com.ralsadex.tosapi.atv.TvAudioApi: the grp_audio_*
 * settings and the per-device mute, volume and output state, kept in HardwareState.
 */
package com.ralsadex.stubs.tv;

import static com.ralsadex.stubs.tv.HardwareState.i;
import static com.ralsadex.stubs.tv.HardwareState.put;

import com.ralsadex.tosapi.atv.TvAudioApi;
import com.ralsadex.tvmanager.vo.TCLAudioFormat;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TvAudioApi.class)
public class ShadowTvAudioApi {
    @Implementation protected static int getAudioCfg_native(String key) { return i("audio." + key); }
    @Implementation protected static int setAudioCfg_native(String key, int v) { return put("audio." + key, v); }
    @Implementation protected static int getAudDeviceOutputOnOff_native(int dev) { return i("audio.output." + dev); }
    @Implementation protected static int setAudDeviceOutputOnOff_native(int dev, int on, int delay) { put("audio.outputDelay." + dev, delay); return put("audio.output." + dev, on); }
    @Implementation protected static int setMuteUi_native(boolean on) { return put("audio.muteUi", on); }
    @Implementation protected static int getMuteUi_native() { return i("audio.muteUi"); }
    @Implementation protected static void setMuteForDevice_native(int dev, String who, int on) { put("audio.mute." + dev + "." + who, on); }
    @Implementation protected static int getMuteForDevice_native(int dev, String who) { return i("audio.mute." + dev + "." + who); }
    @Implementation protected static void setVolumeForDevice_native(int dev, int input, int vol, int mix) { put("audio.volume." + dev + "." + input, vol); }
    @Implementation protected static int getVolumeForDevice_native(int dev, int input) { return i("audio.volume." + dev + "." + input); }
    @Implementation protected static int getStereoIs5p1Channel_native() { return i("audio.stereoIs5p1"); }
    @Implementation protected static int getHpPluginFlag_native() { return i("audio.headphonePlugged"); }

    /** The format index last written through grp_audio_audio_format. */
    @Implementation protected static TCLAudioFormat getAudioFormat_native() {
        TCLAudioFormat f = new TCLAudioFormat();
        f.audioformat_set_idx = i("audio.grp_audio_audio_format");
        return f;
    }

    @Implementation protected static TCLAudioLanguageInfo getAudioLanguageInfo_native() { return new TCLAudioLanguageInfo(); }
}
