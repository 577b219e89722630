/*
 * Draws a focusable row of page tabs inside a horizontal scroll view, one tab per page of a bound
 * BaseViewPager. setViewPager requires the pager to have an adapter; it registers this view as the
 * pager's page listener and builds the tabs, and notifyDataSetChanged rebuilds them when the page
 * count changes. A tab click moves the pager, and the pager's page callbacks call setCurrentItem,
 * which recolours the matching tab and scrolls it to the centre; each callback is then passed on
 * to an optional outer listener. Tabs get consecutive view ids, so DPAD focus walks left and right
 * and stops at both ends.
 */
package com.cybenia.vod.moudle.play.views;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.itemviews.ItemViewFlowUnit;
import com.cybenia.vod.itemviews.ItemViewUnit;
import com.cybenia.vod.pageindicator.IconPagerAdapter;
import com.cybenia.vod.pageindicator.PageIndicator;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.sys.SystemUtils;
import com.calmelia.tv.widgets.BaseViewPager;

public class EpisodeTabIndicator extends HorizontalScrollView implements PageIndicator {
    /**
     * A tab's view id is this value plus its page index, so page 3 gets 60003; layout and focus
     * rules find neighbouring tabs by these ids.
     */
    public static final int EPISODE_TAB_ITEM_START = 60000;
    private final int mScreenWidth;

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    /**
     * Pending centring scroll, kept so it can be cancelled when replaced or detached and posted
     * again on reattach.
     */
    private Runnable mTabSelector;

