/*
 * Provides the on-screen controls for local music (seek bar, pause, play-mode option and back
 * arrow) on top of PlayOverlayController. init inflates the layout and binds views into the
 * parent's fields. A click on pause toggles playback directly, while the option and back buttons
 * post LocalMusicControlEvent codes on the default EventBus for subscribers to handle. show asks
 * the player callback for option 4 and sets the option button's icon and label to match the
 * current play mode.
 */
package com.cybenia.vod.moudle.localplay.overlay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.moudle.localplay.event.LocalMusicControlEvent;
import com.cybenia.vod.moudle.play.overlays.PlayOverlayController;
import com.cybenia.vod.moudle.play.views.PlayProgressBar;

import de.greenrobot.event.EventBus;

public class LocalMusicOverlayController extends PlayOverlayController {
    private TextView mOptionView;

    /**
     * Control codes carried in LocalMusicControlEvent.
     */
    public static final int LOCAL_MUSIC_OPTION = 1;
    public static final int LOCAL_MUSIC_BACK = 2;
    public static final int LOCAL_MUSIC_PRE = 3;
    public static final int LOCAL_MUSIC_NEXT = 4;

    public LocalMusicOverlayController(Context context) {
        super(context);
    }

    /**
     * isDLNA is stored in the field from PlayOverlayController and applied to the option view.
     */
    public LocalMusicOverlayController(Context context, boolean isDLNA) {
        super(context);
        this.isDLNA = isDLNA;
        // isDLNA is assigned only after super(context) returns, so its visibility rule is applied
        // here as well; this step is skipped when the view is not bound.
        if(mOptionView != null){
            mOptionView.setVisibility(isDLNA ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public LocalMusicOverlayController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalMusicOverlayController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.video_overlay_local_music_controller, this, true);
        // Focus goes to child views first, and the container takes it only when no child does.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        requestFocus();
        mProgress = (PlayProgressBar) findViewById(R.id.seek_bar);
        mPauseView = (ImageView) findViewById(R.id.pause);
        mSeekLayout = findViewById(R.id.video_seek_layout);
        mSeekView = (ImageView) findViewById(R.id.seek_speed);
        mSeekPosition = (TextView) findViewById(R.id.seek_position);
        mOptionView = (TextView)findViewById(R.id.video_play_options);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mTvCurrentPosition = (TextView) this.findViewById(R.id.tvCurrentPosition);
        mTvPlayTime = (TextView) this.findViewById(R.id.video_play_time);
        mArrowView = (ImageView)findViewById(R.id.video_play_arrow);

        // Seek callbacks are attached only when the layout has a seek bar; its range is 0 to 1000.
        if(mProgress != null){
            mProgress.setOnSeekCallback(mOnSeekCallback);
            mProgress.setOnSeekBarChangeListener(mSeekListener);
            mProgress.setMax(1000);
        }
        // INVISIBLE rather than GONE, so the hidden option button still keeps its space in the
        // layout.
        if(isDLNA){
            mOptionView.setVisibility(View.INVISIBLE);
        }else{
            mOptionView.setVisibility(View.VISIBLE);
        }
        mOptionView.setOnClickListener(this);
        mPauseView .setOnClickListener(this);
        mArrowView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Option and back are handled by EventBus subscribers, and pause by the parent's
        // _pauseOrResume.
        if(v == mOptionView){
            EventBus.getDefault().post(new LocalMusicControlEvent(LOCAL_MUSIC_OPTION));
        }else if(v == mPauseView){
            _pauseOrResume();
        }else if(v == mArrowView){
            // The overlay hides before the back event is posted.
            hide();
            EventBus.getDefault().post(new LocalMusicControlEvent(LOCAL_MUSIC_BACK));
        }
    }

    @Override
    public void show() {
        super.show();
        if(mPlayerCallback != null){
            // Option 4 must return an Integer; a null would fail when unboxed. Modes 7 to 10 each
            // get an icon at its minimum size plus a label, and any other value leaves the button
            // unchanged.
            Object obj = mPlayerCallback.getOptionData(4);
            int mode = (Integer)obj;
            Drawable d = null;
            switch (mode){
                case 9:
                    d = getResources().getDrawable(R.drawable.play_music_by_loop);
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    mOptionView.setCompoundDrawables(null, d, null, null);
                    mOptionView.setText(R.string.play_by_loop);
                    break;
                case 10:
                    d = getResources().getDrawable(R.drawable.play_music_by_random);
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    mOptionView.setCompoundDrawables(null, d, null, null);
                    mOptionView.setText(R.string.play_by_random);
                    break;
                case 7:
                    d = getResources().getDrawable(R.drawable.play_music_by_order);
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    mOptionView.setCompoundDrawables(null, d, null, null);
                    mOptionView.setText(R.string.play_by_order);
                    break;
                case 8:
                    d = getResources().getDrawable(R.drawable.play_music_by_single);
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    mOptionView.setCompoundDrawables(null, d, null, null);
                    mOptionView.setText(R.string.play_by_single);
                    break;
            }
        }

    }
}
