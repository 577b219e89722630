package com.elraro.framework.player.kernel.listener;

import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;

/** 
 * @ClassName: SkyAbstractPlayerListener
 * @Description: 多媒体播放器协议接口
 */
public interface SkyAbstractPlayerListener
{
	/** 
	 * @Description: 初始化完成回调
	 * @param success 初始化是否成功
	 */
	public void onInitDone(boolean success);
	
	/** 
	 * @Description: 准备完成回调函数
	 */
	public void onPrepared();

	/** 
	 * @Description: 播放完成回调
	 */
	public void onCompletion();

	/** 
	 * @param what
	 * @Description: 播放错误回调
	 */
	public void onError(SkyPlayerParameter.SkyPlayerError what);

	/** 
	 * @param what
	 * @param info
	 * @Description: 播放消息的回调
	 */
	public void onInfo(SkyPlayerParameter.SkyPlayerInfo what, String info);

	/** 
	 * @param percent  0~100
	 * @Description: 设置缓冲过程百分比
	 */
	public void onBufferingUpdate(int percent);
	
	/**
	 * @Description: 完成Seek动作
	 */
	public void onSeekComplete();
	

}
