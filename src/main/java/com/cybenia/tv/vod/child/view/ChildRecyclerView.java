/*
 * Moves D-pad focus through a linear list on a TV screen, one item per key press, and jumps toward
 * an end while a key is held. Keys enter through dispatchKeyEvent and handleKeyEvent, which set
 * targetPos and start an AlignSmoothScroller through customScrollToPos or smoothScrollToPos. When
 * scrolling settles, onScrollStateChanged posts delayed messages to FocusHandler, which then call
 * requestFocusOnTarget and, if enabled, loadVisibleImages. All these steps share focusPos and
 * targetPos. When isHeader is set, position 0 is a header and navigation stops at 1.
 */
package com.cybenia.tv.vod.child.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.lang.ref.WeakReference;

import com.cybenia.tv.vod.lib.rvhelper.BaseQuickAdapter;
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder;
import com.cybenia.tv.vod.utils.FocusUtil;
import app.debug.VodLogger;

public class ChildRecyclerView extends RecyclerView implements BaseQuickAdapter.OnItemFocusChangedListener {

    /** Its attributes, by the index the constructors read: 0 and 2 (values/modes.xml). */
    private static final int[] STYLEABLE = {R.attr.childListHeader, 0, R.attr.childListLoadOnIdle};

    /**
     * True when the adapter has no items or no child views are attached, and loadVisibleImages
     * returns early while it is set. It starts true, so no images load before the first scroll
     * state change or n0 call.
     */
    public boolean isDataEmpty = true;
    /**
     * Chooses the snap that AlignSmoothScroller uses: -1 snaps to the start, 1 to the end, 2
     * centres the item, and any other value scrolls only as far as needed to bring the item into
     * view. Only 0 lets smoothScrollToPos skip the scroll for an item that is already fully
     * visible.
     */
    public int alignType = 0;
    public FocusBorderView focusBorderView;
    /**
     * Position of the item that holds focus, as last set by requestFocusOnTarget or by the jump on
     * a held key; the end checks in handleKeyEvent compare against it.
     */
    public int focusPos = 0;
    public AlignSmoothScroller smoothScroller;
    /**
     * Position the list is scrolling toward; once scrolling is idle, requestFocusOnTarget focuses
     * it and copies it into focusPos.
     */
    public int targetPos;
    /**
     * Set while a D-pad key is held past its first repeat, so the jump to the end runs once per
     * hold and the scroller uses its faster speed; cleared by key up or a new short press.
     */
    public boolean isKeyRepeat;
    public FocusHandler handler;
    /**
     * Read from attribute index 2; when set, each idle scroll state also schedules
     * loadVisibleImages after 200 ms.
     */
    public boolean autoFocusOnIdle;
    /**
     * When true, position 0 is a header that never takes focus, so the first focusable position is
     * 1.
     */
    public boolean isHeader;

