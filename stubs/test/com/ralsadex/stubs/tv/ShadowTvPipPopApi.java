/*
 * Stand-in for the TV chip's PIP/POP natives behind com.ralsadex.tosapi.atv.TvPipPopApi: whether the
 * panel path supports PIP (pip.supported) and the sub window, kept in HardwareState.
 */
package com.ralsadex.stubs.tv;

import static com.ralsadex.stubs.tv.HardwareState.b;
import static com.ralsadex.stubs.tv.HardwareState.put;

import com.ralsadex.tosapi.atv.TvPipPopApi;
import com.ralsadex.tvmanager.vo.EnTCLPipReturn;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TvPipPopApi.class)
public class ShadowTvPipPopApi {
    @Implementation protected static int getPipModeEnabled_native() { return HardwareState.get("pip.window") != null ? 1 : 0; }
    @Implementation protected static int disablePip_native() { return HardwareState.get("pip.window") != null ? put("pip.window", null) : -1; }

    @Implementation protected static int enablePipTv_native(int main, int sub, int x, int y, int w, int h) {
        if (!b("pip.supported")) {
            return EnTCLPipReturn.EN_TCL_PIP_NOT_SUPPORT.ordinal();
        }
        return put("pip.window", new int[] {main, sub, x, y, w, h});
    }
}
