/*
 * Caches one view together with the attributes to reapply to it when the skin changes.
 */
package com.cybenia.tv.vod.skin.entity;

import android.view.View;

import com.cybenia.tv.vod.skin.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * View include attr cache
 *
 */
public class SkinItem {
	public View view;

	public List<SkinAttr> attrs = new ArrayList<SkinAttr>() ;

	/**
	 * Calls apply on each cached attribute against the view; an empty or null list does nothing.
	 */
	public void apply() {
		if (!ListUtils.isEmpty(attrs)) {
			for (SkinAttr at : attrs) {
				at.apply(view);
			}
		}
	}

	public void clean() {
		if (!ListUtils.isEmpty(attrs)) {
			for (SkinAttr attr : attrs) {
			}
		}
	}

	@Override
	public String toString() {
		// Needs view to be set; otherwise reading its class fails.
		return "SkinItem [view=" + view.getClass().getSimpleName() + ", attrs=" + attrs + "]";
	}
}
