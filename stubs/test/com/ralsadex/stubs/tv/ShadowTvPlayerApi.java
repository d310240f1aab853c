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

    /** The playing channel's picture: 576i50 for analog, the panel's size at 50 frames for digital. */
    @Implementation protected static VideoResolution getVideoResolution_native(int win) {
        ChannelInfo c = ChannelDb.byId(ChannelDb.playingId);
        if (win != 0 || c == null) {
            return null;
        }
        return ChannelDb.dbOf(c) == 0 ? new VideoResolution(720, 576, 50, 1) : new VideoResolution(i("panel.width"), i("panel.height"), 50, 0);
    }
}
