package com.elraro.framework.player.kernel.bj.listener;

/**
 * Callback fired once the video surface exists, so playback can wait for a display target.
 */
public interface SkyBJPlayerListener {
	/**
	 * 视频窗口被创建时调用
	 * @param success 如果创建成功，true，否则，false
	 */
	void surfaceCreated(boolean success);
}
