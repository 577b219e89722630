/*
 * A three-column grid for remote-control (D-pad) navigation that steers focus itself instead of
 * relying only on default focus search. Key presses either move focus directly to an on-screen
 * item or start a smooth scroll and store the target adapter position in mNextFocusedPos. When
 * scrolling goes idle, the scroll listener hands focus to that stored position and moves the
 * FocusBorderView onto it. Holding a key (repeat count above 1) speeds up scrolling, and on
 * release the target is worked out again. setFocusBorderView must be called before any key
 * arrives, because the key paths call mFocusBorderView.clearFocus() without a null check.
 */
package com.cybenia.tv.vod.child.history;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;

public class ChildHistoryRecyclerView extends RecyclerView {
    /**
     * Column count used for every row/column calculation (position / SPAN_COUNT is the row,
     * position % SPAN_COUNT is the column), so it must match the span count of the
     * GridLayoutManager set on this view.
     */
    private static final int SPAN_COUNT = 3;
    private boolean isEnableScrollListener;
    /**
     * Set on a key-down whose repeat count exceeds 1 and cleared on the matching key-up; while
     * set, scrolling runs faster and key-up goes through the reconciliation branch of
     * dispatchKeyEvent.
     */
    private boolean isLongPressed = false;
    private GridLayoutManager mLayoutManager;
    private FocusBorderView mFocusBorderView;
    /**
     * Adapter position that should own focus once the current scroll settles; written by the key
     * handling and read by ChildGridOnScrollListener at SCROLL_STATE_IDLE.
     */
    private int mNextFocusedPos;

    public ChildHistoryRecyclerView(Context context) {
        super(context);
    }

    public ChildHistoryRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildHistoryRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean getIsLongPressed(){
        return isLongPressed;
    }

    public int getSpanCount() {
        return SPAN_COUNT;
    }

    public void setNextFocusedPos(int nextPos) {
        mNextFocusedPos = nextPos;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }

