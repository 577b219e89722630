/*
 * Moves focus through a three-column grid of cards with a remote control; position 0 is a top row
 * that is not a card, and cards start at position 1. When the target card is on screen, a key
 * press moves focus to it directly. Otherwise the grid smooth-scrolls, and the target position is
 * stored in nextFocusedPos for the activity's scroll listener to focus once scrolling settles.
 * Keys in the top row go through handleTagKey, and presses at an edge shake the card and the
 * border. Held keys speed up scrolling and are reconciled on release, and releases also ask the
 * adapter to reload images.
 */
package com.cybenia.tv.vod.child.cartoon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.cartoon.view.ChildCartoonAlbumtitle;
import com.cybenia.tv.vod.child.cartoon.view.ChildCartoonTagLayout;
import com.cybenia.tv.vod.child.cartoon.view.ChildCartoonTagsView;
import com.cybenia.tv.vod.view.FocusBorderView;


import com.cybenia.tv.vod.utils.FocusUtil;

public class ChildCartoonRecyclerView extends RecyclerView {
    /**
     * Cached from getLayoutManager on the first key event.
     */
    public GridLayoutManager gridLayoutManager;
    /**
     * Set once a held key has repeated more than once. The next release clears it and reconciles
     * focus, and smoothScrollBy reads it to speed up scrolling.
     */
    public boolean isLongPressed;
    /**
     * Time of the last DOWN, UP or RIGHT press that isRapidKey let through.
     */
    public long lastKeyTime;
    public FocusBorderView focusBorderView;
    /**
     * The adapter position that should take focus once the current scroll ends; 0 means no card is
     * pending.
     */
    public int nextFocusedPos;

    public ChildCartoonRecyclerView(Context context) {
        super(context);
    }

