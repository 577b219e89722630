/*
 * Handles D-pad navigation for a vertically scrolling TV grid itself instead of leaving it all to
 * the default focus search. A key press picks a target adapter position and stores it in
 * pendingPosition. It then either focuses a view that is already laid out or starts a smooth
 * scroll through ChildLayoutManager, and once scrolling goes idle ChildGridScrollListener focuses
 * that target or redraws the focus border on it. Held keys set keyRepeating, and the key-up that
 * ends them picks a new target from what is visible. setLayoutManager must be given a
 * ChildLayoutManager before keys arrive, because spanCount and all the column arithmetic come from
 * it.
 */
package com.cybenia.tv.vod.child.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.utils.FocusUtil;

public class ChildGridRecyclerView extends RecyclerView implements RecyclerView.ChildDrawingOrderCallback {
    /**
     * Number of columns used in the position arithmetic; set by setLayoutManager, and forced to 3
     * in two-column mode.
     */
    public int spanCount;
    public ChildLayoutManager layoutManager;
    public FocusBorderView focusBorderView;
    public ChildGridAction gridAction;
    /**
     * True when position 1 spans half of the 12-span row; column tests then use p - 3 instead of p
     * - 1, so 3, 6, 9 count as first-column items and 5, 8 as last-column items.
     */
    public boolean isTwoColumn;
    /**
     * Set once a held direction key repeats more than once and cleared on key-up; while set, both
     * the key throttle and the layout manager's busy-scroll guard are bypassed.
     */
    public boolean keyRepeating;
    /**
     * Adapter position that should get focus once the current smooth scroll settles; the scroll
     * listener reads it, so it must be set before the scroll starts.
     */
    public int pendingPosition;
    /**
     * Updated on every direction key-down, dropped ones included, so keys arriving steadily less
     * than 100 ms apart keep being dropped.
     */
    public long lastKeyTime;
    /**
     * Guards the load-more request in onScrolled; it switches itself off after one request and
     * comes back on only through setScrollListenerEnabled.
     */
    public boolean scrollListenerEnabled;

    public ChildGridRecyclerView(Context context) {
        super(context);
        setChildrenDrawingOrderEnabled(true);
        setChildDrawingOrderCallback(this);
        // A zero view cache sends items that leave the screen straight to the recycled pool.
        setItemViewCacheSize(0);
    }

