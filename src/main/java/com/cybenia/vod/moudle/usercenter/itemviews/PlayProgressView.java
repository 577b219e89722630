/*
 * Draws a thin horizontal progress bar along the bottom of the view. A translucent white track
 * spans the padded width, and a blue fill covers progress/maxProgress of that track. init reads
 * the bar thickness and padding from resources and sets up one Paint that both rectangles share.
 * setProgress stores both values and invalidates to redraw; until it is called, the bar shows 50
 * of 100, half full.
 */
package com.cybenia.vod.moudle.usercenter.itemviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cybenia.tv.vod.R;

public class PlayProgressView extends View {
    private static final String TAG = "PlayProgressView";
    private int progressStrokeWidth; // 进度条宽度
    private RectF oval;
    private long progress = 50;
    private long maxProgress = 100;
    private int padding;
    private Paint paint;

    public PlayProgressView(Context context) {
        super(context);
        init();
    }

    public PlayProgressView(Context context,long progress,long maxProgress){
        super(context);
        this.progress=progress;
        this.maxProgress=maxProgress;
        init();
    }

    public PlayProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        progressStrokeWidth = getResources().getDimensionPixelSize(R.dimen.user_record_progress_circle_stroke_width);
        padding = getResources().getDimensionPixelSize(R.dimen.user_record_progress_padding);
        oval = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(progressStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int width=getWidth();
        int height=getHeight();
        canvas.drawColor(Color.TRANSPARENT);
        paint.setColor(Color.rgb(255, 255, 255)); // 背景条颜色
        // setColor resets alpha to 255, so the alpha must be set after each color change.
        paint.setAlpha(101);
        oval.left = padding;
        // The bar is as thick as the stroke width and sits padding pixels above the bottom edge.
        oval.top = height- progressStrokeWidth-padding;
        oval.right = width-padding;
        oval.bottom = height-padding;
        canvas.drawRect(oval, paint); // 绘制背景色

        paint.setColor(Color.rgb(0, 152, 255)); // 进度条颜色
        paint.setAlpha(225);
        // The float cast avoids integer division. With width 200, padding 10, progress 30 and max
        // 120, the track spans 10 to 190 and the fill ends at 10 + 0.25 * 180 = 55.
        canvas.drawRect(oval.left, oval.top, oval.left
                + (float)progress / maxProgress * (oval.right - oval.left), oval.bottom,
                paint);

    }

    public void setProgress(long progress, long maxProgress) {
        this.progress = progress;
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void show(){
        setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE keeps the view's layout space, so the surrounding layout does not shift.
     */
    public void hide(){
        setVisibility(INVISIBLE);
    }
}
