/*
 * Turns hover events into delayed callbacks in two ways. onHover watches for a pointer near the
 * screen edges: entering an edge band starts a 1000 ms timer, and once it fires, hoverOnSide
 * repeats every 1000 ms until the pointer leaves the band. onHoverWithItem tracks enter/exit state
 * for each view and calls hoverOnItem 1000 ms after an enter, but only if that view has not been
 * exited in the meantime. Both paths share one Handler bound to the constructing thread's looper,
 * and release must be the last call because it nulls that handler.
 */
package com.cybenia.vod.utils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.calmelia.tv.util.log.LogManager;

/**
 * 该类为 HOVER 处理类，主要处理一下几种情况
 * 1、悬停屏幕及时方向处理方法
 * 2、悬停 view 前的延迟等待及悬停后的业务处理回调（需要配置单独 view 悬停处理时必须配置）
 * 3、配置单独的屏幕边缘悬停处理
 */
public class HoverHelper {
    // 默认屏幕边缘区域的判定阈值
    public static final int DEFAULT_SIDE_AREA_DISTANCE_THRESHOLD = 5;
    // 悬停 view 的延迟时间
    private static final int DEFAULT_HOVER_DELAY_TIME = 1000;
    // 延迟标记
    private static final int MSG_HOVER_ON_SIDE = 0, MSG_HOVER_ON_ITEM = 1;
    protected static final String KEY_HOVER_ON_VIEW_ID = "hover_on_view_id";

    private IHoverCallback mIHoverResult;
    /**
     * The edge being timed or reported; UNKNOWN means the pointer is inside the screen, away from
     * every edge.
     */
    private HoverSide currentSide = HoverSide.UNKNOWN;
    /**
     * Set when a side timer is scheduled and cleared when it fires or when the pointer leaves the
     * edges, so repeated move events on one edge do not restart the timer.
     */
    private boolean isStartCount;//是否开始计数
    // key : viewId ; value : onhoverEnter --> true && onhoverOutStatus --> false
    private SparseArray<Boolean> viewHoverEnterStatusArray;
    // key : viewId ; value : token identifying that view's pending item message
    private final SparseArray<Object> itemMessageTokens = new SparseArray<Object>();

    public enum HoverSide {TOP, BOTTOM, LEFT, RIGHT, UNKNOWN}

    public interface IHoverCallback {
        void hoverOnSide(HoverSide side);

        void hoverOnItem(int viewId);
    }

    @SuppressLint("UseSparseArrays")
    public HoverHelper() {
        viewHoverEnterStatusArray = new SparseArray<Boolean>();
    }

    @SuppressLint("UseSparseArrays")
    public HoverHelper(IHoverCallback listener) {
        this.mIHoverResult = listener;
        viewHoverEnterStatusArray = new SparseArray<Boolean>();
    }

    public void onHover(View attachedView, MotionEvent event, int parentWidth, int parentHeight) {
        onHover(attachedView, event, parentWidth, parentHeight, DEFAULT_SIDE_AREA_DISTANCE_THRESHOLD);
    }