    public ChildCartoonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildCartoonRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Cards fill three columns starting at position 1, so a card's column is (pos - 1) % 3 and its
     * row is (pos - 1) / 3.
     */
    public int getSpanCount() {
        return 3;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (gridLayoutManager == null) {
            gridLayoutManager = ((GridLayoutManager) getLayoutManager());
            setItemViewCacheSize(0);
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // getRepeatCount counts auto-repeats, so the third DOWN event of a held key is the
            // first to mark a long press.
            if (event.getRepeatCount() > 1) {
                isLongPressed = true;
            }

            View child = getFocusedChild();
            // With no focused child or no adapter, the default handling applies.
            if (child == null || getAdapter() == null) {
                return super.dispatchKeyEvent(event);
            }

            // A focused child that is not a card goes first to handleTagKey, then to the default
            // handling. If neither takes the key, it is swallowed when it comes too soon after the
            // last accepted press.
            if (child.getId() != R.id.cartoon_root) {
                return handleTagKey(child, event) || super.dispatchKeyEvent(event) || isRapidKey(event);
            }
            int pos = getChildAdapterPosition(child);
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // left edge
                if (pos <= 0) {
                    // Position 0 uses the default handling; position 1 is the first card, so it
                    // shakes instead of leaving the grid.
                    return super.dispatchKeyEvent(event);
                } else if (pos == 1) {
                    shakeAtEdge(event.getKeyCode(), pos);
                    return true;
                }

                int prevPos = pos - 1;
                // prevPos % 3 == 0 means the move wraps to the last column of the row above, for
                // example from pos 4 to prevPos 3. In that case the list scrolls there and the
                // scroll listener focuses it. Within a row, focus moves directly if the card is
                // laid out.
                if (prevPos % getSpanCount() == 0) {
                    if (focusBorderView != null) {
                        focusBorderView.clearFocus();
                    }
                    smoothScrollToPosition(prevPos);
                    nextFocusedPos = prevPos;
                    return true;
                } else {
                    focusBorderView.clearFocus();
                    nextFocusedPos = prevPos;
                    if (gridLayoutManager.findViewByPosition(prevPos) != null) {
                        gridLayoutManager.findViewByPosition(nextFocusedPos).requestFocus();
                    }
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // right edge
                if (pos == getAdapter().getItemCount() - 1) {
                    shakeAtEdge(event.getKeyCode(), pos);
                    return true;
                }

                int nextPos = pos + 1;
                // nextPos % 3 == 1 means the move wraps to the first column of the next row, for
                // example from pos 3 to 4, and is handled by scrolling. A move within the row
                // falls through to the default focus search at the end of the method.
                if (nextPos % getSpanCount() == 1) {
                    if (focusBorderView != null) {
                        focusBorderView.clearFocus();
                    }
                    smoothScrollToPosition(nextPos);
                    nextFocusedPos = nextPos;
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // bottom edge
                if (gridLayoutManager.findLastCompletelyVisibleItemPosition() ==
                        getAdapter().getItemCount() - 1) {
                    int lastPos = pos + getSpanCount();
                    if (lastPos > getAdapter().getItemCount() - 1) {
                        // Example with 9 items (cards 1 to 8): from pos 6, yPos = 5 / 3 = 1 and
                        // xPos = 7 / 3 = 2, so focus goes to 2 * 3 + 1 = 7. From pos 7 both are 2,
                        // so shakeAtEdge is called, and it only animates when pos is the last
                        // item, 8.
                        int yPos = (pos - 1) / getSpanCount();
                        int xPos = (getAdapter().getItemCount() - 2) / getSpanCount();
                        if (xPos <= yPos) {
                            shakeAtEdge(event.getKeyCode(), pos);
                            return true;
                        }
                        nextFocusedPos = xPos * getSpanCount() + 1; // first item of the last row
                    } else {
                        nextFocusedPos = lastPos;
                    }
                    focusBorderView.clearFocus();

                    // Focus is requested only if the target is laid out.
                    if (gridLayoutManager.findViewByPosition(nextFocusedPos) != null) {
                        gridLayoutManager.findViewByPosition(nextFocusedPos).requestFocus();
                    }
                } else {
                    // Not yet at the bottom, so the list scrolls a row down and the scroll
                    // listener focuses the card.
                    focusBorderView.clearFocus();
                    smoothScrollToPosition(pos + getSpanCount());
                    nextFocusedPos = pos + getSpanCount();
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // From the first row (pos 1 to 3), the list scrolls up by the y122 dimension and
                // the default handling takes the key. nextFocusedPos 0 keeps the scroll listener
                // from pulling focus back onto a card.
                if ((pos - getSpanCount()) <= 0) {
                    if (focusBorderView != null) {
                        focusBorderView.clearFocus();
                    }
                    nextFocusedPos = 0;
                    scrollBy(0, -(int) getResources().getDimension(R.dimen.y122));
                    return super.dispatchKeyEvent(event);
                }

                // top edge
                if (gridLayoutManager.findFirstCompletelyVisibleItemPosition() == 1) {
                    focusBorderView.clearFocus();
                    nextFocusedPos = pos - getSpanCount();
                    if (gridLayoutManager.findViewByPosition(pos - getSpanCount()) != null) {
                        gridLayoutManager.findViewByPosition(nextFocusedPos).requestFocus();
                    }
                } else {
                    if (focusBorderView != null) {
                        focusBorderView.clearFocus();
                    }
                    smoothScrollToPosition(pos - getSpanCount());
                    nextFocusedPos = pos - getSpanCount();
                }
                return true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // On releasing a held key, focus and border are set up for where the scroll ended,
            // based on the card that has focus now.
            if (isLongPressed) {
                isLongPressed = false;
                int pos;
                View child = getFocusedChild();
                pos = getChildAdapterPosition(child);
                if (child.getId() == R.id.cartoon_root) {
                    // At the bottom, a card above the last three positions moves focus one row
                    // down, unless card 1 is also fully visible. A card among the last three only
                    // gets its border and zoom back, and only once its own animation has ended.
                    if (gridLayoutManager.findLastCompletelyVisibleItemPosition() == getAdapter().getItemCount() - 1) {
                        if (pos < getAdapter().getItemCount() - getSpanCount()) {
                            if (gridLayoutManager.findFirstCompletelyVisibleItemPosition() == 1) {
                                // do nothing
                            } else {
                                gridLayoutManager.findViewByPosition(pos + getSpanCount()).requestFocus();
                            }
                        } else {
                            if (child.findViewById(R.id.img) != null &&
                                    (findFocus().getAnimation() == null ||
                                            findFocus().getAnimation().hasEnded())) {
                                focusBorderView.setFocusView(child.findViewById(R.id.img));
                                FocusUtil.setFocusAnimator(child, focusBorderView, 1.1f, 100);
                            }
                        }
                    } else if (gridLayoutManager.findFirstCompletelyVisibleItemPosition() == 1) {
                        if (child.findViewById(R.id.img) != null &&
                                (findFocus().getAnimation() == null ||
                                        findFocus().getAnimation().hasEnded())) {
                            focusBorderView.setFocusView(child.findViewById(R.id.img));
                            FocusUtil.setFocusAnimator(child, focusBorderView, 1.1f, 100);
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        // one row up
                        nextFocusedPos = pos - getSpanCount();
                        if (nextFocusedPos >= 1) {
                            smoothScrollToPosition(nextFocusedPos);
                        } else {
                            nextFocusedPos = pos;
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // one row down
                        nextFocusedPos = pos + getSpanCount();
                        // A move down is refused when the target is past the last position,
                        // and focus stays on the current card.
                        if (nextFocusedPos > getAdapter().getItemCount() - 1) {
                            nextFocusedPos = pos;
                        } else {
                            smoothScrollToPosition(nextFocusedPos);
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // RIGHT and LEFT scroll relative to the first fully visible item rather
                        // than the focused card. RIGHT goes one row past it, and LEFT goes one
                        // position before it when that position is still a card.
                        smoothScrollToPosition(gridLayoutManager.findFirstCompletelyVisibleItemPosition() + getSpanCount());
                        nextFocusedPos = gridLayoutManager.findFirstCompletelyVisibleItemPosition() + getSpanCount();
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if ((gridLayoutManager.findFirstCompletelyVisibleItemPosition() - 1) > 0) {
                            smoothScrollToPosition(gridLayoutManager.findFirstCompletelyVisibleItemPosition() - 1);
                            nextFocusedPos = gridLayoutManager.findFirstCompletelyVisibleItemPosition() - 1;
                        }
                    }
                } else {
                    return handleTagKey(child, event) || super.dispatchKeyEvent(event) || isRapidKey(event);
                }
            }

            if (getAdapter() != null) {
                ChildCartoonAdapter adapter = (ChildCartoonAdapter) getAdapter();
                // The image reload is debounced. Each key release restarts a 500 ms delay, so the
                // adapter handles it only after keys stop.
                adapter.sendLoadImg();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * While a key is held, scrolling runs ahead of its timing at input * 1.5 + 0.06, capped at 1.
     * At input 0.5 it is already at 0.81, and it reaches the end at about 0.63. The interpolator
     * passed in is replaced by a linear one either way.
     */
    @Override
    public final void smoothScrollBy(int dx, int dy, Interpolator interpolator) {
        super.smoothScrollBy(dx, dy, new LinearInterpolator() {
            @Override
            public float getInterpolation(float input) {
                if (!isLongPressed) {
                    return input;
                }
                return Math.min(1f, input * 1.5f + 0.06f);
            }
        });
    }

    /**
     * Handles keys in the top row's tag list, whose tag layouts carry their index as their view
     * tag. It returns true when the key is consumed and false to let the caller try the default
     * handling.
     */
    public final boolean handleTagKey(View child, KeyEvent event) {
        ChildCartoonTagsView cartoonCharactersTagView = child.findViewById(R.id.CartoonCharactersTagsView);
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (cartoonCharactersTagView != null) {
                ChildCartoonTagLayout tagLayout = (ChildCartoonTagLayout) cartoonCharactersTagView.getFocusedChild();
                if (tagLayout != null) {
                    int childPos = (int) tagLayout.getTag();
                    // DOWN moves to the next tag and scrolls down by the y100 dimension. From the
                    // last tag, the list scrolls to card 1, which the scroll listener then
                    // focuses.
                    if ((childPos + 1) < cartoonCharactersTagView.getChildCount()) {
                        cartoonCharactersTagView.getChildAt(childPos + 1).requestFocusFromTouch();
                        nextFocusedPos = 0;
                        scrollBy(0, (int) getResources().getDimension(R.dimen.y100));
                    } else {
                        smoothScrollToPosition(1);
                        nextFocusedPos = 1;
                    }
                    return true;
                }
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            if (cartoonCharactersTagView != null) {
                ChildCartoonTagLayout tagLayout = (ChildCartoonTagLayout) cartoonCharactersTagView.getFocusedChild();
                if (tagLayout != null) {
                    int childPos = (int) tagLayout.getTag();
                    // UP moves to the previous tag and scrolls up. On the first tag the key is
                    // still consumed, so focus stays where it is.
                    if ((childPos - 1) >= 0) {
                        nextFocusedPos = 0;
                        cartoonCharactersTagView.getChildAt(childPos - 1).requestFocusFromTouch();
                        scrollBy(0, -(int) getResources().getDimension(R.dimen.y100));
                    }
                    return true;
                }
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (cartoonCharactersTagView != null) {
                ChildCartoonTagLayout tagLayout = (ChildCartoonTagLayout) cartoonCharactersTagView.getFocusedChild();
                if (tagLayout != null) {
                    View tag = tagLayout.getFocusedChild();
                    // LEFT on an album title shakes it, unless its shake is still running, and
                    // consumes the key.
                    if (tag != null && tag instanceof ChildCartoonAlbumtitle) {
                        if (tag.getAnimation() == null || tag.getAnimation().hasEnded()) {
                            tag.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_x));
                        }
                        return true;
                    }
                }
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (cartoonCharactersTagView != null) {
                ChildCartoonTagLayout tagLayout = (ChildCartoonTagLayout) cartoonCharactersTagView.getFocusedChild();
                if (tagLayout != null) {
                    View tag = tagLayout.getFocusedChild();
                    // RIGHT is shaken and consumed only on a view whose tag is 1; any other tag
                    // falls back to the caller.
                    if (tag != null && ((int) tag.getTag()) == 1) {
                        if (tag.getAnimation() == null || tag.getAnimation().hasEnded()) {
                            tag.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_x));
                        }
                        return true;
                    }
                }
            }
        }

        // Keys other than the four directions, or keys pressed with nothing focused in the tag
        // list, are left to the caller.
        return false;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }

    /**
     * Shakes the focused view and the border, along y for DOWN and along x for LEFT and RIGHT. It
     * does so only when pos is at that edge (the last item for DOWN and RIGHT, card 1 for LEFT)
     * and no earlier shake is still running; any other key does nothing.
     */
    public final void shakeAtEdge(int keyCode, int pos) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (pos == getAdapter().getItemCount() - 1) {
                    if (findFocus() != null &&
                            (findFocus().getAnimation() == null ||
                                    findFocus().getAnimation().hasEnded())) {
                        findFocus().startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_y));
                        View focusView = focusBorderView;
                        if (focusView != null) {
                            focusView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_y));
                        }
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (pos == 1) {
                    if (findFocus() != null &&
                            (findFocus().getAnimation() == null ||
                                    findFocus().getAnimation().hasEnded())) {
                        findFocus().startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_x));
                        View focusView = focusBorderView;
                        if (focusView != null) {
                            focusView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_x));
                        }
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (pos == getAdapter().getItemCount() - 1) {
                    if (findFocus() != null &&
                            (findFocus().getAnimation() == null ||
                                    findFocus().getAnimation().hasEnded())) {
                        findFocus().startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_x));
                        View focusView = focusBorderView;
                        if (focusView != null) {
                            focusView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_x));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public final boolean isRapidKey(KeyEvent event) {
        // Only DOWN, UP and RIGHT presses are throttled; LEFT and key releases always return
        // false.
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                        || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            boolean isRapid = false;
            // lastKeyTime moves only on an accepted press, so the 300 ms window counts from that
            // press. Presses at 0, 200 and 350 ms give false, true and false, and the next window
            // starts at 350.
            if (System.currentTimeMillis() - lastKeyTime <= 300) {
                isRapid = true;
            }
            if (!isRapid) {
                lastKeyTime = System.currentTimeMillis();
            }
            return isRapid;
        }
        return false;
    }

    public boolean getIsLongPressed() {
        return isLongPressed;
    }

    public int getNextFocusedPos() {
        return nextFocusedPos;
    }
}
