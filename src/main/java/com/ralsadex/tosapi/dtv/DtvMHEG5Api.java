/*
 * Forwards MHEG5 key presses and state queries to instance native methods behind a lazily created
 * singleton, and each method returns the native result unchanged.
 */
package com.ralsadex.tosapi.dtv;

/**
 * MHEG5 API
 * 
 * 
 */
public class DtvMHEG5Api {
	public static final String TAG = "DtvMHEG5Api";
	private static volatile DtvMHEG5Api sInstance = null;

	private DtvMHEG5Api() {
	}

	public static DtvMHEG5Api getInstance() {
		if (sInstance == null) {
			synchronized (DtvMHEG5Api.class) {
				if (sInstance == null)
					sInstance = new DtvMHEG5Api();
			}
		}
		return sInstance;
	}
	
	public boolean keyHandler(int key) {
	    return keyHandler_native(key);
	}
	
	public int getUserinputMode() {
	    return getUserinputMode_native();
	}
	
	public boolean isMHEG5Open() {
	    return isMHEG5Open_native();
	}
	
	/**
	 * Unlike the static natives in the sibling API classes, these are instance methods invoked on
	 * the singleton.
	 */
	private native boolean keyHandler_native(int key);

	private native int getUserinputMode_native();

	private native boolean isMHEG5Open_native();
}
