package com.elraro.framework.player.kernel;

import android.content.Context;
import android.view.View;

import com.skyworth.framework.skycommondefine.SkyConfigDefs;
import com.elraro.framework.player.kernel.listener.SkyAbstractPlayerListener;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;

/**
 * Base class for player kernels. Subclasses report events through the protected on* methods, which
 * forward them to the current listener.
 */
public abstract class SkyAbstractPlayer {
	
	/**
	 * 监听器
	 */
	protected SkyAbstractPlayerListener listener = null;

	/**
	 * 初始化 播放器，参数相关的结合
	 * 
	 * @param context
	 * @param listener
	 */
	public abstract void init(Context context, SkyAbstractPlayerListener listener);

	/**
	 * 设置监听器
	 * 
	 * @param listener
	 */
	public void setSkyAbstractPlayerListener(SkyAbstractPlayerListener listener) {
		// May be null, and can be replaced at any time. Later events go only to the listener set
		// here.
		this.listener = listener;
	}

	/**
	 * 释放掉播放器的资源
	 */
	public abstract boolean release();
	
	/**
	 * 获取buffer缓存的百分比
	 * 
	 * @return
	 */
	public abstract int getBufferPercentage();
	
	/**
	 * 设置加载缓存
	 * 
	 * @param cache
	 */
	public abstract void setLoadingCache(int cache);
	
	/**
	 * 获取网络速度，单位 : KB/s
	 * 
	 * @return
	 */
	public abstract int getDownloadSpeed();
	
	/**
	 * 设置配置参数项
	 * 
	 * @param cmd
	 */
	public abstract void setConfig(String cmd);

	/**
	 * 获取某配置未的值
	 * 
	 * @param cmd
	 * @return
	 */
	public abstract byte[] getConfig(String cmd);

	/**
	 * 获取视频的宽，单位 : 像素
	 * 
	 * @return
	 */
	public abstract int getVideoWidth();

	/**
	 * 获取视频的高，单位 : 像素
	 * 
	 * @return
	 */
	public abstract int getVideoHeight();

	/**
	 * 开始播放视频 
	 */
	public abstract void start();

	/**
	 * 暂停播放视频
	 */
	public abstract void pause();

	/**
	 * 停止播放视频
	 */
	public abstract boolean stop();

	/**
	 * 判断当前是否在播放状态
	 * 
	 * @return
	 */
	public abstract boolean isPlaying();

	/**
	 * 获取播放器状态
	 * 
	 * @return
	 */
	abstract public SkyPlayerParameter.SkyPlayerState getPlayerState();

	
	/**
	 * 设置播放器的显示模式
	 * @param mode
	 */
	abstract public void setDisplayMode(SkyConfigDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE mode);
	
	/**
	 * 获取播放器的显示模式
	 * @return
	 */
	abstract public SkyConfigDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE getDisplayMode();
	
    /**
     * 设置播放全路径地址
     * @param strUrl
     * @param decoder
     */
	public abstract void load(String strUrl,SkyPlayerParameter.SkyPlayerDecoder decoder);

	/**
	 * 跳转到，单位 : S
	 * 
	 * @param second
	 */
	public abstract void seek(int second);

	/**
	 * 获取当前播放位置，单位 : S
	 * 
	 * @return
	 */
	public abstract int getCurrentPosition();

	/**
	 * 获取视频播放的总时长（总长度），单位 : S
	 * 
	 * @return
	 */
	public abstract int getDuration();

	/**
	 * 设置视频 子窗口的 布局 : x,y,w， h 对应于 左 ，上，右，下，单位都是 px
	 * 
	 * @param lefted
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public abstract void setVideoLayout(int lefted, int top, int right, int bottom);

	/**
	 * 切换视频静音
	 * 
	 * @param enable
	 */
	public abstract boolean switchVideoMute(boolean enable);

	/**
	 * 获取播放器视图
	 * 
	 * @return
	 */
	public abstract View getPlayerView();

	/**
	 * 处理初始化完成
	 * 
	 * @param isOK
	 */
	protected void onInitDone(boolean isOK) {
		// Every callback checks for null, so an event raised while no listener is set is dropped,
		// not queued.
		if (null != listener ) {
			listener.onInitDone(isOK);
		}
	}

	/**
	 * 处理准备完成 的回调事件
	 */
	protected void onPrepared() {
		if (null != listener ) {
			listener.onPrepared();
		}
		
	}

	/**
	 * 处理 信息 的回调
	 * 
	 * @param what
	 * @param extera
	 */
	protected void onInfo(SkyPlayerParameter.SkyPlayerInfo what, String extera) {
		if (null != listener ) {
			listener.onInfo(what, extera);
		}
	}

	/**
	 * 处理 错误 的回调
	 * 
	 * @param error
	 */
	protected void onError(SkyPlayerParameter.SkyPlayerError error) {
		if (null != listener ) {
			listener.onError(error);
		}
	}

	/**
	 * 处理 播放完成 的回调事件
	 */
	protected void onCompletion() {
		if (null != listener ) {
			listener.onCompletion();
		}
	}

	/**
	 * 处理 跳转完成 的回调事件
	 */
	protected void onSeekComplete() {
		if (null != listener ) {
			listener.onSeekComplete();
		}
	}

	/**
	 * 缓存更新 0-100
	 * 
	 * @param percent
	 */
	protected void onBufferingUpdate(int percent) {
		// percent is passed on unchanged. Nothing here keeps it within 0-100.
		if (null != listener ) {
			listener.onBufferingUpdate(percent);
		}
	}

}
