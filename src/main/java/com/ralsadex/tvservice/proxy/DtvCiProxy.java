/*
 * Lazily created singleton that passes CI calls to DtvCiApi and registers a listener on event
 * channel 5. For each event, the listener records the notify type. For enquiry and menu events it
 * also refills the shared mMMIEnq or mMMIMenu from the API and sets isDataExist. The event is then
 * forwarded to an optional IDtvCamListener. The getters read those cached objects, so they reflect
 * only the most recent event, while the answer and navigation methods pass user input back to the
 * API.
 */
package com.ralsadex.tvservice.proxy;

import android.os.RemoteException;

import com.ralsadex.tosapi.dtv.DtvCiApi;
import com.ralsadex.tosapi.model.MMIEnq;
import com.ralsadex.tosapi.model.MMIMenu;
import com.ralsadex.tvmanager.IDtvCamListener;
import com.ralsadex.tvmanager.vo.EnTCLCamNtyType;
import com.ralsadex.tvmanager.vo.EnTCLMmiType;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.event.ITEventRegister;
import tvos.tv.event.ITypedEventListener;

public class DtvCiProxy {
    private static final String TAG = "DtvCiProxy";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile DtvCiProxy sInstance;
    private DtvCiApi tvCiApi;
    private ITEventRegister mTEventRegister;
    private int mListenerId = 0;
    private MMIEnq mMMIEnq = new MMIEnq();
    private MMIMenu mMMIMenu = new MMIMenu();
    private EnTCLCamNtyType enCamNtyType;
    private EnTCLMmiType enMmiType;
    private boolean isDataExist = false;
    private IDtvCamListener mDtvCiListener;

