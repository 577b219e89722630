/*
 * Lets a client describe each numbered request and receive its result map afterwards.
 */
package com.cybenia.vod.http;

import java.util.Map;

public interface IDataLoaderCallback {
	LoaderInfo createLoader(int loaderID);
	void onLoadSuccess(int loaderID, Map<String,Object> result);
	void onLoadFailure(int loaderID, Map<String, Object> result);
}
