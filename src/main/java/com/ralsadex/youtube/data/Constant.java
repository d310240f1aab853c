package com.ralsadex.youtube.data;

import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * App-wide settings: the YouTube Data API base URL and key, and the region that ProcessPopular
 * filters region-restricted videos by.
 */
public class Constant {

	private static final String TAG = "Constant";

	/**
	 * Every API URL the app builds starts with this. System property "youtube.api.base" overrides
	 * it, e.g. "http://127.0.0.1:8089/youtube/v3/" for a local server; it must end with "/".
	 */
	public static String API_BASE_URL = System.getProperty("youtube.api.base",
			"https://www.googleapis.com/youtube/v3/");

	public static final String API_KEY = "YOUR_API_KEY";

	/** Region used when the TV's country code is unknown. */
	public static final String DEFAULT_REGION = "US";

	/** ISO 3166 alpha-2 region of the set, e.g. "CA". Set by initRegionCodeMap. */
	public static String RegionCode = DEFAULT_REGION;

	private static Map<String, String> mRegionCodeMap;

	/**
	 * Maps the TV's country code (alpha-2 or alpha-3, any case) to an alpha-2 region. Unknown
	 * codes such as "OTHER" or null give DEFAULT_REGION.
	 */
	public static void initRegionCodeMap(String countryCode) {
		if (mRegionCodeMap == null) {
			mRegionCodeMap = new HashMap<String, String>();
			for (String code : Locale.getISOCountries()) {
				mRegionCodeMap.put(code, code);
				mRegionCodeMap.put(new Locale("", code).getISO3Country(), code);
			}
		}
		String region = null;
		if (countryCode != null) {
			region = mRegionCodeMap.get(countryCode.trim().toUpperCase(Locale.US));
		}
		RegionCode = (region != null) ? region : DEFAULT_REGION;
		Log.v(TAG, "initRegionCodeMap, countryCode = " + countryCode + ", RegionCode = " + RegionCode);
	}
}
