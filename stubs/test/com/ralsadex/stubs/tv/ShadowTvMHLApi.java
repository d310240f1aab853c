/*
 * Stand-in for the TV chip's MHL natives behind com.ralsadex.tosapi.atv.TvMHLApi: auto switch, port
 * use and CBUS state (mhl.* in HardwareState) and remote keys sent to the phone.
 */
package com.ralsadex.stubs.tv;

import static com.ralsadex.stubs.tv.HardwareState.i;
import static com.ralsadex.stubs.tv.HardwareState.put;

import com.ralsadex.tosapi.atv.TvMHLApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TvMHLApi.class)
public class ShadowTvMHLApi {
    @Implementation protected static int getAutoSwitch_native() { return i("mhl.autoSwitch"); }
    @Implementation protected static int setAutoSwitch_native(boolean on) { return put("mhl.autoSwitch", on); }
    @Implementation protected static int IsMhlPortInUse_native() { return i("mhl.portInUse"); }
    @Implementation protected static int CbusStatus_native() { return i("mhl.cbus"); }

    /** Keys reach the phone only over a connected CBUS. */
    @Implementation protected static int IRKeyProcess_native(int key, boolean down) {
        return i("mhl.cbus") > 0 ? put("mhl.lastKey", down ? key : -key) : -1;
    }
}
