/*
 * Scrolling list picker for a TV remote that keeps the chosen row in the middle of the view.
 * Arrow-key presses along the list's axis set pendingPosition and call selectPosition, which runs
 * a new CenterSmoothScroller toward that row. When scrolling goes idle, onScrollStateChanged
 * copies pendingPosition into focusPos and hands the adapter's selected item to the listener. A
 * held key jumps to the first or last row, and releasing it stops on a visible row. While
 * scrolling, PickerScrollTracker invalidates the view so drawChild can restyle rows by their
 * distance from the middle, and onDraw paints the highlight box behind them.
 */
package com.cybenia.tv.vod.child.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;

import java.util.List;

import com.cybenia.tv.vod.child.data.model.ChildSettingBirthData;

/**
 * 儿童版输入框选择组件 重点要解决的是在遥控器方向键切换当前项后滚动到中间项
 */
public class ChildPickerRecyclerView extends RecyclerView {

    /**
     * Created in the constructor with no data; getSelectedItem reads and may clamp this picker's
     * focusPos.
     */
    public PickerAdapter adapter;

    /**
     * 特殊画笔用来画Item选中后，选中项外框的颜色
     */
    public Paint strokePaint;
    /**
     * 特殊画笔用来画Item选中后，选中项填充的颜色
     */
    public Paint fillPaint;

    /**
     * 每次选中项的矩形框
     */
    public RectF highlightRect;

    /**
     * 选中框高度
     */
    public int highlightHeight;

    /**
     * 滚动到选中词条的居中动态效果
     */
    public CenterSmoothScroller smoothScroller;
    /**
     * 滚动时停留的词条
     */
    public int pendingPosition;
    /**
     * 当前选中项索引
     */
    public int focusPos = 0;
    /**
     * 长按方向键时是否在快速滚动
     */
    public boolean fastScrolling;

    /**
     * May be null. If so, selectPosition skips its immediate callback and onScrollStateChanged
     * leaves focusPos unchanged.
     */
    public OnPickerScrollListener pickerScrollListener;
    /**
     * Read from the y50 dimension and used for both corners of the highlight rounded rectangle.
     */
    public float cornerRadius;


    public ChildPickerRecyclerView(Context context) {
        this(context, null);
    }


