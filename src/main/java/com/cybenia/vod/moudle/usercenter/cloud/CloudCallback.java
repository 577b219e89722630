/*
 * Callback contract reporting the success and outcome of cloud record add, fetch, delete and
 * subscription-check operations.
 */
package com.cybenia.vod.moudle.usercenter.cloud;

public interface CloudCallback{
	
	void addRecord(boolean isSuccess, boolean isLocalAll, Object obj);
	
	void getRecords(boolean isSuccess, Object obj);
	
	void deleteRecord(boolean isSuccess, boolean isClear, Object obj);

	void isSubscribe(boolean isSuccess, boolean isSubscribe, long fid);
	
}
