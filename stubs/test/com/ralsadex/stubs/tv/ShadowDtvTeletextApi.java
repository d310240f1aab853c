/*
 * Stand-in for the TV chip's teletext decoder behind com.ralsadex.tosapi.dtv.DtvTeletextApi: open/close
 * state, half screen, reveal, sub-page cycling, news flash and alarm pages and languages, in
 * HardwareState (ttx.*). What the programme carries (ttx.available and the page flags) is a setting
 * of stubs/data/hardware_defaults.properties. A news flash the programme carries (ttx.hasNewsFlash)
 * arrives, once waited for, as the chip reports it: EventNotify.OnTtxNewsflash on the next
 * main-looper step.
 */
package com.ralsadex.stubs.tv;

import static com.ralsadex.stubs.tv.HardwareState.b;
import static com.ralsadex.stubs.tv.HardwareState.i;
import static com.ralsadex.stubs.tv.HardwareState.put;

import android.os.Handler;
import android.os.Looper;

import com.ralsadex.tosapi.dtv.DtvTeletextApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.DtvTeletextShowState;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DtvTeletextApi.class)
public class ShadowDtvTeletextApi {
    private static boolean toggle(String key) {
        boolean on = !b(key);
        put(key, on);
        return on;
    }

    /** ttx.state: 0 off, 1 full screen, 2 half screen. */
    @Implementation protected boolean openTeletext_native() { return b("ttx.available") && put("ttx.state", 1) == 0; }
    @Implementation protected void closeTeletext_native() { put("ttx.state", 0); put("ttx.reveal", false); put("ttx.cycle", false); }
    @Implementation protected int getTeletextState_native() { return i("ttx.state"); }
    @Implementation protected boolean setTeletextHalfScreen_native() { return i("ttx.state") != 0 && put("ttx.state", i("ttx.state") == 2 ? 1 : 2) == 0; }
    @Implementation protected boolean isTeletextAvailable_native() { return b("ttx.available"); }
    @Implementation protected boolean isTeletextAlarmpageAvailable_native() { return b("ttx.available") && b("ttx.hasAlarmPage"); }
    @Implementation protected boolean isTeletextRevealAvailable_native() { return i("ttx.state") != 0 && b("ttx.hasReveal"); }
    @Implementation protected boolean isTeletextSubpateCycleAvailable_native() { return i("ttx.state") != 0 && b("ttx.hasSubpages"); }
    @Implementation protected boolean getTeletextNewsFlashState_native() { return b("ttx.newsFlash"); }
    @Implementation protected void setTeletextReveal_native() { toggle("ttx.reveal"); }
    @Implementation protected void setTeletextSubpageCycleModel_native() { toggle("ttx.cycle"); }
    @Implementation protected void showTeletextAlarmPage_native() { put("ttx.alarmPage", true); }
    @Implementation protected void showTeletextNewsFlash_native() { put("ttx.newsFlash", true); }
    @Implementation protected void waitTeletextNewsFlash_native() {
        put("ttx.newsFlash", false);
        if (b("ttx.hasNewsFlash")) {
            new Handler(Looper.getMainLooper()).post(EventNotify::OnTtxNewsflash);
        }
    }
    @Implementation protected void waitTeletextAlarmPage_native(int timeout) { put("ttx.alarmPage", false); put("ttx.alarmTimeout", timeout); }
    @Implementation protected void keyHandler_native(int key) { put("ttx.lastKey", key); }
    @Implementation protected void setTeletextLanguage_native(int l) { put("ttx.language", l); }
    @Implementation protected int getTeletextLanguage_native() { return i("ttx.language"); }
    @Implementation protected void setDecodingLanguage_native(int l) { put("ttx.decodingLanguage", l); }
    @Implementation protected int getDecodingLanguage_native() { return i("ttx.decodingLanguage"); }

    @Implementation protected DtvTeletextShowState getTeletextShowState_native() {
        DtvTeletextShowState s = new DtvTeletextShowState();
        HardwareState.set(s, "cycleSubPageState", b("ttx.cycle"));
        HardwareState.set(s, "newsFlashState", b("ttx.newsFlash"));
        HardwareState.set(s, "reVealState", b("ttx.reveal"));
        HardwareState.set(s, "alarmPageState", b("ttx.alarmPage"));
        return s;
    }
}
