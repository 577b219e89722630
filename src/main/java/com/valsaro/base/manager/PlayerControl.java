package com.valsaro.base.manager;

import com.sohu.ott.ad.TrackingVideoView;
import com.valsaro.base.manager.datasource.DataSource;

import java.util.List;

/**
 * 播放器播控接口
 */
public interface PlayerControl {
	
	/**
	 * 播放数据源
	 * @param dataSource 数据源
	 */
	public void setDataSource(DataSource dataSource);
	
	/**
	 * 停止播放
	 * 
	 * @param resetPlay
	 * @param releaseSurface 是否释放加载播放器的控件
	 */
	public void stop(boolean resetPlay, boolean releaseSurface);
	
	/**
	 * 播放视频
	 */
	public void play();
	
	/**
	 * 切换播放状态
	 */
	public void playOrPause();
	
	/**
	 * 暂停视频
	 */
	public void pause();
	
	/**
	 * 上一个视频
	 */
	public void prev();
	
	/**
	 * 下一个视频
	 */
	public void next(boolean autoNext);
	
	/**
	 * 调整音量
	 * @param up
	 * @return
	 */
	public int adjustVolumn(boolean up);

	/**
	 * 获取当前解码器的值
	 * @return 解码器类型
	 */
	public int getDecodeType();
	
	/**
	 * 设置视频解码类型
	 * @param type 解码器类型
	 */
	public void setDecodeType(int type);
	
	/**
	 * 切换清晰度
	 * @param definition 清晰度
	 */
	public void changeDefinition(int definition);
	
	/**
	 * 切换播放速率
	 */
	public void changePlayRate(int rate);
	
	/**
	 * Boxed Float parameters, so callers may pass null.
	 */
	public void setVolume(Float leftVolume, Float rightVolume);
	
	/**
	 * 是否能够快进
	 * @return true 表示可以 false 表示不可以
	 */
	public boolean canSeekForward();
	
	/**
	 * 是否能够快退
	 * @return true 表示可以 false 表示不可以
	 */
	public boolean canSeekBackward();
	
	/**
	 * Takes the current position and returns the seek step in seconds, so implementations may vary
	 * the step with position.
	 */
	public int getFastForwardIncrementInSec(int currentPosition);
	
	public int getRewindIncrementInSec(int currentPosition);
	
	/**
	 * 快进
	 * @return true 表示成功 false 表示失败
	 */
	public boolean fastForward(int milliSecond);
	
	/**
	 * 快退
	 * @return true 表示成功 false 表示失败
	 */
	public boolean fastBackward(int milliSecond);
	
	/**
	 * 当前是否在播放状态
	 * @return true 表示播放 false 表示不播放
	 */
	public boolean isPlaying();
	
	/**
	 * 当前是否暂停状态
	 * @return true 表示暂停 false 表示非暂停状态
	 */
	public boolean isPause();
	
	/**
	 * 能否暂停
	 * @return
	 */
	public boolean canPause();
	
	/**
	 * 注册显示事件监听
	 * @param listener
	 */
	public void registerDisplayEventListener(DisplayEvent.OnEventListener listener);
	
	/**
	 * 注册播放器事件监听
	 * @param listener
	 */
	public void registerPlayEventListener(PlayEvent.OnEventListener listener);
	
	/**
	 * 设置当前播放进度
	 * @param position 当前进度
	 * @return true 表示跳转成功，false 表示跳转失败
	 */
	public boolean seekTo(final int position);
	
	/**
	 * 选择音轨
	 * @param track
	 */
	public void selectAudioTrack(int track);
	
	/**
	 * 获取当前进度
	 * @return 当前的播放进度
	 */
	public int getCurrentPosition();
	
	/**
	 * 获取当前速度
	 * @return
	 */
	public int getCurrentSpeed();
	
	/**
	 * 视频总时长
	 * @return 时长
	 */
	public int getDuration();
	
	/**
	 * 播放缓冲的百分比
	 * @return 播放缓冲百分比
	 */
	public int getBufferPercentage();
	
	/**
	 * 获取当前正在播放的清晰度
	 * @return
	 */
	public int getCurrentDefinition();	
	/**
	 * 获取当前的播放速率
	 */
	public int getCurrentPlayRate();
	
	/**
	 * 获取当前的播放状态
	 * @return
	 */
	public int getState();
	
	/**
	 * 返回可使用的清晰度类型列表
	 * @return
	 */
	public List<Integer> getSupportDefinitions();
	
	/**
	 * 返回可使用的播放速率列表
	 * @return
	 */
	public List<Integer> getSupportPlayRates();
	
	/**
	 * 是否是远端播放
	 * @return
	 */
	public boolean isRemoteMode();

	/**
	 * 播放器设置模式
	 * REMOTE 远端播放
	 * NORMAL 默认本地播放
	 * @param playerMode
	 */
	public void setPlayerMode(PlayerMode playerMode);
	
	/**
	 * 设置是否使用本地播放器
	 * @param localPlayer
	 */
	public void setSelectLocalPlayer(boolean localPlayer);
	
	/**
	 * 设置模式
	 * @param mode
	 */
	public void setMode(int mode);
	
	/**
	 * 从指定位置开始播放
	 * @param index
	 * @param sourceType 播放的来源类型
	 */
	public void playIndex(final int index, int sourceType);
	
	/**
	 * 视频跟踪的view
	 * @param trackingview
	 */
	void setTrackingView(TrackingVideoView trackingview);
	
	/**
	 * 设置视频控件创建监听
	 */
	void setOnVideoViewBuildListener(PlayEvent.OnVideoViewBuildListener listener);
	/**
	 * 是否正在播放广告
	 * @return
	 */
	public boolean isAdvertInPlayback();
	
	/**
	 * 广告播放时是否忽略其他事件
	 * @return
	 */
	public boolean needIgnoreWhileAdPlaying();
	
	/**
	 * 获取当前播放视频信息
	 * @return
	 */
	public PlayInfo getCurrentPlayInfo();
	
	/**
	 * 设置是否是DRM视频
	 * @param isDRM
	 */
	void setisDRM(int isDRM);
	
	/**
	 * Result codes for a decoder switch request, distinct from the DECODER_TYPE_* values below.
	 */
	public static final int DECODE_IS_CURRENT = 0x0;
	public static final int DECODE_SWITCHING = 0x1;
	public static final int DECODE_NEED_INIT = 0x2;
	public static final int DECODE_BLACKLIST = 0x3;
	public static final int DECODE_REJECT_FOR_PREPARE = 0x4;
	
	//硬件解码
	public static final int DECODER_TYPE_HARDWARE = 0x1;
	//软解
	public static final int DECODER_TYPE_NORMAL = 0x0;
	//解码器类型未知
	public static final int DECODER_TYPE_UNKNOWN = -1;
	
	/**
	 * 默认解码关系
	 */
	public static final int DECODERCHANGE_ACTION_DEFAULT= 0x00;
	/**
	 * 解码切换不支持
	 */
	public static final int DECODECHANGE_ACTION_NOT_SUPPORT= 0x01;
	
	/**
	 * 用户操作切换解码
	 */
	public static final int DECODERCHANGE_ACTION_USER_OPERATE= 0x02;
	
	
	
	/**
	 * Package-private, so setPlayerMode can be called only from within this package.
	 */
	enum PlayerMode {
		REMOTE, NORMAL
	}
}
