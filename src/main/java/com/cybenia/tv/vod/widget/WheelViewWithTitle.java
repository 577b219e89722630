/*
 * Implements a titled vertical wheel picker: a RecyclerView inflated from a layout and fed by
 * RvWheelAdapter, with a border image whose selected state marks focus. setWheelData stores a
 * wheel number as the list's tag and loads items. getSelectedWheelValue later reads that tag to
 * ask the adapter for a province, city or area value. Scroll-idle and fling events both pass the
 * tag to an IWheelChangedListener and post a delayed message that calls updateCurLocation when the
 * host context is a WeatherLocationActivity. A touch listener snaps the list by whole-item steps
 * after a drag, and detaching releases the adapter, handler and context.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.WeatherLocationActivity;
import com.cybenia.tv.vod.adapter.RvWheelAdapter;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;

import java.util.List;

/**
 * custom view of wheel
 */

public class WheelViewWithTitle extends LinearLayout {

    /**
     * The only message id MyHandler acts on; each scroll-idle or fling posts it with a 500 ms
     * delay after cancelling pending copies.
     */
    private static final int MSG_UPDATE = 1;

    private RecyclerView rv_wheel;
    private TextView tv_title;
    private ImageView iv_focus_border;
    private Context mContext;
    private RvWheelAdapter mAdapter;
    private CustomLinearLayoutManager mLayoutManager;
    /**
     * Position kept by this view and changed only by setWheelData, scrollWheelToPosition and the
     * drag snapping. Flings and ordinary scrolls leave it alone, and it is separate from the
     * adapter's own selected position read in lostWheelFocus.
     */
    private int mSelectedPos;
    private MyHandler mHandler;

    private IWheelChangedListener mIWheelChangedListener;

    public WheelViewWithTitle(Context context) {
        super(context);
        this.mContext = context;
        initView();
        initData();
    }

