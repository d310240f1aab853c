/*
 * Stand-in for the TV chip's DVB subtitle decoder behind com.ralsadex.tosapi.dtv.DtvSubtitleApi: on/off,
 * mode, preferred languages and the subtitle services of the programme (subtitle.services in
 * stubs/data/hardware_defaults.properties: language ordinal:type:code, separated by |), in HardwareState.
 */
package com.ralsadex.stubs.tv;

import static com.ralsadex.stubs.tv.HardwareState.b;
import static com.ralsadex.stubs.tv.HardwareState.i;
import static com.ralsadex.stubs.tv.HardwareState.put;

import com.ralsadex.tosapi.dtv.DtvSubtitleApi;
import com.ralsadex.tosapi.model.DtvSubtitleInfo;
import com.ralsadex.tosapi.model.DtvSubtitleMenuService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(DtvSubtitleApi.class)
public class ShadowDtvSubtitleApi {
    private static String[] services() {
        String s = HardwareState.s("subtitle.services");
        return s == null || s.isEmpty() ? new String[0] : s.split("\\|");
    }

    @Implementation protected boolean getSubtitleSate_native() { return b("subtitle.enabled"); }
    @Implementation protected void setSubtitleEnable_native(boolean on) { put("subtitle.enabled", on); }
    @Implementation protected boolean openSubtitle_native() { return openSubtitleByIndex_native(i("subtitle.index")); }
    @Implementation protected boolean pauseSubtitle_native() { return b("subtitle.on") && put("subtitle.paused", true) == 0; }
    @Implementation protected boolean resumeSubtitle_native() { return b("subtitle.paused") && put("subtitle.paused", false) == 0; }
    @Implementation protected void setFirstSubtitleLanguage_native(int l) { put("subtitle.lang1", l); }
    @Implementation protected void setSecondSubtitleLanguage_native(int l) { put("subtitle.lang2", l); }
    @Implementation protected int getFirstSubtitleLanguage_native() { return i("subtitle.lang1"); }
    @Implementation protected int getSecondSubtitleLanguage_native() { return i("subtitle.lang2"); }
    @Implementation protected int getSubtitleMode_native() { return i("subtitle.mode"); }
    @Implementation protected void setSubtitleMode_native(int m) { put("subtitle.mode", m); }

    /** Shows service idx when subtitles are enabled and the programme has it. */
    @Implementation protected boolean openSubtitleByIndex_native(int idx) {
        if (!b("subtitle.enabled") || idx < 0 || idx >= services().length) {
            return false;
        }
        put("subtitle.index", idx);
        put("subtitle.paused", false);
        return put("subtitle.on", true) == 0;
    }

    @Implementation protected DtvSubtitleInfo getSubtitleInfo_native() {
        DtvSubtitleInfo info = new DtvSubtitleInfo();
        List<DtvSubtitleMenuService> list = new ArrayList<>();
        for (String s : services()) {
            String[] f = s.split(":");
            DtvSubtitleMenuService m = new DtvSubtitleMenuService();
            HardwareState.set(m, "refCount", list.size());
            HardwareState.set(m, "language", Integer.valueOf(f[0].trim()));
            HardwareState.set(m, "subtitleType", Integer.valueOf(f[1].trim()));
            HardwareState.set(m, "stringCodes", f[2].trim());
            list.add(m);
        }
        HardwareState.set(info, "subtitleServices", list);
        HardwareState.set(info, "subtitleServiceNumber", list.size());
        HardwareState.set(info, "currentSubtitleIndex", i("subtitle.index"));
        HardwareState.set(info, "subtitleOn", b("subtitle.on"));
        HardwareState.set(info, "ttxstate", i("ttx.state"));
        return info;
    }
}
