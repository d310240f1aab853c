/*
 * Callbacks for the success or failure of a load for a numeric type, carrying either parsed items
 * or the raw response string.
 */
package com.ralsadex.youtube.http;

import com.ralsadex.youtube.data.RecItemInfo;

import java.util.List;

public interface IMDataLoadListener {
	
	
	public  void onMovidLoadError(int type, List<RecItemInfo> videoinfos);
	public  void onMovidLoadError(int type, String response);
	public  void onMovieLoadedOK(int type, List<RecItemInfo> videoinfos);
	public  void onMovieLoadedOK(int type, String response);
	
}
