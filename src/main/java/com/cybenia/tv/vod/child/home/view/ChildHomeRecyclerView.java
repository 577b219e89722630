/*
 * Runs D-pad navigation for the child home grid. Each grid holder carries mNextUp/Down/Left/Right
 * pairs, and dispatchKeyEvent either focuses the target directly or records it in focusedPosition
 * and smooth-scrolls. When scrolling settles, HomeScrollListener moves focus to focusedPosition
 * and queues the border and scale-up on FocusHandler, which also loads the visible tile images
 * after a delay. A held key sets keyRepeating, which lets scrolls restart mid-flight; on release,
 * dispatchKeyEvent picks a focus target near where the scroll stopped. The listener also requests
 * more template data near the end and stops the preview player while the list moves.
 */
package com.cybenia.tv.vod.child.home.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.home.ChildHomeActivity;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ScaleScreenView;
import com.cybenia.tv.vod.widget.GlideImageView;

import com.cybenia.tv.vod.child.home.adapter.ChildHomeHeaderAdapter;
import com.cybenia.tv.vod.child.home.adapter.ChildHomeTemplateAdapter;
import com.cybenia.tv.vod.child.view.ChildExitDialog;
import com.cybenia.tv.vod.utils.FocusUtil;

public class ChildHomeRecyclerView extends RecyclerView implements RecyclerView.ChildDrawingOrderCallback {
    /**
     * The focus handler uses what 1 to load the visible images and what 2 to apply the focus border
     * and scale-up to the view in obj.
     */
    public static final int DEFAULT_MESSAGE_WHAT = 0;
    /**
     * Adapter position that focus should land on once the current scroll settles. Key handlers set
     * it before calling smoothScrollToPosition, and onScrollStateChanged reads it on idle; 0
     * stands for the header row at the top.
     */
    public int focusedPosition;
    /**
     * Set once a down event has a repeat count above 1 and cleared on key up. While set, the
     * layout manager accepts new scroll targets mid-scroll, the intercept for fast presses is
     * bypassed, and up/down jump to the ends of the list.
     */
    public boolean keyRepeating;
    /**
     * Arms the load-more check in onScrolled; it is cleared as soon as a request fires, so each
     * arming yields at most one request until setScrollListenerEnabled sets it again.
     */
    public boolean scrollListenerEnabled;
    /**
     * When set, the next scroll-state change that reaches the idle handling only clears it and
     * returns, so that pass places no focus and schedules no image load.
     */
    public boolean suppressScrollHandling;
    public FocusBorderView focusBorderView;
    /**
     * Cached by setLayoutManager; nearly every method dereferences it, so a ChildHomeLayoutManager
     * must be set before keys or scrolls arrive.
     */
    public ChildHomeLayoutManager layoutManager;

    public FocusHandler focusHandler;
    public HomeScrollCallback homeScrollCallback;

    /**
     * Wall-clock time of the last D-pad press, used to drop presses that come within 100 ms of the
     * one before.
     */
    public long lastKeyTime;

    public ChildHomeRecyclerView(Context context) {
        super(context);
        initRecyclerView();
    }

