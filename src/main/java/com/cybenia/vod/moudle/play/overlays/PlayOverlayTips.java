/*
 * Shows a short resume-playback tip and hides it again after 3 seconds. The text is replaced only
 * when the player callback reports a non-empty history time; otherwise whatever text the view
 * already holds is shown.
 */
package com.cybenia.vod.moudle.play.overlays;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

public class PlayOverlayTips extends RelativeLayout implements IPlayOverlay{

    private TextView mText;
    /**
     * Created with the view, so its callbacks run on the Looper of the thread that built this
     * overlay.
     */
    private Handler mHandler = new Handler();
    private IPlayerCallback mPlayerCallback;

    public PlayOverlayTips(Context context) {
        super(context);
        init(context);
    }

    public PlayOverlayTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayOverlayTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.video_overlay_tips, this);
        mText = (TextView) findViewById(R.id.player_tips);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        if(mPlayerCallback != null && !TextUtils.isEmpty(mPlayerCallback.getHistoryTime())){
            // Fills the play_continue_time string resource with the history time; getHistoryTime
            // is called a second time here to get the value.
            mText.setText(getResources().getString(R.string.play_continue_time, mPlayerCallback.getHistoryTime()));
        }
        // Each show cancels any earlier pending hide before posting a new one.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        },3000);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        // Removing pending callbacks means an earlier auto-hide cannot fire after the next show().
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setPlayerCallback(IPlayerCallback callback) {
        mPlayerCallback = callback;
    }
}
