/*
 * Stand-in for the TV chip's video natives behind com.ralsadex.tosapi.atv.TvVideoApi: the grp_video_*
 * settings, input source (with the signal event of the source switched to) and boot input, freeze,
 * screen on/off, display window, sessions and panel size, kept in HardwareState.
 */
package com.ralsadex.stubs.tv;

import static com.ralsadex.stubs.tv.HardwareState.b;
import static com.ralsadex.stubs.tv.HardwareState.i;
import static com.ralsadex.stubs.tv.HardwareState.put;

import android.os.Handler;
import android.os.Looper;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.OutputSignalEvent;
import com.ralsadex.tosapi.model.PanelProperty;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Properties;

@Implements(TvVideoApi.class)
public class ShadowTvVideoApi {
    @Implementation protected boolean getVideoCfgBoolean_native(String key) { return b("video.cfg." + key); }
    @Implementation protected int getVideoCfgInt_native(String key) { return i("video.cfg." + key); }
    @Implementation protected int setVideoCfgBoolean_native(String key, boolean v) { return put("video.cfg." + key, v); }
    @Implementation protected int setVideoCfgInt_native(String key, int v) { return put("video.cfg." + key, v); }
    @Implementation protected int getCurrentInputSource_native() { return i("inputSource"); }
    @Implementation protected int freeze_native(int win, boolean on) { return put("video.freeze", on); }
    @Implementation protected int getFreezeState_native() { return i("video.freeze"); }
    @Implementation protected int isMemcSupport_native() { return i("panel.memc"); }
    @Implementation protected int sendMsgToDBC_native(int msg) { return put("video.dbcMessage", msg); }
    @Implementation protected int setBootInput_native(int input) { return put("video.bootInput", input); }
    /** The screen is off (1) while its backlight is switched off, else on (0). */
    @Implementation protected int getScreenModeStatus_native() { return b("video.cfg.grp_video_backlight_enable") ? 0 : 1; }
    @Implementation protected int setAndUpdatePictureSetting_native(int item, int value, boolean save) { return put("video.pictureSetting." + item, value); }
    /** PC auto adjust: works on the VGA input (source code 6), fails (-1) on any other. */
    @Implementation protected int vgaAdjust_native() { HardwareState.add("video.vgaAutoAdjustCount", 1); return i("inputSource") == 6 ? 0 : -1; }

    /** The session that holds the video path; a request while another holds it fails. */
    @Implementation protected int native_requestSession(int id) {
        Object owner = HardwareState.get("video.session");
        return owner == null || (Integer) owner == id ? put("video.session", id) : -1;
    }

    @Implementation protected int native_releaseSession(int id) {
        Object owner = HardwareState.get("video.session");
        return owner != null && (Integer) owner == id ? put("video.session", null) : -1;
    }

    /**
     * The source is switched; with newFlag it is also saved as the one to come back to. Then the chip
     * reports the new source's signal: stable (4) while something is plugged in there
     * (player.inserted.N), else no signal (1).
     */
    @Implementation protected int setInputSource_native(int src, boolean save) {
        if (save) {
            put("inputSource.saved", src);
        }
        OutputSignalEvent signal = new OutputSignalEvent(src, i("player.inserted." + src) > 0 ? 4 : 1);
        new Handler(Looper.getMainLooper()).post(() -> EventNotify.onSignalStatusChanged(signal));
        return put("inputSource", src);
    }

    @Implementation protected int getLastestSavedSource_native() { return i("inputSource.saved"); }

    @Implementation protected int setDisplayWindow_native(int screen, int x, int y, int w, int h) {
        put("video.window." + screen, new int[] {x, y, w, h});
        return 0;
    }

    /** 1 while window 0 shows less than the whole panel, else 0; a 0,0,0,0 window is full screen. */
    @Implementation protected int getVideoWindowState_native() {
        int[] r = (int[]) HardwareState.get("video.window.0");
        return r == null || (r[0] == 0 && r[1] == 0 && ((r[2] == 0 && r[3] == 0)
                || (r[2] >= i("panel.width") && r[3] >= i("panel.height")))) ? 0 : 1;
    }

    @Implementation protected int getPanelWidthHeight_native(PanelProperty p) {
        p.width = i("panel.width");
        p.height = i("panel.height");
        return 0;
    }

    /** Back to the first-boot picture settings. */
    @Implementation protected int pictureReset_native() {
        Properties d = HardwareState.load("hardware_defaults.properties");
        HardwareState.removePrefix("video.cfg.");
        for (String k : d.stringPropertyNames()) {
            if (k.startsWith("video.cfg.")) {
                put(k, HardwareState.parse(d.getProperty(k).trim()));
            }
        }
        return 0;
    }
}
