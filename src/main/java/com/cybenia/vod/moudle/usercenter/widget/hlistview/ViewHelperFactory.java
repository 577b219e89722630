package com.cybenia.vod.moudle.usercenter.widget.hlistview;

import android.view.View;

/**
 * View calls that newer API levels offer directly; ViewHelper14 and ViewHelper16 override the
 * defaults with them.
 */
public class ViewHelperFactory {

	/** Forms that work on every API level. */
	public static class ViewHelperDefault {
		protected final View view;

		public ViewHelperDefault(View v) {
			view = v;
		}

		public void setScrollX(int x) {
			view.scrollTo(x, view.getScrollY());
		}

		public boolean isHardwareAccelerated() {
			return false;
		}

		public void postOnAnimation(Runnable r) {
			view.post(r);
		}
	}
}
