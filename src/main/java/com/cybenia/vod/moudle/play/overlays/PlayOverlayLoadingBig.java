/*
 * Shows a loading overlay: a frame-by-frame animation plus an optional network-speed line that
 * refreshes itself once a second. show() starts the animation and, if asked, starts a
 * self-repeating NET_SPEED_SHOW message on the inner handler. hide() removes those messages, stops
 * the animation and makes the view invisible. The queued messages on mHandler are the only state
 * shared between the public calls and the update loop, so each entry point clears them before it
 * acts.
 */
package com.cybenia.vod.moudle.play.overlays;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.calmelia.tv.util.net.NetUtils;

public class PlayOverlayLoadingBig extends RelativeLayout implements IPlayOverlay{

    private View loadingView;
    private ImageView foxView;
    private TextView netTips;
    private AnimationDrawable movingFox;

    private MyHandler mHandler;
    private static final int NET_SPEED_SHOW = 0;
    private static final int NET_SPEED_HIDE = 1;

    public PlayOverlayLoadingBig(Context context) {
        super(context);
        init();
    }

    public PlayOverlayLoadingBig(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayOverlayLoadingBig(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.video_overlay_loading, this);
        foxView = (ImageView) loadingView.findViewById(R.id.video_moving_fox);
        // The cast requires the fox view's background in the layout to be an AnimationDrawable, or
        // init throws ClassCastException.
        movingFox = (AnimationDrawable) foxView.getBackground();
        netTips= (TextView) loadingView.findViewById(R.id.video_net_tips);
        mHandler = new MyHandler();
    }

    @Override
    public void show() {
        show(true);
    }

    @Override
    public void hide() {
        hide(true);
    }

    public void show(boolean isShowNetTips) {
        // Clearing queued messages first keeps repeated show() calls from stacking two
        // self-rescheduling loops, which would refresh the text twice a second.
        mHandler.removeMessages(NET_SPEED_SHOW);
        mHandler.removeMessages(NET_SPEED_HIDE);
        setVisibility(VISIBLE);
        if(foxView != null){
            foxView.setVisibility(View.VISIBLE);
        }
        // Checking isRunning avoids restarting a frame animation that is already playing.
        if(!movingFox.isRunning())
            movingFox.start();
        if(isShowNetTips) {
            // NetUtils.resetRxBytes is called before the first tick is sent, so the speed loop
            // starts from a fresh NetUtils state.
            NetUtils.resetRxBytes();
            mHandler.sendEmptyMessage(NET_SPEED_SHOW);
        }else
        {
            setNetTips(false);
        }
    }

    public void hide(boolean isShowNetTips) {
        // Removing NET_SPEED_SHOW ends the once-a-second loop; without it the loop would keep
        // setting and showing the tip text on an invisible overlay.
        mHandler.removeMessages(NET_SPEED_SHOW);
        mHandler.removeMessages(NET_SPEED_HIDE);
        if(movingFox.isRunning())
            movingFox.stop();
        if(foxView != null){
            foxView.setVisibility(View.GONE);
        }
        if (isShowNetTips) {
            mHandler.removeMessages(NET_SPEED_SHOW);
            setVisibility(INVISIBLE);
        }else{
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setPlayerCallback(IPlayerCallback callback) {

    }

    @Override
    protected void onDetachedFromWindow() {
        // hide() stops the animation and the loop, then removeCallbacksAndMessages(null) drops
        // anything else still queued on this handler.
        hide();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        clearAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * The tip is shown only when flag is true and NetUtils returns non-empty text; in every other
     * case it is set to GONE.
     */
    private void setNetTips(boolean flag)
    {
        String text = NetUtils.getCurrentNetSpeedText();
        if(netTips != null) {
            if(!TextUtils.isEmpty(text) && flag) {
                netTips.setText(text);
                netTips.setVisibility(VISIBLE);
            }else {
                netTips.setVisibility(GONE);
            }
        }

    }

    /**
     * Inner (non-static) handler that uses the Looper of the thread that built the view and calls
     * back into this overlay's methods.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case NET_SPEED_SHOW:
                    setNetTips(true);
                    // Each tick queues the next one 1000 ms later, so the loop runs until some
                    // call removes NET_SPEED_SHOW.
                    sendMessageDelayed(obtainMessage(NET_SPEED_SHOW), 1000);
                    break;
                case NET_SPEED_HIDE:
                    removeMessages(NET_SPEED_SHOW);
                    setNetTips(false);
                    setVisibility(INVISIBLE);
                    break;
                default:break;
            }
        }
    }
}