    public ChildPickerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildPickerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With no cached detached rows, rows that scroll off go to the recycled pool and are
        // rebound when they come back.
        setItemViewCacheSize(0);
        // Only the first selectPosition call measures its distance with this instance; every call
        // then replaces it.
        smoothScroller = new CenterSmoothScroller(context);
        // A default LinearLayoutManager lays rows out vertically, so only Up and Down are consumed
        // unless the orientation is changed later.
        setLayoutManager(new LinearLayoutManager(getContext()));
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightRect = new RectF();
        // The highlight box is y100 tall while each row is y50 tall.
        highlightHeight = getResources().getDimensionPixelSize(R.dimen.y100);
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.y50);
        // Each scroll step triggers a redraw, so drawChild reruns and rows are restyled as they
        // move.
        addOnScrollListener(new PickerScrollTracker(this));
        // getItemCount is 0 until setData supplies a list.
        adapter = new PickerAdapter(context);
        setAdapter(adapter);
    }

    /**
     * 遥控器切换选中项时的动态滚动处理
     */
    public final void selectPosition(int position) {
        // 找到position在屏幕上下滚的目标位置
        View targetView = getLayoutManager().findViewByPosition(position);
        // findViewByPosition returns null when the target row is not laid out. In that case only
        // the smooth scroll below runs.
        if (targetView != null) {
            // 处理滚动距离，将选中的item滚动到中间
            int distance = smoothScroller.calculateDyToMakeVisible(targetView, 0);
            // A zero distance sets focusPos here directly rather than waiting for the scroll to go
            // idle.
            if (distance == 0) {
                // 如果已经在中心，不需要滚动，立即回调选中事件
                focusPos = position;
                // 调用选中事件
                if (pickerScrollListener != null) {
                    pickerScrollListener.onPickerScroll(this, adapter.getSelectedItem());
                }
            }
        }
        //啥都不说了，直接使用强大的内置滚动，不用我们自己做了
        smoothScroller = new CenterSmoothScroller(getContext());
        // Each run gets a fresh scroller. Its calculateDtToFit centres the target, and its speed
        // depends on fastScrolling at the time the speed is calculated.
        smoothScroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(smoothScroller);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        /**
         * 重点是处理遥控器点击选中移动后从0-end来回进行时焦点动态显示效果
         * 这需要一个若焦点变化就影响选中的效果，
         * 主要处理了遥控器的点击效果
         * 要注意的是如果Item较少，那么就显示的是0-end
         * 如果较多点击选中后显示的就是中间的选中（在中间的话，如果滚动到了最后，最后应该显示最后一个）
         */
        final int keyCode = event.getKeyCode();
        // Only arrow keys along the layout axis are marked handled. They are consumed at the end,
        // so default focus search never moves focus off the picker.
        boolean handled = false;
        // 焦点在水平方向上移动
        if (((LinearLayoutManager) getLayoutManager()).getOrientation() == HORIZONTAL && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            handled = true;
        }
        // 焦点在垂直方向上移动
        else if (((LinearLayoutManager) getLayoutManager()).getOrientation() == VERTICAL && (keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            handled = true;
        }

        if (handled) {
            switch (event.getAction()) {
                // 键盘按下
                case KeyEvent.ACTION_DOWN:
                    // 滚动相关的进行处理
                    if (getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        // Down events that arrive while a scroll is still running are dropped, so
                        // one move settles before the next starts.
                        boolean edge = false;
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                // Only Up and Down get the edge check with the shake; for Left and
                                // Right the bounds tests further on keep focusPos in range.
                                if (focusPos == 0) {
                                    if (findFocus() != null && (findFocus().getAnimation() == null || findFocus().getAnimation().hasEnded()))
                                        findFocus().startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_y));
                                    edge = true;
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                // At the last index, Down shakes the focused row (unless a shake
                                // is still running) and moves nothing.
                                if (focusPos == getAdapter().getItemCount() - 1) {
                                    if (findFocus() != null && (findFocus().getAnimation() == null || findFocus().getAnimation().hasEnded()))
                                        findFocus().startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_y));
                                    edge = true;
                                }
                                break;
                        }

                        if (!edge) {
                            //多次按住有效，再次依然只滑动一个
                            if (event.getRepeatCount() < 2) {
                                // Repeat counts 0 and 1 each step one row; from count 2 the
                                // long-press branch takes over. Clearing the flag keeps single
                                // steps at the slower scroll speed.
                                fastScrolling = false;
                                //处理左右方向，让其认为是上下。已获得统一要求
                                switch (event.getKeyCode()) {
                                    case KeyEvent.KEYCODE_DPAD_UP:
                                    case KeyEvent.KEYCODE_DPAD_LEFT:
                                        //上按钮点击了之后如果索引大于0
                                        if (focusPos > 0) {
                                            // focusPos stays on the old row until the scroll
                                            // settles; only pendingPosition moves ahead.
                                            pendingPosition = focusPos - 1;
                                            //跳到指定位置开始滚动
                                            selectPosition(pendingPosition);
                                        }
                                        break;
                                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                                    case KeyEvent.KEYCODE_DPAD_DOWN: {
                                        //下按钮 点击后小于最后一个
                                        if (focusPos < getAdapter().getItemCount() - 1) {
                                            // Example: with 5 rows and focusPos 3, Down sets
                                            // pendingPosition to 4. At focusPos 4 this test fails
                                            // and nothing moves.
                                            pendingPosition = focusPos + 1;
                                            selectPosition(pendingPosition);
                                        }
                                    }
                                }
                            } else {
                                //长按时直接滚动到首项或末项
                                if (!fastScrolling) {
                                    // The flag makes later repeats skip the jump. It also makes
                                    // calculateSpeedPerPixel use 30 instead of 50, which gives
                                    // fewer milliseconds per pixel and so a faster scroll.
                                    fastScrolling = true;
                                    switch (keyCode) {
                                        case KeyEvent.KEYCODE_DPAD_LEFT:
                                        case KeyEvent.KEYCODE_DPAD_UP: {
                                            pendingPosition = 0;
                                            // Unlike single steps, a jump sets focusPos to its
                                            // target at once.
                                            focusPos = 0;
                                            selectPosition(pendingPosition);
                                            break;
                                        }
                                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                                        case KeyEvent.KEYCODE_DPAD_DOWN:
                                            pendingPosition = getAdapter().getItemCount() - 1;
                                            focusPos = pendingPosition;
                                            selectPosition(pendingPosition);
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Release only matters after a long-press jump. If the jump is still scrolling, it
                // is cut short and the picker settles on a row currently in view.
                case KeyEvent.ACTION_UP:
                    // 松开长按时停在当前可见的项上
                    if (fastScrolling) {
                        fastScrolling = false;
                        if (getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                            stopScroll();
                            boolean forward = false;
                            // Down and Right count as forward (toward higher indexes); Up and Left
                            // count as backward.
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_DPAD_UP: {
                                    forward = false;
                                    break;
                                }
                                case KeyEvent.KEYCODE_DPAD_DOWN: {
                                    forward = true;
                                    break;
                                }
                                case KeyEvent.KEYCODE_DPAD_LEFT: {
                                    forward = false;
                                    break;
                                }
                                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                                    forward = true;
                                    break;
                                }
                            }

                            int pos;
                            if (forward) {
                                // Forward picks the last fully visible row; backward picks the
                                // first row that is even partly visible.
                                pos = ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition();
                            } else {
                                pos = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                            }

                            // -1 means no row qualified, so the picker falls back to the last
                            // index going forward or 0 going backward.
                            if (pos == -1) {
                                pos = forward ? getAdapter().getItemCount() - 1 : 0;
                            }
                            pendingPosition = pos;
                            // focusPos follows once this centring scroll goes idle.
                            selectPosition(pendingPosition);
                        }
                    }
                    break;
            }
        }
        // Handled keys are consumed on both down and up even when nothing moved; all other keys
        // use the normal dispatch.
        return handled || super.dispatchKeyEvent(event);
    }

    /**
     * 将子view显示出具有中心话的效果
     */
    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // minus is the row centre's distance above the view's middle (negative below), and percent
        // scales it by half the height. getTop ignores translation, so the values are not
        // compounded from the previous frame.
        int h = getHeight() / 2;
        int ch = child.getTop() + child.getHeight() / 2;
        int minus = h - ch;
        float sh = h * 1f;
        float percent = minus * 1f / sh;
        // Rows more than half of the half-height from the middle are hidden. For example, in a 400
        // px view a row whose centre is more than 100 px away gets alpha 0.
        if (Math.abs(percent) > 0.5) {
            child.setAlpha(0);
        } else if (Math.abs(percent) < 0.1) {
            child.setAlpha(1);
            //在中心的如果有焦点就是选中并拥有焦点时的颜色，没焦点是请空焦点时选中的颜色
            if (hasFocus()) {
                ((TextView) child).setTextColor(0xFF99E2FF);
            } else {
                ((TextView) child).setTextColor(0xFFE4F6FF);
            }
        } else {
            child.setAlpha(1);
            if (hasFocus()) {
                //偏离中心的项有焦点时显示浅色，没焦点时文字透明
                ((TextView) child).setTextColor(0xFFE4F6FF);
            } else {
                ((TextView) child).setTextColor(0x00000000);
            }
        }
        // pf is the distance from the middle in row heights: under 0.5 is the centre band, under
        // 1.5 the first neighbour, and beyond that the second.
        float pf = Math.abs(minus) * 1f / child.getHeight();
        float top = 0;
        if (pf < 0.5) {
            top = 0;
        } else if (pf < 1.5) {
            top = 2.26f * child.getHeight();
        } else {
            top = 3.72f * child.getHeight();
        }
        // The shift puts each row's centre at a fixed slot: the middle, or 2.26 or 3.72 row
        // heights above or below it. Example: in a 400 px view with 50 px rows, the row just below
        // centre has minus -50 and top 113, so it is shifted +63 px and its centre lands at 313.
        child.setTranslationY(minus - (percent > 0 ? top : -top));
        return super.drawChild(canvas, child, drawingTime);
    }

    /** Selects the item at position and scrolls it to the middle. */
    public void forceScrollToPositionWithAlign(int position) {
        // Setting focusPos first means getSelectedItem returns the new row even before the scroll
        // ends.
        focusPos = position;
        pendingPosition = position;
        selectPosition(position);
    }

    public int getFocusPos() {
        return focusPos;
    }

    @Override
    public final void onScrollStateChanged(int state) {
        // focusPos follows pendingPosition only when a scroll settles and a listener is set.
        if (state == SCROLL_STATE_IDLE) {
            if (pickerScrollListener != null) {
                // This also runs after scrolls not started by selectPosition, and then applies
                // whatever pendingPosition was last set.
                focusPos = pendingPosition;
                pickerScrollListener.onPickerScroll(this, adapter.getSelectedItem());
            }
        }
    }

    /**
     * 选中后高亮显示样式
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // The box is highlightHeight tall, centred vertically and inset 4 px on each side.
        // Example: in a 400 px view with a 100 px box, it spans 150 to 250.
        int top = getHeight() / 2 - highlightHeight / 2;
        int bottom = getHeight() / 2 + highlightHeight / 2;
        int left = 4;
        int right = getWidth() - 4;
        highlightRect.set(left, top, right, bottom);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFF000066);
        strokePaint.setStrokeWidth(4);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The border is bright while the picker holds focus and darker otherwise; the fill colour
        // does not change.
        if (hasFocus()) {
            strokePaint.setColor(0xFF99E2FF);
        } else {
            strokePaint.setColor(0xFF4560A6);
        }
        // Fill goes first and the border on top. Because onDraw runs before children are
        // dispatched, the rows are painted over the box.
        canvas.drawRoundRect(highlightRect, cornerRadius, cornerRadius, fillPaint);
        canvas.drawRoundRect(highlightRect, cornerRadius, cornerRadius, strokePaint);
        super.onDraw(canvas);
    }

    public void setData(List<ChildSettingBirthData> data) {
        adapter.data = data;
        adapter.notifyDataSetChanged();
        // Clamps to the new list. Example: focusPos 10 with 5 items becomes 4; an empty list gives
        // 0.
        if (focusPos > data.size() - 1) {
            focusPos = Math.max(data.size() - 1, 0);
        }
        pendingPosition = focusPos;
        // An empty list triggers no scroll and no callback.
        if (!data.isEmpty()) {
            selectPosition(pendingPosition);
        }
    }

    public void setPickerScrollListener(OnPickerScrollListener listener) {
        pickerScrollListener = listener;
    }


    /**
     * 把目标项滚动到中间的效果
     */
    public final class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The value is milliseconds per pixel. At 320 dpi that is about 0.094 ms when fast and
            // 0.156 ms otherwise.
            return (fastScrolling ? 30.0F : 50.0F) / displayMetrics.densityDpi;
        }

        @Override
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the offset that puts the view's centre on the box's centre; snapPreference
            // is ignored. Example: box 0 to 400 and view 300 to 350 give (400 - 650) / 2 = -125,
            // moving the view's centre from 325 to 200.
            return (boxStart + boxEnd - viewStart - viewEnd) / 2;
        }
    }

    public interface OnPickerScrollListener {
        void onPickerScroll(ChildPickerRecyclerView picker, ChildSettingBirthData data);
    }

    /** Redraws the picker while it scrolls, so drawChild restyles the rows on their way. */
    public static final class PickerScrollTracker extends RecyclerView.OnScrollListener {
        public final ChildPickerRecyclerView picker;

        public PickerScrollTracker(ChildPickerRecyclerView picker) {
            this.picker = picker;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            picker.invalidate();
        }
    }

    /**
     * An inner class, so it shares focusPos, the resources and the layout params of the picker
     * that owns it.
     */
    public final class PickerAdapter extends Adapter<RecyclerView.ViewHolder> {

        public final Context context;
        public List<ChildSettingBirthData> data;
        public int itemHeight = 0;
        public int textSize = 0;

        public PickerAdapter(Context context) {
            this.context = context;
            itemHeight = getResources().getDimensionPixelSize(R.dimen.y50);
            textSize = getResources().getDimensionPixelSize(R.dimen.y42);
        }

        public final ChildSettingBirthData getSelectedItem() {
            // The clamped value is written back to the picker's focusPos, so a shortened list
            // moves the selection to its last row.
            if (focusPos > getItemCount() - 1) {
                focusPos = getItemCount() - 1;
            }
            return data.get(focusPos);
        }

        @Override
        public final int getItemCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (data != null)
                //给Item绑定数据
                ((TextView) holder.itemView).setText(data != null && position <= data.size() - 1 ? data.get(position).data : null);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(context);
            // Starts from a copy of the picker's own layout params, then replaces the size with
            // full width and itemHeight.
            ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(getLayoutParams());
            textParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            textParams.height = itemHeight;
            textView.setLayoutParams(textParams);
            textView.setGravity(Gravity.CENTER);
            // A pixel unit is used, so the dimension is applied without further scaling.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Every row is a plain TextView, which onBindViewHolder and drawChild both cast to.
            return new PickerViewHolder(textView);
        }

        public final class PickerViewHolder extends RecyclerView.ViewHolder {

            public PickerViewHolder(TextView v) {
                super(v);
            }

        }
    }


}
