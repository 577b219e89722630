/*
 * Empty implementation of CloudCallback whose four methods do nothing, letting a subclass override
 * only the callbacks it needs.
 */
package com.cybenia.vod.moudle.usercenter.cloud;

public class CloudCallbackImpl implements CloudCallback{

	@Override
	public void addRecord(boolean isSuccess, boolean isLocalAll, Object obj) {
		
	}

	@Override
	public void getRecords(boolean isSuccess, Object obj) {
	}

	@Override
	public void deleteRecord(boolean isSuccess, boolean isClear, Object obj) {
		
	}

	@Override
	public void isSubscribe(boolean isSuccess, boolean isSubscribe, long fid) {
		
	}

}
