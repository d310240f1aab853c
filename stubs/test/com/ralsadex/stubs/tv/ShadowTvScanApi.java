/*
 * Stand-in for the TV chip's scan natives behind com.ralsadex.tosapi.atv.TvScanApi: scans run in
 * ChannelDb over what stubs/data/broadcast.properties puts on air; the DTV scan parameters that
 * setDtvScanParams stores and the fine-tuned ATV frequency are kept in HardwareState.
 */
package com.ralsadex.stubs.tv;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.AtvScanParams;
import com.ralsadex.tosapi.model.ChannelUpdateEvent;
import com.ralsadex.tosapi.model.DtvScanParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TvScanApi.class)
public class ShadowTvScanApi {
    @Implementation protected static int startAtvScan_native(AtvScanParams p) {
        return ChannelDb.startAtv(HardwareState.fi(p, "scanType"), HardwareState.fi(p, "scanFreqFrom"), HardwareState.fi(p, "scanFreqTo"));
    }

    @Implementation protected static int startDtvScan_native(DtvScanParams p) {
        return ChannelDb.startDtv(HardwareState.fi(p, "antennaType"), HardwareState.fi(p, "scanType"),
                HardwareState.fi(p, "scanFreqFrom"), HardwareState.fi(p, "scanFreqTo"), HardwareState.fi(p, "frequency"));
    }

    @Implementation protected static DtvScanParams getDtvScanParams_native() {
        Object p = HardwareState.get("scan.dtvParams");
        return p == null ? null : ChannelDb.copyOf((DtvScanParams) p);
    }

    @Implementation protected static int setDtvScanParams_native(DtvScanParams p) { return HardwareState.put("scan.dtvParams", ChannelDb.copyOf(p)); }
    @Implementation protected static int pauseDtvScan_native(DtvScanParams p) { return ChannelDb.pause(true); }
    @Implementation protected static int resumeDtvScan_native(DtvScanParams p) { return ChannelDb.pause(false); }
    @Implementation protected static int cancelScan_native(int type) { return ChannelDb.cancel(type == 0); }
    @Implementation protected static int atvSaveProgram_native() { return saved(ChannelDb.savePendingAtv(false)); }
    @Implementation protected static int atvReplaceProgram_native() { return saved(ChannelDb.savePendingAtv(true)); }

    /** A stored channel changes the database, which the chip announces as after a scan. */
    private static int saved(int ret) {
        if (ret == 0) {
            EventNotify.notifyChannelUpdated(new ChannelUpdateEvent(0, 1, 0));
        }
        return ret;
    }

    @Implementation protected static int atvCancelSaveProgram_native() {
        synchronized (ChannelDb.class) {
            boolean had = ChannelDb.pendingAtv != null;
            ChannelDb.pendingAtv = null;
            return had ? 0 : -1;
        }
    }

    /** Mode 1 steps down, 2 stops, anything else steps up, by 62.5 kHz from freq (Hz). */
    @Implementation protected static int startAtvFineTune_native(int freq, int mode) {
        return HardwareState.put("atv.tunedFrequency", mode == 2 ? freq : mode == 1 ? freq - 62500 : freq + 62500);
    }
}
