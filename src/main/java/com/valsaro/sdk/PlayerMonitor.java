/*
 * Receives player events covering lifecycle, buffering, progress, playlist, skipping and decoding,
 * and records each as a single log line through SdkLogger. It keeps no state, and every method
 * returns void. onError logs at error level and all other methods log at debug level.
 */
package com.valsaro.sdk;

import com.valsaro.base.log.SdkLogger;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

public class PlayerMonitor {
	public static final String TAG = "PlayerMonitor";

	/**
	 * 准备过程开始时，此时播放器处于Preparing状态
	 */
	public void onPreparing() {
		SdkLogger.d( "onPreparing");
	}

	/**
	 * 准备过程结束时，此时播放器处于Prepared状态
	 */
	public void onPrepared() {
		SdkLogger.d( "onPrepared");
	}

	/**
	 * 播放器进入播放状态
	 */
	public void onPlay() {
		SdkLogger.d( "onPlay");
	}

	/**
	 * 播放器进入暂停状态
	 */
	public void onPause() {
		SdkLogger.d( "onPause");
	}

	/**
	 * 播放器进入停止状态
	 */
	public void onStop() {
		SdkLogger.d( "onStop");
	}

	/**
	 * 播放器发生错误
	 */
	public void onError(PlayerError playerError, int errorCode) {
		// Only playerError goes into the log message; errorCode is not included.
		SdkLogger.e("onError:" + playerError);
	}

	/**
	 * 准备播放缓存过程，此时播放器处于Loading状态
	 */
	public void onStartLoading() {
		SdkLogger.d( "onStartLoading");
	}

	/**
	 * 播放缓冲结束时
	 */
	public void onLoadSuccess() {
		SdkLogger.d( "onLoadSuccess");
	}

	/**
	 * 加载缓冲时失败
	 * 
	 * @param reason
	 *            加载失败原因
	 */
	public void onLoadFail(LoadFailure reason) {
		// The reason is string-concatenated, so a null reason logs as "null".
		SdkLogger.d("onLoadFail:" + reason);
	}

	/**
	 * 缓存进度更新
	 * 
	 * @param percentage
	 *            当前缓存进度
	 */
	public void onBuffering(int percentage) {
		// The value is logged as given, with no range check.
		SdkLogger.d( "onBuffering:" + percentage);
	}

	/**
	 * 播放结束
	 */
	public void onComplete() {
		SdkLogger.d( "onComplete");
	}

	/**
	 * 暂停广告展示时
	 */
	public void onPausedAdvertShown() {
		SdkLogger.d( "onPausedAdvertShown");
	}

	/**
	 * 播放进度更新时
	 * 
	 * @param currentPosition
	 *            当前播放时间
	 * @param totalPlaytime
	 *            当前播放片子的总时长
	 */
	public void onProgressUpdated(int currentPosition, int totalPlaytime) {
		SdkLogger.d("onProgressUpdated:" + currentPosition + ",duration:" + totalPlaytime);
	}

	/**
	 * 播放列表将要切换到新的一集时
	 */
	public void onPlayItemChanged(SohuPlayitemBuilder playItem, int index) {
		// toString is called directly on playItem, so a null playItem throws NullPointerException
		// here. The other methods accept null arguments.
		SdkLogger.d("onPlayItemChanged:[index][" + index + "]" + playItem.toString());
	}

	/**
	 * 视频被点击
	 */
	public void onVideoClick() {
		SdkLogger.d( "onVideoClick");
	}

	/**
	 * 跳过片头
	 */
	public void onSkipHeader() {
		SdkLogger.d( "onSkipHeader");
	}

	/**
	 * 跳过片尾
	 */
	public void onSkipTail() {
		SdkLogger.d( "onSkipTail");
	}

	/**
	 * previous 或者 next 状态发生变化
	 */
	public void onPreviousNextStateChange(boolean previous, boolean next) {
		SdkLogger.d("onPreviousNextStateChange:previous=" + previous + ",next:" + next);
	}
	
	/**
	 * 码流发生了变化
	 */
	public void onDefinitionChanged() {
		SdkLogger.d("onDefinitionChanged");
	}

	/**
	 * 所有播放列表都已播放完
	 */
	public void onPlayOver(SohuPlayitemBuilder playitem) {
		// The playitem argument is not read.
		SdkLogger.d("onPlayOver");
	}

	/**
	 * 软硬件解码变化
	 * 
	 * @param bHard
	 *            true 硬解 ；false 软解
	 * @param nAction
	 *            动作
	 * @param nErrorReason
	 *            错误码
	 */
	public void onDecodeChanged(boolean bHard, int nAction, int nErrorReason) {
		// Logs all three values as given; bHard true means hardware decoding and false means
		// software decoding.
		SdkLogger.d("onDecodeChanged isHardware:" + bHard + ", action:" + nAction + ",reason:" + nErrorReason);
	}
}
