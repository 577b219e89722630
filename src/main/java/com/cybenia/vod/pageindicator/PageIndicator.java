package com.cybenia.vod.pageindicator;

import com.calmelia.tv.widgets.BaseViewPager;

/**
 * Interface for a PageIndicator.
 *
 */
public interface PageIndicator extends BaseViewPager.OnPageChangeListener {
    /**
     * Bind the indicator to a ViewPager.
     */
    void setViewPager(BaseViewPager view);

    /**
     * Bind the indicator to a ViewPager.
     */
    void setViewPager(BaseViewPager view, int initialPosition);

    /**
     * Set the current page of both the ViewPager and indicator.
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     */
    void setOnPageChangeListener(BaseViewPager.OnPageChangeListener listener);

    /**
     * Notify the indicator that the fragment list has changed.
     */
    void notifyDataSetChanged();
}
