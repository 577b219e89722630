package com.cybenia.tv.vod.skin.listener;

/**
 * Callbacks reporting the start and the outcome of loading a skin.
 */
public interface ILoaderListener {

	/**
	 * Notifies you that the loaded begin
	 */
	public void onStart();

	/**
	 * Load resources finished
	 */
	public void onSuccess();

	/**
	 * Load resources failure
	 */
	public void onFailed();
}
