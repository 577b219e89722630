package com.cybenia.tv.vod.lib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;

import java.lang.reflect.Field;

/**
 * The pager of the old screens: AndroidX's ViewPager under the name their code and layouts use,
 * with the members they use that AndroidX keeps to itself: arrow keys at the edge of a page's
 * focus go to the page beside it (pageLeft / pageRight, which subclasses may extend), a fixed
 * page scroll duration, and the first-layout flag.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    /** True from attach until the first layout; page moves before it are not animated. */
    protected boolean mFirstLayout = true;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Page scrolls take durationMs; the pager keeps its own duration if its scroller can't be replaced. */
    public void setScrollerDuration(final int durationMs) {
        try {
            Field field = androidx.viewpager.widget.ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, durationMs);
                }
            });
        } catch (ReflectiveOperationException e) {
            // the pager's own scroller stays
        }
    }

    /** Moves one page left with a smooth scroll; false on the first page. */
    protected boolean pageLeft() {
        if (getCurrentItem() > 0) {
            setCurrentItem(getCurrentItem() - 1, true);
            return true;
        }
        return false;
    }

    /** Moves one page right with a smooth scroll; false on the last page. */
    protected boolean pageRight() {
        PagerAdapter adapter = getAdapter();
        if (adapter != null && getCurrentItem() < adapter.getCount() - 1) {
            setCurrentItem(getCurrentItem() + 1, true);
            return true;
        }
        return false;
    }

    /** Left and right move the focus within the page, and page when the focus is at its edge. */
    @Override
    public boolean arrowScroll(int direction) {
        if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) {
            View focused = findFocus();
            View next = focused == null || focused == this ? null
                    : FocusFinder.getInstance().findNextFocus(this, focused, direction);
            if (next == null) {
                return direction == FOCUS_LEFT ? pageLeft() : pageRight();
            }
        }
        return super.arrowScroll(direction);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mFirstLayout = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mFirstLayout = false;
    }
}