    public static DtvCiProxy getInstance() {
        // The unlocked check is the fast path; the second check under the lock stops two threads
        // that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (DtvCiProxy.class) {
                if (sInstance == null) {
                    sInstance = new DtvCiProxy();
                }
            }
        }
        return sInstance;
    }

    /**
     * If the event register is null or registration throws, mListenerId stays 0 and no events
     * arrive, so the cached enquiry, menu and data flag never change.
     */
    private DtvCiProxy() {
        tvCiApi = DtvCiApi.getInstance();
        DtvCiEventListener ciListener = new DtvCiEventListener();
        mTEventRegister = TManager.getInstance(null).getEventRegister();

   	 	if (mTEventRegister != null) {
            try {
                // 5: CI event channel
                mListenerId = mTEventRegister.registerEventListener(5,ciListener);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Unregisters only when registration returned a positive id.
        if (mTEventRegister != null && mListenerId > 0) {
            try {
                mTEventRegister.unregisterListener(mListenerId);
            } catch (Exception e) {
            }
        }
        super.finalize();
    }

    public void close() throws RemoteException {
        int iRet = -1;
        if(null != tvCiApi) {
            iRet = tvCiApi.closeCIMMI(); 
        }
        // A missing API logs -1 here and the call is silently skipped.
        TUtils.logd(TAG, "close: ret: " + iRet);
    }

    public boolean answerEnq(String answer) throws RemoteException {
        int iRet = -1;
        if(null != tvCiApi) {
            iRet = tvCiApi.answerEnq(answer);
        }
        TUtils.logd(TAG, "answerEnq: " + answer + ", ret: " + iRet);
        // Any result other than -1 counts as accepted, so a missing API gives false.
        return iRet != -1;
    }

    public void answerMenu(int choice) throws RemoteException {
        int iRet = -1;
        if(null != tvCiApi) {
            iRet = tvCiApi.answerMenu(choice);
        }
        TUtils.logd(TAG, "answerMenu: " + choice + ", ret: " + iRet);
    }

    public void enterMenu() throws RemoteException {
        int iRet = -1;
        if(null != tvCiApi) {
            iRet = tvCiApi.enterMenu();
        }
        TUtils.logd(TAG, "enterMenu: ret: " + iRet);
    }

    public void backMenu() throws RemoteException {
        int iRet = -1;
        if(null != tvCiApi) {
            iRet = tvCiApi.backMenu();
        }
        TUtils.logd(TAG, "backMenu: ret: " + iRet);
    }

    public int resendCIMessage() {
        return tvCiApi.resendCIMessage();
    }
 
    public int setCIMessageResendFlag(int ciid, boolean value) {
        return tvCiApi.setCIMessageResendFlag(ciid, value);
    }

    public void setDataExisted(int data) {
        TUtils.logd(TAG, "setDataExisted=" + data);
        // Positive means data; zero or negative means none. The event listener passes 1 for
        // content, and -1 for a failed or empty read.
        if(data>0){
        	isDataExist = true;
        } else {
        	isDataExist = false;
        }
    }

    public boolean isDataExisted() {
        TUtils.logd(TAG, "enter  isDataExisted=" + isDataExist);
   	    return isDataExist;
    }

    public boolean isCAMInserted() throws RemoteException {
        int iRet = -1;
        if(null != tvCiApi) {
            iRet = tvCiApi.getCardState();
        }
        TUtils.logd(TAG, "isCAMInserted: ret: " + iRet);
        // Only a card state of exactly 1 counts as inserted; the -1 left by a missing API gives
        // false.
        return (1 == iRet) ? true : false;
    }

    public int getEnqAnsLength() {
        int ret = 0;
        if (null != mMMIEnq) {
            TUtils.logd(TAG, "getEnqAnsLength: " + mMMIEnq.getAnsTextLen());
            ret = mMMIEnq.getAnsTextLen();
        }
        return ret;
    }

    public boolean isBlindAns(){
    	boolean ret = false;
    	if (null != mMMIEnq) {
            TUtils.logd(TAG, "isBlindAns: " + mMMIEnq.isBlindAns());
            ret = mMMIEnq.isBlindAns();
        }
    	return ret;
    }

    public String getEnqString() {
        String ret = "";
        if (null != mMMIEnq) {
            TUtils.logd(TAG, "getEnqString: " + mMMIEnq.getText());
            ret = mMMIEnq.getText();
        }
        return ret;
    }

    public String getMenuTitleString() {
        String ret = "";
        if (null != mMMIMenu) {
            TUtils.logd(TAG, "getMenuTitle: " + mMMIMenu.getTitle());
            ret = mMMIMenu.getTitle();
        }
        return ret;

    }

    public String getMenuSubtitleString() {
       String ret = "";

        if (null != mMMIMenu) {
            TUtils.logd(TAG, "getMenuSubTitle: " + mMMIMenu.getSubtitle());
            ret = mMMIMenu.getSubtitle();
        }
        return ret;

    }

    /**
     * Returns the title's character count; -1 comes only from a null menu object, and the field is
     * assigned once at declaration.
     */
    public int getMenuTitleLength() {
        int ret = -1;
        if (null != mMMIMenu) {
            String mTiTle = mMMIMenu.getTitle();
            TUtils.logd(TAG, "getMenuTitleLength: " + mTiTle.length());
            ret = mTiTle.length();
        }
        return ret;
    }

    public int getMenuSubtitleLength() {
        int ret = -1;
        if (null != mMMIMenu) {
            String mSubTiTle = mMMIMenu.getSubtitle();
            TUtils.logd(TAG, "getMenuSubtitleLength: " + mSubTiTle.length());
            ret = mSubTiTle.length();
        }
        return ret;
    }

    public int getMenuBottomLength() {
        int ret = -1;
        if (null != mMMIMenu) {
            String mBottom = mMMIMenu.getBottom();
            TUtils.logd(TAG, "getMenuBottomLength: " + mBottom.length());
            ret = mBottom.length();
        }
        return ret;

    }

    /**
     * The count is kept as a byte, as MMIMenu stores it.
     */
    public byte getMenuChoiceNumber() {
        byte num = 0;
        if (null != mMMIMenu) {
            TUtils.logd(TAG, "getMenuchoiceNum: " + mMMIMenu.getItemNum());
            num = mMMIMenu.getItemNum();
        }
        return num;
    }

    public String getMenuBottomString() {
       String ret = "";
        if (null != mMMIMenu) {
            TUtils.logd(TAG, "getMenuBottom: " + mMMIMenu.getBottom());
            ret = mMMIMenu.getBottom();
        }
        return ret;
    }

    public String getMenuSelectionString(int index) {
        String ret = null;
        if (null != mMMIMenu) {
            // The index goes straight into the item array, so a value outside 0 to length minus 1
            // throws ArrayIndexOutOfBoundsException.
            String listString = mMMIMenu.getItemList()[index];
            TUtils.logd(TAG, "getMenuList:  listString: " + listString);
            ret = listString;
        }
        return ret;
    }

    public String getOPName(){
        return  tvCiApi.getOPName();
    }

    public int getAICount(){
        return tvCiApi.getAICount();
    }

    public String getAIName(int index){
        return tvCiApi.getAIName(index);
    }

    public boolean isOPExisted(){
        return tvCiApi.isOPExisted();
    }

    public void handleOPChannelUpdate(){
        tvCiApi.handleOPChannelUpdate();
    }

    public void handleOPNITUpdate(){
        tvCiApi.handleOPNITUpdate();
    }

    public void clearOPChannels() {
        tvCiApi.clearOPChannels();
    }

    /**
     * Set by the event listener on every event, so it holds the type of the latest event.
     */
    public void setCamNtyType(EnTCLCamNtyType mCamNtyType) {
        this.enCamNtyType = mCamNtyType;
    }

    public EnTCLCamNtyType getCamNtyType() {
        return this.enCamNtyType;
    }

    public MMIEnq getMMIEnq() {
        return this.mMMIEnq;
    }

    /**
     * Overwrites the same object the event listener refills, so a later enquiry event replaces
     * these values.
     */
    public void setMMIEnq(byte anwDataLen, byte bBlindAnswe, String text) {
        if(null != mMMIEnq){
            mMMIEnq.setMMIEnq(anwDataLen, bBlindAnswe, text);
            TUtils.logd(TAG, "setMMIEnq: anwDataLe: " + anwDataLen + " bBlindAnswe: " + bBlindAnswe + ", text: " + text);
        }
    }

    public void setMMIMenu(byte itemNum,String title,String subtitle,String bottom,String[] itemList){
        if(null != mMMIMenu){
            mMMIMenu.setMMIMenu(itemNum, title, subtitle, bottom,itemList);
            TUtils.logd(TAG, "setMMIMenu: " + mMMIMenu.toString());
        }
    }

    /**
     * Set only on enquiry and menu events, so other event types leave the previous value in place.
     */
    public void setMmiType(EnTCLMmiType mmiType) {
        this.enMmiType= mmiType;
    }

    public EnTCLMmiType getMmiType(){
        return this.enMmiType;
    }

    /*
     * @return Certification Custom code
     */
    public String getCertCustomCode() {
        return tvCiApi.getCertCustomCode();
    }

 	/**
 	 * Erase Certification
 	 */
 	public void eraseCert() {
		tvCiApi.eraseCert();
 	}

 	/**
 	 * Update Certification
 	 *
 	 * @param ciVersion certification version
 	 * @param file certification file
 	 */
 	public void updateCert(int ciVersion, String file){
 		// Forwards the version and file path unchanged and returns nothing to the caller.
 		tvCiApi.updateCert(ciVersion,file);
	}

    /**
     * Runs on the event register's callback and writes the fields that the public getters read.
     */
    private class DtvCiEventListener extends ITypedEventListener.Stub {

        public DtvCiEventListener() {
            super();
        }
        
        @Override
        public void onEvent(int dev, int eventtype,int value1, int value2, int value3) {
            // eventtype is used as an index into the enum's values, so a type outside its constant
            // count throws before the switch runs.
            setCamNtyType(EnTCLCamNtyType.values()[eventtype]);

            switch (eventtype) {
                case 3: // MMI enquiry
                    // Fills mMMIEnq in place; -1 signals failure and leaves whatever the object
                    // held before.
                    int ret = tvCiApi.getMMIEnq(mMMIEnq);
                    setMmiType(EnTCLMmiType.EN_TCL_ENQ);
                    TUtils.logd(TAG, "EnTCLMmiType---->" + EnTCLMmiType.EN_TCL_ENQ);
                    if (ret == -1) {
                        TUtils.logd(TAG, "getMMIEnq failed");
                        setDataExisted(ret);
                    } else {
                        // Example: a successful read with empty text and an answer length of 0
                        // still sets isDataExist to false; any non-empty text sets it true.
                        if(mMMIEnq.getText().length() == 0&&mMMIEnq.getAnsTextLen() == 0) {
                            setDataExisted(-1);
                        } else {
                            setDataExisted(1);
                        }
                        TUtils.logd(TAG, "getMMIEnq success");
                    }
                    break;

                // Menu and list events share one path and are both reported as EN_TCL_MENU.
                case 4: // MMI menu
                case 5: // MMI list
                    int iRet = tvCiApi.getMMIMenu(mMMIMenu);
                    setMmiType(EnTCLMmiType.EN_TCL_MENU);
                    TUtils.logd(TAG, "EnTCLMmiType---->" + EnTCLMmiType.EN_TCL_MENU);
                    if (iRet == -1) {
                        TUtils.logd(TAG, "getMMIMenu failed");
                        setDataExisted(iRet);
                    } else {
                        // Data counts as absent only when all four parts are empty; for example,
                        // one item with blank title, subtitle and bottom still sets it true.
                        if(mMMIMenu.getItemList().length == 0&&getMenuBottomLength() == 0&&getMenuSubtitleLength() == 0&&getMenuTitleLength() == 0) {
                            setDataExisted(-1);
                        } else {
                            setDataExisted(1);
                        }
                        TUtils.logd(TAG, "getMMIMenu success");
                    }
                	break;

                default:
                	break;
            }
            // Runs for every event type, after the enquiry or menu buffers are refreshed, so the
            // listener can read them through the getters. Events that arrive before setCamListener
            // is called are not forwarded.
            IDtvCamListener listener = mDtvCiListener;
            // Copying the field to a local keeps the null check and the call on the same object,
            // even if setCamListener replaces it in between.
            if (listener != null) {
                listener.camNotify(0, "", eventtype, null);
            }

        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setCamListener(IDtvCamListener listener) {
        this.mDtvCiListener = listener;
    }
}
