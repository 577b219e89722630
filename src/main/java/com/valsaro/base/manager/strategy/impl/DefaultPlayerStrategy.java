/*
 * Holds a candidate resource list and a target definition given through setParams, plus a result
 * listener; both decision methods return null and update does nothing.
 */
package com.valsaro.base.manager.strategy.impl;

import com.valsaro.base.manager.MediaResource;
import com.valsaro.base.manager.ResultList;
import com.valsaro.base.manager.strategy.PlayerStrategy;
import com.valsaro.base.manager.strategy.Result;

/**
 * parma1 MediaResourceList参数1；param2 當前分辨率
 *
 */
public class DefaultPlayerStrategy implements PlayerStrategy {

	private OnResultListener mOnResultListener;

	/** 播放前的备用资源列表 */
	private ResultList mMediaResourceList;
	/** 指定播放资源的分辨率 */
	private MediaResource.Definition mDefinition;

	/**
	 * Clears both values so a call with the wrong argument count keeps nothing from an earlier
	 * call.
	 */
	private void reset() {
		mMediaResourceList = null;
		mDefinition = null;
	}

	@Override
	public void setOnResultListener(OnResultListener onResultListener) {
		mOnResultListener = onResultListener;
	}

	@Override
	public void setParams(Object... params) {
		reset();
		// Takes exactly two arguments, the ResultList first and the Definition second; a wrong
		// type throws ClassCastException, while null elements are stored as null.
		if (params != null && params.length == 2) {
			mMediaResourceList = (ResultList) params[0];
			mDefinition = (MediaResource.Definition) params[1];
		}
	}

	@Override
	public Result try2decideWhenPlay() {
		return null;
	}

	@Override
	public Result try2decideWhenFail(int preDecodeType) {
		return null;
	}

	@Override
	public void update(Object... params) {

	}
}
