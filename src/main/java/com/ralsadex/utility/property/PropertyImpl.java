/*
 * Forwards property reads, writes, removals and resets to a PropertyApi fetched during
 * construction, with getInstance handing out one shared instance. The constructor calls
 * TManager.getInstance with the context before fetching the API.
 */
package com.ralsadex.utility.property;

import android.content.Context;

import com.ralsadex.tosapi.utility.PropertyApi;

import tvos.tv.TManager;

public class PropertyImpl implements Property {

	private static String TAG = PropertyImpl.class.getSimpleName();
	private static volatile PropertyImpl sInstance = null;

	private static PropertyApi mPropertyApi ;

	private Context mContext;

	public static PropertyImpl getInstance(Context context) {
		// Double-checked locking on the volatile field; if the constructor throws, the field stays
		// null, null is returned, and a later call tries again.
		if (sInstance == null) {
			synchronized (PropertyImpl.class) {
				if (sInstance == null) {
					try {
						sInstance = new PropertyImpl(context);
					} catch (Exception e) {
						e.printStackTrace();
						sInstance = null;
					}
				}
			}
		}
		return sInstance;
	}

	/**
	 * 
	 * Constructor
	 * 
	 * @param context
	 * @throws Exception
	 */
	public PropertyImpl(Context context) throws Exception {
		mContext = context;

		TManager.getInstance(context);
		mPropertyApi = PropertyApi.getInstance();
		
	}

	@Override
	public String get(String key, String defVal) {
		// With no API the caller's default is ignored and an empty string comes back.
		return (mPropertyApi != null) ? mPropertyApi.get(key, defVal) : "";
	}

	
	@Override
	public boolean set(String key, String val) {
		return (mPropertyApi != null) ? mPropertyApi.set(key, val) : false;
	}
	
	@Override
	public boolean remove(String prop) {
		return (mPropertyApi != null) ? mPropertyApi.remove(prop) : false;
	}

	@Override
	public boolean reset() {
		return (mPropertyApi != null) ? mPropertyApi.reset() : false;
	}

}
