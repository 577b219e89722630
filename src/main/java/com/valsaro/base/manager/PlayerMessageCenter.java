/*
 * Process-wide relay that the player side reports to and the UI side listens on. It implements
 * both event interfaces and forwards each callback to at most one registered listener per kind.
 * Registering replaces the earlier listener, and an event that arrives with no listener is
 * dropped.
 */
package com.valsaro.base.manager;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.valsaro.base.player.BasePlayer;

/**
 * 播放器相关的消息回调类
 *
 */
public class PlayerMessageCenter implements PlayEvent.OnEventListener, DisplayEvent.OnEventListener {

	private static PlayerMessageCenter mInstance;
	/**
	 * 显示相关的回调
	 */
	private DisplayEvent.OnEventListener mDELs;
	/**
	 * 播放相关的回调
	 */
	private PlayEvent.OnEventListener mPELs;

	private PlayerMessageCenter() {

	}

	/**
	 * Creates the single instance on first use; the second null check inside the lock stops two
	 * threads that both saw null from each building one.
	 */
	public static PlayerMessageCenter getInstance() {
		if (mInstance == null) {
			synchronized (PlayerMessageCenter.class) {
				if (mInstance == null) {
					mInstance = new PlayerMessageCenter();
				}
			}
		}
		return mInstance;
	}

	/**
	 * 注册播放中的回调事件，如出错，播放变化等
	 * @param listener
	 */
	public void register(PlayEvent.OnEventListener listener) {
		// Replaces any listener set before without notifying it.
		mPELs = listener;
	}

	/**
	 * Clears the current listener only when it is the same listener that was passed.
	 */
	public void unRegister(PlayEvent.OnEventListener listener) {
		// Compares by reference, so a late unRegister from an old listener cannot remove a newer
		// one.
		if (mPELs == listener) {
			mPELs = null;
		}
	}

	/**
	 * 注册显示相关的回调事件
	 * @param listener
	 */
	public void register(DisplayEvent.OnEventListener listener) {
		mDELs = listener;
	}

	/**
	 * Like the play-event version, clears the listener only when it is the one passed.
	 */
	public void unRegister(DisplayEvent.OnEventListener listener) {
		if (mDELs == listener) {
			mDELs = null;
		}
	}
	
	/**
	 * 销毁或者不需要时，清理回调
	 */
	public void unRegisterAll() {
		// Clears both kinds of listener regardless of who registered them.
		mPELs = null;
		mDELs = null;
	}

	//////////////////////////////////////////////////////////
	/*
	 * DisplayEvent.OnEventListener 消息回调
	 */
	//////////////////////////////////////////////////////////

	@Override
	public void onRenderVideoFrame(Bitmap bitmap, Rect rect) {
		if (mDELs != null) {
			mDELs.onRenderVideoFrame(bitmap, rect);
		}
	}

	@Override
	public void onVideoSizeChanged(BasePlayer bp, int width, int height) {
		if (mDELs != null) {
			mDELs.onVideoSizeChanged(bp, width, height);
		}
	}

	////////////////////////////////////////////////////////
	
	//////////////////////////////////////////////////////////
	/*
	 * PlayEvent.OnEventListener 消息回调
	 */
	//////////////////////////////////////////////////////////

	@Override
	public void onNotify(int what, int extra) {
		// Arguments pass through unchanged; no filtering, queuing or thread switching happens
		// here.
		if (mPELs != null) {
			mPELs.onNotify(what, extra);
		}
	}

	@Override
	public void onError(int what, int extra) {
		if (mPELs != null) {
			mPELs.onError(what, extra);
		}
	}

	@Override
	public void onBuffering(int percent) {
		if (mPELs != null) {
			mPELs.onBuffering(percent);
		}
	}
	
	@Override
	public void onDecodeTypeChanged(boolean success, int decodeType, int action) {
		if (mPELs != null) {
			mPELs.onDecodeTypeChanged(success, decodeType, action);
		}
	}
	
	////////////////////////////////////////////////////////
}