    @Override
    public void smoothScrollBy(int dx, int dy, Interpolator interpolator) {
        // The caller's interpolator is ignored. During a long press, progress is 1.5*input+0.06
        // capped at 1, so input 0.5 gives 0.81 and the scroll completes at input ≈0.63. Otherwise
        // progress is linear.
        super.smoothScrollBy(dx, dy, new LinearInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return isLongPressed ? Math.min(1f, 1.5f * input + 0.06f) : input;
            }
        });
    }

    /**
     * 滚动到某一项并记录下一个焦点位置
     *
     * @param focused     焦点
     * @param nextPos     下一个位置
     */
    private void clearFocusAndScrollToPosition(View focused, int nextPos) {
        // Only starts the scroll and records the target; focus moves later, in the scroll
        // listener, once the scroll goes idle.
        smoothScrollToPosition(nextPos);
        mNextFocusedPos = nextPos;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The layout manager is fetched lazily on the first key event, because it may not be set
        // yet when the view is constructed.
        if (mLayoutManager == null) {
            init();
        }
        // With no adapter, or with null or empty data, all keys fall through to default
        // RecyclerView handling.
        if (getAdapter() == null) {
            return super.dispatchKeyEvent(event);
        } else if (((ChildCommonRecycleAdapter) getAdapter()).getDatas() == null) {
            return super.dispatchKeyEvent(event);
        } else if (((ChildCommonRecycleAdapter) getAdapter()).getDatas().size() == 0) {
            return super.dispatchKeyEvent(event);
        }
        View focusedView = getFocusedChild();
        int focusPos = getChildAdapterPosition(focusedView);
        if(mLayoutManager != null) {
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                // Only the third and later key-down events of a held key count as a long press; a
                // single press plus one auto-repeat does not.
                if(event.getRepeatCount() > 1) {
                    isLongPressed = true;
                }
                if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Left on the first item (or with no focused child) is consumed and triggers
                    // the horizontal shake.
                    if(focusPos <= 0) {
                        hitBorder(event.getKeyCode(), focusPos);
                        return true;
                    } else {
                        mFocusBorderView.clearFocus();
                        // Left from the first column wraps to the last item of the previous row,
                        // e.g. position 6 goes to 5. If the top is fully visible the view is
                        // focused directly; otherwise a scroll is started. Left from other columns
                        // falls through to default focus search.
                        if( focusPos % SPAN_COUNT == 0) {
                            //判断左侧边界
                            if(mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                                if (mLayoutManager.findViewByPosition(focusPos-1)!= null) {
                                    mNextFocusedPos = focusPos - 1;
                                    mLayoutManager.findViewByPosition(focusPos - 1).requestFocus();
                                }
                            } else {
                                clearFocusAndScrollToPosition(focusedView, focusPos-1);
                            }
                            return true;
                        }
                    }
                } else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Right on the last item shakes. Right from the last column wraps to the first
                    // item of the next row by scrolling, e.g. 5 goes to 6. Middle columns fall
                    // through to default handling.
                    if (focusPos == getAdapter().getItemCount() - 1) {
                        hitBorder(event.getKeyCode(), focusPos);
                        return true;
                    } else {
                        mFocusBorderView.clearFocus();
                        if (focusPos % SPAN_COUNT == (SPAN_COUNT -1)) {
                            clearFocusAndScrollToPosition(focusedView, focusPos+1);
                            return true;
                        }
                    }
                } else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // The last item is fully visible, so no scroll is needed. Example with 8 items
                    // (0–7): from 5, 5+3=8 exceeds 7, curLine=1 and nextLine=7/3=2, so the target
                    // is 6. From 6, both lines are 2, so the key goes to hitBorder.
                    if(mLayoutManager.findLastCompletelyVisibleItemPosition() == (getAdapter().getItemCount() - 1)) {
                        //判断到底界面
                        if(focusPos + SPAN_COUNT > getAdapter().getItemCount() - 1) {
                            //判断下移一行还是下移到最后列表项目
                            int curLine = focusPos / SPAN_COUNT;
                            int nextLine = (getAdapter().getItemCount() - 1) / SPAN_COUNT;
                            if(nextLine <= curLine) {
                                // hitBorder only animates when focus is on the very last item;
                                // from other items in the last row the key is simply consumed.
                                hitBorder(event.getKeyCode(), focusPos);
                                return true;
                            } else {
                                mNextFocusedPos = nextLine * SPAN_COUNT;
                            }
                        } else {
                            mNextFocusedPos = focusPos + SPAN_COUNT;
                        }
                        mFocusBorderView.clearFocus();
                        if (mLayoutManager.findViewByPosition(mNextFocusedPos) != null) {
                            mLayoutManager.findViewByPosition(mNextFocusedPos).requestFocus();
                        }
                    } else {
                        // More content lies below, so scroll one row down and let the idle
                        // listener focus the item directly beneath.
                        mFocusBorderView.clearFocus();
                        smoothScrollToPosition(focusPos+SPAN_COUNT);
                        mNextFocusedPos = focusPos + SPAN_COUNT;
                    }
                    return true;
                } else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        //判断到顶界面
                        if(focusPos - SPAN_COUNT < 0) {
                            hitBorder(event.getKeyCode(), focusPos);
                            return true;
                        } else {
                            // When position 0 is fully visible the row above is already on screen,
                            // so focus is moved directly without scrolling.
                            if(mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                                mNextFocusedPos = (focusPos - SPAN_COUNT < 0) ? 0 : (focusPos - SPAN_COUNT);
                                if(mNextFocusedPos != focusPos) {
                                    mFocusBorderView.clearFocus();
                                }
                                if(mLayoutManager.findViewByPosition(mNextFocusedPos) != null) {
                                    mLayoutManager.findViewByPosition(mNextFocusedPos).requestFocus();
                                }
                            } else {
                                // Otherwise scroll up one row; the item directly above gets focus
                                // when scrolling stops.
                                mFocusBorderView.clearFocus();
                                clearFocusAndScrollToPosition(focusedView, focusPos - SPAN_COUNT);
                            }
                            return true;
                        }
                }
            } else if(event.getAction() == KeyEvent.ACTION_UP) {
                // After a held key is released, focus may have lagged behind the fast scroll, so
                // it is realigned here before default handling runs.
                if(isLongPressed) {
                    isLongPressed = false;
                    if(mLayoutManager.findLastCompletelyVisibleItemPosition() == (getAdapter().getItemCount() - 1)) {
                        //判断到底界面
                        if(focusPos < getAdapter().getItemCount() - SPAN_COUNT) {
                            if(mLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                                mLayoutManager.findViewByPosition(focusPos + SPAN_COUNT).requestFocus();
                            }
                        } else {
                            // Focus is in the last row, so the border is re-attached to the item's
                            // R.id.img child. This is skipped while the focused view still has an
                            // unfinished animation, such as a shake.
                            if ((focusedView != null) && (focusedView.findViewById(R.id.img) != null) &&
                                    (findFocus().getAnimation() == null || findFocus().getAnimation().hasEnded())) {
                                mFocusBorderView.setFocusView(focusedView.findViewById(R.id.img));
                                FocusUtil.setFocusAnimator(focusedView, mFocusBorderView, 1.1f, 100);
                            }
                        }
                    } else {
                        //判断到顶界面
                        if(mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                            if ((focusedView != null) && (focusedView.findViewById(R.id.img) != null) &&
                                    (findFocus().getAnimation() == null || findFocus().getAnimation().hasEnded())){
                                mFocusBorderView.setFocusView(focusedView.findViewById(R.id.img));
                                FocusUtil.setFocusAnimator(focusedView, mFocusBorderView, 1.1f, 100);
                            }
                        } else {
                            // Mid-list release: the target keeps the focused item's column,
                            // measured from the first visible position. With first visible 6 and
                            // focus 10 (column 1), Up gives 6-3+1=4 and Down gives 6+3+1=10. A
                            // target below 1 (Up) or at or past the last index (Down) keeps the
                            // current position.
                            if((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)) {
                                mNextFocusedPos = mLayoutManager.findFirstVisibleItemPosition() - SPAN_COUNT
                                        + focusPos % SPAN_COUNT;
                                if(mNextFocusedPos >= 1) {
                                    smoothScrollToPosition(mNextFocusedPos);
                                } else {
                                    mNextFocusedPos = focusPos;
                                }
                            } else if((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
                                mNextFocusedPos = mLayoutManager.findFirstVisibleItemPosition() + SPAN_COUNT
                                        + focusPos % SPAN_COUNT;
                                if(mNextFocusedPos >= getAdapter().getItemCount() - 1) {
                                    mNextFocusedPos = focusPos;
                                } else {
                                    smoothScrollToPosition(mNextFocusedPos);
                                }
                            } else if((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                                // Right and Left step from the first completely visible item, by
                                // one row forward or one item back, and record that step as the
                                // focus target.
                                smoothScrollToPosition(mLayoutManager.findFirstCompletelyVisibleItemPosition() + SPAN_COUNT);
                                mNextFocusedPos = mLayoutManager.findFirstCompletelyVisibleItemPosition() + SPAN_COUNT;
                            } else if((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT)) {
                                smoothScrollToPosition(mLayoutManager.findFirstCompletelyVisibleItemPosition() - 1);
                                mNextFocusedPos = mLayoutManager.findFirstCompletelyVisibleItemPosition() - 1;
                            }
                        }
                    }
                }
            }
        }
        // Every event not consumed above, including all key-up events, gets default dispatch; this
        // is what moves focus between middle columns.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Shakes the focused view, and the border if set, along the key's axis, but only at the
     * absolute first item (Up/Left) or last item (Down/Right). A shake is not restarted while a
     * previous animation is running. Returns true only in those edge cases.
     */
    private  boolean hitBorder(int keyCode, int curFocusPos) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if(curFocusPos == (getAdapter().getItemCount() - 1)) {
                    if ((findFocus() != null)
                            && (findFocus().getAnimation() == null || findFocus().getAnimation().hasEnded())) {
                        findFocus().startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_y));
                        if(mFocusBorderView != null) {
                            mFocusBorderView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_y));
                        }
                        return true;
                    }
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if(curFocusPos == 0) {
                    if ((findFocus() != null)
                            && (findFocus().getAnimation() == null || findFocus().getAnimation().hasEnded())) {
                        findFocus().startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_y));
                        if(mFocusBorderView != null) {
                            mFocusBorderView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_y));
                        }
                        return true;
                    }
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if(curFocusPos == (getAdapter().getItemCount() - 1)) {
                    if ((findFocus() != null)
                            && (findFocus().getAnimation() == null || findFocus().getAnimation().hasEnded())) {
                        findFocus().startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_x));
                        if(mFocusBorderView != null) {
                            mFocusBorderView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_x));
                        }
                        return true;
                    }
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if(curFocusPos == 0) {
                    if ((findFocus() != null)
                            && (findFocus().getAnimation() == null || findFocus().getAnimation().hasEnded())) {
                        findFocus().startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_x));
                        if(mFocusBorderView != null) {
                            mFocusBorderView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_x));
                        }
                        return true;
                    }
                    return true;
                }
                break;
            default:
                return false;
        }
        return false;
    }

    /**
     * The flag is stored, and a new ChildGridOnScrollListener replaces any listener set through
     * setOnScrollListener, whatever the flag's value.
     */
    public void setScrollListenerEnabled(boolean isEnableScrollListener) {
        this.isEnableScrollListener = isEnableScrollListener;
        setOnScrollListener(new ChildGridOnScrollListener());
    }

    /**
     * The layout manager must be a GridLayoutManager or the cast throws. A view cache size of 0
     * sends off-screen item views to the recycled pool instead of the view cache.
     */
    private void init() {
        mLayoutManager = (GridLayoutManager) getLayoutManager();
        setItemViewCacheSize(0);
    }

    /**
     * Finishes the deferred focus moves: key handling only records mNextFocusedPos before
     * scrolling, and this listener acts on it when the scroll stops.
     */
    class ChildGridOnScrollListener extends OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if(recyclerView != null) {
                // At idle, if the focused child is already the target, the border and focus
                // animation move onto it. Otherwise the target view, if laid out, is asked to take
                // focus and the adapter is told to load images. For this, the adapter must also be
                // castable to ChildHorCAdpter, besides the ChildCommonRecycleAdapter cast used in
                // dispatchKeyEvent.
                if(newState == SCROLL_STATE_IDLE) {
                    View focused = mLayoutManager != null ? mLayoutManager.getFocusedChild() : null;
                    if (focused != null && (getChildAdapterPosition(focused) == mNextFocusedPos) && (mFocusBorderView != null)) {
                        mFocusBorderView.setFocusView(focused.findViewById(R.id.img));
                        FocusUtil.setFocusAnimator(focused, mFocusBorderView, 1.1f, 100);
                    } else {    //焦点不在目标位置时，重新请求目标位置的焦点
                        if (mLayoutManager != null) {
                            View nextfocused = mLayoutManager.findViewByPosition(mNextFocusedPos);
                            if (nextfocused != null) {
                                nextfocused.requestFocus();
                            }
                        }
                        if (getAdapter() != null) {
                            ((ChildHorCAdpter) getAdapter()).loadImage();
                        }
                    }
                }
            }
        }
    }
}
