/*
 * Stand-in for the TV chip's MHEG-5 engine behind com.ralsadex.tosapi.dtv.DtvMHEG5Api: whether an
 * MHEG-5 application runs and which keys it takes, kept in HardwareState.
 */
package com.ralsadex.stubs.tv;

import com.ralsadex.tosapi.dtv.DtvMHEG5Api;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DtvMHEG5Api.class)
public class ShadowDtvMHEG5Api {
    @Implementation protected int getUserinputMode_native() { return HardwareState.i("mheg5.inputMode"); }
    @Implementation protected boolean isMHEG5Open_native() { return HardwareState.b("mheg5.open"); }

    /** The application takes the key only while it runs. */
    @Implementation protected boolean keyHandler_native(int key) {
        boolean open = HardwareState.b("mheg5.open");
        if (open) {
            HardwareState.put("mheg5.lastKey", key);
        }
        return open;
    }
}
