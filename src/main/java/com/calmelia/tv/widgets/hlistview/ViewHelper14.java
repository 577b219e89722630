/*
 * Overrides the default helper so horizontal scrolling and hardware-acceleration queries go
 * straight to the inherited view field.
 */
package com.calmelia.tv.widgets.hlistview;

import android.annotation.TargetApi;
import android.view.View;

public class ViewHelper14 extends ViewHelperFactory.ViewHelperDefault {
	
	public ViewHelper14(View v) {
		super(v);
	}

	/**
	 * setScrollX needs API 14, and isHardwareAccelerated needs API 11.
	 */
	@TargetApi(14)
	@Override
	public void setScrollX(int i) {
		view.setScrollX(i);
	}
	
	@TargetApi(11)
	@Override
	public boolean isHardwareAccelerated() {
		return view.isHardwareAccelerated();
	}
}
