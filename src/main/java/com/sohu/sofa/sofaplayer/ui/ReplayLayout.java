/*
 * An overlay offering replay: show and hide only toggle visibility, and a tap on either the replay
 * image or its text is forwarded to the registered OnReplayClickListener, if any.
 */
package com.sohu.sofa.sofaplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybenia.tv.vod.R;

public class ReplayLayout extends RelativeLayout implements View.OnClickListener {

    private OnReplayClickListener mOnReplayClickListener;

    public ReplayLayout(Context context) {
        super(context);
        init(context);
    }

    public ReplayLayout(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    /**
     * Being clickable and focusable, the layout takes touches itself, so views behind it get none
     * while it is visible.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_replay, this);
        setClickable(true);
        setFocusable(true);
        findViewById(R.id.view_replay_img_replay).setOnClickListener(this);
        findViewById(R.id.view_replay_tv_replay).setOnClickListener(this);
    }


    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_replay_tv_replay || v.getId() == R.id.view_replay_img_replay) {
            if (mOnReplayClickListener != null) {
                mOnReplayClickListener.onReplayClick();
            }
        }
    }

    /**
     * Only one listener is held; a new call replaces it, and null silences replay taps.
     */
    public void setOnReplayClickListener(OnReplayClickListener onReplayClickListener) {
        mOnReplayClickListener = onReplayClickListener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public interface OnReplayClickListener {
        void onReplayClick();
    }
}