    public WheelViewWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
        initData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mContext = null;
        mLayoutManager = null;
        mIWheelChangedListener = null;
        if (mAdapter != null) {
            mAdapter.releaseAll();
            mAdapter = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public void setIWheelChangedListener(IWheelChangedListener iWheelChangedListener) {
        this.mIWheelChangedListener = iWheelChangedListener;
    }

    public void setTitleTxt(String titleTxt) {
        tv_title.setText(TextUtils.isEmpty(titleTxt) ? "" : titleTxt);
    }

    /**
     * bind data to wheel view
     *
     * @param wheelTag,   tag=1 province tag=2 city tag=3 area
     * @param focusedPos, current selected position
     * @param dataList,   datasource
     */
    public void setWheelData(int wheelTag, int focusedPos, List<Object> dataList) {
        if (mAdapter != null) {
            rv_wheel.setTag(wheelTag);
            // A negative position such as -1 is raised to 0 before the adapter and mSelectedPos
            // get it.
            focusedPos = focusedPos < 0 ? 0 : focusedPos;
            mAdapter.setFocusedPos(focusedPos);
            mSelectedPos = focusedPos;
            mAdapter.setDataSource(dataList);
            // Setting the adapter again makes the RecyclerView drop its current views and bind
            // them anew from the new data.
            rv_wheel.setAdapter(mAdapter);
        }
    }

    public void scrollWheelToPosition(int position) {
        // Positions outside 0 to getItemCount() - 1 are rejected.
        if (mAdapter == null || position < 0 || position >= mAdapter.getItemCount()) {
            AppLogger.d("Failed to scroll to the pointed position.");
            return;
        }

        rv_wheel.scrollToPosition(position);
        mSelectedPos = position;
    }


    /**
     * Only the border's selected state changes; Android view focus is not requested here.
     */
    public void requestWheelFocus() {
        iv_focus_border.setSelected(true);
    }

    //clear the focus state of the wheel and restore the selected item's text color
    public void lostWheelFocus() {
        iv_focus_border.setSelected(false);
        if (mAdapter != null) {
            int selectedPos = mAdapter.getSelectedPos();
            if (selectedPos >= 0) {
                // This returns null when the selected item has no bound view, for example when it
                // is scrolled far off screen, and then no color is restored.
                RecyclerView.ViewHolder viewHolder = rv_wheel.findViewHolderForAdapterPosition(selectedPos);
                if (viewHolder != null) {
                    View itemView = viewHolder.itemView;
                    if (itemView != null) {
                        TextView tv_wheel_title = (TextView) itemView.findViewById(R.id.tv_wheel_title);
                        if (tv_wheel_title != null) {
                            tv_wheel_title.setTextColor(getResources().getColorStateList(R.color.text_wheel_selector));
                        }
                    }
                }
            }
        }
    }


    @Override
    public void setFocusable(boolean focusable) {
        if (mAdapter != null) {
            mAdapter.setFocusable(focusable);
        }
    }

    public Object getSelectedWheelValue() {
        Object object = null;
        if (mAdapter != null && rv_wheel != null && rv_wheel.getTag() != null) {
            // The tag set by setWheelData picks the adapter getter; any tag other than 1, 2 or 3
            // leaves the result null.
            switch ((int) rv_wheel.getTag()) {
                case 1:
                    object = mAdapter.getSelectedProvince();
                    break;
                case 2:
                    object = mAdapter.getSelectedCity();
                    break;
                case 3:
                    object = mAdapter.getSelectedArea();
                    break;
            }

        }
        return object;
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    /**
     * Returns one of RecyclerView's SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING or
     * SCROLL_STATE_SETTLING values.
     */
    public int getScrollState() {
        return rv_wheel.getScrollState();
    }

    private void initView() {
        // With attachToRoot true, the layout's views become children of this LinearLayout, so the
        // findViewById calls below search this view.
        LayoutInflater.from(this.mContext).inflate(R.layout.layout_weather_wheel, this, true);
        tv_title = (TextView) findViewById(R.id.tv_weather_wheel_title);
        iv_focus_border = (ImageView) findViewById(R.id.iv_weather_wheel_border);
        rv_wheel = (RecyclerView) findViewById(R.id.wheel_weather);
        mLayoutManager = new CustomLinearLayoutManager(this.mContext);
        mLayoutManager.setCustomPadding(mContext.getResources().getDimensionPixelOffset(R.dimen.y200), mContext.getResources().getDimensionPixelOffset(R.dimen.y200));
        rv_wheel.setLayoutManager(mLayoutManager);
        rv_wheel.setOnScrollListener(new WheelScrollListener());
        rv_wheel.setOnTouchListener(new WheelTouchListener());
        rv_wheel.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (mIWheelChangedListener != null) {
                    mIWheelChangedListener.onWheelChanged((Integer) rv_wheel.getTag());
                }
                // Clearing all pending messages before reposting means a burst of flings and idles
                // yields one update 500 ms after the last one.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE, 500);
                return true;
            }
        });
    }

    private void initData() {
        // Must run after initView, since the adapter is built with the rv_wheel found there.
        mAdapter = new RvWheelAdapter(this.mContext, rv_wheel);
        rv_wheel.setAdapter(mAdapter);
        mHandler = new MyHandler();
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mContext is null after detach, so the instanceof test fails and a late message does
            // nothing.
            if (msg.what == MSG_UPDATE && mContext instanceof WeatherLocationActivity) {
                ((WeatherLocationActivity) mContext).updateCurLocation();
            }
        }
    }

    private class WheelScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (recyclerView != null) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //if the model is not touch model,some operations will execute
                    if (!Util.isSupportTouchVersion(mContext)) {
                        setAllItemView(true);
                    }
                    // Only the newest idle schedules the location update; earlier pending updates
                    // are cancelled.
                    mHandler.removeMessages(MSG_UPDATE);
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE, 500);
                    if (mIWheelChangedListener != null) {
                        mIWheelChangedListener.onWheelChanged((Integer) recyclerView.getTag());
                    }
                } else {
                    if (!Util.isSupportTouchVersion(mContext)) {
                        setAllItemView(false);
                    }
                }
            }

        }
    }

    private class WheelTouchListener implements OnTouchListener {

        /**
         * downY holds the finger's y at ACTION_DOWN; moveY is the latest signed offset from it,
         * negative when the finger moved up.
         */
        private float downY = 0;
        private float moveY = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveY = event.getY() - downY;
                    break;
                case MotionEvent.ACTION_UP:
                    // A zero offset means no move arrived since the last snap, such as a plain
                    // tap, so no snap happens.
                    if (moveY != 0) {
                        computeScrollDistance();
                        moveY = 0;
                    }
                    break;
            }
            // Returning false lets the RecyclerView still handle the touch and scroll normally;
            // the snap below is applied after its own drag.
            return false;
        }

        /**
         * compute scroll distance
         */
        private void computeScrollDistance() {
            // absX counts whole y100 steps in the drag. Taking y100 as 100 and y50 as 50, a drag
            // of -230 gives absX 2, leftDistance 150 and rightDistance 250.
            int absX = (int) (Math.abs(moveY) / mContext.getResources().getDimensionPixelOffset(R.dimen.y100));
            float leftDistance = (absX - 1) * mContext.getResources().getDimensionPixelOffset(R.dimen.y100) + mContext.getResources().getDimensionPixelOffset(R.dimen.y50);
            float rightDistance = absX * mContext.getResources().getDimensionPixelOffset(R.dimen.y100) + mContext.getResources().getDimensionPixelOffset(R.dimen.y50);

            // With those values, 230 is 20 from rightDistance and 80 from leftDistance, so the
            // else branch runs and moves by absX (2). A drag of exactly 200 is 50 from each, so
            // this branch runs and moves by absX - 1 (1).
            if (Math.abs(rightDistance - Math.abs(moveY)) >= Math.abs(Math.abs(moveY) - leftDistance)) {
                if (moveY < 0) {
                    // Forward steps are applied only while mSelectedPos is below getItemCount() -
                    // 4. The list still scrolls to mSelectedPos with offset 0, putting that item
                    // at the layout's start.
                    if (mSelectedPos < mAdapter.getItemCount() - 4) {
                        mSelectedPos = mSelectedPos + (absX - 1);
                    }
                    mLayoutManager.scrollToPositionWithOffset(mSelectedPos, 0);
                } else {
                    // Like the upward branch below, this step clamps at 0. With absX of
                    // 0 it moves the selection forward by one.
                    if (mSelectedPos > 1) {
                        mSelectedPos = Math.max(0, mSelectedPos - (absX - 1));
                    }
                    mLayoutManager.scrollToPositionWithOffset(mSelectedPos, 0);
                }
            } else {
                if (moveY < 0) {
                    if (mSelectedPos < mAdapter.getItemCount() - 4) {
                        mSelectedPos = mSelectedPos + absX;
                    }
                    mLayoutManager.scrollToPositionWithOffset(mSelectedPos, 0);
                } else {
                    // A position of 0 stays 0. Otherwise the step is taken and clamped, so
                    // position 2 with absX 3 becomes 0.
                    if (mSelectedPos >= 1) {
                        if (mSelectedPos - absX >= 0) {
                            mSelectedPos = mSelectedPos - absX;
                        } else {
                            mSelectedPos = 0;
                        }
                    }
                    mLayoutManager.scrollToPositionWithOffset(mSelectedPos, 0);
                }
            }
        }
    }

    /**
     * Restyles only completely visible rows. When idle, with first 3 and last 7, row 5 gets the
     * focus color at 28, rows 3 and 7 the far color, and rows 4 and 6 the near color. While
     * scrolling, every row gets the near color at 24.
     */
    private void setAllItemView(boolean isIdle) {
        int first = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        int last = mLayoutManager.findLastCompletelyVisibleItemPosition();
        // When no row is completely visible both positions are -1, and the lookup for -1 finds no
        // holder, so nothing changes.
        for (int i = first; i <= last; i++) {
            RecyclerView.ViewHolder viewHolder = rv_wheel.findViewHolderForAdapterPosition(i);
            if (viewHolder == null || viewHolder.itemView == null) {
                continue;
            }
            TextView textView = (TextView) viewHolder.itemView.findViewById(R.id.tv_wheel_title);
            if (textView == null) {
                continue;
            }
            if (!isIdle) { //滑动时的处理
                textView.setTextColor(getResources().getColor(R.color.filter_wheel_near));
                // setTextSize with one argument takes scaled-pixel (sp) units.
                textView.setTextSize(24);
                continue;
            }
            int mid = (first + last) / 2;
            if (i == mid) {
                textView.setTextColor(getResources().getColor(R.color.filter_wheel_focus));
                textView.setTextSize(28);
            } else if (i == first || i == last) {
                textView.setTextColor(getResources().getColor(R.color.filter_wheel_far));
                textView.setTextSize(24);
            } else {
                textView.setTextColor(getResources().getColor(R.color.filter_wheel_near));
                textView.setTextSize(24);
            }

        }
    }


    /**
     * Receives the wheel tag each time a fling starts or the list comes to rest.
     */
    public interface IWheelChangedListener {
        void onWheelChanged(int wheelTag);
    }
}
