/*
 * Extends ProgressBar so that, when a thumb drawable is set, it draws the thumb at the current
 * progress position with a vertical line through it. Above the thumb it draws a rounded bubble
 * with a downward arrow showing elapsed and total time. Progress and max are treated as seconds
 * and turned into text by formatTime, which reuses one Formatter writing into formatBuilder.
 * onMeasure reserves height for two text heights plus the thumb so the bubble fits above the bar.
 * Only the two-argument constructor creates the paints, bounds and formatter.
 */
package com.sohu.ott.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.util.Formatter;
import java.util.Locale;

import com.cybenia.tv.vod.R;

/**
 * 对Android原生进度条的改造。
 */
public class SohuTimeProgressBar extends ProgressBar {


    public Paint textPaint;
    /**
     * Its starting value gives onMeasure a text height before the first draw.
     */
    public String timeText = "00:00";//更新进度时显示的时间
    public Rect textBounds;//时间文本的画布
    public Rect thumbBounds;//进度条缩紧点的画布
    public Paint bubblePaint;//气泡背景的画笔
    public Paint linePaint;

    public Paint arrowPaint;//箭头的画笔

    public Drawable thumb;//进度条的缩紧点
    public RectF bubbleRect;//气泡的背景画布


    public Path arrowPath;//箭头路由
    public float cornerRadius;

    /**
     * The formatter appends to this builder, so formatTime clears it before each use.
     */
    public StringBuilder formatBuilder;
    public Formatter formatter;

    /**
     * Splits the seconds into parts and omits hours when zero. For example, 3725 gives 1 hour, 2
     * minutes and 5 seconds, formatted as "01:02:05", while 125 gives "02:05". Hours are not
     * wrapped, so values of 100 hours or more print more than two digits.
     */
    public final String formatTime(int timeSeconds) {
        int seconds = timeSeconds % 60;
        int minutes = (timeSeconds / 60) % 60;
        int hours = timeSeconds / 3600;

        // Without clearing, each result would include every earlier formatted string.
        formatBuilder.setLength(0);
        return hours == 0 ? formatter.format("%02d:%02d", minutes, seconds).toString()
                : formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
    }

    public SohuTimeProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SohuTimeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.progress_styleable);
        thumb = t.getDrawable(R.styleable.progress_styleable_thumb);

        String textColor = "#242425";
        //text generate
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor(textColor));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(35);
        String bubbleBGColor = "#F7C91B";
        //bubble generate
        textBounds = new Rect();
        thumbBounds = new Rect();
        if (bubblePaint == null) {
            bubblePaint = new Paint();
            bubblePaint.setAntiAlias(true);
            bubblePaint.setTextAlign(Paint.Align.CENTER);
            bubblePaint.setStyle(Paint.Style.FILL);
            bubblePaint.setStrokeWidth(2);
            bubblePaint.setColor(Color.parseColor(bubbleBGColor));
        }
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setColor(Color.parseColor("#F7C91B"));
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setStrokeWidth(3);
            linePaint.setAntiAlias(true);
        }
        if (arrowPaint == null) {

            arrowPaint = new Paint();
            arrowPaint.setColor(Color.parseColor("#F7C91B"));
            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setAntiAlias(true);
        }
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        t.recycle();
    }

    public SohuTimeProgressBar(Context context) {
        super(context);
    }

    /**
     * 这里在计算拖动块位置的时候加了个offset，这个offset没大没小刚得好使。。。
     */
    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int progress = getProgress();
        int max = getMax();
        if (thumb != null) {
            canvas.save();
            // After this translation, x positions are measured from the left edge of the content.
            canvas.translate(this.getPaddingLeft(), this.getPaddingTop());
            int intrinsicWidth = thumb.getIntrinsicWidth();
            int intrinsicHeight = thumb.getIntrinsicHeight();
            int maxWidth = getWidth() - this.getPaddingLeft()
                    - this.getPaddingRight();

            int tmp_pos = getProgress();

            // For example, progress 125 and max 3725 give "02:05/01:02:05".
            timeText = formatTime(getProgress()) + '/' + formatTime(getMax());//重新设定时间text
            textPaint.getTextBounds(timeText, 0, timeText.length(), textBounds);

            // The thumb is centred on x = progress * maxWidth / max and sits on the bottom edge.
            // For example, progress 30, max 120 and width 400 give x = 100. The multiplication
            // happens before the integer division.
            thumbBounds.left = tmp_pos * maxWidth / max - intrinsicWidth / 2;
            thumbBounds.top = getHeight() - intrinsicHeight;
            thumbBounds.right = tmp_pos * maxWidth / max + intrinsicWidth / 2;
            thumbBounds.bottom = getHeight();
            thumb.setBounds(thumbBounds);
            canvas.drawLine(thumbBounds.left + intrinsicWidth / 2, thumbBounds.top, thumbBounds.left + intrinsicWidth / 2, thumbBounds.bottom, linePaint);
            //get text coord
            int i = tmp_pos * maxWidth / getMax() - textBounds.width() / 2;
            if (i < 0) {
                i = 0;
            } else if (i > maxWidth - textBounds.width()) {
                i = maxWidth - textBounds.width();
            }
            cornerRadius = getResources().getDimension(R.dimen.y30);
            // The bubble extends 30 px beyond the text on each side and 13 px above the text top.
            // Its bottom sits 10 px below the thumb top, so it overlaps the thumb.
            bubbleRect = new RectF(
                    i - 30, thumbBounds.top - textBounds.height() - 13,
                    i + textBounds.width() + 30, thumbBounds.top + 10
            );
            canvas.drawRoundRect(
                    bubbleRect, cornerRadius, cornerRadius, bubblePaint
            );
            //draw arrow
            arrowPath = new Path();
            // A triangle whose top edge lies on the bubble bottom, 5 px inside the thumb's sides.
            // Its tip hangs (thumb width − 15) × 1.732 / 2 below, which is the height of an
            // equilateral triangle, using 1.732 for √3.
            arrowPath.moveTo(thumbBounds.left + 5, bubbleRect.bottom);
            arrowPath.lineTo(thumbBounds.left + intrinsicWidth / 2, bubbleRect.bottom + (int) ((intrinsicWidth - 15) * 1.732 / 2));
            arrowPath.lineTo(thumbBounds.right - 5, bubbleRect.bottom);
            canvas.drawPath(arrowPath, arrowPaint);
            // The text baseline sits 5 px above the thumb top, inside the bubble.
            canvas.drawText(timeText, i, thumbBounds.top - 5, textPaint);

            canvas.restore();
        }
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int dh = 0;
        if (thumb != null) {

            // Measures whatever timeText holds now, which is "00:00" before the first draw.
            textPaint.getTextBounds(timeText, 0, timeText.length(), textBounds);
            int textHeight = textBounds.height();
            dh = 2 * textHeight;
            dh += thumb.getIntrinsicHeight();
        }

        dh += getPaddingTop() + getPaddingBottom();
        int dw = 100;


        // Width resolves against the spec with 100 px preferred, while the height is set directly
        // from the computed sum.
        setMeasuredDimension(resolveSize(dw, widthMeasureSpec), dh);


    }

}
