/*
 * Holds the screen view passed to the constructor in a final field that is never reassigned.
 */
package com.valsaro.base.widget;

/**
 * ui代理实现
 */
public class SohuScreenViewProxy {
	
	private final SohuScreenView mSohuScreenView;

	public SohuScreenViewProxy(SohuScreenView sohuScreenView) {
		this.mSohuScreenView = sohuScreenView;
	}

	
}
