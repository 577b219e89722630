/*
 * A horizontally scrolling strip of text tabs kept in step with a ViewPager. setViewPager builds
 * one focusable TabView per adapter page inside tabContainer and registers this view as the
 * pager's page-change listener. When focus moves onto a tab, that tab is marked selected at once,
 * and TabSwitchHandler switches the pager 100 ms later; moves that come less than 100 ms apart
 * therefore switch the pager only once. Pager selections come back through onPageSelected, which
 * updates the selection, forwards it to pageChangeListener and scrolls the strip so the current
 * tab is visible. isMenuView and isChildTabView are read while tabs are built, and setCurrentItem
 * throws until a pager is bound.
 */
package com.cybenia.tv.vod.widget;

import ui.grid.EpisodeHorzTabAdapter;
import ui.grid.PagerTitleProvider;
import app.fragment.EpisodeSelectFragment;
import app.debug.VodLogger;
import app.account.AppUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.cybenia.tv.vod.R;

import java.lang.ref.WeakReference;

public class EpisodeHorzTabView extends HorizontalScrollView implements View.OnKeyListener, View.OnTouchListener, ViewPager.OnPageChangeListener {
    /**
     * Sole child of this scroll view. Child i is the tab for pager page i, so currentIndex indexes
     * it directly.
     */
    public final LinearLayout tabContainer;
    public ViewPager viewPager;
    public ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Index of the selected tab. setViewPager clamps it to count - 1 when a new adapter has fewer
     * pages.
     */
    public int currentIndex;
    /**
     * pendingScroll is set whenever the selected index changes. onPageSelected reads it to decide
     * whether to scroll the strip, then resets it after every selection.
     */
    public boolean pendingScroll = false, isChildTabView = false, isMenuView = false;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Carries the delayed page switch posted by focusChangeListener. Its pending messages are
     * removed on detach.
     */
    public final TabSwitchHandler handler = new TabSwitchHandler();
    /**
     * Fixed at construction from AppUtil.isSpecialPartner. When true, each tab gets this view as
     * its touch listener so that taps select pages.
     */
    public final boolean useTouchListener;

    public EpisodeHorzTabView(Context context) {
        this(context, null);
    }

    public int getCurrentItemIndex() {
        return currentIndex;
    }

    public View getCurrentTabFocusView() {
        View focusedView = tabContainer.getChildAt(currentIndex);
        if (focusedView != null) {
            return focusedView;
        } else {
            return null;
        }
    }

    public EpisodeHorzTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // MATCH_PARENT lets the tab row stretch to the viewport width once onMeasure enables
        // fillViewport.
        addView(tabContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        useTouchListener = AppUtil.isSpecialPartner(context);
    }

    @Override
    public int getHorizontalFadingEdgeLength() {
        return (int) getResources().getDimension(R.dimen.x367);
    }

    /**
     * Maps the current tab's drawing rect into this view's coordinates and asks the framework for
     * the horizontal delta that brings the tab fully on screen. For example, a tab spanning
     * 900–1233 px in a 1000 px viewport scrolled to 0 yields a positive delta of at least 233.
     * Nothing happens when no tab exists at currentIndex or the delta is 0.
     */
    public final void scrollToCurrentTab(boolean useAnimation) {
        View tabView = tabContainer.getChildAt(currentIndex);
        if (tabView == null) return;

        Rect rect = new Rect();
        tabView.getDrawingRect(rect);
        // getDrawingRect is in the tab's own coordinates, while the delta computation expects
        // coordinates relative to this scroll view, hence the offset.
        offsetDescendantRectToMyCoords(tabView, rect);

        int scrollDelta = computeScrollDeltaToGetChildRectOnScreen(rect);
        VodLogger.info("scrollDelta = " + scrollDelta);
        if (scrollDelta != 0) {
            if (useAnimation) {
                smoothScrollBy(scrollDelta, 0);
            } else {
                scrollBy(scrollDelta, 0);
            }
        }
    }

