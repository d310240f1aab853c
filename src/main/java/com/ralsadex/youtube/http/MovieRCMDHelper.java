package com.ralsadex.youtube.http;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.ralsadex.youtube.data.Constant;
import com.ralsadex.youtube.view.RecPage_Search;

/**
 * Fetches a row of videos from the YouTube Data API for a request code, off the main thread, and
 * hands the raw reply to onMovieLoadedOK, or null to onMovidLoadError on failure.
 * Codes: 101/102 popular (upper row in the set's region, lower row worldwide), 103 movie and 113
 * news (search replies split into both rows), 105-112 music, game, sport and education upper and
 * lower rows, 9 the search page.
 */
public abstract class MovieRCMDHelper implements IMDataLoadListener {

	private static final String TAG = "MovieRCMDHelper";

	private static final String VIDEOS = "videos?part=snippet%2CcontentDetails%2Cstatistics&chart=mostPopular&maxResults=50";
	private static final String SEARCH = "search?part=snippet&type=video";

	public MovieRCMDHelper(Context context) {
	}

	public void getRCMDMovies(final int code) {
		final String url = getRequestUrl(code);
		Log.v(TAG, "getRCMDMovies, code = " + code + ", url = " + url);
		if (url == null) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				String response = new HttpUtil().requestNetDataString(url);
				if (response != null) {
					onMovieLoadedOK(code, response);
				} else {
					onMovidLoadError(code, response);
				}
			}
		}).start();
	}

	/**
	 * Upper rows (odd codes) ask for the set's region, lower rows (even codes) leave the region
	 * out.
	 */
	private String getRequestUrl(int code) {
		String region = code % 2 == 1 ? "&regionCode=" + Constant.RegionCode : "";
		String key = "&key=" + Constant.API_KEY;
		String base = Constant.API_BASE_URL;
		switch (code) {
		case 101:
		case 102:
			return base + VIDEOS + region + key;
		case 103:
			return base + SEARCH + "&videoCategoryId=1&maxResults=50" + region + key;
		case 105:
		case 106:
			return base + VIDEOS + "&videoCategoryId=10" + region + key;
		case 107:
		case 108:
			return base + VIDEOS + "&videoCategoryId=20" + region + key;
		case 109:
		case 110:
			return base + VIDEOS + "&videoCategoryId=17" + region + key;
		case 111:
		case 112:
			return base + VIDEOS + "&videoCategoryId=27" + region + key;
		case 113:
			return base + SEARCH + "&videoCategoryId=25&maxResults=50" + region + key;
		case 9:
			String page = "";
			if (RecPage_Search.pagetoken != null && RecPage_Search.pagetoken.length() > 0) {
				page = "&pageToken=" + Uri.encode(RecPage_Search.pagetoken);
			}
			return base + SEARCH + "&maxResults=25&q=" + Uri.encode(RecPage_Search.searchQuery) + page + key;
		default:
			return null;
		}
	}
}
