package com.cybenia.tv.vod.skin;

/**
 * Resource ids defined locally for the skin module
 *
 */
public final class R {
	public static final class attr {
		public static final int enable = 0x7f010008;
	}
	public static final class string {
		public static final int app_name = 0x7f08003e;
	}
}
