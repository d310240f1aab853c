package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Message;
import android.os.RemoteException;

import com.ralsadex.tosapi.dtv.DtvTeletextApi;
import com.ralsadex.tvmanager.vo.DtvTeletextShowState;
import com.ralsadex.tvmanager.vo.EnTCLDecPageLanguage;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLTeletextState;
import com.ralsadex.tvmanager.vo.TCLKeyMap;
import com.ralsadex.tvservice.proxy.DtvTeletextProxy;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.event.ITEventRegister;
import tvos.tv.event.ITypedEventListener;

/**
 * Process-wide singleton over DtvTeletextApi. It also registers one listener for event type 20
 * that is forwarded to TManager as message 9.
 */
public class TDtvTeletextManager {
    private static final String TAG = "TDtvTeletextManager";

	private static volatile TDtvTeletextManager sInstance = null;
	private Context mContext;
	private DtvTeletextApi dtvTeletextApi ;
	private ITEventRegister mTEventRegister;
    /**
     * Stays 0 when registration is skipped or fails. finalize() unregisters only when this is
     * above 0.
     */
    private int mListenerId = 0;

	/**
	 * Ignores cmd and all four data values, so every type-20 event posts message 9.
	 */
	private class TtxNewsflashListener extends ITypedEventListener.Stub {
        @Override
        public void onEvent(int cmd, int data1, int data2, int data3, int data4) {
            // 9: teletext news flash message
            TManager.getInstance(mContext).sendMessage(
                    TTvUtils.TV_HANDLER_INDEX_TTX_NEWSFLASH_EVENT, Message.obtain());
        }
	}
	
	private class TtxNewsflashCallback extends ITtxNewsflashCallback.Stub {
		 @Override
		 public void OnTtxNewsflash() throws RemoteException {
			 TUtils.logd(TAG, "OnTtxNewsflash");
			 // Posts the same message 9 as TtxNewsflashListener.
			 TManager.getInstance(mContext).sendMessage(
					 TTvUtils.TV_HANDLER_INDEX_TTX_NEWSFLASH_EVENT, Message.obtain());
		 }
	}
	
	private TDtvTeletextManager(Context context){
		mContext = context;
        // Runs with the real context before the getInstance(null) call below; keep this order so
        // the null call never comes first.
        TManager.getInstance(context);
		dtvTeletextApi = DtvTeletextApi.getInstance();
        TtxNewsflashListener listener = new TtxNewsflashListener();
        mTEventRegister = TManager.getInstance(null).getEventRegister();
        if (mTEventRegister != null) {
            // A failed registration is swallowed. The manager still works for direct calls, and
            // mListenerId stays 0.
            try {
                // 20: teletext status event type
                mListenerId = mTEventRegister.registerEventListener(20, listener);
            } catch (Exception e) {
            }
        }
        try {
            DtvTeletextProxy.getInstance(context).registerTtxNewsflashCallback(new TtxNewsflashCallback());
        } catch (RemoteException e) {
        }
	}
	
	/**
	 * The context is used only by the first call. Later calls return the same instance and ignore
	 * their argument.
	 */
	public static TDtvTeletextManager getInstance(Context context){
		TUtils.logd(TAG, "enter getInstance");
		if(sInstance == null){
			synchronized(TDtvTeletextManager.class) {
                if(sInstance == null){
                	sInstance = new TDtvTeletextManager(context);
                }
            }
		}
		return sInstance;
	}
	
	/**
	 * open teletext
	 * 
	 * @return true open success,false
	 *         open false
	 */
	public boolean openTeletext(){
		return dtvTeletextApi.openTeletext();
	}
	
	/**
	 * close teletext
	 * 
	 * @return void
	 */
	public void closeTeletext(){
		dtvTeletextApi.closeTeletext();
	}
	
	/**
	 * get teletext state
	 * 
	 * @return EnTCLTeletextState,state of teletext,
	 *        EN_TCL_TEXT_STATE_OFF if the value is out of range
	 */
	public EnTCLTeletextState getTeletextState(){
		int value = dtvTeletextApi.getTeletextState();
		EnTCLTeletextState state = EnTCLTeletextState.EN_TCL_TEXT_STATE_OFF;
		// The native int is used as an enum ordinal, so the enum order must match the native
		// numbering. A value that is negative or at least the MAX ordinal falls back to OFF. For
		// example, if MAX has ordinal 5, then 5 or -1 gives OFF and 2 gives values()[2].
		if(value>=0 && value<EnTCLTeletextState.EN_TCL_TEXT_STATE_MAX.ordinal()){
			state = EnTCLTeletextState.values()[value];
		}
		return state;
	}
	
	/**
	 * get Show State of teletext 
	 * 
	 * @return DtvTeletextShowState,the Show State of teletext, or null
	 */
	public DtvTeletextShowState getTeletextShowState(){
		// Stays null when the API returns no state. Otherwise the four flags are copied one by
		// one.
		DtvTeletextShowState state=null;
		com.ralsadex.tosapi.model.DtvTeletextShowState tcl = dtvTeletextApi.getTeletextShowState();
		
		if( tcl != null ){
			state = new DtvTeletextShowState();	
			if( tcl.getCycleSubPageState() ){
				state.cycleSubPageState=true;
			}else{
				state.cycleSubPageState=false;
			}
			
			if( tcl.getNewsFlashState() ){
				state.newsFlashState=true;
			}else{
				state.newsFlashState=false;
			} 
			
			if( tcl.getReVealState() ){
				state.reVealState=true;
			}else{
				state.reVealState=false;
			} 
			
			if( tcl.getAlarmPageState() ){
				state.alarmpageState=true;
			}else{
				state.alarmpageState=false;
			} 
		}
		return state;
	}
	
