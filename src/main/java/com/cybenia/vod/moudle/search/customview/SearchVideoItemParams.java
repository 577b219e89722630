/*
 * Extends the bubble item parameters with public, mutable layout and styling options for search
 * tiles; a field that is never set keeps the default shown. SearchLongVideoItemView reads extra
 * and falls back to a dimension resource when it is 0.
 */
package com.cybenia.vod.moudle.search.customview;

import com.cybenia.vod.itemviews.BubbleItemView;

public class SearchVideoItemParams extends BubbleItemView.BubbleItemParams {
    public int extra;
    public int posterFocus;
    public int horizontalExtra;

    public boolean hasName = false;
    public boolean hasBottomName = true;

    public boolean isNameCenterHor = true;
    public boolean isSingleLine = true;


    public int verticalExtra = 0;

    public int gapBetweenPosterAndName = 0;
    public int nameTextSize = 0;
    public boolean hasPosterFocus = true;
    public boolean hasScaleAnimation = false;
    public boolean hasShadow = true;
    public boolean hasReflection = false;
    public int reflectionHeight = -1;
    public int refStartColor = -1;
    public int refEndColor = -1;
}
