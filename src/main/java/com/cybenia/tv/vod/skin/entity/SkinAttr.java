package com.cybenia.tv.vod.skin.entity;

import android.view.View;

/**
 * One skinnable attribute of a view (SkinItem holds a view's list of them); apply sets the
 * attribute's value from the current skin on the view.
 */
public abstract class SkinAttr {

	public abstract void apply(View view);
}
