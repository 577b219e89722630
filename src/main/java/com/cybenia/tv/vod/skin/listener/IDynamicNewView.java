/*
 * Callback for registering a view created in code with its attributes.
 */
package com.cybenia.tv.vod.skin.listener;

import android.view.View;

import com.cybenia.tv.vod.skin.entity.DynamicAttr;

import java.util.List;

public interface IDynamicNewView {
	void dynamicAddView(View view, List<DynamicAttr> pDAttrs);
}
