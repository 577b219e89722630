/*
 * Base fragment for tabs laid out inside a HomeScrollView, with scrolling to either end and focus
 * moves to the outer columns. Every method reads mHorizontalScrollView, which a subclass must
 * assign, and treats its first child as the ViewGroup of tiles in column order. A right focus move
 * matches the current view's vertical position, unless setFocusUpPosition has armed a one-shot
 * override that picks the upper or lower tile of the last column.
 */
package com.cybenia.tv.vod.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.widget.HomeScrollView;

public class HomeWithScrollFragment extends HomeBaseFragment {
    protected HomeScrollView mHorizontalScrollView;


    /**
     * One-shot override read and cleared by the next focusMoveToRight.
     */
    private boolean mForceFocusEnabled = false;
    private boolean mIsFocusUpPosition = false;

    public void setFocusUpPosition(boolean isFocusUpPosition) {
        mForceFocusEnabled = true;
        mIsFocusUpPosition = isFocusUpPosition;
        Log.d("devuser", "HomeWithScrollFragment mIsFocusUpPosition = " + mIsFocusUpPosition);
    }

    //scroll the scrollview to view which always on leftest.
    public void scrollToLeft(boolean fullscroll) {
        AppLogger.d("scrollToLeft, fullScorll = " + fullscroll);
        // Both branches jump to the start; fullscroll only adds a log of the content's right edge.
        if (fullscroll) {
            AppLogger.d("scrollToLeft, right = " + mHorizontalScrollView.getChildAt(0).getRight());
            mHorizontalScrollView.scrollTo(0, 0);
        } else {
            mHorizontalScrollView.scrollTo(0, 0);
        }
    }

    public void scrollToRight(boolean fullscroll, boolean smoothScroll) {
        AppLogger.d("scrollToRight, fullScorll = " + fullscroll);
        // On touch versions a request to scroll right goes to the left start instead.
        if (Util.isSupportTouchVersion(getContext())) {
            scrollToLeft(false);
        } else {
            if (fullscroll) {
                // A full scroll first jumps to the start, then after 200 ms smooth-scrolls toward
                // the content's right edge.
                mHorizontalScrollView.scrollTo(0, 0);
                mHorizontalScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.d("scrollToRight = " + mHorizontalScrollView.getChildAt(0).getRight());
                        mHorizontalScrollView.smoothScrollTo(mHorizontalScrollView.getChildAt(0).getRight(), 0);
                    }
                }, 200);
            } else {
                AppLogger.d("scrollToRight 222 = " + mHorizontalScrollView.getChildAt(0).getRight());
                int distrance = mHorizontalScrollView.getChildAt(0).getRight();
                if (smoothScroll) {
                    mHorizontalScrollView.smoothScrollTo(distrance, 0);
                } else {
                    mHorizontalScrollView.scrollTo(distrance, 0);
                }
            }
        }
    }

    //view should move to the leftest and top item close to current focused item top.
    public void focusMoveToLeft(View v) {
        ViewGroup content = (ViewGroup) mHorizontalScrollView.getChildAt(0);
        View targetView = null;
        if (v != null) {
            int leftest = 0;
            // The first child fixes the left edge of the first column, and the loop stops at the
            // first child further right. Within that column a child with the same top as v wins;
            // otherwise the smaller sum of top and bottom distances wins. For v at 300..560, tiles
            // at 0..260 (600) and 290..550 (20) pick the second.
            for (int i = 0; i < content.getChildCount(); i++) {
                View child = content.getChildAt(i);
                if (i == 0) {
                    leftest = child.getLeft();
                    targetView = child;
                } else {
                    if (child.getLeft() > leftest) {
                        break;
                    } else {
                        if (child.getTop() == v.getTop()) {
                            targetView = child;
                        } else if (Math.abs(child.getTop() - v.getTop()) + Math.abs(child.getBottom() - v.getBottom())
                                < Math.abs(targetView.getTop() - v.getTop()) + Math.abs((targetView.getBottom() - v.getBottom()))) {
                            targetView = child;
                        }
                    }
                }
            }
        }
        //requestFocus for the leftest item, or the first item if targetView is null
        if (targetView != null) {
            targetView.requestFocus();
        } else if (content.getChildAt(0) != null) {
            content.getChildAt(0).requestFocus();
        }
    }

    //view should move to the rightest and top item close to current focused item top.
    public void focusMoveToRight(View v) {
        ViewGroup content = (ViewGroup) mHorizontalScrollView.getChildAt(0);
        View targetView = null;

        if (v != null) {
            int rightest = 0;
            // Walks backwards, so the last child fixes the right edge of the last column.
            for (int i = content.getChildCount() - 1; i >= 0; i--) {
                View child = content.getChildAt(i);
                if (i == content.getChildCount() - 1) {
                    rightest = child.getRight();
                    targetView = child;

                    // The armed override picks the second-to-last child for the upper position or
                    // the last child for the lower one, matching the right edge tags. With one
                    // child the upper pick is null, so the first child gets focus.
                    if(mForceFocusEnabled) {
                        if(mIsFocusUpPosition) {
                            targetView = content.getChildAt(i-1);
                        } else {
                            targetView = content.getChildAt(i);
                        }
                        mForceFocusEnabled = false;
                        break;
                    }
                } else {
                    // Stops at the first child whose right edge is left of the last column.
                    if (child.getRight() < rightest) {
                        break;
                    } else {
                        if (child.getTop() == v.getTop()) {
                            targetView = child;
                        } else if (Math.abs(child.getTop() - v.getTop()) + Math.abs(child.getBottom() - v.getBottom())
                                < Math.abs(targetView.getTop() - v.getTop()) + Math.abs((targetView.getBottom() - v.getBottom()))) {
                            targetView = child;
                        }
                    }
                }
            }
        }
        //requestFocus for the rightest item, or the first item if targetView is null
        if (targetView != null) {
            targetView.requestFocus();
        } else if (content.getChildAt(0) != null) {
            content.getChildAt(0).requestFocus();
        }
    }

    private void childRequestFocus(View v) {
        if (v != null) {
            if (v.isFocusable()) {
                v.requestFocus();
            } else {
                View child = null;
                View parent = v;
                // Follows the first-child chain until a focusable view or a non-group view is
                // reached; the last view reached is asked for focus even if it is not focusable.
                while (parent instanceof ViewGroup) {
                    child = ((ViewGroup) parent).getChildAt(0);
                    if (child.isFocusable()) {
                        break;
                    } else {
                        parent = child;
                    }
                }
                if (child != null) {
                    child.requestFocus();
                }
            }
        }
    }
}
