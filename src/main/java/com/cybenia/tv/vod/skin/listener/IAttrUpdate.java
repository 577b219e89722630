/*
 * Callback that applies a resolved typed value to a view.
 */
package com.cybenia.tv.vod.skin.listener;

import android.util.TypedValue;
import android.view.View;

public interface IAttrUpdate {
	void apply(View view, TypedValue value);
}
