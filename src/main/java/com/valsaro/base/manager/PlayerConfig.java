/*
 * Holds one player's preferences, all enabled by default, next to two static settings that every
 * instance shares.
 */
package com.valsaro.base.manager;

/**
 * 播放器的配置项
 */


public class PlayerConfig {
	
	/**
	 * Skip header, skip tail, auto next and continue play all start true in the constructor and
	 * change only through their setters.
	 */
	private boolean needSkipHeader;
	private boolean needSkipTail;
	private boolean needAutoNext;
	
	private boolean needContinuePlay;
	
	// default definition
	private int mPreferDefinition;
	// default playRate
	private int mPreferPlayRate;
	
	/**
	 * 是否优先使用系统播放器
	 */
	public static boolean systemPreferred = true;
	
	/**
	 * DLNA支持的流类型
	 */
	public static int DLNA_SUPPORT_STREAM_TYPE = MediaResource.SUPPORT_BY_NONE;
	
	
	/**
	 * The definition default is on the getValueForHardware scale: SUPER has serial 3, so 1 shifted
	 * left by 2 gives 4.
	 */
	public PlayerConfig() {
		this.needSkipHeader = true;
		this.needSkipTail = true;
		this.needAutoNext = true;
		this.needContinuePlay = true;
		// hardware value of SUPER
		this.mPreferDefinition = 4;
		// NORMAL
		this.mPreferPlayRate = 1;
	}

	public boolean isNeedSkipHeader() {
		return needSkipHeader;
	}
	public void setNeedSkipHeader(boolean needSkipHeader) {
		this.needSkipHeader = needSkipHeader;
	}
	public boolean isNeedSkipTail() {
		return needSkipTail;
	}

	public void setNeedSkipTail(boolean needSkipTail) {
		this.needSkipTail = needSkipTail;
	}

	public boolean isNeedAutoNext() {
		return needAutoNext;
	}

	public void setNeedAutoNext(boolean needAutoNext) {
		this.needAutoNext = needAutoNext;
	}

	public int getmPreferDefinition() {
		return mPreferDefinition;
	}

	public int getmPreferPlayRate() {
		return mPreferPlayRate;
	}

	/**
	 * No range check is made; any int passed in is kept as the preferred definition.
	 */
	public void setmPreferDefinition(int mPreferDefinition) {
		this.mPreferDefinition = mPreferDefinition;
	}

	public void setmPreferPlayRate(int mPreferPlayRate) {
		this.mPreferPlayRate = mPreferPlayRate;
	}

	public boolean isNeedContinuePlay() {
		return needContinuePlay;
	}

	public void setNeedContinuePlay(boolean needContinuePlay) {
		this.needContinuePlay = needContinuePlay;
	}
	
}