    public final void requestCurrentTabFocus() {
        View currentFocus = tabContainer.getChildAt(currentIndex);
        if (currentFocus != null) {
            currentFocus.requestFocus();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Drops any pending page switch so that handleMessage cannot reach the pager after the
        // view has left the window.
        handler.removeMessages(2001);
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 上
            if (viewPager != null && viewPager.getAdapter() != null) {
                // The casts require the adapter to be an EpisodeHorzTabAdapter whose pages are
                // EpisodeSelectFragment instances; any other type throws ClassCastException here.
                EpisodeHorzTabAdapter adapter = (EpisodeHorzTabAdapter) viewPager.getAdapter();
                EpisodeSelectFragment fragment = (EpisodeSelectFragment) adapter.getItem(viewPager.getCurrentItem());
                fragment.focusDefaultChild(true);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 下
            if (isMenuView) {
                if (viewPager != null && viewPager.getAdapter() != null) {
                    EpisodeHorzTabAdapter adapter = (EpisodeHorzTabAdapter) viewPager.getAdapter();
                    EpisodeSelectFragment fragment = (EpisodeSelectFragment) adapter.getItem(viewPager.getCurrentItem());
                    fragment.focusDefaultChild(true);
                }
                return true;
            } else {
                if (viewPager != null && viewPager.getId() == R.id.episode_init_from_player) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewPager == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final boolean canFillViewport = widthMode == MeasureSpec.EXACTLY;
        setFillViewport(canFillViewport);

        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        if (canFillViewport && oldWidth != newWidth) {
            // Recenter the tab display if we're at a new (scrollable) size.
            setCurrentItem(currentIndex);
        }
    }

    /**
     * Scroll callbacks are only forwarded to the external listener; the strip itself reacts to
     * selection alone.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        int preItemIndex = getCurrentItemIndex();
        setCurrentTab(position);
        PagerTitleProvider titleProvider = (PagerTitleProvider) viewPager.getAdapter();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        if (pendingScroll) {
            View v = tabContainer.getChildAt(currentIndex);
            // A tab whose frame is all zeros has not been laid out yet, so its position can't be
            // measured. In that case the scroll is posted to run later, without animation, instead
            // of running now.
            if (v.getLeft() == 0
                    && v.getRight() == 0
                    && v.getTop() == 0
                    && v.getBottom() == 0) {
                // The runnable holds this view only weakly, so a queued scroll does not keep a
                // discarded view reachable.
                post(new WeakScrollRunnable(this));
            } else {
                scrollToCurrentTab(true);
            }
        }
        // Cleared after every selection, so a later selection of the same index does not scroll
        // again.
        pendingScroll = false;
        if (titleProvider != null) {
            titleProvider.reload();
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = tabContainer.indexOfChild(v);
            setCurrentItem(index);
        }
        return true;
    }

    /**
     * Selects the tab, scrolls it into view, and moves focus to it if focus is already inside the
     * strip. It then switches the pager without animation; when the page actually changes, the
     * pager calls back into onPageSelected.
     */
    public void setCurrentItem(int index) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        setCurrentTab(index);
        scrollToCurrentTab(true);
        if (tabContainer != null && tabContainer.hasFocus() && tabContainer.getChildAt(currentIndex) != null) {
            tabContainer.getChildAt(currentIndex).requestFocus();
        }
        viewPager.setCurrentItem(index, false);
    }

    /**
     * Updates selection state only, with no scrolling and no pager change. pendingScroll is set
     * when the index differs: moving from 2 to 5 sets it, while re-selecting 5 leaves it
     * unchanged.
     */
    public void setCurrentTab(int index) {
        if (currentIndex != index) {
            pendingScroll = true;
        }
        currentIndex = index;
        ViewGroup tabLayout = tabContainer;
        for (int i = 0, count = tabLayout.getChildCount(); i < count; i++) {
            View view = tabLayout.getChildAt(i);
            boolean isSelected = (i == index);
            view.setSelected(isSelected);
        }
    }

    /**
     * Changes the left margin of tabs built by setViewPager, so it must be called before
     * setViewPager to take effect.
     */
    public void setIsChildTabView(boolean isChildTabView) {
        this.isChildTabView = isChildTabView;
    }

    /**
     * Also picks the tab background in setViewPager and changes how onKey handles D-pad down.
     */
    public void setIsMenuView(boolean isMenu) {
        this.isMenuView = isMenu;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Unhooks the previous pager and requires the new one to have an adapter. It then rebuilds
     * every tab from PagerTitleProvider titles and finally selects currentIndex.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.setOnPageChangeListener(null);
        }
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);
        ViewGroup tabLayout = tabContainer;
        tabLayout.removeAllViews();

        int count = ((PagerTitleProvider) this.viewPager.getAdapter()).getCount();
        for (int i = 0; i < count; i++) {
            PagerTitleProvider titleProvider = (PagerTitleProvider) this.viewPager.getAdapter();
            TabView textView = new TabView(getContext());
            textView.index = i;
            // Ids start at 1, so tab i has id i + 1 and its neighbours are id - 1 and id + 1. The
            // first and last tabs point sideways at themselves, so focus cannot leave the strip
            // horizontally. With 3 tabs the ids are 1, 2, 3; tab 1's left and tab 3's right refer
            // to themselves.
            textView.setId(i + 1);
            textView.setFocusable(true);
            textView.setIncludeFontPadding(false);
            textView.setOnFocusChangeListener(focusChangeListener);
            int focusId = textView.getId();
            if (i == 0) {
                textView.setNextFocusLeftId(focusId);
            } else {
                textView.setNextFocusLeftId(focusId - 1);
            }

            if (i == titleProvider.getCount() - 1) {
                textView.setNextFocusRightId(focusId);
            } else {
                textView.setNextFocusRightId(focusId + 1);
            }
            textView.setGravity(Gravity.CENTER);
            textView.setText(titleProvider.getPageTitle2(i));
            textView.setSingleLine(true);
            // COMPLEX_UNIT_PX is used because getDimensionPixelSize already returns pixels; the
            // default sp unit would scale the size a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x28));
            textView.setTextColor(getResources().getColorStateList(R.color.episode_tab_item_selector_color));
            if (isMenuView) {
                textView.setBackgroundResource(R.drawable.episode_menu_vrs_item_selector);
            } else {
                textView.setBackgroundResource(R.drawable.episode_vrs_item_selector);
            }
            textView.setOnKeyListener(this);
            int width = getResources().getDimensionPixelSize(R.dimen.x333);
            int height = getResources().getDimensionPixelSize(R.dimen.y74);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // The first tab gets no left margin. Later tabs use the wider gap when isChildTabView
            // is set.
            if (i != 0) {
                if (isChildTabView) {
                    params.leftMargin = (int) getResources().getDimension(R.dimen.x30);
                } else {
                    params.leftMargin = (int) getResources().getDimension(R.dimen.x17);
                }
            }
            textView.setLayoutParams(params);
            if (useTouchListener) {
                textView.setOnTouchListener(this);
            }
            tabLayout.addView(textView);
        }
        // Clamps when the new adapter has fewer pages. With zero pages currentIndex becomes -1, so
        // no tab is selected.
        if (currentIndex > count - 1) {
            currentIndex = count - 1;
        }
        setCurrentItem(currentIndex);
        requestLayout();
    }

