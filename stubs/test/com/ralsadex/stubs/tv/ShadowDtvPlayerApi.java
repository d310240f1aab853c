/*
 * Stand-in for the TV chip's DTV player natives behind com.ralsadex.tosapi.dtv.DtvPlayerApi: the
 * signal of the playing channel's mux (from stubs/data/broadcast.properties) and the audio language
 * and MTS settings kept in HardwareState.
 */
package com.ralsadex.stubs.tv;

import static com.ralsadex.stubs.tv.HardwareState.i;
import static com.ralsadex.stubs.tv.HardwareState.put;

import com.ralsadex.tosapi.dtv.DtvPlayerApi;
import com.ralsadex.tosapi.model.AudioInfo;
import com.ralsadex.tosapi.model.AudioLanguageInfo;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.SignalInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DtvPlayerApi.class)
public class ShadowDtvPlayerApi {
    @Implementation protected static int getSignalInfo_native(SignalInfo si) {
        String[] mux = null;
        synchronized (ChannelDb.class) {
            ChannelInfo c = ChannelDb.byId(ChannelDb.playingId);
            if (c instanceof DvbChannelInfo) {
                mux = ChannelDb.MUXES.get(((DvbChannelInfo) c).getMuxInfoId());
            }
        }
        HardwareState.set(si, "sigStrength", mux == null ? 0 : Integer.parseInt(mux[8].trim()));
        HardwareState.set(si, "sigQuality", mux == null ? 0 : Integer.parseInt(mux[9].trim()));
        HardwareState.set(si, "subtitleEnable", i("subtitle.enabled"));
        HardwareState.set(si, "teletextEnable", i("ttx.available"));
        return mux == null ? -1 : 0;
    }

    @Implementation protected static int getDtvAudioLangInfo_native(AudioLanguageInfo ali) {
        HardwareState.set(ali, "totalNumber", i("dtv.audioLangCount"));
        HardwareState.set(ali, "currentAudioLangIndex", i("dtv.audioLangIndex"));
        return 0;
    }

    @Implementation protected static int setDtvAudioLangByIndex_native(int pkg, int idx) {
        return idx >= 0 && idx < i("dtv.audioLangCount") ? put("dtv.audioLangIndex", idx) : -1;
    }

    @Implementation protected static void setFirstAudioLanguage_native(int l) { put("dtv.audioLang1", l); }
    @Implementation protected static int getFirstAudioLanguage_native() { return i("dtv.audioLang1"); }
    @Implementation protected static void setSecondAudioLanguage_native(int l) { put("dtv.audioLang2", l); }
    @Implementation protected static int getSecondAudioLanguage_native() { return i("dtv.audioLang2"); }
    @Implementation protected static int setMTS_native(int type, int v) { return put("dtv.mts." + type, v); }
    @Implementation protected static int getDolbyAudioInfo_native() { return i("dtv.dolby"); }

    @Implementation protected static int getMTS_native(int type, AudioInfo ai) {
        HardwareState.set(ai, "mts", i("dtv.mts." + type));
        return 0;
    }
}
