package com.elraro.framework.player.kernel.platform.listener;

/**
 * 平台播放器监听接口类
 * 
 */
public interface SkyPlatformPlayerListener {
	/**
	 * 播放器界面创建监听
	 * 
	 * @param state
	 *            界面创建状态
	 */
	public void surfaceCreated(boolean state);
}
