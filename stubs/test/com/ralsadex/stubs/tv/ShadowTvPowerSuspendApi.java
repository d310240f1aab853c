/*
 * Stand-in for the TV chip's suspend-to-RAM support query behind
 * com.ralsadex.tosapi.atv.TvPowerSuspendApi (power.strSupportType in HardwareState, a bit mask).
 */
package com.ralsadex.stubs.tv;

import com.ralsadex.tosapi.atv.TvPowerSuspendApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TvPowerSuspendApi.class)
public class ShadowTvPowerSuspendApi {
    @Implementation protected static int getStrSuspendSupportType_native() { return HardwareState.i("power.strSupportType"); }
}