    public ChildRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init so that isHeader is already known when init sets the
        // starting positions.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, STYLEABLE);
        autoFocusOnIdle = typedArray.getBoolean(2, false);
        isHeader =  typedArray.getBoolean(0, false);
        typedArray.recycle();
        init(context);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, STYLEABLE);
        autoFocusOnIdle = typedArray.getBoolean(2, false);
        isHeader =  typedArray.getBoolean(0, false);
        typedArray.recycle();
        init(context);
    }

    public void setFocusBorderView(FocusBorderView builder) {
        this.focusBorderView = builder;
    }

    /**
     * Only changes the flag; call clearPos afterwards so the remembered positions match the new
     * first focusable item.
     */
    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void init(Context context) {
        // With a cache size of 0, items that scroll off screen are not kept in the view cache and
        // are rebound when they come back.
        this.setItemViewCacheSize(0);
        //head存在时targetPos和focusPos被赋值为1, 其他情况为0
        targetPos = focusPos = isHeader ? 1 : 0;
        smoothScroller = new AlignSmoothScroller(context);
        handler = new FocusHandler(this);
    }

    /** Puts the remembered positions back on the first item, for a reused list that gets new data. */
    public void clearPos() {
        targetPos = focusPos = isHeader ? 1 : 0;
    }

    /**
     * Drops every pending focus and image message, so no delayed requestFocusOnTarget or
     * loadVisibleImages runs after this call.
     */
    public void clearMessages() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    public final void n0() {
        // The list also counts as empty when it has items but no attached children yet. In that
        // case loadVisibleImages does nothing. onScrollStateChanged sets it the same way before
        // each image load.
        isDataEmpty = getAdapter().getItemCount() == 0 || getChildCount() == 0;
    }

    @Override
    public void onItemFocusChanged(BaseQuickAdapter adapter, View view, int position, boolean hasFocus) {
        // Gaining focus moves the border onto the item's poster and scales the item by 1.1; losing
        // focus clears the border and runs the unfocus animation.
        if (hasFocus) {
            if (focusBorderView != null) {
                focusBorderView.focusOn(1, view.findViewById(R.id.poster), true);
            }
            FocusUtil.setFocusAnimator(view, focusBorderView, 1.1f);

        } else {
            if (focusBorderView != null) {
                focusBorderView.clearFocus();
            }
            FocusUtil.setUnFocusAnimator(view);
        }
    }

    @Override
    public final void onScrollStateChanged(int state) {
        // Refreshed on every state change so that a delayed loadVisibleImages sees whether
        // children are attached.
        isDataEmpty = getAdapter().getItemCount() == 0 || getChildCount() == 0;
        // Any drag or fling cancels pending focus and image messages, so focus is never requested
        // in the middle of a scroll.
        if (state != SCROLL_STATE_IDLE) {
            handler.removeMessages(FocusHandler.MSG_FOCUS_NEXT);
            handler.removeMessages(FocusHandler.MSG_LOAD_VISIBLE_IMG);
        } else {
            if (autoFocusOnIdle) {
                handler.removeMessages(FocusHandler.MSG_LOAD_VISIBLE_IMG);
                handler.sendEmptyMessageDelayed(FocusHandler.MSG_LOAD_VISIBLE_IMG, 200);
            }
            // Focus follows 50 ms after the scroll settles; removing the message before sending it
            // keeps at most one request queued.
            handler.removeMessages(FocusHandler.MSG_FOCUS_NEXT);
            handler.sendEmptyMessageDelayed(FocusHandler.MSG_FOCUS_NEXT, 50);
        }
    }

    public boolean handleKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();

        // Requires a LinearLayoutManager. Only keys along its orientation are handled here, and
        // all other keys fall through to the default dispatch.
        int orientation = ((LinearLayoutManager) getLayoutManager()).getOrientation();

        if (orientation == VERTICAL && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                || (orientation == HORIZONTAL
                && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT))) {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Presses during a scroll are consumed and ignored, so steps never queue up behind
                // a running animation.
                if (getScrollState() != SCROLL_STATE_IDLE) {
                    return true;
                }
                // isReach marks a press toward an end that focus already sits at; instead of
                // moving, it shakes the focused item and the border along the key's axis.
                boolean isReach = false;
                switch (keyCode) {

                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (focusPos == (isHeader ? 1 : 0)) {//head存在focusPos应该为1
                            isReach = true;
                            // The shake starts only when no earlier animation is still running, so
                            // holding the key does not restart it on every repeat.
                            if (findFocus() != null && (findFocus().getAnimation() == null
                                    || findFocus().getAnimation().hasEnded())) {
                                findFocus().startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_x));
                                if (focusBorderView != null) {
                                    focusBorderView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_x));
                                }
                            }
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (focusPos == getAdapter().getItemCount() - 1) {
                            isReach = true;
                            if (findFocus() != null && (findFocus().getAnimation() == null
                                    || findFocus().getAnimation().hasEnded())) {
                                findFocus().startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_x));
                                if (focusBorderView != null) {
                                    focusBorderView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_x));
                                }
                            }
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (focusPos == (isHeader ? 1 : 0)) {
                            isReach = true;
                            if (findFocus() != null && (findFocus().getAnimation() == null
                                    || findFocus().getAnimation().hasEnded())) {
                                findFocus().startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_y));
                                if (focusBorderView != null) {
                                    focusBorderView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_y));
                                }
                            }
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (focusPos == getAdapter().getItemCount() - 1) {
                            isReach = true;
                            if (findFocus() != null && (findFocus().getAnimation() == null
                                    || findFocus().getAnimation().hasEnded())) {
                                findFocus().startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_y));
                                if (focusBorderView != null) {
                                    focusBorderView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_y));
                                }
                            }
                        }
                        break;

                    default:
                        break;
                }
                if (!isReach) {
                    // Repeat counts 0 and 1 both move one step, so a brief hold still acts like
                    // single presses; from count 2 onward the list jumps to an end.
                    switch (event.getRepeatCount()) {
                        case 0:
                        case 1:
                            isKeyRepeat = false;
                            switch (event.getKeyCode()) {

                                case KeyEvent.KEYCODE_DPAD_LEFT:
                                case KeyEvent.KEYCODE_DPAD_UP:
                                    onBeforeKeyNavigate();
                                    // A step back stops at the first focusable position, which is
                                    // 1 with a header.
                                    if (focusPos > (isHeader ? 1 : 0)) {
                                        customScrollToPos(focusPos - 1);
                                    }
                                    break;
                                case KeyEvent.KEYCODE_DPAD_RIGHT:
                                case KeyEvent.KEYCODE_DPAD_DOWN:
                                    onBeforeKeyNavigate();
                                    if (focusPos < getAdapter().getItemCount() - 1) {
                                        customScrollToPos(focusPos + 1);
                                    }
                                    break;
                            }
                            break;
                        default:
                            // Only the first long repeat sets the target. focusPos moves to the
                            // end at once, so later end checks treat the list as already there;
                            // for example, with 40 items and no header, holding DPAD_DOWN sets
                            // targetPos and focusPos to 39.
                            if (!isKeyRepeat) {
                                isKeyRepeat = true;
                                switch (keyCode) {
                                    case KeyEvent.KEYCODE_DPAD_LEFT:
                                    case KeyEvent.KEYCODE_DPAD_UP:
                                        targetPos = isHeader ? 1 : 0;
                                        focusPos = targetPos;
                                        smoothScrollToPos(targetPos);
                                        break;
                                    case KeyEvent.KEYCODE_DPAD_DOWN:
                                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                                        if (getAdapter().getItemCount() == 0) {
                                            break;
                                        }
                                        targetPos = getAdapter().getItemCount() - 1;
                                        focusPos = targetPos;
                                        smoothScrollToPos(targetPos);
                                        break;
                                }
                            }
                            break;
                    }
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                // Releasing after a long hold stops the scroll where it is and settles on an item
                // that is already on screen, instead of running on to the end.
                if (isKeyRepeat) {
                    isKeyRepeat = false;
                    // If the scroll already reached the end and went idle, onScrollStateChanged
                    // has already posted the focus request.
                    if (getScrollState() == SCROLL_STATE_IDLE) {
                        return true;
                    }
                    stopScroll();
                    boolean forward = keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                            || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? true : false;
                    // Going forward uses the last fully visible item; going backward uses the
                    // first visible one, even if it is partly cut off.
                    int lastCompletePos = forward ?
                            ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition()
                            : ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();

                    // Going backward, position 0 is the header, so the target moves to 1.
                    if (!forward && lastCompletePos == 0 && isHeader) {
                        lastCompletePos = 1;
                    }

                    // With nothing laid out, the target falls back to the end in the key's
                    // direction.
                    if (lastCompletePos == RecyclerView.NO_POSITION) {
                        lastCompletePos = forward ? getAdapter().getItemCount() - 1 : (isHeader ? 1 : 0);
                    }
                    targetPos = lastCompletePos;
                    // Either the end of this scroll or smoothScrollToPos itself posts the focus
                    // request that then updates focusPos.
                    smoothScrollToPos(targetPos);
                }
            }
            // Every key along the list's axis is consumed, including keys that end up doing
            // nothing.
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (handleKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Hook that runs before each single-step move; it is empty here, and
     * ChildTopVerticalRecyclerView overrides it.
     */
    public void onBeforeKeyNavigate() {

    }

    public final void customScrollToPos(int position) {
        // A step is dropped while an earlier scroll is still running, and -1 (no position) is
        // ignored.
        if (smoothScroller.isRunning() || position == -1) {
            VodLogger.log("customScrollToPos running return");
            return;
        }
        this.targetPos = position;
        smoothScrollToPos(targetPos);
    }

    public final void smoothScrollToPos(int position) {
        // findViewByPosition returns null when the item is not laid out, and then the scroller has
        // to bring it in.
        View child = getLayoutManager().findViewByPosition(position);
        // the target is already in place: skip scrolling and only move the focus
        if (child != null && alignType == 0) {
            // With SNAP_TO_ANY, both distances are 0 exactly when the item lies fully inside the
            // padded bounds. No scroll state change follows in that case, so the focus message is
            // posted directly.
            if (smoothScroller.calculateDyToMakeVisible(child, alignType) == 0 && smoothScroller.calculateDxToMakeVisible(child, alignType) == 0) {
                targetPos = position;
                handler.removeMessages(FocusHandler.MSG_FOCUS_NEXT);
                handler.sendEmptyMessageDelayed(FocusHandler.MSG_FOCUS_NEXT, 50);
                return;
            }
        }



        // The border is hidden during the scroll, and the focus callback draws it again on the new
        // item.
        if (focusBorderView != null && hasFocus()) {
            focusBorderView.clearFocus();
        }
        // A new scroller is made for each scroll, so isRunning in customScrollToPos reflects only
        // the latest scroll.
        smoothScroller = new AlignSmoothScroller(getContext());
        smoothScroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(smoothScroller);
    }

    public void loadVisibleImages() {
        if (isDataEmpty) {
            return;
        }
        // The range starts one before the first visible position to include the item just before
        // the viewport; positions with no bound holder return null and are skipped.
        final int firstVisibleIndex = ((LinearLayoutManager) getLayoutManager()).
                findFirstVisibleItemPosition() - 1;
        final int lastVisibleIndex = ((LinearLayoutManager) getLayoutManager()).
                findLastVisibleItemPosition();
        for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
            BaseViewHolder holder = (BaseViewHolder) findViewHolderForAdapterPosition(i);
            if (holder != null) {
                // Images load only for items whose view carries a tag under item_child_img_url and
                // that have a poster view; the tag value goes to GlideImageView.setImageRes.
                if (holder.itemView.getTag(R.id.item_child_img_url) != null
                        && holder.getView(R.id.poster) != null) {
                    ((GlideImageView) holder.getView(R.id.poster)).setImageRes(holder.itemView.getTag(R.id.item_child_img_url));
                }
            }
        }
    }

    public void requestFocusOnTarget() {
        // Does nothing while scrolling, because the idle state change posts this request again.
        if (getScrollState() != SCROLL_STATE_IDLE) {
            return;
        }
        ViewHolder focusedHolder = findViewHolderForAdapterPosition(targetPos);
        if (focusedHolder != null) {
            focusedHolder.itemView.requestFocus();
        }
        // focusPos follows targetPos even when the item has no view holder, so later key handling
        // starts from the target.
        focusPos = targetPos;
    }

    public int getFocusPos() {
        return focusPos;
    }

    /**
     * Affects the snap of the next scroll and whether smoothScrollToPos may skip a scroll; see
     * alignType.
     */
    public void setAlignType(int alignType) {
        this.alignType = alignType;
    }

    /**
     * Snaps the target item according to alignType; the centred mode uses the value 2, which
     * calculateDtToFit below turns into a distance.
     */
    public final class AlignSmoothScroller extends LinearSmoothScroller {

        public AlignSmoothScroller(Context context) {
            super(context);
        }

        // alignType is used directly as snap preference, 2 centers the item
        @Override
        public final int getHorizontalSnapPreference() {
            switch (alignType) {
                case -1:
                    return LinearSmoothScroller.SNAP_TO_START;
                case 1:
                    return LinearSmoothScroller.SNAP_TO_END;
                case 2:
                    return 2;
                default:
                    break;
            }
            return SNAP_TO_ANY;
        }

        @Override
        public final int getVerticalSnapPreference() {
            switch (alignType) {
                case -1:
                    return LinearSmoothScroller.SNAP_TO_START;
                case 1:
                    return LinearSmoothScroller.SNAP_TO_END;
                case 2:
                    return 2;
                default:
                    break;
            }
            return SNAP_TO_ANY;
        }

        @Override
        public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per inch divided by the screen density gives time per pixel. A held key
            // uses 30 instead of 50, so the same distance takes three fifths of the time; at 320
            // dpi, 50 gives about 0.156 ms per pixel, so 1000 px take about 156 ms.
            return (isKeyRepeat ? 30f : 50f) / displayMetrics.densityDpi;
        }

        @Override
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int
                snapPreference) {
            switch (snapPreference) {
                case SNAP_TO_ANY:
                    // SNAP_TO_ANY moves only as far as needed: with a box of 0..1000, a view at
                    // -50..150 gives +50, a view at 900..1100 gives -100, and a view already
                    // inside gives 0.
                    int boxTop = boxStart - viewStart;
                    if (boxTop > 0) {
                        return boxTop;
                    } else {
                        int boxBottom = boxEnd - viewEnd;
                        if (boxBottom < 0) {
                            return boxBottom;
                        }
                        return 0;
                    }
                case SNAP_TO_START:
                    // Start and end line up the matching edges of the view and the box, wherever
                    // the view is.
                    return boxStart - viewStart;
                case SNAP_TO_END:
                    return boxEnd - viewEnd;
                // Example: a box of 0..1000 and a view at 700..900 give (0 + 1000 - 700 - 900) / 2
                // = -300, which moves the view's centre from 800 to 500.
                case 2:
                    // centers the view inside the box
                    return (boxStart + boxEnd - viewStart - viewEnd) / 2;
                default:
                    throw new IllegalArgumentException(
                            "snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_");
            }
        }
    }

    /**
     * Static and holding the view only weakly, so queued messages do not keep a released view
     * reachable; once the view is collected, messages are ignored.
     */
    public static final class FocusHandler extends Handler {

        /**
         * Message codes: 1 loads images for the visible items, 2 focuses targetPos.
         */
        private static final int MSG_LOAD_VISIBLE_IMG = 1;
        private static final int MSG_FOCUS_NEXT = 2;

        public final WeakReference<ChildRecyclerView> viewRef;

        public FocusHandler(ChildRecyclerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case MSG_LOAD_VISIBLE_IMG:
                    viewRef.get().loadVisibleImages();
                    break;
                case MSG_FOCUS_NEXT:
                    viewRef.get().requestFocusOnTarget();
                    break;
                default:
                    break;
            }
        }
    }
}
