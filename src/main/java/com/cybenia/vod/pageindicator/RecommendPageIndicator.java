/*
 * Shows one dot image per page in a horizontal row and highlights the dot of the selected page.
 * The two-argument setViewPager builds the dots, subscribes to the pager's page changes and marks
 * the starting page. After that, the pager's callbacks update the dots and are passed on to an
 * optional second listener. Call setPageCount before that call, because the number of dots is
 * fixed when they are built.
 */
package com.cybenia.vod.pageindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybenia.tv.vod.R;
import com.calmelia.tv.widgets.BaseViewPager;

public class RecommendPageIndicator extends LinearLayout implements PageIndicator {

    private BaseViewPager mViewPager;
    /**
     * Number of dots that init builds and onPageSelected refreshes; defaults to two.
     */
    private int pageCount = 2;

    public RecommendPageIndicator(Context context) {
        this(context, null);
    }

    public RecommendPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) listener.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int index) {
        if (listener != null) listener.onPageSelected(index);
        // Only the first pageCount children are updated; an index outside 0..pageCount-1 leaves
        // every dot in the default image.
        for (int i = 0; i < pageCount; i++) {
            ImageView mDotImageView = (ImageView) getChildAt(i);
            if (null != mDotImageView) {
                if (i == index) {
                    mDotImageView.setImageResource(R.drawable.launcher_dot_current);
                } else {
                    mDotImageView.setImageResource(R.drawable.launcher_dot_default);
                }


            }
        }
    }

    @Override
    public void setViewPager(BaseViewPager view) {
        // Rebinding the same pager does nothing, so the pager is not detached and reattached.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            //Clear us from the old pager.
            mViewPager.setOnPageChangeListener(null);
        }
        mViewPager = view;
        view.setOnPageChangeListener(this);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public void setViewPager(BaseViewPager view, int initialPosition) {
        // Dots must exist before onPageSelected runs, because it looks them up with getChildAt.
        // Each call appends pageCount more dots and removes none, so binding twice leaves extra
        // dots that onPageSelected does not update.
        init();
        setViewPager(view);
        onPageSelected(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {

    }

    @Override
    public void notifyDataSetChanged() {

    }

    private void init() {
        int padding = getResources().getDimensionPixelSize(R.dimen.launcher_indicator_padding);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < pageCount; i++) {
            ImageView mDotImageView = new ImageView(getContext());
            mDotImageView.setImageResource(R.drawable.launcher_dot_default);
            mDotImageView.setPadding(padding, 0, padding, 0);
            addView(mDotImageView);
        }
    }

    BaseViewPager.OnPageChangeListener listener;
    @Override
    public void setOnPageChangeListener(BaseViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }
}
