/*
 * Defines the contract for a pluggable playback backend. It covers setup with a context and
 * listener, loading a path or URL with a soft or hard decoder choice, and transport control
 * through start, pause, seek, stop and release. It also covers track, subtitle and sound-channel
 * selection, display mode and video layout, and status queries such as duration, position,
 * buffering, speed and player state. Its track and subtitle methods carry the same signatures as
 * ISkyPlatformPlayer, but neither interface extends the other.
 */
package com.elraro.framework.player.kernel.platform.plugin;

import android.content.Context;
import android.view.View;

import com.skyworth.framework.skycommondefine.SkyConfigDefs;
import com.elraro.framework.player.kernel.listener.SkyAbstractPlayerListener;
import com.elraro.framework.player.kernel.parameter.SkyPlayerAudioData;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;
import com.elraro.framework.player.kernel.parameter.SkyPlayerSubtitleData;

import java.util.List;

/**
 * Every method is abstract, so any state behind them, such as the current track or display mode,
 * lives in the implementing class.
 */
public interface ISkyPlayerPlatformPlugin
{

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context, SkyAbstractPlayerListener listener);

	/**
	 * 加载播放信息
	 * 
	 * @param filePath
	 *            要播放的URL或者路径
	 * @param decoder
	 *            解码类型（软解、硬解）
	 */
	public void load(String filePath, SkyPlayerParameter.SkyPlayerDecoder decoder);

	/**
	 * 播放
	 */
	public void start();

	/**
	 * 暂停
	 */
	public void pause();

	/**
	 * 拖动播放位置
	 * 
	 * @param position
	 *            目标位置
	 */
	public void seek(int position);

	/**
	 * 设置声道
	 * 
	 * @param type
	 */
	public boolean setSoundChannel(SkyPlayerParameter.SkyPlayerSoundChannel type);

	/**
	 * 获取音轨列表
	 */
	public List<SkyPlayerAudioData> getAudioTrackList();

	/**
	 * 获取当前声音数据
	 * 
	 * @return
	 */
	public SkyPlayerAudioData getCurrentAudioTrack();

	/**
	 * 切换音频数据
	 * 
	 * @param audioTrack
	 * @return
	 */
	public boolean setAudioTrack(int audioTrack);

	/**
	 * 设置外挂字幕
	 * 
	 * @param subTitlePath
	 * @return
	 */
	public boolean setExternalSubtitle(String subTitlePath);

	/**
	 * 设置内置字幕
	 * 
	 * @param subTitle
	 * @return
	 */
	public boolean setInternalSubtitle(int subTitle);

	/**
	 * 获取当前内置字幕
	 * 
	 * @return
	 */
	public SkyPlayerSubtitleData getCurrentInternalSubtitle();

	/**
	 * 获取内置字幕列表
	 * 
	 * @return
	 */
	public List<SkyPlayerSubtitleData> getInternalSubtitleList();

	/**
	 * 切换其他配置
	 */
	public void setConfig(String jsonParam);

	/**
	 * 获取其他配置
	 */

	public byte[] getConfig(String jsonParam);

	/**
	 * 获取影片时长
	 * 
	 * @return
	 */
	public int getDuration();

	/**
	 * Display mode uses the platform configuration enum, and getDisplayMode returns the same enum
	 * type.
	 */
	public void setDisplayMode(SkyConfigDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE displayMode);

	/**
	 * 获取影片位置
	 * 
	 * @return
	 */
	public int getCurrentPosition();

	/**
	 * Buffer level comes back as a plain int, and its range is left to each implementation.
	 */
	public int getBufferPercentage();

	public SkyConfigDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE getDisplayMode();

	/**
	 * Sets the video rectangle by its origin and size.
	 */
	public void setVideoLayout(int x, int y, int width, int height);

	/**
	 * Width and height together give the aspect ratio for setVideoLayout, for example 1920 by 1080
	 * gives 16:9.
	 */
	public int getVideoWidth();

	public int getVideoHeight();

	/**
	 * Download speed comes back as an int, and its unit is left to the implementation.
	 */
	public int getDownloadSpeed();

	/**
	 * 获取当前播放状态
	 * 
	 * @return
	 */
	public boolean isPlaying();

	/**
	 * 获取播放器状态
	 * 
	 * @return
	 */
	public SkyPlayerParameter.SkyPlayerState getPlayerState();

	/**
	 * 获取播放视图
	 * 
	 * @return
	 */
	public View getPlayerView();

	/**
	 * 设置预加载缓存区
	 */
	public void setLoadingCache(int second);

	/**
	 * Takes the requested mute state and returns a boolean outcome, as the other setters do.
	 */
	public boolean switchVideoMute(boolean mute);

	/**
	 * 释放资源
	 */
	public boolean release();

    /**
     * 停止
     */
    public boolean stop();
}
