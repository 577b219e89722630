/*
 * Keeps the welfare pager's indicator dots in step with the selected page by marking the matching
 * child of mIndicatorLayout as selected and clearing the others.
 */
package app.ui.view;

import com.cybenia.tv.vod.lib.widgets.ViewPager;
import com.cybenia.tv.vod.widget.WelfareRecyclerView;

public final class WelfarePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final WelfareRecyclerView recyclerView;

    public WelfarePageChangeListener(WelfareRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onPageSelected(int position) {
        WelfareRecyclerView recyclerView = this.recyclerView;
        if (recyclerView.mIndicatorLayout.getChildCount() > 0) {
            // The modulo maps any page index onto the dots, so page 7 with 3 dots selects dot 1.
            // The count check above avoids a modulo by zero when there are no dots.
            int newPosition = position % recyclerView.mIndicatorLayout.getChildCount();
            for (int i = 0; i < recyclerView.mIndicatorLayout.getChildCount(); ++i) {
                recyclerView.mIndicatorLayout.getChildAt(i).setSelected(i == newPosition);
            }
        }
    }
}