    /**
     * HOVER 处理事关其位置判断及延迟时间
     *
     * @param attachedView       需要处理该事件的 view
     * @param event              hover 事件对象
     * @param parentWidth        屏幕宽度
     * @param parentHeight       屏幕高度
     * @param sideAreaThreshold  边缘位置计算阈值
     */
    public void onHover(View attachedView, MotionEvent event, int parentWidth, int parentHeight, int sideAreaThreshold) {
        if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            HoverSide side = getHoverSide(event.getX(), event.getY(), parentWidth, parentHeight, sideAreaThreshold);
            if (side != currentSide) {
                LogManager.i("hover", "onHover side = " + side + " currentSide = " + currentSide);
                // While a side timer is pending, a move to another edge is not recorded:
                // currentSide keeps the first edge and the callback reports that edge.
                if (!isStartCount && side != HoverSide.UNKNOWN) {
                    currentSide = side;
                    isStartCount = true;
                    // 防止 Handler 重复加载
                    handler.removeMessages(MSG_HOVER_ON_SIDE);
                    handler.sendEmptyMessageDelayed(MSG_HOVER_ON_SIDE, DEFAULT_HOVER_DELAY_TIME);
                    LogManager.i("hover", "onHover handler.sendEmptyMessageDelayed");
                }
                // Leaving all edges cancels both the first side message and the repeating one, and
                // resets the state.
                if (side == HoverSide.UNKNOWN) {
                    LogManager.i("hover", "onHover UNKNOWN handler.removeMessages");
                    handler.removeMessages(MSG_HOVER_ON_SIDE);
                    isStartCount = false;
                    currentSide = side;
                }
            }
        }
    }

    public static HoverSide getHoverSide(float x, float y, int parentWidth, int parentHeight) {
        return getHoverSide(x, y, parentWidth, parentHeight, DEFAULT_SIDE_AREA_DISTANCE_THRESHOLD);
    }

    /**
     * 根据屏幕边缘判断悬停位置，默认 sideAreaThreshold 为 < 5 || > sideWidth - 5
     * @param x
     * @param y
     * @param parentWidth
     * @param parentHeight
     * @param sideAreaThreshold
     * @return HoverSide
     */
    public static HoverSide getHoverSide(float x, float y, int parentWidth, int parentHeight, int
            sideAreaThreshold) {
        HoverSide side = HoverSide.UNKNOWN;
        // Horizontal edges are tested first, so corners report LEFT or RIGHT. With width 1920 and
        // threshold 5, x 2 is LEFT and x 1916 is RIGHT because it exceeds 1915, while x 1915 is
        // neither.
        if (x < sideAreaThreshold) {
            side = HoverSide.LEFT;
        } else if (x > parentWidth - sideAreaThreshold) {
            side = HoverSide.RIGHT;
        } else if (y > parentHeight - sideAreaThreshold) {
            side = HoverSide.BOTTOM;
        } else if (y < sideAreaThreshold) {
            side = HoverSide.TOP;
        }
        return side;
    }

    public Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_HOVER_ON_SIDE:
                    LogManager.i("hover", "handler");
                    isStartCount = false;
                    if (null != mIHoverResult) {
                        mIHoverResult.hoverOnSide(currentSide);
                    }
                    // Reschedules itself, which produces the repeat every 1000 ms; only an UNKNOWN
                    // side in onHover or a call to release stops it.
                    handler.sendEmptyMessageDelayed(MSG_HOVER_ON_SIDE, DEFAULT_HOVER_DELAY_TIME);
                    break;

                case MSG_HOVER_ON_ITEM:
                    int viewId = msg.getData().getInt(KEY_HOVER_ON_VIEW_ID);
                    if (viewHoverEnterStatusArray == null) {
                        break;
                    }
                    // The state is checked at delivery time, so an exit during the delay
                    // suppresses the callback.
                    if (viewHoverEnterStatusArray.get(viewId) && null != mIHoverResult) {
                        mIHoverResult.hoverOnItem(viewId);
                    }
                    break;
            }
        }
    };


    public void onHoverWithItem(int hoverAction, int viewId) {
        if (hoverAction == MotionEvent.ACTION_HOVER_ENTER) {
            onHoverEnterItem(viewId);
        } else if (hoverAction == MotionEvent.ACTION_HOVER_EXIT) {
            onHoverOutItem(viewId);
        }
    }

    private void onHoverEnterItem(int viewId) {
        onHoverEnterWithDelay(viewId, DEFAULT_HOVER_DELAY_TIME);
    }

    /**
     * Each enter replaces the view's earlier pending message, so the callback fires only once per
     * completed delay.
     */
    private void onHoverEnterWithDelay(int viewId, int mDelayTime) {
        if (null != handler && null != viewHoverEnterStatusArray) {
            // The flag is set before scheduling so that the delayed check sees this enter.
            viewHoverEnterStatusArray.put(viewId, true);// 表示 viewId 处于 enter 状态
            // One token object per view id lets removeMessages cancel only this view's pending
            // message, leaving other views' timers running.
            Object token = itemMessageTokens.get(viewId);
            if (token == null) {
                token = new Object();
                itemMessageTokens.put(viewId, token);
            }
            handler.removeMessages(MSG_HOVER_ON_ITEM, token);
            Message msg = new Message();
            msg.what = MSG_HOVER_ON_ITEM;
            msg.obj = token;
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_HOVER_ON_VIEW_ID, viewId);
            msg.setData(bundle);
            handler.sendMessageDelayed(msg, mDelayTime);
        }
    }

    /**
     * Only flips the state; the pending message still arrives but is dropped by the check in
     * handleMessage.
     */
    public void onHoverOutItem(int viewId) {
        if (viewHoverEnterStatusArray != null) {
            viewHoverEnterStatusArray.put(viewId, false);// 表示 viewId 处于 out 状态
        }
    }

    /**
     * Drops the callback and every pending message. Afterwards onHover would dereference a null
     * handler, while the item methods skip their work.
     */
    public void release() {
        mIHoverResult = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
        viewHoverEnterStatusArray.clear();
        viewHoverEnterStatusArray = null;
    }
}
