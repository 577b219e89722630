/*
 * A horizontally scrolling row of text tabs, one per page of a bound ViewPager whose adapter is a
 * TabPagerAdapter. setViewPager registers this view as the pager's page-change listener and calls
 * notifyDataSetChanged, which rebuilds the tabs and selects mSelectedTabIndex. When a tab gains
 * focus it is selected at once, and HomeTabHandler switches the pager 300 ms later. The pager's
 * onPageSelected then logs exposure, scrolls the tab into view and moves a separate shadow image
 * under it. Clicking the tab that is already current opens a screen based on its item type instead
 * of changing page. setTabShadowIV must be called before any shadow placement.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.HomeTabAdapter;
import com.cybenia.tv.vod.adapter.TabPagerAdapter;
import com.cybenia.tv.vod.data.HomeData;
import com.cybenia.tv.vod.data.RxSimpleBus;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.HomeTab;
import com.cybenia.tv.vod.lib.push.event.CarsouselTabClickEvent;
import com.cybenia.tv.vod.lib.widgets.ViewPager;
import com.cybenia.tv.vod.utils.ActivityLauncher;

public class HomeTabView extends HorizontalScrollView implements PageIndicator {
    /**
     * The what code of the delayed message that switches pages after a tab gains focus; arg1
     * carries the tab index.
     */
    private static final int MSG_TAB_SELECT_UPDATE = 2001;

    /**
     * The scroll view's single child, because HorizontalScrollView holds only one direct child.
     * After notifyDataSetChanged, child i is the tab for page i.
     */
    private final LinearLayout mTabLayout;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    /**
     * The shadow is positioned by changing its leftMargin, so its parent must be a RelativeLayout.
     * setTabShadowLoc reads it without a null check.
     */
    private ImageView mTabShadowIV;
    /**
     * Set in onMeasure to 40% of the available width with three or more tabs, half with two, and
     * -1 otherwise.
     */
    private int mMaxTabWidth;
    /**
     * The tab marked selected. It drives scrolling, shadow placement and the D-pad-down shake, and
     * notifyDataSetChanged clamps it to the last page.
     */
    private int mSelectedTabIndex;
    /**
     * Set to true only by HomeTabHandler just before it switches the pager, and cleared at the end
     * of the onPageSelected that follows. It chooses the focus-driven scroll path there and is
     * passed to the adapter through setTabChange.
     */
    private boolean mChangeTab = false;
    /**
     * The last leftMargin given to the shadow, so a repeated identical position skips
     * setLayoutParams and the relayout it causes.
     */
    private int mLastLeftMargin = -1;

    public HomeTabView(Context context) {
        this(context, null);
    }

    public HomeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setHorizontalScrollBarEnabled(false);

        mTabLayout = new LinearLayout(context);
        mTabLayout.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Both dimensions are MATCH_PARENT so the row can be centred when the tabs do not fill the
        // width.
        addView(mTabLayout, layoutParams);
    }

    public void setTabShadowIV(ImageView tabShadowIV) {
        this.mTabShadowIV = tabShadowIV;
        if (mTabShadowIV != null) {
            // Makes the shadow visible once a layout pass shows it has a positive left margin,
            // that is, after setTabShadowLoc has moved it. The listener is not removed, so it runs
            // on every later layout.
            ViewTreeObserver vto = mTabShadowIV.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabShadowIV.getLayoutParams();
                    if (lp != null && lp.leftMargin > 0) {
                        mTabShadowIV.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no pager bound there are no tabs to size, so the default measurement is used.
        if (mViewPager == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
            // With an exact width, the row is stretched to the viewport when it is narrower than
            // the viewport.
            setFillViewport(lockedExpanded);

            final int childCount = mTabLayout.getChildCount();
            if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
                // For example, 1920 px with 5 tabs gives 768, and 1920 px with 2 tabs gives 960.
                if (childCount > 2) {
                    mMaxTabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
                } else {
                    mMaxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
                }
            } else {
                mMaxTabWidth = -1;
            }

            // Comparing the measured width before and after super.onMeasure detects a size change,
            // and only then is the selected item applied again.
            final int oldWidth = getMeasuredWidth();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            final int newWidth = getMeasuredWidth();

            if (lockedExpanded && oldWidth != newWidth) {
                // Recenter the tab display if we're at a new (scrollable) size
                setCurrentItem(mSelectedTabIndex);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Scroll events are only forwarded. Tab state changes only in onPageSelected.
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Runs on each page change of the bound pager. The adapter is told whether the change came
        // from tab focus before the outside listener runs, and the flag is reset to false at the
        // end of this call.
        setCurrentTab(position);
        recordExposureLog(position);
        TabPagerAdapter tabPagerAdapter = (TabPagerAdapter) mViewPager.getAdapter();
        if (tabPagerAdapter != null) {
            tabPagerAdapter.setTabChange(mChangeTab);
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
        // A focus-driven change only needs the tab brought into view, because the focus listener
        // has already placed the shadow.
        if (mChangeTab) {
            final View tabView = mTabLayout.getChildAt(position);
            // Not laid out yet: scroll once layout has happened
            if (tabView.getLeft() == 0 && tabView.getRight() == 0 && tabView.getTop() == 0 && tabView.getBottom() == 0) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The posted path jumps straight there, while the laid-out path scrolls
                        // smoothly.
                        scroll(false);
                    }
                });
            } else {
                scroll(true);
            }
        } else {
            // Other changes, such as a click, a swipe or setCurrentItem, bring the tab on screen
            // and then place the shadow where the scroll will end.
            int scrollDelta = 0;
            View tabView = mTabLayout.getChildAt(position);
            Rect mTempRect = new Rect();
            tabView.getDrawingRect(mTempRect);
            // Maps the tab's bounds into this view's coordinates.
            // computeScrollDeltaToGetChildRectOnScreen then returns the horizontal scroll needed,
            // or 0 if the tab is already fully visible.
            offsetDescendantRectToMyCoords(tabView, mTempRect);
            scrollDelta = computeScrollDeltaToGetChildRectOnScreen(mTempRect);
            if (scrollDelta != 0) {
                smoothScrollBy(scrollDelta, 0);
                // Reads back the distance the scroller was actually given, which smoothScrollBy
                // clamps to the scroll range. The tab has not moved yet, so the shadow is offset
                // by this amount to match where the tab will end up.
                scrollDelta = getScrooler().getFinalX() - getScrooler().getStartX();
            }
            setTabShadowLoc(scrollDelta);
        }
        // Cleared after each selection, so only the single change started by HomeTabHandler takes
        // the focus path.
        mChangeTab = false;
        if (tabPagerAdapter != null) {
            tabPagerAdapter.setTabChange(false);
        }
    }

    /**
     * Scrolls as little as needed to bring the tab at mSelectedTabIndex fully on screen. Nothing
     * happens if that index has no child.
     */
    private void scroll(boolean smooth) {
        final View tabView = mTabLayout.getChildAt(mSelectedTabIndex);
        if (tabView != null) {
            Rect mTempRect = new Rect();
            tabView.getDrawingRect(mTempRect);
            offsetDescendantRectToMyCoords(tabView, mTempRect);
            int scrollDelta = computeScrollDeltaToGetChildRectOnScreen(mTempRect);
            AppLogger.d("scrollDelta = " + scrollDelta);
            if (scrollDelta != 0) {
                if (smooth) {
                    smoothScrollBy(scrollDelta, 0);
                } else {
                    scrollBy(scrollDelta, 0);
                }
            }
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (mViewPager != null) {
            // Detaches from any previously bound pager before binding the new one.
            mViewPager.setOnPageChangeListener(null);
        }
        PagerAdapter adapter = view.getAdapter();
        // Tabs are built from the adapter, so a pager without one is rejected before any state
        // changes.
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        mViewPager = view;
        // Outside code should listen through this view's setOnPageChangeListener, which receives
        // the forwarded events.
        view.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setSelectedTabIndex(int index) {
        // Only stores the index. Selection states update on the next notifyDataSetChanged, or when
        // a width change during measure calls setCurrentItem.
        mSelectedTabIndex = index;
    }

    public void removeAllTab() {
        if (mTabLayout != null) {
            mTabLayout.removeAllViews();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        mTabLayout.removeAllViews();
        // Needs a bound pager whose adapter is a TabPagerAdapter, and discards all earlier tabs
        // first.
        TabPagerAdapter tabPagerAdapter = (TabPagerAdapter) mViewPager.getAdapter();
        final int adapterCount = tabPagerAdapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            addTab(i, adapterCount);
        }
        // Clamps the stored index when the list has shrunk. For example, index 7 with 5 pages
        // becomes 4, and with 0 pages it becomes -1.
        if (mSelectedTabIndex >= adapterCount) {
            mSelectedTabIndex = adapterCount - 1;
        }

        setCurrentItem(mSelectedTabIndex);

        // Posted so it runs after the new tabs are laid out: it returns to the left end and places
        // the shadow from real positions.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, 0);
                setTabShadowLoc(0);
            }
        });

        requestLayout();
    }

    private void addTab(final int index, int adapterCount) {
        TabPagerAdapter tabPagerAdapter = (TabPagerAdapter) mViewPager.getAdapter();
        TabView view = new TabView(getContext());
        view.mIndex = index;
        // Ids are index + 1, positive and unique within the row, so focus rules such as
        // setNextFocusLeftId can refer to a tab.
        view.setId(index + 1);
        view.setFocusable(true);
        view.setClickable(true);
        view.setIncludeFontPadding(false);
        view.setOnFocusChangeListener(mTabFocusChangeListener);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on another tab switches the page. A click on the current tab acts on it
                // instead. Any exception here is printed and the click is dropped.
                try {
                    TabView tabView = (TabView) v;
                    int oldSelect = mViewPager.getCurrentItem();
                    int newSelect = tabView.getIndex();
                    if (newSelect != oldSelect) {
                        HomeTabView.this.mViewPager.setCurrentItem(newSelect);
                    } else {
                        if (newSelect == 0) {
                            // On tab 0, a CarsouselTabClickEvent is sent on the bus rather than
                            // opening a screen.
                            RxSimpleBus.getInstance().send(new CarsouselTabClickEvent());
                        } else {
                            HomeTabAdapter tabPagerAdapter = (HomeTabAdapter) HomeTabView.this.mViewPager.getAdapter();
                            HomeTab.TabItem tabItem = tabPagerAdapter.getTabItemList().get(newSelect);
                            // Types 12 and 13 open a grid list by category code or
                            // sub-classification id and log a click with the 1-based tab position.
                            // Type 10 acts only when HomeData.sDtsLabelId is not -1. Any other
                            // type needs a positive ottCategoryId.
                            if (tabItem.type == 12) {
                                ActivityLauncher.startGridListActivityWithCatecode(HomeTabView.this.getContext(), tabItem.ottCategoryId, (int) tabItem.cateCode, false, tabItem.dataType, -1, ((TabView) v).mIndex + 1);
                                String event_type = "6_home_firstClassification_" + String.valueOf(tabItem.ottCategoryId);
                                RequestManager.getInstance().onEvent(event_type, event_type + "_category", String.valueOf(tabView.getIndex() + 1), null, null, null, null);
                            } else if (tabItem.type == 13) {
                                ActivityLauncher.startGridListActivityWithSub(HomeTabView.this.getContext(), tabItem.ottCategoryId, tabItem.subClassifyId, false, tabItem.dataType, -1, ((TabView) v).mIndex + 1);
                                String event_type = "6_home_secondClassification_" + String.valueOf(tabItem.subClassifyId);
                                RequestManager.getInstance().onEvent(event_type, event_type + "_category", String.valueOf(tabView.getIndex() + 1), null, null, null, null);
                            } else if (tabItem.type == 10) {
                                if(HomeData.sDtsLabelId != -1) {
                                    if (tabItem.id != -1) {
                                        RequestManager.getInstance().onClickLabelDtsItem(tabItem.id, HomeData.sDtsLabelId, ((TabView) v).mIndex + 1);
                                    }
                                    ActivityLauncher.startListVideoActivity(v.getContext(), HomeData.sDtsLabelId, true);
                                }
                            } else {
                                if (tabItem.ottCategoryId > 0) {
                                    ActivityLauncher.startGridListActivity(HomeTabView.this.getContext(), tabItem.ottCategoryId, false, tabItem.dataType, tabItem.id, ((TabView) v).mIndex + 1);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        if (index == 0) {
            // Pointing left focus at itself stops D-pad left on the first tab from leaving the
            // row.
            view.setNextFocusLeftId(view.getId());
        } else if (index == tabPagerAdapter.getCount() - 1) {

        }
        view.setText(tabPagerAdapter.getText(index));
        view.setSingleLine(true);
        // The dimension is in pixels, so the size is applied as COMPLEX_UNIT_PX to avoid scaling
        // it a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x42));
        // The selector colour list changes the text colour with the selected state set by
        // setCurrentTab.
        view.setTextColor(getResources().getColorStateList(R.color.tab_item_selector_color));


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each tab except the first gets a left gap, and the last tab also gets a small right
        // margin.
        if (index != 0) {
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.x80);
        }
        if (index == tabPagerAdapter.getCount() - 1) {
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.x10);
        }

        view.setLayoutParams(layoutParams);
        mTabLayout.addView(view);
    }

    private final View.OnFocusChangeListener mTabFocusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            TabView tabView = (TabView) v;
            int newSelect = tabView.getIndex();
            // Selection and shadow update at once, while the page switch is queued. removeMessages
            // drops any switch still pending, so moving quickly across tabs switches only to the
            // tab where focus stops.
            if (hasFocus) {
                // Switch the page only after focus has rested on the tab for a moment
                Message msg = new Message();
                msg.what = MSG_TAB_SELECT_UPDATE;
                msg.arg1 = newSelect;
                mHandler.removeMessages(MSG_TAB_SELECT_UPDATE);
                mHandler.sendMessageDelayed(msg, 300);
                setCurrentTab(newSelect);
                setTabShadowLoc(0);
            } else {
                // Losing focus clears everything pending on mHandler, except when the last tab
                // loses focus, where a queued switch is left to run.
                if (newSelect != mTabLayout.getChildCount() - 1) {
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    /**
     * A no-argument Handler binds to the looper of the thread that builds this view, so
     * handleMessage runs on that thread.
     */
    final HomeTabHandler mHandler = new HomeTabHandler();

    final class HomeTabHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TAB_SELECT_UPDATE:
                    // Switches only when the pager shows another page, and marks the change as
                    // focus-driven for onPageSelected. Otherwise it just realigns the shadow.
                    if (mViewPager.getCurrentItem() != msg.arg1) {
                        mChangeTab = true;
                        mViewPager.setCurrentItem(msg.arg1);
                    } else {
                        setTabShadowLoc(0);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    private void addShadow() {
        // The shadow size comes from dimensions, and it is placed below this view's first child.
        final int width = (int) getResources().getDimension(R.dimen.x283);
        final int height = (int) getResources().getDimension(R.dimen.y150);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(width, height);
        rl.addRule(RelativeLayout.BELOW, getChildAt(0).getId());
        mTabLayout.addView(mTabShadowIV, rl);
    }

    /**
     * Centres the shadow under the selected tab using the tab's x position in the window, minus
     * scrollDelta for a scroll that has not finished. The window x is used directly as the margin,
     * so the shadow's parent is expected to start at the window's left edge.
     */
    private void setTabShadowLoc(int scrollDelta) {
        final View tabView = mTabLayout.getChildAt(mSelectedTabIndex);
        if (tabView == null) {
            return;
        }
        int[] location = new int[2];
        tabView.getLocationInWindow(location);
        AppLogger.d("location0 = " + location[0] + ", w = " + tabView.getMeasuredWidth() + ", shadow w = " + mTabShadowIV.getWidth());
        // Center the shadow under the selected tab
        int x = location[0] + tabView.getMeasuredWidth() / 2 - mTabShadowIV.getWidth() / 2 - scrollDelta;
        // For example, a tab at x 600 that is 200 wide, with a shadow 280 wide and no scroll,
        // gives 600 + 100 - 140 = 560.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mTabShadowIV.getLayoutParams();
        if (mLastLeftMargin != x) {
            mLastLeftMargin = x;
            rl.leftMargin = x;
            mTabShadowIV.setLayoutParams(rl);
        }
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        // Binding rebuilds the tabs and selects the stored index first, then moves to
        // initialPosition.
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Updates tab selection before moving the pager. The pager's own onPageSelected callback
        // then handles scrolling and the shadow.
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        setCurrentTab(item);
        mViewPager.setCurrentItem(item);
    }

    public void setCurrentTab(int item) {
        // Marks exactly the tab at item as selected. An out-of-range item leaves every tab
        // unselected.
        this.mSelectedTabIndex = item;
        final int tabCount = mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = mTabLayout.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
        }
    }

    /**
     * Giving the selected tab focus also runs the focus listener and its delayed page switch.
     */
    public void setCurrentTabFocus() {
        final int tabCount = mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = mTabLayout.getChildAt(i);
            final boolean isSelected = (i == mSelectedTabIndex);
            if (isSelected) {
                child.requestFocus();
                break;
            }
        }
    }

    public void setTabFocus(int index) {
        if (index >= 0 && index < mTabLayout.getChildCount()) {
            mTabLayout.getChildAt(index).requestFocus();
        }
    }

    /**
     * Matches the visible tab text exactly and takes the first match. An empty or unknown name
     * does nothing.
     */
    public void setTabFocusByName(String tabName) {
        if (TextUtils.isEmpty(tabName)) {
            return;
        }
        int index = -1;
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            TabView view = (TabView) mTabLayout.getChildAt(i);
            if (tabName.equals(view.getText().toString())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            setTabFocus(index);
        }
    }

    /**
     * Returns -1 if the view is not a tab in this row.
     */
    public int findTabIndex(TabView view) {
        int index = -1;
        final int tabCount = mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = mTabLayout.getChildAt(i);
            if (child.equals(view)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getHorizontalFadingEdgeLength() {
        // The fading edge length comes from a dimension resource instead of the scroll view's
        // default.
        return (int) getResources().getDimension(R.dimen.x367);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * A TextView that stores its page index, set by addTab, so the listeners can read it without
     * searching the row.
     */
    public static class TabView extends TextView {
        private int mIndex;

        public TabView(Context context) {
            super(context);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        public int getIndex() {
            return mIndex;
        }
    }

    private void recordExposureLog(int position) {
        // Logs that the page at position was shown. Types 12 and 13 send onEvent keyed by category
        // or sub-classification id, and other types report id and name. No log is sent when the
        // item list is null or too short, and exceptions are printed and ignored.
        try {
            HomeTabAdapter tabPagerAdapter = (HomeTabAdapter) mViewPager.getAdapter();
            if (tabPagerAdapter != null) {
                if (tabPagerAdapter.getTabItemList() != null && tabPagerAdapter.getTabItemList().size() > position) {
                    HomeTab.TabItem tabItem = tabPagerAdapter.getTabItemList().get(position);
                    int type = tabItem.type;
                    long id = tabItem.id;
                    String event_type;
                    if (type == 12) {
                        id = tabItem.ottCategoryId;
                        event_type = "6_home_firstClassification_" + String.valueOf(id);
                        RequestManager.getInstance().onEvent(event_type, "100001", null, null, null, null, null);
                    } else if (type == 13) {
                        id = tabItem.subClassifyId;
                        event_type = "6_home_secondClassification_" + String.valueOf(id);
                        RequestManager.getInstance().onEvent(event_type, "100001", null, null, null, null, null);
                    } else {
                        RequestManager.getInstance().onOttCatogryExposureEvent(id, tabItem.name);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On D-pad down the selected tab plays a shake animation, and the event still continues to
        // the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            Animation shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake_y);
            mTabLayout.getChildAt(mSelectedTabIndex).startAnimation(shakeAnimation);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Reaching the left end realigns the shadow with no pending delta.
        if (getScrollX() == 0) {
            setTabShadowLoc(0);
        }
    }

    /** The scroll view's own scroller, which HorizontalScrollView keeps in its private mScroller. */
    private android.widget.OverScroller getScrooler() {
        // Reads the private field by reflection. If the field lookup or access fails, it is
        // rethrown as an IllegalStateException.
        try {
            java.lang.reflect.Field field = HorizontalScrollView.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            return (android.widget.OverScroller) field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
