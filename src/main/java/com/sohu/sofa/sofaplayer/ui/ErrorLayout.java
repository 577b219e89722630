/*
 * A full-area error overlay with a message text and two replay targets: show and hide switch its
 * visibility and message, and a tap on either replay view is forwarded to the registered
 * OnErrorReplayClickListener.
 */
package com.sohu.sofa.sofaplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

public class ErrorLayout extends RelativeLayout implements View.OnClickListener {

    private OnErrorReplayClickListener mOnReplayClickListener;
    TextView tvErrorMsg;

    public ErrorLayout(Context context) {
        super(context);
        init(context);
    }

    public ErrorLayout(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    /**
     * Being clickable and focusable, the overlay consumes touches itself instead of letting them
     * reach views beneath it; both replay targets share this class's onClick.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_error, this);
        setClickable(true);
        setFocusable(true);
        tvErrorMsg = findViewById(R.id.view_error_tv_error_msg);
        findViewById(R.id.view_error_img_replay).setOnClickListener(this);
        findViewById(R.id.view_error_tv_replay).setOnClickListener(this);
    }

    public void hide() {
        tvErrorMsg.setText("");
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, replay taps are dropped.
        if (v.getId() == R.id.view_error_tv_replay || v.getId() == R.id.view_error_img_replay) {
            if (mOnReplayClickListener != null) {
                mOnReplayClickListener.onErrorReplayClick();
            }
        }
    }

    public void setOnReplayClickListener(OnErrorReplayClickListener onReplayClickListener) {
        mOnReplayClickListener = onReplayClickListener;
    }

    public void show() {
        show(null);
    }

    /**
     * A null message shows empty text rather than whatever the previous call left, which show()
     * relies on.
     */
    public void show(String errorMsg) {
        tvErrorMsg.setText(errorMsg != null ? errorMsg : "");
        setVisibility(VISIBLE);
    }

    public interface OnErrorReplayClickListener {
        void onErrorReplayClick();
    }
}
