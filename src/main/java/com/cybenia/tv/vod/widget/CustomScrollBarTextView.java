/*
 * A ScrollView that wraps an inflated layout holding a TextView and paints its own scrollbar thumb
 * from a Drawable. onScrollChanged turns the scroll position into scrollOffset, and onDraw places
 * the thumb from that offset, the paddings, scrollBarWidth and scrollBarHeight. This class only
 * reads scrollRange and scrollBarHeight. While scrollRange stays 0, no offset is computed, and
 * while scrollBarHeight stays 0, no thumb is drawn. init attaches a ScrollBarLayoutListener, given
 * this view, to the TextView's global layout events.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

import util.ScrollBarLayoutListener;

public class CustomScrollBarTextView extends ScrollView {
    /**
     * These fields are public, and the setters below only store values without calling invalidate,
     * so a change appears on the next draw.
     */
    public Drawable scrollBarDrawable;
    public int topPadding;
    public int bottomPadding;
    public int rightPadding;
    public int scrollBarHeight;
    public int scrollBarWidth;
    public int scrollRange;
    public int scrollOffset;
    public Rect trackRect;
    public Rect thumbRect;
    public int thumbTop;
    public int thumbBottom;
    public Context context;
    public TextView textView;
    public LinearLayout container;
    public View inflatedView;


    public CustomScrollBarTextView(Context context) {
        super(context);
        init(context);
    }

    public CustomScrollBarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomScrollBarTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        setWillNotDraw(false); // 这里是 onDraw 绘制的前提
        trackRect = new Rect();
        thumbRect = new Rect();
        // With attachToRoot set to true, the layout becomes this ScrollView's child and inflate
        // returns this view, so inflatedView is this view and the ids are looked up beneath it.
        inflatedView = LayoutInflater.from(this.context).inflate(R.layout.custom_scroolbar_textview,this,true);
        container = (LinearLayout) inflatedView.findViewById(R.id.container);
        textView  = (TextView)inflatedView.findViewById(R.id.custom_scrollbar_textview);
        scrollBarDrawable = getResources().getDrawable(R.drawable.qf_scrollbar_custom_normal);

        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollBarLayoutListener(this));
    }

    public void setScrollBarLeftPadding(int paddingLeftPix) {
    }

    public void setScrollBarRightPadding(int paddingRightPix){
        rightPadding = paddingRightPix;
    }

    public void setScrollBarTopPadding(int paddingTopPix){
        topPadding = paddingTopPix;
    }

    public void setScrollBarBottomPadding(int paddingBottomPix){
        bottomPadding = paddingBottomPix;
    }

    public void setScrollBarWidth(int width) {
        scrollBarWidth = width;
    }

    public LinearLayout getContainer(){
        return container;
    }
    public TextView getTextView(){
        return textView;
    }

    public void setScrollBarDrawable(int drawableId) {
        scrollBarDrawable = getResources().getDrawable(drawableId);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollRange > 0) {
            // This is integer math, multiplied before dividing. For example, height 400, t 300 and
            // scrollRange 1200 give 400*300/1200 = 100. When scrollRange is 0 or less, the
            // previous offset is kept.
            scrollOffset = getHeight() * t / scrollRange; // 当前滚动高度所占滑动条范围的比例
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (scrollBarDrawable != null && scrollBarHeight > 0) {
            // The drawing rect is in scrolled content coordinates, so its top equals the current
            // scrollY and the thumb follows the visible area.
            super.getDrawingRect(trackRect);
            int left = trackRect.right - rightPadding - scrollBarWidth;
            int right = trackRect.right - rightPadding;
            // Example: scrollY 300, topPadding 10, scrollOffset 100 and scrollBarHeight 80 give
            // thumbTop 410 and thumbBottom 490.
            thumbTop = trackRect.top + topPadding + scrollOffset;
            thumbBottom = thumbTop + scrollBarHeight;
            // Only the bottom is clamped: the thumb moves up, keeping its height, so that it ends
            // bottomPadding above the visible bottom.
            if (thumbBottom + bottomPadding > trackRect.bottom) {
                thumbBottom = trackRect.bottom - bottomPadding;
                thumbTop = thumbBottom - scrollBarHeight;
            }
            thumbRect.set(left, thumbTop, right, thumbBottom);
            scrollBarDrawable.setBounds(thumbRect);
            canvas.save();
            scrollBarDrawable.draw(canvas);
            canvas.restore();
        }

        // The thumb is painted before super.onDraw, and children are drawn later in dispatchDraw,
        // so the text covers the thumb where they overlap.
        super.onDraw(canvas);
    }
}
