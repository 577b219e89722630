/*
 * Observer callback fired when the theme changes.
 */
package com.cybenia.tv.vod.skin.listener;

public interface ISkinUpdate {
	void onThemeUpdate();
}
