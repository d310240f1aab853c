/*
 * Stand-in for the CI slot and CAM behind com.ralsadex.tosapi.dtv.DtvCiApi: card state, operator
 * profile, certificates and the CAM's MMI (a menu whose items each ask an enquiry), with the CAM
 * events raised as typed event 5 (p0 = EnTCLCamNtyType ordinal) as the chip does. The CAM's menu
 * texts are settings in stubs/data/hardware_defaults.properties (ci.*).
 */
package com.ralsadex.stubs.tv;

import static com.ralsadex.stubs.tv.HardwareState.i;
import static com.ralsadex.stubs.tv.HardwareState.put;
import static com.ralsadex.stubs.tv.HardwareState.s;

import com.ralsadex.tosapi.dtv.DtvCiApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.MMIEnq;
import com.ralsadex.tosapi.model.MMIMenu;
import com.ralsadex.tvmanager.vo.EnTCLCamNtyType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DtvCiApi.class)
public class ShadowDtvCiApi {
    private static final int CLOSE = EnTCLCamNtyType.EN_TCL_MMI_CLOSE.ordinal();
    private static final int ENQ = EnTCLCamNtyType.EN_TCL_MMI_ENQ.ordinal();
    private static final int MENU = EnTCLCamNtyType.EN_TCL_MMI_MENU.ordinal();

    /** Sets what the CAM shows and tells the listeners, as the CAM's MMI event does. */
    private static int show(int what) {
        put("ci.mmi", what);
        put("ci.lastEvent", what);
        EventNotify.onEventNotify(5, what, 0, 0, 0);
        return 0;
    }

    private static String[] items() {
        return s("ci.menu.items").split("\\|");
    }

    @Implementation protected static int isCamInsert_native() { return i("ci.camInserted"); }
    @Implementation protected static int enterMMI_native() { return i("ci.camInserted") > 0 ? show(MENU) : -1; }
    @Implementation protected static int closeMMI_native() { return i("ci.mmi") != 0 ? show(CLOSE) : -1; }

    /** 0 goes back (closes the top menu); item n (1-based) opens that item's enquiry. */
    @Implementation protected static int answerMMIMenu_native(int idx) {
        if (i("ci.mmi") != MENU || idx < 0 || idx > items().length) {
            return -1;
        }
        put("ci.selectedItem", idx);
        return show(idx == 0 ? CLOSE : ENQ);
    }

    @Implementation protected static int answerMMIEnq_native(boolean cancel, String answer) {
        if (i("ci.mmi") != ENQ) {
            return -1;
        }
        put("ci.answer." + i("ci.selectedItem"), answer);
        return show(MENU);
    }

    @Implementation protected static int getMMIMenu_native(MMIMenu m) {
        if (i("ci.mmi") != MENU) {
            return -1;
        }
        String[] it = items();
        m.setMMIMenu((byte) it.length, s("ci.menu.title"), s("ci.menu.subtitle"), s("ci.menu.bottom"), it);
        return 0;
    }

    @Implementation protected static int getMMIEnq_native(MMIEnq e) {
        if (i("ci.mmi") != ENQ) {
            return -1;
        }
        String item = items()[i("ci.selectedItem") - 1];
        e.setMMIEnq((byte) i("ci.enq.answerLength"), (byte) (HardwareState.b("ci.enq.blind") ? 1 : 0), item + ": " + s("ci.enq.text"));
        return 0;
    }

    @Implementation protected static int resendCIMessage_native() {
        return HardwareState.b("ci.resend") && HardwareState.get("ci.lastEvent") != null ? show(i("ci.lastEvent")) : -1;
    }

    @Implementation protected static int setCIMessageResendFlag_native(int slot, boolean on) { return put("ci.resend", on); }
    @Implementation protected static int getAICount_native() { return i("ci.camInserted") > 0 ? s("ci.ai.names").split("\\|").length : 0; }
    @Implementation protected static String getAIName_native(int idx) { return s("ci.ai.names").split("\\|")[idx]; }
    @Implementation protected static int isOPExisted_native() { return i("ci.op.exists"); }
    @Implementation protected static String getOPName_native() { return s("ci.op.name"); }
    @Implementation protected static int handleOPChannelUpdate_native() { HardwareState.add("ci.op.channelUpdates", 1); return 0; }
    @Implementation protected static int handleOPNITUpdate_native() { HardwareState.add("ci.op.nitUpdates", 1); return 0; }
    @Implementation protected static int clearOPChannels_native() { return put("ci.op.exists", 0); }
    @Implementation protected static String getCertCustomCode_native() { return s("ci.cert.customCode"); }
    @Implementation protected static int eraseCert_native() { return put("ci.cert.customCode", null); }

    /** Stores a certificate of the given type; the custom code is the type and password. */
    @Implementation protected static int updateCert_native(int type, String pwd) { return put("ci.cert.customCode", type + ":" + pwd); }
}
