/*
 * Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu, not served), written from the app's
 * calls: a menu that lies behind the content on the left and slides in, the content moving aside
 * to leave the behind offset of it on screen. The open / close listeners are called around each move.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    public interface OnOpenListener { void onOpen(); }
    public interface OnOpenedListener { void onOpened(); }
    public interface OnCloseListener { void onClose(); }
    public interface OnClosedListener { void onClosed(); }

    private final FrameLayout behind;
    private final FrameLayout above;
    private int behindOffset;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private Drawable shadow;
    private boolean menuShowing;
    private OnOpenListener openListener;
    private OnOpenedListener openedListener;
    private OnCloseListener closeListener;
    private OnClosedListener closedListener;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        behind.setVisibility(GONE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    public void setContent(View view) {
        above.removeAllViews();
        above.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public int getTouchModeAbove() {
        return touchModeAbove;
    }

    public void setShadowDrawable(int resId) {
        shadow = getContext().getResources().getDrawable(resId, getContext().getTheme());
        invalidate();
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getContext().getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setOnOpenListener(OnOpenListener listener) { openListener = listener; }
    public void setOnOpenedListener(OnOpenedListener listener) { openedListener = listener; }
    public void setOnCloseListener(OnCloseListener listener) { closeListener = listener; }
    public void setOnClosedListener(OnClosedListener listener) { closedListener = listener; }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle(boolean animate) {
        if (menuShowing) {
            showContent(animate);
        } else {
            showMenu(animate);
        }
    }

    public void showMenu(boolean animate) {
        if (menuShowing) return;
        menuShowing = true;
        if (openListener != null) openListener.onOpen();
        behind.setVisibility(VISIBLE);
        move(menuWidth(), animate, () -> { if (openedListener != null) openedListener.onOpened(); });
    }

    public void showContent(boolean animate) {
        if (!menuShowing) return;
        menuShowing = false;
        if (closeListener != null) closeListener.onClose();
        move(0, animate, () -> {
            behind.setVisibility(GONE);
            if (closedListener != null) closedListener.onClosed();
        });
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private void move(int x, boolean animate, Runnable end) {
        above.animate().cancel();
        if (animate) {
            above.animate().translationX(x).setDuration(250).withEndAction(end).start();
        } else {
            above.setTranslationX(x);
            end.run();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The menu keeps the width the content leaves it; the content stays where it was moved.
        behind.layout(0, 0, menuWidth(), bottom - top);
        if (menuShowing) above.setTranslationX(menuWidth());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int edge = (int) above.getTranslationX();
        if (shadow != null && edge > 0) {
            shadow.setBounds(Math.max(0, edge - shadow.getIntrinsicWidth()), 0, edge, getHeight());
            shadow.draw(canvas);
        }
    }
}
