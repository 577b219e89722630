/*
 * Callback that decides whether the skin package at a path is acceptable.
 */
package com.cybenia.tv.vod.skin.listener;

import android.content.Context;

public interface ISkinChecker {
	boolean isSkinPackageLegality(Context mContext, String skinPackagePath);
}
