/*
 * Contract for an indicator that also receives page-change events. It binds to a ViewPager,
 * optionally at a starting page, moves its selection on request, forwards page changes to an
 * outside listener and redraws when the adapter's data changes.
 */
package com.cybenia.tv.vod.customview.pageindicator;

import com.cybenia.vod.moudle.homepage.widget.ViewPager;
import com.calmelia.tv.widgets.BaseViewPager;

public interface PageIndicator extends BaseViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
