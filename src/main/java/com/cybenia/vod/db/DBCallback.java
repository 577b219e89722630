/*
 * Receives an async database call's outcome: a failure reason or result object.
 */
package com.cybenia.vod.db;

public interface DBCallback {
	public void onFail(String reason);
	public void onSuccess(Object reason);
}
