package com.elraro.framework.player.kernel.bj.interfaces;

import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;

/**
 * Contract for choosing which decoder the BJ player kernel uses; the chosen value is reported back
 * by getPlayerDecoder.
 */
public interface ISkyBJPlayer {
	/**
	 * 设置帝晶播放器的解码类型<br>
	 * 
	 * @param decoder
	 *            指定帝晶播放器的解码类型
	 * @return true
	 *         表明成功，false表明失败
	 */
	public boolean setPlayerDecoder(SkyPlayerParameter.SkyPlayerDecoder decoder);
	
	/**
	 * 得到帝晶播放器当前的解码类型
	 * 
	 * @return 当前的解码类型
	 */
	public SkyPlayerParameter.SkyPlayerDecoder getPlayerDecoder();
}
