/*
 * An ImageView that plays a frame animation as its background from the moment it is built. Each of
 * the three constructors keeps the context and calls init, which loads the
 * carousel_channel_playing drawable and starts it. hide and show only switch visibility between
 * GONE and VISIBLE.
 */
package com.cybenia.tv.vod.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cybenia.tv.vod.R;

public class CarouselChannelPlayingView extends ImageView {

    private Context mContext;

    public CarouselChannelPlayingView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CarouselChannelPlayingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CarouselChannelPlayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    private void init() {
        setBackgroundResource(R.drawable.carousel_channel_playing);
        // The cast requires that drawable to be an animation list; any other background type fails
        // here with a ClassCastException.
        AnimationDrawable frameAnim = (AnimationDrawable) getBackground();
        frameAnim.start();
    }

}
