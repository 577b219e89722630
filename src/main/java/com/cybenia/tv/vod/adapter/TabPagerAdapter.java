/*
 * Tab source contract: tab count, a label per position, and a tab-change flag.
 */
package com.cybenia.tv.vod.adapter;

public interface TabPagerAdapter {
    int getCount();
    String getText(int position);
    void setTabChange(boolean isTabChange);
}
