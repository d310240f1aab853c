/*
 * Declares two requests for recommendation data keyed by a numeric type.
 */
package com.ralsadex.youtube.http;

import java.util.List;

public interface IDataCenter {
	
	public void getRecommendData(int type);
	public void getRecommendData(int type, List<String> videoids);

}
