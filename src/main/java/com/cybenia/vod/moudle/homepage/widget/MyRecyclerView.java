/*
 * Brings a focused child into view with an extra horizontal margin, and declines the first scroll
 * request while the block flag is set. It also throttles held-down keys that the RecyclerView
 * itself does not consume. A caller can supply a callback that decides the order in which children
 * are drawn.
 */
package com.cybenia.vod.moudle.homepage.widget;

import android.content.Context;
import android.graphics.Rect;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.cybenia.tv.vod.R;
import com.calmelia.tv.util.sys.SystemUtils;

public class MyRecyclerView extends RecyclerView{
    public static final String TAG = MyRecyclerView.class.getSimpleName();
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Starts true, so the first request to bring a child on screen is ignored.
     * requestChildRectangleOnScreen clears the flag whenever it declines a request.
     */
    private boolean isBlockMove = true;

    public boolean isBlockMove() {
        return isBlockMove;
    }

    public void setBlockMove(boolean blockMove) {
        isBlockMove = blockMove;
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        // Routes the framework's request to the margin-aware version below, passing this view as
        // the parent.
        return requestChildRectangleOnScreen(this, child, rect, immediate);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // executeKey runs only when the superclass did not handle the event, because || stops at
        // the first true.
        return super.dispatchKeyEvent(event) || executeKey(event);
    }

    /**
     * Time of the last key-down that passed the throttle.
     */
    private long lastTimeMillis;

    //throttle repeated key events
    private boolean executeKey(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {//按下
            if(event.getRepeatCount() == 0){ //首次按下
                lastTimeMillis = System.currentTimeMillis();
            } else{  //number of repeat > 0
                long interval = System.currentTimeMillis() - lastTimeMillis;
                // Repeats that arrive less than 150 ms after the last accepted one are consumed.
                // For example, a repeat at 100 ms is dropped, while one at 160 ms passes and
                // restarts the clock.
                if(interval < 150){
                    return true;
                } else{
                    lastTimeMillis = System.currentTimeMillis();
                }
            }
        }
        return false;
    }

    /**
     * Works out how far the child's rect lies outside the padded bounds, widened by a margin on
     * the left and right, and scrolls the list by that amount.
     */
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect,
                                                             boolean immediate) {
        final int parentLeft = getPaddingLeft();
        final int parentTop = getPaddingTop();
        final int parentRight = getWidth() - getPaddingRight();
        final int parentBottom = getHeight() - getPaddingBottom();
        final int childLeft = child.getLeft() + rect.left;
        final int childTop = child.getTop() + rect.top;
        // The rect's width and height are added to its origin within the child to find its far
        // edges.
        final int childRight = childLeft + rect.width();
        final int childBottom = childTop + rect.height();

        final int marginRight = getResources().getDimensionPixelSize(R.dimen.member_margin_right);
        final int marginLeft = getResources().getDimensionPixelSize(R.dimen.member_margin_right);
        Log.e(TAG,"immediate:" + immediate +"/margin:" + marginLeft);
        Log.e(TAG,"childLR   left:" + childLeft + "/right:" + childRight +"/width:"+ SystemUtils.getScreenWidth(getContext())+"/parentLeft :"+ parentLeft +"/parentRight:" +parentRight);
        // Left and top offsets are zero or negative, and right and bottom offsets are zero or
        // positive. For example, with parentRight 1920, a margin of 40 and childRight 1900,
        // offScreenRight is 20, so a left-to-right list scrolls by 20.
        final int offScreenLeft = Math.min(0, childLeft  - marginLeft - parentLeft);
        final int offScreenTop = Math.min(0, childTop - parentTop);
        final int offScreenRight = Math.max(0, childRight  + marginRight - parentRight);
        final int offScreenBottom = Math.max(0, childBottom - parentBottom);

        final int dx;
        // In right-to-left layouts the right overflow takes priority, otherwise the left one does.
        // Vertically, the top overflow takes priority over the bottom.
        if (ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            dx = offScreenRight != 0 ? offScreenRight : offScreenLeft;
        } else {
            dx = offScreenLeft != 0 ? offScreenLeft : offScreenRight;
        }
        final int dy = offScreenTop != 0 ? offScreenTop : offScreenBottom;
        Log.e(TAG, "getoffScreen　　　offScreenLeft:" + offScreenLeft  +"/offScreenRight:" +offScreenRight + "/dx:" + dx +"/dy:" + dy);
        // Having nothing to scroll, or a blocked move, declines the request; both cases clear the
        // block.
        if (dx == 0 && dy == 0 || isBlockMove) {
            isBlockMove = false;
            return false;
        }
        if (immediate) {
            parent.scrollBy(dx, dy);
        } else {
            parent.smoothScrollBy(dx, 0);
        }
        return true;
    }

    public interface ChildDrawingOrderCallback {
        int onGetChildDrawingOrder(int childCount, int index);
    }

    private ChildDrawingOrderCallback mChildDrawingOrderCallback;

    public void setChildDrawingOrderCallback(
            ChildDrawingOrderCallback childDrawingOrderCallback) {
        // Setting the same callback again does nothing. Custom drawing order is enabled only while
        // a callback is set.
        if (childDrawingOrderCallback == mChildDrawingOrderCallback) {
            return;
        }
        mChildDrawingOrderCallback = childDrawingOrderCallback;
        setChildrenDrawingOrderEnabled(mChildDrawingOrderCallback != null);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Without a callback the default drawing order is used.
        return mChildDrawingOrderCallback == null
                ? super.getChildDrawingOrder(childCount, i)
                : mChildDrawingOrderCallback.onGetChildDrawingOrder(childCount, i);
    }
}
