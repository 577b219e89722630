/*
 * A vertical, key-driven picker that shows a list of strings, with the current entry inside a
 * rounded frame and, while focused, up to two entries above and below it. Up and down presses in
 * dispatchKeyEvent go to scrollByItem, which changes currentItem at once and starts flingScroller
 * over one item height. computeScroll then steps that scroller, and scrollBy turns its progress
 * into scrollOffset. While the fling runs, onDraw and drawItem use scrollOffset to slide the rows,
 * and a short settleScroller run may follow when the fling ends. Center or enter presses are
 * passed to every registered OnItemChosenListener.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.cybenia.tv.vod.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CustomWheelView extends View {
    /**
     * Entries to show; setFilterDater replaces its contents and getFilterData hands out this same
     * list.
     */
    public final ArrayList<String> filterData = new ArrayList<>();
    public Paint strokePaint;
    public Paint backgroundPaint;
    /**
     * Index into filterData of the centred entry; the setters clamp it to 0..size-1, and
     * scrollByItem moves it by one before its animation runs.
     */
    public int currentItem = 0;
    /**
     * Used for the frame, and for the resting centre text, when the view is focused or selected.
     */
    public int focusColor;
    /**
     * Default frame colour and the colour of rows one step from the centre; drawItem also resets
     * both text paints to it on every call.
     */
    public int nearColor;
    public int backgroundColor;
    /**
     * Colour of rows two steps from the centre.
     */
    public int farColor;
    /**
     * Paint for the non-centre rows; drawItem rewrites its colour on every call.
     */
    public TextPaint textPaint;
    /**
     * Paint for the centre row, with larger text than textPaint; drawItem also measures every row
     * with it, whichever paint then draws that row.
     */
    public TextPaint selectedTextPaint;

    /**
     * Frame rectangle, rebuilt on every onDraw; drawItem places rows relative to its top and
     * bottom, so it depends on onDraw having set it first.
     */
    public RectF wheelRect;
    /**
     * Vertical corner radius of the frame; the horizontal radius is 1.2 times this.
     */
    public float cornerRadius;

    public void setCyclic(boolean cyclic) {
        invalidate();
    }

    /**
     * Listener notified when the center or enter key is pressed on the wheel.
     */
    public interface OnItemChosenListener {
        void onItemChosen();
    }

    /**
     * Callbacks run in insertion order on each center or enter key-down.
     */
    public final LinkedList listeners = new LinkedList<OnItemChosenListener>();

    /**
     * Distance the current fling has travelled, as set by scrollBy from flingScroller: it grows
     * toward +itemHeight on a down step and toward -itemHeight on an up step, and the drawing code
     * reads it only while flingScroller is running.
     */
    public int scrollOffset;
    /**
     * Pixel length of one step, read from resources during field initialisation, before any
     * constructor calls initPaints.
     */
    public final int itemHeight = getResources().getDimensionPixelOffset(R.dimen.y76);
    /**
     * Last scroller Y seen by computeScroll; 0 makes the next frame take the scroller's start Y as
     * its base.
     */
    public int lastScrollY;
    /**
     * Runs the one-item move started by scrollByItem.
     */
    public Scroller flingScroller;
    /**
     * Runs the correction computeScroll may start after a fling ends, on a decelerating curve.
     */
    public Scroller settleScroller;
    /**
     * Key code of the up or down press that dispatchKeyEvent consumed, so its key-up is consumed
     * too; -1 when none is pending.
     */
    public int pendingKeyCode = -1;

    public CustomWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public CustomWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }


    public CustomWheelView(Context context) {
        super(context);
        initPaints();
    }

    private int getItemHeight() {
        return itemHeight;
    }

    /**
     * Consumes up/down presses and center/enter key-downs here; other events, and up/down presses
     * that fail the range check, go to super.dispatchKeyEvent.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        // At the last item currentItem < size still holds, so a down press is
                        // consumed and focus stays here even though scrollByItem cannot advance;
                        // the same holds for up at item 0.
                        if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? getCurrentItem() < getFilterData().size()
                                : getCurrentItem() > -1)) {
                            requestFocus();
                            pendingKeyCode = keyCode;
                            // While a fling runs, repeated presses are consumed but do not queue
                            // another step.
                            if (flingScroller.isFinished()) {
                                scrollByItem(keyCode == KeyEvent.KEYCODE_DPAD_DOWN);
                            }
                            return true;
                        }
                        break;
                    case KeyEvent.ACTION_UP:
                        // Only the key-up that matches the consumed key-down is swallowed, and the
                        // pending code is cleared.
                        if (pendingKeyCode == keyCode) {
                            pendingKeyCode = -1;
                            return true;
                        }
                        break;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Only key-down notifies listeners; the key-up of center or enter goes to super.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 通知所有的监听器
                    for (Iterator iterator = listeners.iterator(); iterator
                            .hasNext(); ) {
                        OnItemChosenListener itemChosenListener = (OnItemChosenListener) iterator
                                .next();
                        itemChosenListener.onItemChosen();
                    }
                    return true;
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Scroll with at most one item.
     *
     * @param next whether scroll to next item.
     */
    public final void scrollByItem(boolean next) {
        // firstly, check whether last scroll finished.
        if (!snapToItem(flingScroller))
            snapToItem(settleScroller);
        // Reset so that computeScroll takes the new fling's start Y as its base on the next frame.
        lastScrollY = 0;
        int itemHeight = getItemHeight();
        // currentItem changes before the animation starts, so the drawing code treats the new
        // entry as the centre row while scrollOffset moves from 0 to plus or minus itemHeight; at
        // either end, neither the index nor the scroller changes.
        if (next) {
            if (currentItem < filterData.size() - 1) {
                ++currentItem;
                flingScroller.startScroll(0, 0, 0, itemHeight);
            }
        } else {
            if (currentItem > 0) {
                --currentItem;
                flingScroller.startScroll(0, 0, 0, -itemHeight);
            }
        }
        invalidate();
    }

    /**
     * Snap to item
     * @param scroller The scroller to determine destination y.
     */
    public final boolean snapToItem(Scroller scroller) {
        // Stopping the scroller leaves getCurrY where it was, so delta is the distance the run had
        // not yet covered.
        scroller.forceFinished(true);
        int destY = scroller.getFinalY();//only destination.
        int delta = destY - scroller.getCurrY();
        // (scrollOffset + delta) is the actual y offset
        int remainder = 0 - (scrollOffset + delta) % getItemHeight();// remainder to the previous child
        if (remainder != 0) {
            int abs = Math.abs(remainder);
            // Past half an item, the other boundary is nearer: -50 becomes -50 + 80 = 30, so the
            // step passed on is delta + 30 = 50.
            if (abs > getItemHeight() / 2)
                //choose the nearest displayed child as the destination.
                remainder = remainder > 0 ? remainder -getItemHeight() : remainder + getItemHeight();
            scrollBy(0, delta + remainder);
            // True only when the projected offset was off a boundary; scrollByItem then does not
            // snap settleScroller.
            return true;
        }
        return false;
    }
    @Override
    public final int computeVerticalScrollOffset() {
        return scrollOffset;
    }
    /**
     * One item gives a range of 0, and each further item adds one itemHeight.
     */
    @Override
    public final int computeVerticalScrollRange() {
        return (filterData.size() - 1) * getItemHeight();
    }
    /**
     * Both arguments are ignored; scrollOffset is always recomputed as flingScroller's current Y
     * minus its start Y.
     */
    @Override
    public final void scrollBy(int dx, int dy) {
        scrollOffset = this.flingScroller.getCurrY() - this.flingScroller.getStartY();
    }
    /**
     * Runs during drawing after each invalidate and advances whichever scroller is running; the
     * fling takes priority over the settle run.
     */
    @Override
    public final void computeScroll(){
        Scroller scroller = !flingScroller.isFinished() ? flingScroller : settleScroller;
        if (!scroller.isFinished()){
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            if (lastScrollY == 0){
                lastScrollY = scroller.getStartY();
            }
            int delta = currY - lastScrollY;
            scrollBy(0, delta);
            lastScrollY = currY;
            // When the fling has just ended, its leftover offset becomes a settle run; while a run
            // is still going, invalidate keeps frames coming.
            if(scroller.isFinished()){
                if (scroller == this.flingScroller) {
                    // at the same time, start settle scroller
                    delta = -scrollOffset;
                    if (delta != 0) {
                        // Reset so that the first settle frame takes settleScroller's start Y as
                        // its base.
                        lastScrollY = 0;
                        if (Math.abs(delta) > getItemHeight()/2) {
                            delta += delta > 0 ? -getItemHeight() : getItemHeight();
                        }
                        settleScroller.startScroll(0, 0, 0, delta);
                        invalidate();
                    }
                }
            }else{
                invalidate();
            }
        }
    }

    /**
     * Builds both scrollers and loads colours and sizes from resources; paints are created only
     * while still null, so a second call replaces the scrollers and colour fields but leaves
     * existing paints with their first settings.
     */
    public final void initPaints() {
        flingScroller = new Scroller(getContext(), null, true);
        settleScroller = new Scroller(getContext(), new DecelerateInterpolator(2.5f));
        // 三种颜色，第一种是当前滑动区域的文字颜色
        this.focusColor = getResources().getColor(R.color.filter_wheel_focus);
        // 第二种就是当前滑动区域上面和下面对应的颜色
        this.nearColor = getResources().getColor(R.color.filter_wheel_near);
        // 第三种就是，最上面和最下面的颜色
        this.farColor = getResources().getColor(R.color.filter_wheel_far);
        // 背景色
        this.backgroundColor = getResources().getColor(R.color.filter_wheel_bg);
        // 圆角大小
        this.cornerRadius = getResources().getDimension(R.dimen.y50);
        getResources().getDimension(R.dimen.y100);
        getResources().getDimension(R.dimen.y140);
        getResources().getDimension(R.dimen.y136);
        getResources().getDimension(R.dimen.y110);
        // 滑动边框的宽度
        float strokeWidth = getResources().getDimension(R.dimen.y4);
        if(strokePaint == null){
            strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setTextAlign(Paint.Align.CENTER);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(nearColor);
        }
        if(backgroundPaint == null){
            backgroundPaint = new Paint();
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setColor(backgroundColor);
        }
        if(textPaint == null){
            textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            textPaint.setColor(nearColor);
            textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.x36));
        }
        if(selectedTextPaint == null){
            selectedTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            selectedTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.x42));
            selectedTextPaint.setColor(nearColor);
        }
    }

    /**
     * Draws the frame, then the rows: all five around the centre when focused, otherwise only the
     * centre row; during a fling, one more row is added.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty list draws nothing, which also keeps datas.get(currentItem) below from running
        // on it.
        if(filterData == null || filterData.size() == 0){
            return;
        }
        final ArrayList<String> datas = filterData;
        if(isFocused() || isSelected()){
            strokePaint.setColor(focusColor);
        }else{
            strokePaint.setColor(nearColor);
        }

        // Frame spans the width less 5 px on each side, with its top at 5 + y152 and a height of
        // y100; it is rebuilt each frame, so size changes are picked up.
        wheelRect = new RectF(5, 5 + getResources().getDimensionPixelOffset(R.dimen.y152) , getWidth() -5, 5 + getResources().getDimensionPixelOffset(R.dimen.y152) + getResources().getDimensionPixelOffset(R.dimen.y100));
        canvas.drawRoundRect(wheelRect,1.2f * cornerRadius,cornerRadius,strokePaint);
        if(isFocused()){
            int alphaPos = 2;
            int displayItemCount = 5;
            for (int i = 0; i < displayItemCount; i++) {
                // alphaPos 2 and five rows cover currentItem+2 down to currentItem-2. Indexes past
                // the end are skipped, the loop stops at the first index below zero, and empty
                // strings are skipped without leaving the loop.
                int position = alphaPos - i + currentItem;
                if (position >= datas.size()){
                    continue;
                }
                if(position < 0){
                    break;
                }
                String data = datas.get(position);
                if(TextUtils.isEmpty(data)){
                    continue;
                }
                drawItem(canvas,data,position);
            }
        } else {
            // Position currentItem minus currentItem in drawItem gives a relative offset of 0.
            drawItem(canvas, datas.get(currentItem), currentItem);
        }
        // Only while flingScroller runs: a positive scrollOffset adds currentItem - 1 (offset -1),
        // and a negative one adds currentItem + 2 (offset 2, drawn in farColor).
        if (scrollOffset > 0 && !flingScroller.isFinished() && (currentItem - 1 >= 0)){
            if(!TextUtils.isEmpty(datas.get(currentItem - 1))) {
                drawItem(canvas, datas.get(currentItem - 1), currentItem - 1);
            }
        }else if (scrollOffset < 0 && !flingScroller.isFinished() && (currentItem + 2 < datas.size())){
           if(!TextUtils.isEmpty(datas.get(currentItem + 2))) {
                drawItem(canvas, datas.get(currentItem + 2), currentItem + 2);
            }
        }
    }





    /**
     * Draws one entry at a baseline chosen from its offset to currentItem and, during a fling,
     * from scrollOffset / itemHeight; rows are drawn only for offsets -2 to 2 and 4.
     */
    public final void drawItem(Canvas canvas,String data,int position){
        // offset of the item relative to the current item
        position = position - currentItem;
        Rect bounds = new Rect(0,0,0,0);
        // Text is drawn left-aligned at centerX, so subtracting the bounds' centre from half the
        // width centres it.
        selectedTextPaint.getTextBounds(data, 0, data.length(), bounds);
        float centerX = getWidth()/2 -bounds.centerX();
        float centerY;
        // At rest, a row p steps above the centre sits at top - 5 - |p|·y40 - (|p|-1)·x36, so p =
        // -2 gives top - 5 - 2·y40 - x36; the centre baseline sits y29 + 5 above the frame bottom,
        // and rows below mirror the upper ones from the bottom edge.
        if (flingScroller.isFinished()){
            if(position < 0) {
                centerY = wheelRect.top - 5 -Math.abs(getResources().getDimension(R.dimen.y40) * position) - getResources().getDimensionPixelOffset(R.dimen.x36) * (Math.abs(position) - 1);
            }else if(position == 0){
                centerY = wheelRect.bottom - getResources().getDimensionPixelOffset(R.dimen.y29) - 5;
            } else {
                centerY = wheelRect.bottom + 5 +Math.abs(getResources().getDimension(R.dimen.y40)* position) + getResources().getDimensionPixelOffset(R.dimen.x36) * (position - 1);
            }
        }else {
            // During a fling, f = scrollOffset / itemHeight moves rows linearly, with a pitch of
            // y40 + x36 per row and y29 for the centre row; halfway through a down step (f = 0.5),
            // the centre baseline is bottom - 5 - 0.5·y29.
            int gapY = scrollOffset;
            if (gapY > 0){
                if (position > 0) {
                    //上一个布局
                    centerY = wheelRect.top - 5 + (position + 2  - ((float)gapY / (float)getItemHeight())) * (getResources().getDimension(R.dimen.y40) + getResources().getDimensionPixelOffset(R.dimen.x36));
                } else if (position == 0) {
                    centerY = wheelRect.bottom - 5 - ((float)gapY / (float)getItemHeight()) * (getResources().getDimensionPixelOffset(R.dimen.y29));
                } else {
                    //下一个布局
                    centerY = wheelRect.bottom + 5 + (position -  ((float)gapY / (float)getItemHeight())) * (getResources().getDimension(R.dimen.y40) + getResources().getDimensionPixelOffset(R.dimen.x36));
                }
            }else{
                // A zero scrollOffset also lands here, so the rows use these formulas with f = 0.
                if (position >= 0) {
                    if(position == 0){
                        centerY = wheelRect.top + 5 - ((float)gapY / (float)getItemHeight()) * (getResources().getDimensionPixelOffset(R.dimen.y29));
                    } else {
                        centerY = wheelRect.bottom + 5 + (position +  ((float)gapY / (float)getItemHeight())) * (getResources().getDimension(R.dimen.y40) + getResources().getDimensionPixelOffset(R.dimen.x36));
                    }
                } else {
                    centerY = wheelRect.top + 5 + (2  - position  - ((float)gapY / (float)getItemHeight())) * (getResources().getDimension(R.dimen.y40) + getResources().getDimensionPixelOffset(R.dimen.x36));
                }
            }

        }
        // Resets the text paints each time. Only a resting, focused or selected centre row gets
        // focusColor.
        selectedTextPaint.setColor(nearColor);
        textPaint.setColor(nearColor);
        // -2 and 2 use farColor, -1, 1 and 4 use nearColor, and any other offset matches no case,
        // so nothing is drawn for it.
        switch (position){
            case -2:
                textPaint.setColor(farColor);
                canvas.drawText(data,centerX,centerY,textPaint);
                break;
            case -1:
                canvas.drawText(data,centerX,centerY,textPaint);
                break;
            case 0:
                if(flingScroller.isFinished()){
                    if(isSelected() || isFocused()) {
                        selectedTextPaint.setColor(focusColor);
                    }
                }
                canvas.drawText(data,centerX,centerY,selectedTextPaint);
                break;
            case 1:
                canvas.drawText(data,centerX,centerY,textPaint);
                break;
            case 2:
                textPaint.setColor(farColor);
                canvas.drawText(data,centerX,centerY,textPaint);
                break;
            case 4:
                canvas.drawText(data,centerX,centerY,textPaint);
                break;

        }

    }



    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

    }

    /**
     * Reached only through super.dispatchKeyEvent, which dispatchKeyEvent calls for up/down
     * presses only when its own range check fails.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode ==  KeyEvent.KEYCODE_DPAD_DOWN){
            if(currentItem < filterData.size() - 1){
                scrollByItem(true);
                return true;
            }
        }else if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
            // True for any index in range, so up is consumed even at item 0, where scrollByItem
            // only snaps.
            if(currentItem >= 0){
                scrollByItem(false);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Copies the given entries and clamps currentItem into the new range: index 7 with 5 new
     * entries becomes 4, and an empty list gives 0.
     */
    public void setFilterDater(ArrayList<String> filterDater){
        filterData.clear();
        filterData.addAll(filterDater);
        currentItem = Math.max(0, Math.min(currentItem, filterData.size() - 1));
        invalidate();
    }
    /**
     * Same as the ArrayList overload, which Java picks for ArrayList arguments.
     */
    public void setFilterDater(List<String> filterDater){
        filterData.clear();
        filterData.addAll(filterDater);
        currentItem = Math.max(0, Math.min(currentItem, filterData.size() - 1));
        invalidate();
    }
    /**
     * Returns the view's own list, so changes made through it change what the view draws.
     */
    public ArrayList<String> getFilterData(){
        return filterData;
    }

    public int getCurrentItem(){
        return currentItem;
    }

    /**
     * Jumps without animation and clamps to 0..size-1, so -3 gives 0 and 10 with 5 entries gives
     * 4; with an empty list the result is -1, and a position equal to currentItem does nothing.
     */
    public void setValue(int position){
        if(currentItem != position){
            int defValue = Math.max(position, 0);
            currentItem = Math.min(defValue,filterData.size() - 1);
            invalidate();
        }
    }

}
