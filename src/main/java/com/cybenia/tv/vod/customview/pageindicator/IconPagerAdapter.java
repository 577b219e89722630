/*
 * Declares what a page indicator needs from its adapter: how many pages there are and an icon
 * resource for each page index.
 */
package com.cybenia.tv.vod.customview.pageindicator;

public interface IconPagerAdapter {
    int getIconResId(int index);
    int getCount();
}
