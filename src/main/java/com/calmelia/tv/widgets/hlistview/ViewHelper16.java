/*
 * Adds postOnAnimation on top of ViewHelper14, so the runnable runs on the view's next animation
 * frame.
 */
package com.calmelia.tv.widgets.hlistview;

import android.annotation.TargetApi;
import android.view.View;

public class ViewHelper16 extends ViewHelper14 {

	public ViewHelper16(View v) {
		super(v);
	}
	
	
	@TargetApi(16)
	@Override
	public void postOnAnimation(Runnable r) {
		view.postOnAnimation(r);
	}

}
