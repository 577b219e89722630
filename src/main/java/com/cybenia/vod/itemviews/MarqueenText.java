/*
 * Draws one line of text centred in its bounds and, when the text is wider than the view, can
 * scroll it horizontally as a looping marquee. reInvalidate recomputes the font metrics and text
 * width after every change to the text, size or boldness, and onLayout stores the view size and
 * recentres the text. startMarqueen runs a repeating ValueAnimator that shifts textLeft left by
 * the text width plus a third of the view width. onDraw draws two copies that distance apart so
 * the text wraps around, and stopMarqueen ends the loop. When not scrolling, text that does not
 * fit is ellipsized at the end.
 */
package com.cybenia.vod.itemviews;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.util.R;

public class MarqueenText extends View {

    private String text;
    private float textSize = 10f;
    private int textLen;
    /**
     * Horizontal draw position: the centred offset when idle, negative when the text is wider than
     * the view, and the scroll offset while scrolling.
     */
    private int textLeft;
    int textLeft2 = textLeft;
    private int textTop;
    int mWidth;
    int mHeight;
    /**
     * True while scrolling; onDraw switches to two copies, and the end listener restarts the
     * animator only while it holds.
     */
    private boolean mAnim;
    /**
     * Gap between the two drawn copies: the text width plus a third of the view width.
     */
    int mDistance;
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Paint.FontMetrics fontMetric;
    private int textColor;

    ValueAnimator animation;

    public MarqueenText(Context context) {
        super(context);

        init(context);
    }

    public MarqueenText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public MarqueenText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        textColor = getResources().getColor(R.color.text_description_color);
        textPaint.setColor(textColor);
        textSize = getResources().getDimension(com.cybenia.tv.vod.R.dimen.vip_play_button_des_text_size);
        textPaint.setTextSize(textSize);
    }

    public void startMarqueen() {

        // scroll only when the text does not fit into the view
        if(mWidth <= textLen){
            animation = ValueAnimator.ofFloat(0f, 1f);
            // Duration grows with text width, e.g. 450 px gives 450 / 30 = 15 in integer division,
            // so 15000 ms.
            animation.setDuration(textLen / 30 * 1000);

            mAnim = true;
            // Example: a 300-wide view and 450-wide text give mDistance 550, so the second copy
            // begins 100 px after the first one ends.
            mDistance = textLen + mWidth / 3;
            animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float interpolatedTime = (float) MarqueenText.this.animation.getAnimatedValue();
                    // textLeft runs from 0 down to -mDistance; at the end the second copy stands
                    // at 0, where the first copy starts on the next cycle.
                    textLeft = (int) (-(mDistance * interpolatedTime));

                    invalidate();
                }
            });

            animation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    textLeft = 0;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if(mAnim){
                        // Restarts the same animator after a one-second pause, which forms the
                        // loop.
                        animation.setStartDelay(1000);
                        animation.start();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animation.start();
        }

    }

    public void stopMarqueen(){
        // Cleared before cancel because cancel also delivers onAnimationEnd, which would otherwise
        // start the loop again.
        mAnim = false;
        if(animation != null){
            animation.cancel();
        }
        // Redraws in idle mode; textLeft keeps its last scroll offset until reInvalidate or
        // onLayout recentres it.
        invalidate();
    }

    public void setText(String txt){
        text = txt;
        // The text is trimmed, then setTextSize reapplies the current size so reInvalidate
        // measures the new text.
        text = text.trim();
        setTextSize(textSize);
    }

    public void setTextSize(float size){
        textSize = size;
        textPaint.setTextSize(textSize);
        reInvalidate();
    }

    public void setTextSize(float size, Typeface tf){
        textPaint.setTypeface(tf);
        setTextSize(size);
    }

    public void setBold(boolean bold){
        textPaint.setFakeBoldText(bold);
        reInvalidate();
    }

    private void reInvalidate(){
        fontMetric = textPaint.getFontMetrics();
        textLen = (int) textPaint.measureText(text);

        if(mWidth > 0 && mHeight > 0 && fontMetric != null){
            // Example: a 300-wide view and 450-wide text give textLeft -75, which onDraw treats as
            // not fitting.
            textLeft = (mWidth - textLen) / 2;
            // Puts the baseline so the glyph box is centred vertically, e.g. height 40, top -30
            // and bottom 8 give 20 + 30 - 19 = 31.
            textTop = (int) ((mHeight / 2 + Math.abs(fontMetric.top))  - (Math.abs(fontMetric.top) + fontMetric.bottom) / 2f);
        }
        invalidate();
    }

    public void setTextColor(int color){
        textColor = color;
        textPaint.setColor(textColor);
        invalidate();
    }

    public void initiNormalTextFocused(){
        textPaint.setFakeBoldText(true);
        reInvalidate();

    }

    public void initiNormalTextUnFocused(){
        textPaint.setFakeBoldText(false);
        reInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if(fontMetric != null){
            // Once metrics exist, the height is fixed to the font's full extent, |top| + |bottom|,
            // so exactly one line fits.
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int)(Math.abs(fontMetric.top) + Math.abs(fontMetric.bottom)), MeasureSpec.EXACTLY));
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Stores the size used for centring and for deciding whether to scroll.
        mHeight = Math.abs(bottom - top);
        mWidth = Math.abs(right - left);
        if(mWidth > 0 && mHeight > 0 && fontMetric != null){
            textLeft = (mWidth - textLen) / 2;
            textTop = (int) ((mHeight / 2 + Math.abs(fontMetric.top))  - (Math.abs(fontMetric.top) + fontMetric.bottom) / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(text == null){
            return;
        }
        if(mAnim){
            // The copy offset by mDistance trails the main copy and fills the gap as the first
            // scrolls out.
            canvas.drawText(text, textLeft + mDistance, textTop, textPaint);
            canvas.drawText(text, textLeft, textTop, textPaint);
        }else{
            if(textLeft < 0){
                // A negative textLeft means the text is wider than the view, so it is cut to
                // mWidth with an ellipsis and drawn from the left edge.
                String txt = (String) TextUtils.ellipsize(text, textPaint, mWidth, TextUtils.TruncateAt.END);
                canvas.drawText(txt, 0, textTop, textPaint);
            }else{
                canvas.drawText(text, textLeft, textTop, textPaint);
            }
        }
    }
}
