/*
 * Stand-in for the TV chip's player natives behind com.ralsadex.tosapi.atv.TvPlayerApi: system load,
 * AV input, children mode, source names, last service type, location, signal status, video resolution
 * and input insertion, computed from HardwareState and the playing channel.
 */
package com.ralsadex.stubs.tv;

import static com.ralsadex.stubs.tv.HardwareState.b;
import static com.ralsadex.stubs.tv.HardwareState.i;
import static com.ralsadex.stubs.tv.HardwareState.put;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.VideoResolution;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TvPlayerApi.class)
public class ShadowTvPlayerApi {
    @Implementation protected static int loadSystem_native() { return put("player.systemLoaded", true); }
    @Implementation protected static int enableSignalForChildrenMode_native(boolean on) { return put("player.childrenSignal", on); }
    @Implementation protected static int getAvVideoInput_native() { return i("player.avVideoInput"); }
    @Implementation protected static int setAvVideoInput_native(int v) { return put("player.avVideoInput", v); }
    @Implementation protected static boolean getChildrenMode_native() { return b("player.childrenMode"); }
    @Implementation protected static int setChildrenMode_native(boolean on) { return b("player.supportChildrenMode") ? put("player.childrenMode", on) : -1; }
    @Implementation protected static boolean getSupportChildrenMode_native() { return b("player.supportChildrenMode"); }
    @Implementation protected static int getInputSourceName_native(int src) { return HardwareState.get("player.sourceName." + src) != null ? i("player.sourceName." + src) : 0; }
    @Implementation protected static int setInputSourceName_native(int src, int name) { return put("player.sourceName." + src, name); }
    @Implementation protected static int getLastServiceType_native() { return i("player.lastServiceType"); }
    @Implementation protected static int setLastServiceType_native(int t) { return put("player.lastServiceType", t); }
    @Implementation protected static int getLocation_native() { return i("player.location"); }
    @Implementation protected static int setLocation_native(int l) { return put("player.location", l); }
    @Implementation protected static int isInsert_native(int src) { return i("player.inserted." + src); }

    /** 4 (stable) while a channel plays, else 0 (no signal). */
    @Implementation protected static int getSignalStatus_native() { return ChannelDb.byId(ChannelDb.playingId) != null ? 4 : 0; }

    /**
     * On an external source (above 2, DTV) the signal of that input while it is plugged in
     * (player.resolution.N); otherwise the playing channel's picture, as the set's analog or digital
     * decoder gives it (player.*Resolution).
     */
    @Implementation protected static VideoResolution getVideoResolution_native(int win) {
        ChannelInfo c = ChannelDb.byId(ChannelDb.playingId);
        int src = i("inputSource");
        String key = src > 2 ? (i("player.inserted." + src) > 0 ? "player.resolution." + src : null)
                : c == null ? null : ChannelDb.dbOf(c) == 0 ? "player.atvResolution" : "player.dtvResolution";
        if (win != 0 || key == null) {
            return null;
        }
        String[] r = HardwareState.s(key).split(",");
        return new VideoResolution(Integer.parseInt(r[0].trim()), Integer.parseInt(r[1].trim()), Integer.parseInt(r[2].trim()), Integer.parseInt(r[3].trim()));
    }
}