	/**is Teletext Available
	 * 
	 * @return true can set/open Teletext success,false can not open/set Teletext
	 */
	public boolean isTeletextAvailable(){
		return dtvTeletextApi.isTeletextAvailable();
	}

	/**
	 * set  Teletext half screen
	 * 
	 * @return true can open Teletext success,false can not open Teletext 
	 */
	public boolean setTeletextHalfScreen() {
		return dtvTeletextApi.setTeletextHalfScreen();
	}
	/**
	 * is Teletext alarm page Available
	 * 
	 * @return true teletext alarm page switch is available ,false alarm page switch is Unavailable
	 */
	public boolean isTeletextAlarmpageAvailable(){
		return dtvTeletextApi.isTeletextAlarmpageAvailable();
	}
	
	
	/**
	 * is Teletext sub page Available
	 * 
	 * @return true teletext sub page switch is available ,false sub page switch is Unavailable
	 */
	public boolean isTeletextSubpateCycleAvailable(){
		return dtvTeletextApi.isTeletextSubpateCycleAvailable();
	}
	
	/**
	 *is Teletext reveal_ Available
	 * 
	 * @return true teletext reveal_ switch is available ,false reveal_ switch is Unavailable
	 */
	public boolean isTeletextRevealAvailable(){
		return dtvTeletextApi.isTeletextRevealAvailable();
	}
	
	/**
	 * wait for Teletext alarm page
	 * 
	 *   @param millisecond
	 * 
	 * @return void
	 */
	public void waitTeletextAlarmPage(int millisecond){
		dtvTeletextApi.waitTeletextAlarmPage(millisecond);
	}
	
	/**
	 * show teletext alarm page
	 * 
	 *   
	 * @return void
	 */
	public void showTeletextAlarmPage(){
		dtvTeletextApi.showTeletextAlarmPage();
	}
	
	/**
	 * get Teletext news Flash State
	 * 
	 * @return true NewsFlash enable,false NewsFlash disable
	 */
	public boolean getTeletextNewsFlashState() {
		return dtvTeletextApi.getTeletextNewsFlashState();
	}

	/**
	 * wait for Teletext News Flash
	 * 
	 * @return void
	 */
	public void waitTeletextNewsFlash(){
		dtvTeletextApi.waitTeletextNewsFlash();
	}
	
	/**
	 * show teletext News Flash Page
	 * 
	 *   
	 * @return void
	 */
	public void showTeletextNewsFlash(){
		dtvTeletextApi.showTeletextNewsFlash();
	}
	/**
	 * get teletext Language
	 * 
	 *   
	 * @return EnTCLLanguage,the teletext language
	 */
	public EnTCLLanguage getTeletextLanguage() {
		
		int value = dtvTeletextApi.getTeletextLanguage();
		// An out-of-range native value falls back to Chinese rather than failing.
		EnTCLLanguage state = EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE ;
		if(value>=0 && value<EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal()){
			state = EnTCLLanguage.values()[value];
		}
		return state;
	}
	/**
	 * Set teletext Language
	 * 
	 *   
	 * @return void
	 */
	
	public void setTeletextLanguage(EnTCLLanguage language) {
		
		// Sends the ordinal, so the native side must use the same order as EnTCLLanguage. A null
		// language throws before the call.
		dtvTeletextApi.setTeletextLanguage(language.ordinal());
		
	}
	
	/**
	 * set teletext Subpage cycle model
	 * 
	 *   
	 * @return void
	 */
	public void setTeletextSubpageCycleModel() {
		dtvTeletextApi.setTeletextSubpageCycleModel();
		
	}
	
	
	/**
	 * set teletext reveal
	 * 
	 *   
	 * @return void
	 */
	public void setTeletextReveal() {
		
		dtvTeletextApi.setTeletextReveal();
	}
	
	
	/**
	 * set teletext DecodingLanguage
	 * 
	 *   
	 * @return void
	 */
	public void setDecodingLanguage(EnTCLDecPageLanguage language) {
			
		// Same ordinal rule as setTeletextLanguage, here for EnTCLDecPageLanguage.
		dtvTeletextApi.setDecodingLanguage(language.ordinal());
	}
	
	
	/**
	 * get teletext DecodingLanguage
	 * 
	 *   
	 * @return EnTCLDecPageLanguage,the decoding language
	 */
	public EnTCLDecPageLanguage getDecodingLanguage() {
			
		int value = dtvTeletextApi.getDecodingLanguage();
		// An out-of-range native value falls back to WEST.
		EnTCLDecPageLanguage state = EnTCLDecPageLanguage.EN_TCL_TELETEXT_LANG_WEST;
		if(value>=0 && value<EnTCLDecPageLanguage.EN_TCL_TELETEXT_LANG_MAX.ordinal()){
			state = EnTCLDecPageLanguage.values()[value];
		}
		return state;
	}

	public void keyHandler(TCLKeyMap.EnTCLKeyMap enTCLKeyMap){
		// Sends the key's getValue(), not its ordinal, unlike the language setters.
		dtvTeletextApi.keyHandler(enTCLKeyMap.getValue());
	}
	
	@Override
    protected void finalize() throws Throwable {
        // Unregisters only a listener that the constructor actually registered.
        if ( mTEventRegister != null && mListenerId > 0) {
            try {
                mTEventRegister.unregisterListener(mListenerId);
            } catch (Exception ex) {
            }
    	}    
        super.finalize();
    }

}
