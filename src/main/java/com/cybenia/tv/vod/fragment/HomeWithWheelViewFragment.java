/*
 * Starts and stops playback through a ViewControllerListenter, so it plays only while this tab is
 * visible and scrolled fully to the left. Scroll changes, resume and page-scroll stops may start
 * it. Pause, hiding, dragging or scrolling away from the start stop it.
 */
package com.cybenia.tv.vod.fragment;

import android.os.Bundle;

import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.widget.HomeScrollView;
import com.cybenia.tv.vod.widget.ViewControllerListenter;

public class HomeWithWheelViewFragment extends HomeWithScrollFragment {

    /**
     * May be null; every use checks it first.
     */
    private ViewControllerListenter viewControllerListenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on each resume: each scroll change starts play at scroll x 0 while visible
        // and stops it anywhere else.
        mHorizontalScrollView.setOnScrollChangedListener(new HomeScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                if (viewControllerListenter != null) {
                    if (mHorizontalScrollView.getScrollX() == 0 && getUserVisibleHint()) {
                        viewControllerListenter.startPlay();
                    } else {
                        viewControllerListenter.stopPlay();
                    }
                }
            }
        });


        // The first resume does not start play; later resumes restart it if the tab is visible and
        // at the start.
        if (!mIsFirst && (viewControllerListenter != null) && getUserVisibleHint()
                && (mHorizontalScrollView.getScrollX() == 0)) {
            viewControllerListenter.startPlay();
        }
    }

    @Override
    public void onPause() {
        // Stopped before super.onPause.
        if(viewControllerListenter != null) {
            viewControllerListenter.stopPlay();
        }
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewControllerListenter != null) {
            // Hiding or being scrolled away stops play; becoming visible never starts it here,
            // that waits for a resume or a page-scroll stop.
            if (!isVisibleToUser || mHorizontalScrollView.getScrollX() != 0) {
                viewControllerListenter.stopPlay();
            }
        }
    }


    public void setViewControllerListenter(ViewControllerListenter listenter) {
        viewControllerListenter = listenter;
    }

    @Override
    public void onPageScrollStateStopped() {
        super.onPageScrollStateStopped();
        // On touch versions play starts at scroll x 0 without checking the visibility hint.
        if (Util.isSupportTouchVersion(getContext())) {
            if (mHorizontalScrollView.getScrollX() == 0 && viewControllerListenter != null) {
                viewControllerListenter.startPlay();
            }
        } else {
            if (getUserVisibleHint() && mHorizontalScrollView.getScrollX() == 0 && viewControllerListenter != null) {
                 viewControllerListenter.startPlay();
            }
        }
    }

    @Override
    public void onPageScrollDragging() {
        super.onPageScrollDragging();
        // Paging by drag always stops play.
        if (viewControllerListenter != null) {
            viewControllerListenter.stopPlay();
        }
    }
}
