/*
 * Exposes CI module operations (MMI menus and enquiries, AI entries, OP channel and NIT updates,
 * certificates, card state) as thin wrappers around static native calls. Each public method logs
 * entry and exit and passes the native return value back unchanged, except isOPExisted, which
 * turns it into a boolean. The singleton holds no state of its own, and this class imposes no
 * order on the calls.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.MMIEnq;
import com.ralsadex.tosapi.model.MMIMenu;

import tvos.tv.TUtils;

public class DtvCiApi {

    private static final String TAG = "DtvCiApi";

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile DtvCiApi sInstance;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private DtvCiApi() {
    }

    public static DtvCiApi getInstance() {
        // The unlocked first check skips locking once the instance exists. The second check inside
        // the lock stops two threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (DtvCiApi.class) {
                if (sInstance == null) {
                    sInstance = new DtvCiApi();
                }
            }
        }
        return sInstance;
    }
    
    public int answerEnq(String answer) {
        TUtils.logd(TAG, "Enter answerEnq");
        // The first native argument is fixed to true here; only the answer text comes from the
        // caller.
        int ret = answerMMIEnq_native(true, answer);
        TUtils.logd(TAG, "Leave answerEnq");
        return ret;
    }
    
    public int answerMenu(int indx) {
        TUtils.logd(TAG, "Enter answerMenu");
        int ret = answerMMIMenu_native(indx);
        TUtils.logd(TAG, "Leave answerMenu");
        return ret;
    }
    
    public int backMenu() {
        TUtils.logd(TAG, "Enter backMenu");
        // Sends index 0 through the same native call as answerMenu, so answerMenu(0) makes the
        // identical native call.
        int ret = answerMMIMenu_native(0);
        TUtils.logd(TAG, "Leave backMenu");
        return ret;
    }
    
    public int closeCIMMI() {
        TUtils.logd(TAG, "Enter closeCIMMI");
        int ret = closeMMI_native();
        TUtils.logd(TAG, "Leave closeCIMMI");
        return ret;
    }
    
    public int enterMenu() {
        TUtils.logd(TAG, "Enter enterMenu");
        int ret = enterMMI_native();
        TUtils.logd(TAG, "Leave enterMenu");
        return ret;
    }
    
    public int resendCIMessage() {
        TUtils.logd(TAG, "Enter resendCIMessage");
        int ret = resendCIMessage_native();
        TUtils.logd(TAG, "Leave resendCIMessage");
        return ret;
    }
    
    public int getAICount() {
        TUtils.logd(TAG, "Enter getAICount");
        int ret = getAICount_native();
        TUtils.logd(TAG, "Leave getAICount");
        return ret;
    }
    
    public String getAIName(int index) {
        TUtils.logd(TAG, "Enter getAIName");
        // The index is passed through without any bounds check against getAICount.
        String ret = getAIName_native(index);
        TUtils.logd(TAG, "Leave getAIName");
        return ret;
    }
    
    public int handleOPChannelUpdate() {
        TUtils.logd(TAG, "Enter handleOPChannelUpdate");
        int ret = handleOPChannelUpdate_native();
        TUtils.logd(TAG, "Leave handleOPChannelUpdate");
        return ret;
    }
    
    public int handleOPNITUpdate() {
        TUtils.logd(TAG, "Enter handleOPNITUpdate");
        int ret = handleOPNITUpdate_native();
        TUtils.logd(TAG, "Leave handleOPNITUpdate");
        return ret;
    }

    
    public int updateCert(int type, String pwd) {
        TUtils.logd(TAG, "Enter updateCert");
        int ret = updateCert_native(type, pwd);
        TUtils.logd(TAG, "Leave updateCert");
        return ret;
    }
    
    public String getCertCustomCode() {
        TUtils.logd(TAG, "Enter getCertCustomCode");
        String ret = getCertCustomCode_native();
        TUtils.logd(TAG, "Leave getCertCustomCode");
        return ret;
    }
    
    public int eraseCert() {
        TUtils.logd(TAG, "Enter eraseCert");
        int ret = eraseCert_native();
        TUtils.logd(TAG, "Leave eraseCert");
        return ret;
    }
    
    public int getCardState() {
        TUtils.logd(TAG, "Enter getCardState");
        // The card state comes from the native insertion check, and its raw value is written to
        // the leave log so the returned code shows in traces.
        int ret = isCamInsert_native();
        TUtils.logd(TAG, "Leave getCardState="+ret);
        return ret;
    }
    
    public int setCIMessageResendFlag(int index, boolean Flag) {
        TUtils.logd(TAG, "Enter setCIMessageResendFlag");
        // The caller's index goes to the native parameter named slot.
        int ret = setCIMessageResendFlag_native(index, Flag);
        TUtils.logd(TAG, "Leave setCIMessageResendFlag");
        return ret;
    }

    public boolean isOPExisted() {
        TUtils.logd(TAG, "Enter isOPExisted");
        int ret = isOPExisted_native();
        TUtils.logd(TAG, "Leave isOPExisted,ret--->"+ret);
        // Any positive native result means true; zero and negative values both give false.
        return (ret > 0);
    }
    
    public String getOPName() {
        TUtils.logd(TAG, "Enter getOPName");
        String ret = getOPName_native();
        TUtils.logd(TAG, "Leave getOPName");
        return ret;
    }
    
    public int getMMIMenu(MMIMenu menu) {
        TUtils.logd(TAG, "Enter getMMIMenu");
        // The caller's MMIMenu reference is handed to the native call, and the returned int is the
        // native status rather than the menu.
        int ret = getMMIMenu_native(menu);
        TUtils.logd(TAG, "Leave getMMIMenu");
        return ret;
    }
    
    public int getMMIEnq(MMIEnq enq) {
        TUtils.logd(TAG, "Enter getMMIEnq");
        int ret = getMMIEnq_native(enq);
        TUtils.logd(TAG, "Leave getMMIEnq");
        return ret;
    }
    
    public int clearOPChannels() {
        TUtils.logd(TAG, "Enter clearOPChannels");
        int ret = clearOPChannels_native();
        TUtils.logd(TAG, "Leave clearOPChannels");
        return ret;
    }
    
    /**
     * Every native here is static, so the singleton instance carries no per-object native state.
     */
    private static native int answerMMIEnq_native(boolean cancel, String answer);

    private static native int answerMMIMenu_native(int indx);

    private static native int closeMMI_native();

    private static native int enterMMI_native();

    private static native int resendCIMessage_native();

    private static native int getAICount_native();

    private static native String getAIName_native(int indx);

    private static native int handleOPChannelUpdate_native();

    private static native int handleOPNITUpdate_native();

    private static native int updateCert_native(int type, String pwd);

    private static native String getCertCustomCode_native();

    private static native int eraseCert_native();

    private static native int isCamInsert_native();

    private static native int setCIMessageResendFlag_native(int slot, boolean Flag);

    private static native int isOPExisted_native();

    private static native String getOPName_native();

    private static native int getMMIMenu_native(MMIMenu menu);

    private static native int getMMIEnq_native(MMIEnq enq);

    private static native int clearOPChannels_native();
}
