/*
 * Stand-in for the TV chip's tuner-type natives behind com.ralsadex.tosapi.dtv.Tuner
 * (0 DVB-C, 1 DTMB, 2 DVB-T, 3 ATSC, 4 DVB-T2), kept in HardwareState.
 */
package com.ralsadex.stubs.tv;

import com.ralsadex.tosapi.dtv.Tuner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Tuner.class)
public class ShadowTuner {
    @Implementation protected static int getTuner_native() { return HardwareState.i("tuner"); }
    @Implementation protected static int setTuner_native(int t) { return HardwareState.put("tuner", t); }
}
