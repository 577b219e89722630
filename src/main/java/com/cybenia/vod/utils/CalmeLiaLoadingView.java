/*
 * A frame that inflates a loading layout holding an image whose background is a frame animation,
 * and starts or stops that animation as the view is shown or hidden. The attribute constructor
 * reads an optional size before init() so the image can be made square; the other constructors
 * leave the size at 0 and keep the layout's own size. Detaching stops the animation and drops the
 * drawable reference, and attaching fetches it again from the layout, which is still held.
 */
package com.cybenia.vod.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybenia.tv.vod.R;

public class CalmeLiaLoadingView extends FrameLayout {
    protected int itemWidth;
    private View loadingView;
    private AnimationDrawable movingFox;

    public CalmeLiaLoadingView(Context context) {
        super(context);
        init();
    }

    public CalmeLiaLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CalmeLiaLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the styleable's first attribute (index 0) is read, as a pixel size used for both
        // the image's width and height.
        final TypedArray tya = getResources().obtainAttributes(attrs, R.styleable.LoadingView);
        final int count = tya.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = tya.getIndex(i);
            switch (attr) {
                case 0:
                    itemWidth = tya.getDimensionPixelSize(attr, 100);
                    break;
                default:
                    break;
            }
        }
        tya.recycle();
        init();
    }

    private void init() {
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.sohu_loading_view, null);
        ImageView foxView = (ImageView) loadingView.findViewById(R.id.moving_fox);
        // A size of zero or less skips this, so the image keeps its layout size; otherwise a size
        // of 120 gives a 120x120 box.
        if (itemWidth > 0) {
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            foxView.setLayoutParams(ll);
        }
        movingFox = (AnimationDrawable) foxView.getBackground();
        //添加到loadingview中
        addView(loadingView);
    }

    /**
     * Throws if called while detached, since movingFox is then null until the view is attached
     * again.
     */
    public void show() {
        setVisibility(VISIBLE);
        if (!movingFox.isRunning()) {
            movingFox.start();
        }
    }

    public void hide() {
        if (movingFox != null && movingFox.isRunning()) {
            movingFox.stop();
        }
        setVisibility(GONE);
    }

    public void showFox() {
        setVisibility(VISIBLE);
        if (!movingFox.isRunning()) {
            movingFox.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (movingFox == null) {
            movingFox = (AnimationDrawable) loadingView.findViewById(R.id.moving_fox).getBackground();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // hide() must run before the reference is cleared, since it needs movingFox to stop the
        // running animation.
        hide();
        movingFox = null;
        super.onDetachedFromWindow();
    }
}
