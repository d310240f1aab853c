/*
 * Exposes teletext control as a lazily created singleton whose public methods each call one native
 * method with the same arguments and return its result unchanged. It covers opening and closing
 * teletext, forwarding key codes, availability checks for reveal, the alarm page and subpage
 * cycling, news flash and alarm page handling, and language settings. The current show state is
 * read back as an object. Nothing is stored in Java, and no call order is checked here.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.DtvTeletextShowState;

/**
 * Teletext Api
 *
 */
public class DtvTeletextApi {
	public static final String TAG = "DtvTeletextApi";

	private native void closeTeletext_native();

	private native boolean getTeletextNewsFlashState_native();

	private native int getTeletextState_native();

	private native boolean isTeletextAlarmpageAvailable_native();

	private native boolean isTeletextAvailable_native();

	private native boolean isTeletextRevealAvailable_native();

	private native boolean isTeletextSubpateCycleAvailable_native();

	/**
	 * The int key code is forwarded as is, with no translation or filtering in Java.
	 */
	private native void keyHandler_native(int keyCode);

	private native boolean openTeletext_native();

	private native boolean setTeletextHalfScreen_native();

	private native void setTeletextReveal_native();

	private native void setTeletextSubpageCycleModel_native();

	private native void showTeletextAlarmPage_native();

	private native void showTeletextNewsFlash_native();

	private native void waitTeletextNewsFlash_native();
    
	private native void setTeletextLanguage_native(int language);
	
    private native int getTeletextLanguage_native();

	/**
	 * This takes a timeout value, which the public wrapper calls timeCount and passes on
	 * unchanged.
	 */
	private native void waitTeletextAlarmPage_native(int timeout);

	private native void setDecodingLanguage_native(int language);

	private native int getDecodingLanguage_native();

	private native DtvTeletextShowState getTeletextShowState_native();

	private static DtvTeletextApi sInstance = null;

	/**
	 * Double-checked creation: the lock is taken only while sInstance is still null, and the inner
	 * test keeps racing threads from creating two instances.
	 */
	public static DtvTeletextApi getInstance() {
		if (null == sInstance) {
			synchronized (DtvTeletextApi.class) {
				if (null == sInstance) {
					sInstance = new DtvTeletextApi();
				}
			}
		}
		return sInstance;
	}

	private DtvTeletextApi() {
	}

	public void closeTeletext() {
		closeTeletext_native();
	}

	public boolean getTeletextNewsFlashState() {
		return getTeletextNewsFlashState_native();
	}

	public int getTeletextState() {
		return getTeletextState_native();
	}

	public boolean isTeletextAlarmpageAvailable() {
		return isTeletextAlarmpageAvailable_native();
	}

	public boolean isTeletextAvailable() {
		return isTeletextAvailable_native();
	}

	public boolean isTeletextRevealAvailable() {
		return isTeletextRevealAvailable_native();
	}

	public boolean isTeletextSubpateCycleAvailable() {
		return isTeletextSubpateCycleAvailable_native();
	}

	public void keyHandler(int keyCode) {
		keyHandler_native(keyCode);
	}

	public boolean openTeletext() {
		return openTeletext_native();
	}

	/**
	 * Unlike setTeletextReveal and setTeletextSubpageCycleModel, which return nothing, this call
	 * reports a native boolean result.
	 */
	public boolean setTeletextHalfScreen() {
		return setTeletextHalfScreen_native();
	}

	public void setTeletextReveal() {
		setTeletextReveal_native();
	}

	public void setTeletextSubpageCycleModel() {
		setTeletextSubpageCycleModel_native();
	}

	public void showTeletextAlarmPage() {
		showTeletextAlarmPage_native();
	}

	public void showTeletextNewsFlash() {
		showTeletextNewsFlash_native();
	}

	public void waitTeletextAlarmPage(int timeCount) {
		waitTeletextAlarmPage_native(timeCount);
	}

	public void waitTeletextNewsFlash() {
		waitTeletextNewsFlash_native();
	}

	/**
	 * The parameter is named showAll but is passed on unchanged as the teletext language value
	 * that getTeletextLanguage reads back.
	 */
	public void setTeletextLanguage(int showAll) {
	   setTeletextLanguage_native(showAll);
	}

	public int getTeletextLanguage() {
		return getTeletextLanguage_native();
	}
	
	/**
	 * The decoding language is a separate setting from the teletext language, and each has its own
	 * native setter and getter.
	 */
	public void setDecodingLanguage(int language) {
		setDecodingLanguage_native(language);
	}

	public int getDecodingLanguage() {
		return getDecodingLanguage_native();
	}

	public DtvTeletextShowState getTeletextShowState() {
		return getTeletextShowState_native();
	}

}