    public ChildHomeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecyclerView();
    }

    public ChildHomeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRecyclerView();
    }

    public void setFocusView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }

    /** The visible label and video tiles take the pictures their holders recorded at bind (imageUrl). */
    public void loadVisibleImages() {
        // Walks every visible position. Positions without a laid-out view are skipped, and only
        // grid holders (HomeBaseViewHolder) are loaded here.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        for (int i = firstPosition; i <= lastPosition; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view == null) {
                continue;
            }
            ViewHolder viewHolder = layoutManager.getChildViewHolder(view);
            if (viewHolder != null && viewHolder instanceof ChildHomeTemplateAdapter.HomeBaseViewHolder) {
                // Holders of types 2 and 3 load their images at bind; only the other grid holders
                // load theirs here.
                if (viewHolder.getItemViewType() == 3
                        || viewHolder.getItemViewType() == 2) {
                    continue;
                }
                // Items without a giv_title_image child are taken to be the GlideImageView
                // themselves; the cast requires that of every such grid item.
                GlideImageView imageView = view.findViewById(R.id.giv_title_image);
                if (imageView == null) {
                    imageView = (GlideImageView) view;
                }
                imageView.setImageRes(((ChildHomeTemplateAdapter.HomeBaseViewHolder) viewHolder).imageUrl);
            }
        }
    }

    /**
     * Undoes the focused look before focus moves or scrolling starts. Types 2, 7 and 8 clear the
     * border entirely and have any running animation cancelled and their scale animated back over
     * 100. Other types only have the border detached from their item view.
     */
    public void resetItemFocus(ViewHolder viewHolder) {
        if (focusBorderView != null) {
            if (viewHolder.getItemViewType() == 2 || viewHolder.getItemViewType() == 7
                    || viewHolder.getItemViewType() == 8)
                focusBorderView.clearFocus();
            else {
                focusBorderView.setUnFocusView(viewHolder.itemView);
            }
        }
        if (viewHolder == null) {
            return;
        }

        if (viewHolder.getItemViewType() == 2 || viewHolder.getItemViewType() == 7
                || viewHolder.getItemViewType() == 8) {
            View focusedView = viewHolder.itemView;
            if (focusedView != null) {
                Animation animation = focusedView.getAnimation();
                if (animation != null) {
                    animation.cancel();
                }
                FocusUtil.setUnFocusAnimator(viewHolder.itemView, 100);
            }
        }
    }

    public void initRecyclerView() {
        // With no view cache, a holder that scrolls off goes to the recycled pool, so it is
        // rebound when it comes back.
        setItemViewCacheSize(0);
        setOnScrollListener(new HomeScrollListener());
        // Both calls are needed: without the enabled flag the drawing-order callback is never
        // consulted.
        setChildrenDrawingOrderEnabled(true);
        setChildDrawingOrderCallback(this);
        // The no-argument Handler binds to the looper of the constructing thread, so focus
        // messages run on the UI thread.
        focusHandler = new FocusHandler();
    }

    @Override
    public void setLayoutManager(LayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
        // Any layout manager that is not a ChildHomeLayoutManager fails this cast.
        this.layoutManager = ((ChildHomeLayoutManager) layoutManager);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View focusedChild;
        ViewHolder focusedViewHolder;
        // The focused child's holder decides which neighbour table (mNext*) the arrow keys use.
        focusedChild = getFocusedChild();
        if (focusedChild != null) {
            focusedViewHolder = layoutManager.getChildViewHolder(focusedChild);
        } else {
            // With no focused child, focus moves to the first fully visible item before the key is
            // handled, when that position has a holder.
            ViewHolder viewHolder = findViewHolderForAdapterPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
            if (viewHolder != null) {
                viewHolder.itemView.requestFocus();
            }
            // Down events go straight to default handling here. Up events go on with a null
            // holder, so the release logic below can still place focus.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return super.dispatchKeyEvent(event);
            }
            focusedViewHolder = null;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                // BACK is always consumed and has three outcomes. If the list is scrolled away
                // from the top, it jumps there without animation and asks the activity to resume
                // playback. Else, if the header's home button has focus, the exit dialog opens.
                // Else focus goes to the home button in the first child.
                case KeyEvent.KEYCODE_BACK:
                    resetItemFocus(getChildViewHolder(focusedChild));
                    if (canScrollVertically(-1)) {
                        // Focus target 0 is recorded so the next idle pass treats the header as
                        // focused.
                        focusedPosition = 0;
                        layoutManager.scrollToPositionWithOffset(0, 0);
                        ((ChildHomeActivity) homeScrollCallback).schedulePlay(true);
                    } else if (focusedViewHolder != null && focusedViewHolder instanceof ChildHomeHeaderAdapter.HeaderViewHolder
                            && ((ChildHomeHeaderAdapter.HeaderViewHolder) focusedViewHolder).btn_home_stander.isFocused()) {
                        new ChildExitDialog((ChildHomeActivity) homeScrollCallback).show();
                    } else if (getChildAt(0) != null && getChildAt(0).findViewById(R.id.btn_home_stander) != null) {
                        if (getAdapter() != null) {
                            // Index 0 of the DelegateAdapter is expected to hold the header
                            // adapter. Its item 0 is rebound and its block-focus flag set before
                            // the home button takes focus.
                            DelegateAdapter adapter = (DelegateAdapter) getAdapter();
                            int standerAdapterIndex = 0;
                            Adapter indexAdapters = adapter.findAdapterByIndex(standerAdapterIndex);
                            if (indexAdapters != null && (indexAdapters instanceof ChildHomeHeaderAdapter)) {
                                indexAdapters.notifyItemChanged(0);
                                ((ChildHomeHeaderAdapter) indexAdapters).setBlockFocus(true);
                            }
                        }
                        getChildAt(0).findViewById(R.id.btn_home_stander).requestFocus();
                    }
                    return true;
            }
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The first down event has repeat count 0, so repeating starts from the third event of
            // a held key. The reset runs only on the change from not repeating to repeating.
            if (event.getRepeatCount() > 1) {
                if (!keyRepeating)
                    resetItemFocus(getChildViewHolder(focusedChild));
                keyRepeating = true;
            }
            // Throttle: an arrow press within 100 ms of the previous one, or while the list is
            // still scrolling, is intercepted. lastKeyTime is updated even for intercepted
            // presses; e.g. presses at 0, 80 and 200 ms drop the second (80 ≤ 100) and pass the
            // third (120 > 100) if the list is idle.
            long timeDiff = System.currentTimeMillis() - lastKeyTime;
            boolean moveIntercept = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                moveIntercept = timeDiff <= 100;
                lastKeyTime = System.currentTimeMillis();
                if (getScrollState() != SCROLL_STATE_IDLE || moveIntercept) {
                    moveIntercept = true;
                } else {
                    moveIntercept = false;
                }
            }
            // A held key skips the intercept so it can keep pushing the scroll target.
            if (moveIntercept) {
                if (!keyRepeating) {
                    return true;
                }
            }
            // The header row is left to default focus search.
            if (focusedViewHolder != null && focusedViewHolder instanceof ChildHomeHeaderAdapter.HeaderViewHolder) {
                return super.dispatchKeyEvent(event);
            }
            // Pair.first is the position to scroll to, Pair.second the position to focus
            switch (event.getKeyCode()) {
                // UP on a grid item. With a held key it focuses the header when the top row is
                // fully visible, else it scrolls to the top. Otherwise a null mNextUp consumes the
                // key without moving. When a scroll is needed, type 3 scrolls to the very top
                // instead of pair.first. When no scroll is needed, type 2 hands focus to the
                // header; other types fall through to default focus search.
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (focusedViewHolder != null && focusedViewHolder instanceof ChildHomeTemplateAdapter.HomeBaseViewHolder) {
                        resetItemFocus(focusedViewHolder);
                        if (keyRepeating) {
                            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                                ((ChildHomeHeaderAdapter.HeaderViewHolder) getChildViewHolder(getChildAt(0))).requestDefaultFocus();
                            } else {
                                smoothScrollToPosition(0);
                                focusedPosition = 0;
                            }
                            return true;
                        }
                        Pair pair = ((ChildHomeTemplateAdapter.HomeBaseViewHolder) focusedViewHolder).mNextUp;
                        if (pair == null) {
                            return true;
                        }
                        // Stored before scrolling so the idle handler knows where to put focus
                        // once the list stops.
                        focusedPosition = (int) pair.second;
                        boolean shouldScroll = shouldScrollToItem((int) pair.first, focusedViewHolder, true);
                        if (shouldScroll) {
                            if (focusedViewHolder.getItemViewType() == 3) {
                                smoothScrollToPosition(0);
                            } else {
                                smoothScrollToPosition((int) pair.first);
                            }
                            return true;
                        } else {
                            if (focusedViewHolder.getItemViewType() == 2) {
                                ((ChildHomeHeaderAdapter.HeaderViewHolder) getChildViewHolder(getChildAt(0))).requestDefaultFocus();
                                return true;
                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // The header has already returned above, so every holder reaching this point
                    // is cast as a grid holder.
                    if (focusedViewHolder != null) {
                        Pair pair = ((ChildHomeTemplateAdapter.HomeBaseViewHolder) focusedViewHolder).mNextDown;
                        if (pair == null) {
                            return true;
                        }
                        focusedPosition = (int) pair.second;
                        // A target of -1 or past the last index means there is nothing below.
                        // Focus stays where it is and the item shakes vertically; e.g. with 20
                        // items, a second value of 20 shakes.
                        if (focusedPosition >= getAdapter().getItemCount() || focusedPosition == -1) {
                            focusedPosition = getChildAdapterPosition(focusedChild);
                            focusedChild.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_y));
                            return true;
                        }
                        if (focusedViewHolder instanceof ChildHomeTemplateAdapter.HomeBaseViewHolder) {
                            resetItemFocus(focusedViewHolder);
                            // A held DOWN heads straight for the last item; the release handling
                            // chooses focus afterwards.
                            if (keyRepeating) {
                                smoothScrollToPosition(getAdapter().getItemCount() - 1);
                                return true;
                            }
                            // When no scroll is needed, the key falls through to default focus
                            // search.
                            boolean shouldScroll = shouldScrollToItem((int) pair.first, focusedViewHolder, false);
                            if (shouldScroll) {
                                smoothScrollToPosition((int) pair.first);
                                return true;
                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (focusedViewHolder != null && focusedViewHolder instanceof ChildHomeTemplateAdapter.HomeBaseViewHolder) {
                        // Position 0 is the header, which has no grid focus look to reset.
                        int characterIndex = getChildAdapterPosition(focusedChild);
                        if (characterIndex != 0) {
                            resetItemFocus(focusedViewHolder);
                        }

                        Pair pair = ((ChildHomeTemplateAdapter.HomeBaseViewHolder) focusedViewHolder).mNextLeft;
                        if (pair == null) {
                            return true;
                        }
                        focusedPosition = (int) pair.second;
                        // A target of 0 or -1 means leave the grid for the header. It scrolls to
                        // pair.first, or 0 when that is -1, if the header is not already
                        // reachable; otherwise the header's default view is focused.
                        if (focusedPosition == -1 || focusedPosition == 0) {
                            focusedPosition = 0;
                            if (shouldScrollToItem(((int) pair.first) != -1 ? (int) pair.first : 0, focusedViewHolder, true)) {
                                smoothScrollToPosition(((int) pair.first) != -1 ? (int) pair.first : 0);

                            } else {
                                ViewHolder holder = findViewHolderForAdapterPosition(0);
                                if (holder != null && holder instanceof ChildHomeHeaderAdapter.HeaderViewHolder) {
                                    ((ChildHomeHeaderAdapter.HeaderViewHolder) holder).requestDefaultFocus();
                                }
                            }
                            return true;
                        }
                        // A type-2 item never scrolls here; it takes focus on the target view
                        // directly, which must be laid out.
                        if (shouldScrollToItem((int) pair.first, focusedViewHolder, true)) {
                            if (getChildViewHolder(focusedChild).getItemViewType() != 2) {
                                smoothScrollToPosition((int) pair.first);
                                return true;
                            }
                        }

                        layoutManager.findViewByPosition(focusedPosition).requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (focusedViewHolder != null && focusedViewHolder instanceof ChildHomeTemplateAdapter.HomeBaseViewHolder) {
                        Pair pair = ((ChildHomeTemplateAdapter.HomeBaseViewHolder) focusedViewHolder).mNextRight;
                        if (pair == null) {
                            return true;
                        }

                        focusedPosition = (int) pair.second;
                        // A target at or past the item count shakes the item sideways and keeps
                        // the current position. Every RIGHT on a grid item is consumed.
                        if (focusedPosition < getAdapter().getItemCount()) {
                            resetItemFocus(focusedViewHolder);
                            if (shouldScrollToItem((int) pair.first, focusedViewHolder, false)) {
                                smoothScrollToPosition((int) pair.first);
                            } else {
                                layoutManager.findViewByPosition(focusedPosition).requestFocus();
                            }
                        } else {
                            focusedPosition = getChildAdapterPosition(focusedChild);
                            focusedChild.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_x));
                        }
                        return true;
                    }
                    break;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyRepeating) {
                keyRepeating = false;
                // This first guess is what the LEFT/RIGHT release uses when a child still has
                // focus; the UP and DOWN branches replace it.
                View firstView = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
                if (firstView == null || !firstView.isFocusable()) {
                    firstView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition() + 1);
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    // Already at the top: nothing is moved, and focus target 0 is recorded only
                    // when the header holds focus.
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        int childIndex = getChildAdapterPosition(getFocusedChild());
                        if (childIndex == 0) {
                            focusedPosition = childIndex;
                        }
                        return true;
                    }
                    // The scroll is stopped first, so the visible range below is read from where
                    // the list actually halted.
                    stopScroll();
                    dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_CANCEL, 0, 0, 0));
                    if (focusedChild != null) {
                        resetItemFocus(getChildViewHolder(focusedChild));
                    }
                    firstView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                    if (firstView != null) {
                        // A non-focusable first item is replaced by the one before it, unless it
                        // is position 0.
                        if (!firstView.isFocusable()) {
                            if (layoutManager.findFirstVisibleItemPosition() != 0) {
                                firstView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition() - 1);
                            }
                        }
                        if (firstView == null) {
                            return true;
                        }
                        ViewHolder viewHolder = getChildViewHolder(firstView);
                        if (viewHolder != null && viewHolder instanceof ChildHomeTemplateAdapter.HomeBaseViewHolder) {
                            Pair pair = ((ChildHomeTemplateAdapter.HomeBaseViewHolder) viewHolder).mNextUp;
                            if (pair != null) {
                                focusedPosition = (int) pair.second;
                                // Targets at 6 or below scroll all the way to the top; e.g.
                                // pair.first of 4 scrolls to 0, and 9 scrolls to 9.
                                if ((int) pair.first <= 6) {
                                    smoothScrollToPosition(0);
                                } else {
                                    smoothScrollToPosition((int) pair.first);
                                }
                            }
                        } else {
                            // A non-grid holder gets focus at its own position without any scroll.
                            int childIndex = getChildAdapterPosition(firstView);
                            focusedPosition = childIndex;
                        }
                    }
                    return true;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (focusedChild != null && getChildViewHolder(focusedChild) != null && getChildViewHolder(focusedChild) instanceof ChildHomeTemplateAdapter.HomeBaseViewHolder) {
                        Pair pair = ((ChildHomeTemplateAdapter.HomeBaseViewHolder) getChildViewHolder(focusedChild)).mNextDown;
                        // If the item below is at or beyond the last item, the list is already at
                        // the bottom: only the visible images are loaded.
                        if (pair != null && (int) pair.second >= getAdapter().getItemCount() - 1) {
                            loadVisibleImages();
                            return true;
                        }
                    }
                    // Makes the idle pass skip once, normally the one stopScroll reports right
                    // after, so the halted list does not grab focus before the new target is set.
                    suppressScrollHandling = true;
                    stopScroll();
                    dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_CANCEL, 0, 0, 0));
                    if (focusedChild != null) {
                        resetItemFocus(getChildViewHolder(focusedChild));
                    }
                    firstView = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
                    if (firstView != null) {
                        // If the first fully visible item cannot take focus, the next position is
                        // used.
                        if (!firstView.isFocusable()) {
                            firstView = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition() + 1);
                        }
                    }
                    if (firstView == null) {
                        return true;
                    }
                    ViewHolder viewHolder = getChildViewHolder(firstView);
                    if (viewHolder != null) {
                        boolean isGridHolder = viewHolder instanceof ChildHomeTemplateAdapter.HomeBaseViewHolder;
                        if (isGridHolder) {
                            if (isGridHolder) {
                                // Grid items past position 12 continue to their own mNextDown
                                // target. Earlier ones use the fixed target: scroll to 13 and
                                // focus 14, e.g. when the first fully visible grid item is at 8.
                                if (getChildAdapterPosition(firstView) > 12) {
                                    focusedPosition = (int) ((ChildHomeTemplateAdapter.HomeBaseViewHolder) viewHolder).mNextDown.second;
                                    smoothScrollToPosition((int) ((ChildHomeTemplateAdapter.HomeBaseViewHolder) viewHolder).mNextDown.first);
                                } else {
                                    focusedPosition = 14;
                                    smoothScrollToPosition(13);
                                }
                            } else {
                                if (shouldScrollToItem(getChildAdapterPosition(firstView), viewHolder, false))
                                    smoothScrollToPosition(focusedPosition);
                                else {
                                    suppressScrollHandling = false;
                                    focusHandler.removeMessages(2);
                                    Message message = new Message();
                                    message.what = 2;
                                    message.obj = firstView;
                                    focusHandler.sendMessageDelayed(message, 50);
                                }
                            }
                        }
                    }

                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                        || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // After the release, a LEFT/RIGHT with nothing focused focuses the first fully
                    // visible item, using the header's default view at position 0.
                    if (focusedChild == null) {
                        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                        firstView = layoutManager.findViewByPosition(position);
                        if (position == 0) {
                            ((ChildHomeHeaderAdapter.HeaderViewHolder) getChildViewHolder(firstView)).requestDefaultFocus();
                        } else {
                            firstView.requestFocus();
                        }
                        focusedPosition = position;
                        return true;
                    }
                } else {
                    return super.dispatchKeyEvent(event);
                }

                // DOWN (after starting its scroll) and LEFT/RIGHT with a focused child end here.
                // If the reference view is the header, default handling runs. If focus already
                // sits on the last item, only images load. Otherwise the border and scale are
                // queued 50 ms later for the focused child, replacing any pending one, and images
                // load now.
                int childIndex = getChildAdapterPosition(firstView);
                if (childIndex == 0) {
                    return super.dispatchKeyEvent(event);
                } else {
                    if (focusedPosition == getChildAdapterPosition(focusedChild)) {
                        if (focusedPosition >= getAdapter().getItemCount() - 1) {
                            loadVisibleImages();
                            return true;
                        }
                    }

                    focusHandler.removeMessages(2);

                    Message message = new Message();
                    message.what = 2;
                    message.obj = focusedChild;
                    focusHandler.sendMessageDelayed(message, 50);
                    loadVisibleImages();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Tells whether moving to shouldScrollToIndex needs a scroll. It does not when moving down
     * with the last item fully visible, or when moving up at the very top. A fully visible target
     * needs one only if it sits on a different row than the current item; e.g. both at y=300 means
     * false, so focus moves directly, while a target at y=600 means true. A target outside the
     * fully visible range always scrolls, and a fully visible target with no laid-out view does
     * not.
     */
    public boolean shouldScrollToItem(int shouldScrollToIndex, ViewHolder viewHolder, boolean up) {
        if ((layoutManager.findLastCompletelyVisibleItemPosition() == getAdapter().getItemCount() - 1)
                && !up) {
            return false;
        }

        if (!canScrollVertically(-1) && up) {
            return false;
        }

        if (shouldScrollToIndex <= layoutManager.findLastCompletelyVisibleItemPosition()
                && shouldScrollToIndex >= layoutManager.findFirstCompletelyVisibleItemPosition()) {
            View shouldScrollToView = layoutManager.findViewByPosition(shouldScrollToIndex);
            if (shouldScrollToView != null) {
                return shouldScrollToView.getY() != viewHolder.itemView.getY();
            }
            return false;
        }
        return true;
    }

    /** Drops the list's pending focus moves, so a queued one does not pull focus away. */
    public void removeFocusMessage() {
        focusHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Re-arms the load-more check and installs a fresh listener, replacing the one set in
     * initRecyclerView.
     */
    public void setScrollListenerEnabled(boolean enabled) {
        scrollListenerEnabled = enabled;
        setOnScrollListener(new HomeScrollListener());
    }

    // Draws the focused child last so it stays on top of its neighbours
    @Override
    public int onGetChildDrawingOrder(int childCount, int i) {
        // The focused child and the last child swap draw slots; e.g. with 5 children and focus at
        // index 1, slot 1 draws child 4 and slot 4 draws child 1. With no focused child the order
        // is unchanged.
        int focusIndex = indexOfChild(getFocusedChild());
        if (focusIndex == -1) {
            return i;
        }

        int last = childCount - 1;
        if (focusIndex == i) {
            return last;
        }

        return i == last ? focusIndex : i;
    }

    public void setIHomeScrollCallback(HomeScrollCallback callback) {
        this.homeScrollCallback = callback;
    }

    /**
     * Callers cast the registered callback to ChildHomeActivity, so it must be that activity.
     */
    public interface HomeScrollCallback {
    }

    public final class HomeScrollListener extends OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (layoutManager == null) {
                return;
            }
            if (!scrollListenerEnabled) {
                return;
            }
            // Fires when the last visible item is within five of the end; e.g. with 40 items, last
            // visible 35 gives 40 ≥ 40. The flag is cleared first, so scrolling on does not repeat
            // the request.
            if (layoutManager.findLastVisibleItemPosition() + 5 >=
                    recyclerView.getAdapter().getItemCount()) {
                scrollListenerEnabled = false;
                if (homeScrollCallback != null) {
                    ChildHomeActivity activity = (ChildHomeActivity) homeScrollCallback;
                    activity.presenter.requestTemplateData(activity, activity.childChannelId);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (recyclerView == null) {
                return;
            }
            // Without a focus border the listener does nothing, including on idle.
            if (focusBorderView == null) {
                return;
            }
            // When scrolling starts, pending focus messages are dropped, the focused item loses
            // its look, and the activity's message 3 is cancelled. A visible player is hidden and
            // stopped. With a callback registered, this returns here, so the rest runs only on
            // idle; without one, it falls through.
            if (newState != SCROLL_STATE_IDLE) {
                focusHandler.removeCallbacksAndMessages(null);
                View focusedChild = getFocusedChild();
                if (focusedChild != null) {
                    focusHandler.removeCallbacksAndMessages(null);
                    resetItemFocus(getChildViewHolder(focusedChild));
                }
                if (homeScrollCallback != null) {
                    ChildHomeActivity activity = (ChildHomeActivity) homeScrollCallback;
                    activity.messageHandler.removeMessages(3);
                    if (activity.playerLayout.getVisibility() == View.VISIBLE) {
                        activity.playerLayout.setVisibility(View.INVISIBLE);
                        ScaleScreenView scaleScreenView = activity.playerView;
                        if (scaleScreenView != null) {
                            scaleScreenView.stopPlay();
                        }
                    }
                    return;
                }
            }
            if (suppressScrollHandling) {
                suppressScrollHandling = false;
                return;
            }
            // Visible images are loaded 500 ms after the list settles, unless a key is being
            // held.
            if (!keyRepeating) {
                focusHandler.removeMessages(1);
                focusHandler.sendEmptyMessageDelayed(1, 500);
            }
            // The first item is visible but the list is not at its exact top, so it snaps there
            // without animation.
            if (layoutManager.findFirstVisibleItemPosition() == 0
                    && canScrollVertically(-1)) {
                layoutManager.scrollToPositionWithOffset(0,0);
                ((ChildHomeActivity) homeScrollCallback).schedulePlay(false);
            }
            // Header focused: while the list can still scroll up, it smooth-scrolls to the top and
            // waits for the next idle pass. At the top, a held key or target 0 refocuses the
            // header's default view.
            if (getChildAdapterPosition(getFocusedChild()) == 0) {
                if (canScrollVertically(-1)) {
                    smoothScrollToPosition(0);
                    return;
                }

                ((ChildHomeActivity) homeScrollCallback).schedulePlay(false);
                if (keyRepeating || focusedPosition == 0) {
                    ((ChildHomeHeaderAdapter.HeaderViewHolder) getChildViewHolder(getFocusedChild())).requestDefaultFocus();
                    return;
                }
            }
            // A target inside 1 to count−1 gets focus. If the focused child is already the target,
            // its look is reapplied after 50 ms. The target view then takes focus, or the next
            // position when it is not focusable. If the target is not laid out and the list is at
            // the top, playback resumes and the target resets to 0.
            if (focusedPosition > 0 && focusedPosition < getAdapter().getItemCount()) {
                View focusedView = layoutManager.getFocusedChild();
                if (focusedView != null) {
                    if (getChildAdapterPosition(focusedView) == focusedPosition) {
                        resetItemFocus(getChildViewHolder(focusedView));
                        focusHandler.removeMessages(2);
                        Message message = new Message();
                        message.what = 2;
                        message.obj = focusedView;
                        focusHandler.sendMessageDelayed(message, 50);
                    }
                }
                View focusView = layoutManager.findViewByPosition(focusedPosition);
                if (focusView != null) {
                    if (focusView.isFocusable()) {
                        focusView.requestFocus();
                    } else {
                        focusView = layoutManager.findViewByPosition(focusedPosition + 1);
                        focusView.requestFocus();
                    }
                    if (!canScrollVertically(-1)) {
                        ((ChildHomeActivity) homeScrollCallback).schedulePlay(false);
                    }
                } else {
                    if (!canScrollVertically(-1)) {
                        ((ChildHomeActivity) homeScrollCallback).schedulePlay(true);
                        focusedPosition = 0;
                    }
                }
            } else if (focusedPosition == 0 && !canScrollVertically(-1)) {
                ((ChildHomeActivity) homeScrollCallback).schedulePlay(true);
            }
        }
    }

    /**
     * Runs the deferred focus actions: what 1 loads the visible images, what 2 sets the border and
     * a 1.1x scale-up on a non-header view.
     */
    public final class FocusHandler extends Handler {
        /**
         * Overriding dispatchMessage runs the normal callback and handleMessage first, then the
         * cases below.
         */
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 1) {
                loadVisibleImages();
            } else if (msg.what == 2) {
                if (msg.obj != null && msg.obj instanceof View) {
                    View view = (View) msg.obj;
                    // The header at position 0 never gets the border. Types 3, 5 and 6 frame the
                    // whole item; other types frame only their title image, if any. The scale-up
                    // applies either way.
                    if (getChildAdapterPosition(view) != 0) {
                        ViewHolder viewHolder = getChildViewHolder(view);
                        int viewType = viewHolder.getItemViewType();
                        if (viewType == 3 || viewType == 5 || viewType == 6) {
                            focusBorderView.setFocusView(view);
                        } else {
                            ImageView imageView = view.findViewById(R.id.giv_title_image);
                            if (imageView != null) {
                                focusBorderView.setFocusView(imageView);
                            }
                        }
                        FocusUtil.setFocusAnimator(view, focusBorderView, 1.1f, 100);
                    }
                }
            }
        }
    }
}