    /**
     * Runs on both gaining and losing focus, and either way selects the tab immediately. It also
     * schedules a pager switch 100 ms later, replacing any switch still pending. The switch is
     * skipped while the activity is finishing, and the context must be an Activity because it is
     * cast here.
     */
    public final OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            TabView textView = (TabView) v;
            int index = textView.getIndex();
            if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                Message msg = new Message();
                msg.what = 2001;
                msg.arg1 = index;
                handler.removeMessages(2001);
                handler.sendMessageDelayed(msg, 100);
            }
            setCurrentTab(index);
        }
    };

    /**
     * Uses the no-argument Handler constructor, so it is bound to the Looper of the thread that
     * builds the view. Message 2001 carries the target page in arg1 and marks pendingScroll when
     * that page differs from the current index.
     */
    public final class TabSwitchHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 2001) {
                if (currentIndex != msg.arg1) {
                    pendingScroll = true;
                }
                // Unlike setCurrentItem, this switch animates.
                viewPager.setCurrentItem(msg.arg1);
            }
            super.handleMessage(msg);
        }

    }

    public static final class WeakScrollRunnable implements Runnable {
        public final WeakReference<EpisodeHorzTabView> viewRef;

        public WeakScrollRunnable(EpisodeHorzTabView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public final void run() {
            EpisodeHorzTabView view = viewRef.get();
            if (view != null) {
                view.scrollToCurrentTab(false);
            }
        }
    }

    /**
     * A text tab that stores its page index, which focusChangeListener reads instead of searching
     * tabContainer.
     */
    public static class TabView extends AppCompatTextView {
        public int index;

        public TabView(Context context) {
            super(context);
        }

        @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        public int getIndex() {
            return index;
        }
    }
}
