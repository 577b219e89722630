/*
 * Overlay view that shows the int from IPlayerCallback.getADTime as text, in a large label when in
 * full-screen mode and a small label otherwise. Every constructor inflates video_overlay_ad into
 * this view and binds both labels. show makes the view visible and refreshes the text, and hide
 * sets it to GONE. setRemineTime does nothing until a callback is set and the overlay is showing,
 * so set the callback before calling show or the first show writes no text.
 */
package com.cybenia.vod.moudle.play.overlays;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

public class PlayOverlayAD extends FrameLayout implements IPlayOverlay {
    private boolean isShowing = false;
    private IPlayerCallback mPlayerCallback;
    private boolean isFullScreen;
    private TextView mLargeRemineTime;
    private TextView mSmallRemineTime;

    public PlayOverlayAD(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PlayOverlayAD(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayOverlayAD(Context context) {
        super(context);
        init(context);
    }

    /**
     * Only this constructor sets isFullScreen. It does not call setFullScreen, so neither label's
     * visibility is changed here until setFullScreen runs.
     */
    public PlayOverlayAD(Context context, boolean isFullScreen) {
        super(context);
        this.isFullScreen = isFullScreen;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.video_overlay_ad, this);
        mLargeRemineTime = (TextView) findViewById(R.id.ad_large_remaining_time);
        mSmallRemineTime = (TextView) findViewById(R.id.ad_small_remaining_time);
    }

    @Override
    public void show() {
        if (!isShowing) {
            isShowing = true;
            setVisibility(View.VISIBLE);
        }
        // Runs on every call, so calling show again while already visible refreshes the text
        // without changing visibility.
        setRemineTime();
    }

    @Override
    public void hide() {
        isShowing = false;
        setVisibility(View.GONE);
    }

    public void setFullScreen(boolean isFull) {
        isFullScreen = isFull;
        if (isFullScreen) {
            mLargeRemineTime.setVisibility(View.VISIBLE);
            mSmallRemineTime.setVisibility(View.GONE);
        } else {
            mSmallRemineTime.setVisibility(View.VISIBLE);
            mLargeRemineTime.setVisibility(View.GONE);
        }
    }

    public void setRemineTime() {
        if (mPlayerCallback == null) {
            return;
        }
        if (!isShowing) {
            return;
        }
        // Writes only the label for the current mode. The other label keeps its old text, so
        // switching modes shows stale text until the next refresh.
        if (isFullScreen) {
            mLargeRemineTime
                    .setText(String.valueOf(mPlayerCallback.getADTime()));
        } else {
            mSmallRemineTime
                    .setText(String.valueOf(mPlayerCallback.getADTime()));
        }
    }

    @Override
    public void setPlayerCallback(IPlayerCallback playerCallback) {
        mPlayerCallback = playerCallback;
    }
}