    public ChildGridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
        setChildDrawingOrderCallback(this);
        setItemViewCacheSize(0);
    }

    public ChildGridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChildrenDrawingOrderEnabled(true);
        setChildDrawingOrderCallback(this);
        setItemViewCacheSize(0);
    }

    // Draws the focused child last so it stays on top of its neighbours.
    @Override
    public final int onGetChildDrawingOrder(int childCount, int drawingPosition) {
        // Swaps the focused child with the last drawing slot: with 5 children and focus at index
        // 2, slot 2 draws child 4 and slot 4 draws child 2, the rest unchanged.
        int focusPosition = this.indexOfChild(getFocusedChild());
        if (focusPosition == -1) {
            return drawingPosition;
        } else {
            int lastItem = childCount - 1;
            if (focusPosition == drawingPosition) {
                return lastItem;
            } else {
                return drawingPosition == lastItem ? focusPosition : drawingPosition;
            }
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        View focusedView = this.getFocusedChild();
        // With no focused child the position is -1, and the first fully visible item stands in for
        // it.
        int focusedItemPosition = this.getChildAdapterPosition(focusedView);
        if (focusedItemPosition == -1) {
            focusedItemPosition = this.layoutManager.findFirstCompletelyVisibleItemPosition();
        }

        // Only key-down with a layout manager reaches the navigation branch; key-up settles held
        // keys and reloads images, and other actions go to the default handling.
        if (this.layoutManager == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // After a held key is released, settle the focus on the item reached by scrolling.
                if (this.keyRepeating) {
                    this.keyRepeating = false;
                    // With the list end fully visible, an item above the last row refocuses on its
                    // column in the first fully visible row: spanCount 4, focused 10, column (10 -
                    // 1) % 4 = 1, first visible 5, so item 6.
                    if (this.layoutManager.findLastCompletelyVisibleItemPosition() == this.getAdapter().getItemCount() - 1) {
                        if (focusedItemPosition < this.getAdapter().getItemCount() - this.spanCount) {
                            this.layoutManager.findViewByPosition(this.layoutManager.findFirstCompletelyVisibleItemPosition() + (focusedItemPosition - 1) % this.spanCount).requestFocus();
                        } else if (focusedView != null && focusedView.findViewById(R.id.giv_title_image) != null) {
                            this.focusBorderView.setFocusView(focusedView.findViewById(R.id.giv_title_image));
                            FocusUtil.setFocusAnimator(focusedView, this.focusBorderView, 1.1F, 100);
                        }
                    } else if (this.layoutManager.findFirstCompletelyVisibleItemPosition() == 1) {
                        if (focusedView != null && focusedView.findViewById(R.id.giv_title_image) != null) {
                            this.focusBorderView.setFocusView(focusedView.findViewById(R.id.giv_title_image));
                            FocusUtil.setFocusAnimator(focusedView, this.focusBorderView, 1.1F, 100);
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        // Targets the row above the first visible row, in the focused column:
                        // spanCount 4, first visible 9, focused 14 gives 9 - 4 + 13 % 4 = 6; a
                        // result below 1 keeps the focus where it is.
                        this.pendingPosition = this.layoutManager.findFirstVisibleItemPosition() - this.spanCount + (focusedItemPosition - 1) % this.spanCount;
                        if (this.pendingPosition >= 1) {
                            this.smoothScrollToPosition(pendingPosition);
                        } else {
                            this.pendingPosition = focusedItemPosition;
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Same column one row below the first visible row; a target at or past the
                        // last item keeps the focus where it is.
                        this.pendingPosition = this.layoutManager.findFirstVisibleItemPosition() + this.spanCount + (focusedItemPosition - 1) % this.spanCount;
                        if (this.pendingPosition >= this.getAdapter().getItemCount() - 1) {
                            this.pendingPosition = focusedItemPosition;
                        } else {
                            this.smoothScrollToPosition(pendingPosition);
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Right and left releases scroll spanCount positions forward or one
                        // position back and record that same position as the focus target.
                        this.smoothScrollToPosition(this.layoutManager.findFirstCompletelyVisibleItemPosition() + this.spanCount);
                        this.pendingPosition = this.layoutManager.findFirstCompletelyVisibleItemPosition() + this.spanCount;
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        this.smoothScrollToPosition(this.layoutManager.findFirstCompletelyVisibleItemPosition() - 1);
                        this.pendingPosition = this.layoutManager.findFirstCompletelyVisibleItemPosition() - 1;
                    }
                }

                ((ChildGridListAdapter) this.getAdapter()).loadImage();
            }
        } else {
            // A repeat count above 1, not the first repeat, marks the key as held.
            if (event.getRepeatCount() > 1) {
                this.keyRepeating = true;
            }

            // Drop direction keys that arrive while scrolling or within 100 ms of the previous one.
            boolean keyInterval = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                boolean toFastKey = System.currentTimeMillis() - this.lastKeyTime <= 100;
                this.lastKeyTime = System.currentTimeMillis();
                keyInterval = this.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || toFastKey;
            }

            // Held keys are never dropped by the throttle, so scrolling keeps pace with the key.
            if (keyInterval && !this.keyRepeating) {
                return true;
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // At position 1 or below nothing moves left: the item shakes and the key still
                // goes to the default handler.
                if (focusedItemPosition > 1 && focusedView != null) {
                    this.focusBorderView.clearFocus();
                    FocusUtil.setUnFocusAnimator(focusedView);
                    // Leftmost column: focus goes to p - 1, the end of the row above, directly
                    // when the top is fully visible and otherwise after a scroll. Other columns
                    // fall through to the default focus search.
                    if (this.isTwoColumn ? (focusedItemPosition - 2 - 1) % this.spanCount == 0 : (focusedItemPosition - 1) % this.spanCount == 0) {
                        if (this.layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                            if (this.layoutManager.findViewByPosition(focusedItemPosition - 1) != null) {
                                this.layoutManager.findViewByPosition(focusedItemPosition - 1).requestFocus();
                            }
                        } else {
                            this.pendingPosition = focusedItemPosition - 1;
                            // Targets within the first spanCount positions scroll to 0 so that the
                            // top of the list comes into view.
                            if (pendingPosition <= this.spanCount) {
                                this.smoothScrollToPosition(0);
                            } else {
                                this.smoothScrollToPosition(pendingPosition);
                            }
                        }
                        return true;
                    }
                } else if (focusedView != null) {
                    focusedView.startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.shake_x));
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // The last item has nothing to its right, so it shakes and the key is consumed.
                if (focusedItemPosition == this.getAdapter().getItemCount() - 1) {
                    if (focusedView != null) {
                        focusedView.startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.shake_x));
                        return true;
                    }
                } else {
                    if (focusedView != null) {
                        this.focusBorderView.clearFocus();
                        FocusUtil.setUnFocusAnimator(focusedView);
                    }

                    // Rightmost column: focus moves to p + 1, the first item of the next row. It
                    // moves directly when the list end is fully visible and the view exists,
                    // otherwise after a scroll. In two-column mode item 2 is also a row end and
                    // jumps to 3.
                    if (this.isTwoColumn ? (focusedItemPosition - 2 - 1) % this.spanCount == this.spanCount - 1 : (focusedItemPosition - 1) % this.spanCount == this.spanCount - 1) {
                        // With no focused position, the scroll goes to whatever pendingPosition an
                        // earlier key left behind.
                        if (focusedItemPosition == -1) {
                            this.smoothScrollToPosition(pendingPosition);
                        } else {
                            this.pendingPosition = focusedItemPosition + 1;
                            if (this.layoutManager.findLastCompletelyVisibleItemPosition() == this.getAdapter().getItemCount() - 1) {
                                if (this.layoutManager.findViewByPosition(pendingPosition) != null) {
                                    this.layoutManager.findViewByPosition(pendingPosition).requestFocus();
                                }
                            } else {
                                this.smoothScrollToPosition(pendingPosition);
                            }
                        }
                        return true;
                    } else if (this.isTwoColumn && focusedItemPosition == 2) {
                        this.pendingPosition = focusedItemPosition + 1;
                        this.smoothScrollToPosition(pendingPosition);
                        return true;
                    }
                }
            } else {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // Normal case: the target is one row down. When p + spanCount lands exactly on
                    // the last item, neither branch sets pendingPosition and the step logic below
                    // sets it.
                    if (focusedItemPosition + this.spanCount < this.getAdapter().getItemCount() - 1) {
                        this.pendingPosition = focusedItemPosition + this.spanCount;
                        if (this.pendingPosition != focusedItemPosition && focusedView != null) {
                            this.focusBorderView.clearFocus();
                            FocusUtil.setUnFocusAnimator(focusedView);
                        }
                    } else if (focusedItemPosition + this.spanCount >= this.getAdapter().getItemCount()) {
                        this.pendingPosition = this.getAdapter().getItemCount() - 1;
                        if (focusedView != null && (this.layoutManager.findViewByPosition(pendingPosition)) != null && (this.layoutManager.findViewByPosition(pendingPosition)).getY() != focusedView.getY() && this.pendingPosition != focusedItemPosition) {
                            this.focusBorderView.clearFocus();
                            FocusUtil.setUnFocusAnimator(focusedView);
                            this.layoutManager.findViewByPosition(pendingPosition).requestFocus();
                            return true;
                        }
                    }

                    if (focusedItemPosition == -1) {
                        this.smoothScrollToPosition(pendingPosition);
                    } else {
                        int step = this.spanCount;
                        if (focusedItemPosition == 1 && this.isTwoColumn) {
                            // A down move from item 1 in two-column mode steps 2, to the first
                            // item of the next row; the grid's spanCount stays 3.
                            step = 2;
                        }

                        // With the list end fully visible no scroll is needed: the target is p +
                        // step unless that passes the last item. With itemCount 20 and step 4, 14
                        // goes to 18, while 17 stays and shakes vertically.
                        if (this.layoutManager.findLastCompletelyVisibleItemPosition() == this.getAdapter().getItemCount() - 1) {
                            this.pendingPosition = focusedItemPosition + step > this.getAdapter().getItemCount() - 1 ? focusedItemPosition : focusedItemPosition + step;
                            if (pendingPosition != focusedItemPosition && this.layoutManager.findViewByPosition(pendingPosition) != null) {
                                this.focusBorderView.clearFocus();
                                FocusUtil.setUnFocusAnimator(focusedView);
                                this.layoutManager.findViewByPosition(pendingPosition).requestFocus();
                            } else if (focusedView != null) {
                                focusedView.startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.shake_y));
                            }
                        } else {
                            // Otherwise scroll toward the target and let the scroll listener focus
                            // it when scrolling stops.
                            this.smoothScrollToPosition(focusedItemPosition + step);
                            this.pendingPosition = focusedItemPosition + step;
                        }
                    }
                    return true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    // Targets one row up, and a result at or below 0 keeps the focus: with
                    // spanCount 4, 6 goes to 2 while 3 stays and shakes. A focus on position 0 is
                    // given target 1.
                    this.pendingPosition = focusedItemPosition - this.spanCount <= 0 ? focusedItemPosition : focusedItemPosition - this.spanCount;
                    this.pendingPosition = this.pendingPosition == 0 ? 1 : this.pendingPosition;
                    if (this.pendingPosition != focusedItemPosition && focusedView != null) {
                        this.focusBorderView.clearFocus();
                        FocusUtil.setUnFocusAnimator(focusedView);
                    } else if (focusedView != null) {
                        focusedView.startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.shake_y));
                    }

                    // Top fully visible: focus directly. Targets within the first spanCount
                    // positions scroll to 0, and targets above the first fully visible item scroll
                    // to it; otherwise the target is on screen and takes focus at once.
                    if (this.layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        if (this.layoutManager.findViewByPosition(pendingPosition) != null) {
                            this.layoutManager.findViewByPosition(pendingPosition).requestFocus();
                        }
                    } else if (this.pendingPosition <= this.spanCount) {
                        this.smoothScrollToPosition(0);
                    } else if (this.layoutManager.findFirstCompletelyVisibleItemPosition() > pendingPosition) {
                        this.smoothScrollToPosition(pendingPosition);
                    } else if (this.layoutManager.findViewByPosition(pendingPosition) != null) {
                        this.layoutManager.findViewByPosition(pendingPosition).requestFocus();
                    }
                    return true;
                }
            }
        }

        // Anything not consumed above, including left and right moves away from a row edge, uses
        // the default focus search.
        return super.dispatchKeyEvent(event);
    }

    public final class ChildGridScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public final void onScrollStateChanged(RecyclerView view, int newState) {
            if (view == null) return;
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }

            // Once scrolling stops, show the focus border on the target item or move focus to it.
            View focusedView = ChildGridRecyclerView.this.layoutManager.getFocusedChild();
            // Focus already reached the target during the scroll, so only the border and the focus
            // animation are redrawn, on its title image.
            if (focusedView != null && ChildGridRecyclerView.this.getChildAdapterPosition(focusedView) == pendingPosition
                    && ChildGridRecyclerView.this.focusBorderView != null) {
                ChildGridRecyclerView.this.focusBorderView.setFocusView(focusedView.findViewById(R.id.giv_title_image));
                FocusUtil.setFocusAnimator(focusedView, ChildGridRecyclerView.this.focusBorderView, 1.1F, 100);
                return;
            }

            // Otherwise the target takes focus if its view is laid out.
            View targetView = ChildGridRecyclerView.this.layoutManager.findViewByPosition(pendingPosition);
            if (targetView != null) {
                targetView.requestFocus();
            }
        }

        @Override
        public final void onScrolled(RecyclerView view, int dx, int dy) {
            if (ChildGridRecyclerView.this.layoutManager == null) {
                return;
            }
            if (!ChildGridRecyclerView.this.scrollListenerEnabled) {
                return;
            }

            // Asks for more data once the last visible item is within 15 of the end: with 50
            // items, a last visible position of 35 triggers it.
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int itemCount = view.getAdapter().getItemCount();
            int preloadCount = 15;
            if (lastVisibleItem + preloadCount >= itemCount) {
                // Switched off before the request so later scroll callbacks do not repeat it until
                // setScrollListenerEnabled(true) is called again.
                scrollListenerEnabled = false;
                if (gridAction != null) {
                    // gridAction must be a ChildGridListActivity for this cast; its presenter
                    // receives the activity's data type, zone and filter, plus whether a key is
                    // being held.
                    ChildGridListActivity activity = (ChildGridListActivity) gridAction;
                    activity.presenter.getContentData(activity.dataType, activity.zoneId, activity.filterParam, keyRepeating);
                }
            }
        }
    }

    public void setFocusView(FocusBorderView focusView) {
        focusBorderView = focusView;
    }

    public void setIChildGridViewAction(ChildGridAction gridAction) {
        this.gridAction = gridAction;
    }

    public int getSpanCount() {
        return spanCount;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Any layout manager passed here must be a ChildLayoutManager, or the cast throws.
        layoutManager = (ChildLayoutManager) getLayoutManager();
        if (layoutManager != null) {
            // Columns come from the span size of position 1 in the 12-span grid: span 3 gives 4
            // columns and span 4 gives 3. Span 6 gives 2, which turns on two-column mode and sets
            // spanCount to 3 for the arithmetic.
            spanCount = 12 / layoutManager.getSpanSizeLookup().getSpanSize(1);
            isTwoColumn = spanCount == 2;
            spanCount = isTwoColumn ? 3 : spanCount;
        }
    }

    public void setScrollListenerEnabled(boolean scrollListenerEnabled) {
        this.scrollListenerEnabled = scrollListenerEnabled;
        // Each call installs a new listener through setOnScrollListener, replacing the one set
        // before.
        setOnScrollListener(new ChildGridScrollListener());
    }

    public interface ChildGridAction {
    }
}
