/*
 * Contract for page adapters that supply an icon resource per page index.
 */
package com.cybenia.vod.pageindicator;

public interface IconPagerAdapter {
    int getIconResId(int index);
    int getCount();
}