    private Context mContext;
    /**
     * Focuses the clicked tab and moves the pager to its page; the page callback that follows
     * highlights the tab. Every tab added by addTab uses this listener, so the cast holds.
     */
    private final View.OnClickListener mTabClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            view.requestFocus();
            CItemView tabView = (CItemView)view;
            final int newSelected = tabView.getIndex();
            mViewPager.setCurrentItem(newSelected);
        }
    };
    private BaseViewPager.OnPageChangeListener mListener;
    /**
     * Holds only CItemView children, in page order, laid out in a row through RIGHT_OF rules.
     */
    private final RelativeLayout mTabLayout;
    private final int[] mLocationStart;
    private final int[] mLocationEnd;
    /**
     * Page last passed to setCurrentItem; notifyDataSetChanged selects it again after rebuilding,
     * clamped to the last tab.
     */
    private int mSelectedTabIndex;
    private OnTabReselectedListener mTabReselectedListener;
    private BaseViewPager mViewPager;
    /**
     * Page count used by addTab for the end-of-row focus rules, so it must be current before tabs
     * are added.
     */
    private int totalPage;
    private static final CharSequence EMPTY_TITLE = "";
    /**
     * Built on the first addTab and shared by every tab created afterwards.
     */
    private ItemViewUnit.ItemParams mParams;

    @SuppressLint("NewApi")
    public EpisodeTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContext = context;
        // The single child a HorizontalScrollView allows; every tab is added to it.
        mTabLayout = new RelativeLayout(context);
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mTabLayout.setLayoutParams(fl);
        addView(mTabLayout);
        mLocationStart = new int[2];
        mLocationEnd = new int[2];
        mScreenWidth = SystemUtils.getScreenWidth(mContext);
    }

    public void setmSelectedTabIndex(int mSelectedTabIndex) {
        this.mSelectedTabIndex = mSelectedTabIndex;
    }

    public EpisodeTabIndicator(Context context) {
        this(context, null);
        mContext = context;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        mTabReselectedListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width the content is stretched to the viewport, so a short row of tabs
        // still fills the strip.
        setFillViewport(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // true after a DPAD right key, false after a DPAD left key
    boolean boo;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            boo = true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            boo = false;
        }
        return super.dispatchKeyEvent(event);
    }

    private void animateToTab(final int position) {
        // Children are added in page order, so the child at this position is the tab for that
        // page.
        final View tabView = mTabLayout.getChildAt(position);
        if (mTabSelector != null) {
            // Only the latest request is kept; an earlier scroll that has not run yet is
            // cancelled.
            removeCallbacks(mTabSelector);
        }
        mTabSelector = new Runnable() {
            public void run() {
                // Scrolls so the tab sits centred: with tab left 500, tab width 100 and strip
                // width 1000, the strip scrolls to 500 - 450 = 50. Posting defers this until the
                // tab has been laid out and has real bounds.
                int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;

                smoothScrollTo(scrollPos, 0);
                mTabSelector = null;
            }
        };
        post(mTabSelector);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTabSelector != null) {
            // Re-post the selector we saved
            post(mTabSelector);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the queued scroll from running while detached; the runnable is kept so reattaching
        // posts it again.
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
    }

    /**
     * Called only from notifyDataSetChanged, after totalPage has been set to the new count.
     */
    private void addTab(int index, CharSequence text, int iconResId) {
        if (mParams == null) {
            mParams = new ItemViewUnit.ItemParams();
            mParams.mClickable = false;
            mParams.mFocusable = true;
            mParams.mSelectable = false;
            mParams.mTextSize = (int) getContext().getResources().getDimension(R.dimen.general_middle_text_size);
            mParams.mHeight = getContext().getResources().getDimensionPixelSize(R.dimen.episode_item_height);
            mParams.mWidth = getContext().getResources().getDimensionPixelSize(R.dimen.episode_item_short_width);
        }

        final CItemView tabView = new CItemView(getContext(), mParams);
        // Creates the inner text view; this must run before setText, which writes to that view.
        tabView.createFlowView();
        tabView.mIndex = index;
        tabView.setOnClickListener(mTabClickListener);
        tabView.setText(text);
        tabView.setId(EPISODE_TAB_ITEM_START + index);

        // The end tabs point focus at themselves so DPAD cannot leave the row: with 3 tabs, tab 0
        // goes left to itself and right to 60001, and tab 2 goes left to 60001 and right to
        // itself. With one tab, both sides point at itself.
        if (index == 0) {
            tabView.setNextFocusLeftId(tabView.getId());
        }
        if (index == totalPage - 1) {
            tabView.setNextFocusRightId(tabView.getId());
        }

        if (index > 0) {
            tabView.setNextFocusLeftId(EPISODE_TAB_ITEM_START + index - 1);
        }

        if (index < totalPage - 1) {
            tabView.setNextFocusRightId(EPISODE_TAB_ITEM_START + index + 1);
        }

        if (iconResId != 0) {
            tabView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }

        RelativeLayout.LayoutParams fl = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Every tab after the first sits to the right of the previous tab's id, top-aligned and
        // separated by the item margin; the first tab keeps the default left placement.
        if (tabView.getId() != EPISODE_TAB_ITEM_START) {
            fl.addRule(RelativeLayout.RIGHT_OF, EPISODE_TAB_ITEM_START + index - 1);
            fl.addRule(RelativeLayout.ALIGN_TOP, EPISODE_TAB_ITEM_START + index - 1);
            fl.leftMargin = getResources().getDimensionPixelSize(R.dimen.episode_item_left_margin);
        }
        mTabLayout.addView(tabView, fl);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Update center item selection
        setCurrentItem(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void setViewPager(BaseViewPager view) {
        // Rebinding the same pager returns at once without rebuilding tabs; notifyDataSetChanged
        // does the rebuild.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            // Clears the old pager's listener so its page changes stop arriving here.
            mViewPager.setOnPageChangeListener(null);
        }
        final PagerAdapter adapter = view.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException(
                    "ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        totalPage = adapter.getCount();
        // From here on, page changes reach onPageSelected, which keeps the tab highlight in step
        // with the pager.
        view.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // All tabs are rebuilt from scratch; totalPage is refreshed here, so end focus rules
        // use the current count.
        mTabLayout.removeAllViews();
        // Requires setViewPager to have bound a pager first.
        PagerAdapter adapter = mViewPager.getAdapter();
        IconPagerAdapter iconAdapter = null;
        // Icons are used only when the adapter implements IconPagerAdapter; otherwise every tab
        // gets 0, meaning no drawable.
        if (adapter instanceof IconPagerAdapter) {
            iconAdapter = (IconPagerAdapter) adapter;
        }
        final int count = adapter.getCount();
        totalPage = count;
        LogManager.d("EpisodeItem","adapter.getCount() = "+count);
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            LogManager.d("EpisodeItem","adapter.getPageTitle() = "+title);
            // A missing title becomes an empty label rather than null text.
            if (title == null) {
                title = EMPTY_TITLE;
            }
            int iconResId = 0;
            if (iconAdapter != null) {
                iconResId = iconAdapter.getIconResId(i);
            }
            addTab(i, title, iconResId);
        }
        // An index at or above count is clamped to the last tab when there is at least one tab.
        if (count > 0 && mSelectedTabIndex >= count) {
            mSelectedTabIndex = count - 1;
        }
        // Selects the remembered page again, which also moves the pager there and recolours and
        // centres its tab.
        setCurrentItem(mSelectedTabIndex);
        requestLayout();
    }

    @Override
    public void setViewPager(BaseViewPager view, int initialPosition) {
        setViewPager(view);
        // The initial position replaces whatever page the rebuild in setViewPager selected.
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // Any value is stored; an index that matches no tab leaves every tab dim and unselected.
        mSelectedTabIndex = item;
        mViewPager.setCurrentItem(item);

        boolean isSelected = false;
        // The tab whose index equals item is selected, given white text and scrolled to the
        // centre; the flag is reset right after, so every later tab goes back to the dim colour.
        for (int i=0; i<mTabLayout.getChildCount(); i++) {
            CItemView child = (CItemView)mTabLayout.getChildAt(i);
            if (child.getIndex() == item) {
                isSelected = true;
            }
            child.setSelected(isSelected);
            if (isSelected) {
                animateToTab(i);
                child.getTextView().setTextColor(getResources().getColor(com.sohu.util.R.color.white));
                isSelected = false;
            } else {
                child.getTextView().setTextColor(getResources().getColor(R.color.video_episode_dialog_text_dim_color));
            }
        }
    }

    @Override
    public void setOnPageChangeListener(BaseViewPager.OnPageChangeListener listener) {
        // Receives page callbacks after this indicator has handled them.
        mListener = listener;
    }

    private int lastKeyCode;

    public void setLastKeyCode(int keycode) {
        lastKeyCode = keycode;
    }

    /**
     * Moves focus to the tab for the given page; if no tab has that index, focus stays where it
     * is.
     */
    public void setTabFocuse(int index){
        for (int i=0; i<mTabLayout.getChildCount(); i++) {
            if (index == ((CItemView)mTabLayout.getChildAt(i)).getIndex()) {
                CItemView tabView = (CItemView)mTabLayout.getChildAt(i);
                tabView.requestFocus();
                break;
            }
        }
    }

    /**
     * Tab view: a flow item whose content is a centred text label and whose shadow drawable shows
     * focus. As a non-static inner class it builds its label with the indicator's context.
     */
    public class CItemView extends ItemViewFlowUnit {
        private int mIndex;

        public TextView getTextView() {
            return mCenterTextView;
        }

        public CItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CItemView(Context context, ItemViewUnit.ItemParams params) {
            super(context, params);
        }

        public CItemView(Context context) {
            super(context);
        }

        @Override
        protected void init() {
            // Sets a transparent content image, sets focusExtra to 0 and shows the unfocused
            // button drawable as the tab's base look.
            super.init();
            if(getContentImageView() != null){
                getContentImageView().setImageResource(R.drawable.transparent);
            }
            focusExtra = 0;
            shadow.setVisibility(View.VISIBLE);
            shadow.setImageResource(R.drawable.btn_default);
        }

        @Override
        public void createFlowView() {
            // Creates the label and installs it as the flow view; setText, setTextSize and
            // getTextView all depend on this having run.
            setFlowItemOptions(true, 1, mLayoutTopPadding);
            mCenterTextView = new TextView(mContext);
            mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            mCenterTextView.setTextColor(getResources().getColor(com.sohu.util.R.color.white));
            mCenterTextView.setText(mTitle);
            mCenterTextView.setGravity(Gravity.CENTER);
            flowView = mCenterTextView;
            contentView.setFlowView(flowView);
        }

        public View getBgItem() {
            return contentView;
        }

        public void setText(CharSequence text) {
            mCenterTextView.setText(text);
        }

        public void setCompoundDrawablesWithIntrinsicBounds(int left, int top,
                int right, int bottom) {
            mCenterTextView.setCompoundDrawablesWithIntrinsicBounds(left, top,
                    right, bottom);
        }

        public void setTextSize(float size) {
            mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }

        public int getIndex() {
            return mIndex;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Records the new focus state and posts one reused runnable, so the update runs on a
            // later pass of the message loop rather than inside the focus callback.
            mIsChosen = hasFocus;
            if (mPerformItemChosen == null) {
                mPerformItemChosen = new ItemViewUnit.PerformItemChosen();
            }
            post(mPerformItemChosen);
        }

        @Override
        protected void performItemChosen() {
            invalidate();
            if (mIsChosen) {
                shadow.setImageResource(R.drawable.btn_default_focus);
            } else {
                shadow.setImageResource(R.drawable.btn_default);
            }
        }
    }
}
