/*
 * A SeekBar that turns left and right D-pad keys into seek states reported to an OnSeekCallback.
 * Those two keys go to a KeyPressHelper instead of the SeekBar's own key handling, and the helper
 * calls onKeyPressed, onKeyLongPressedStart and onKeyLongPressedEnd. A press reports a one-step
 * seeking state; a hold reports a speed state and repeats it every 50 ms until onKeyLongPressedEnd
 * clears longPressed and reports STATE_SEEK_END. The callback owner acts on these states; the bar
 * does not step its own progress for those keys.
 */
package com.cybenia.vod.moudle.play.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.SeekBar;

import com.cybenia.vod.moudle.play.overlays.KeyPressHelper;
import com.calmelia.tv.util.log.LogManager;

public class PlayProgressBar extends SeekBar implements
        KeyPressHelper.OnKeyPressListener {

    /**
     * States passed to onSeekStateChange. This class produces FORWARD_SPEED, BACKWARD_SPEED,
     * ON_SEEKING_BACKWARD, ON_SEEKING_FORWARD and SEEK_END; IDLE is only the starting value.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_FORWARD_SPEED = 1;
    public static final int STATE_FORWARD_SPEEDX2 = 2;
    public static final int STATE_BACKWARD_SPEED = 3;
    public static final int STATE_BACKWARD_SPEEDX2 = 4;
    public static final int STATE_ON_SEEKING_BACKWARD = 5;
    public static final int STATE_ON_SEEKING_FORWARD = 6;
    public static final int STATE_SEEK_END = 7;

    protected final KeyPressHelper keyHelper = new KeyPressHelper();

    private OnSeekCallback mOnSeekCallback;

    public PlayProgressBar(Context context) {
        super(context);
        init();
    }

    public PlayProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private Handler timer;

    private void init() {
        // The Handler binds to the constructing thread's looper and drives the long-press repeat.
        timer = new Handler();
        keyHelper.setOnKeyPressListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The bar asks for focus as soon as it is built, so it receives D-pad keys.
        requestFocus();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        LogManager.d("overlay_controller", "PlayProgressBar keyCode = " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            keyHelper.dispatchKeyEvent(event);
            // Returning true consumes left and right whatever the helper does with them.
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    private boolean longPressed = false;
    private int seekState = STATE_IDLE;

    private void onLongPressed(final int keyCode) {
        // Each run reports the speed state again and schedules itself 50 ms later, about 20
        // reports a second while held; the loop stops at the first run after longPressed turns
        // false.
        if (longPressed) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                updateSeekState(STATE_BACKWARD_SPEED);
            } else {
                updateSeekState(STATE_FORWARD_SPEED);
            }
            timer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onLongPressed(keyCode);
                }
            }, 50);
        }
    }

    @Override
    public void onKeyPressed(int keyCode) {
        LogManager.d("overlay_controller", "PlayProgressBar onKeyPressed = " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            updateSeekState(STATE_ON_SEEKING_BACKWARD);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            updateSeekState(STATE_ON_SEEKING_FORWARD);
        }
    }

    @Override
    public void onKeyLongPressedStart(int keyCode) {
        LogManager.d("overlay_controller", "PlayProgressBar onKeyLongPressedStart = " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            longPressed = true;
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                updateSeekState(STATE_BACKWARD_SPEED);
            } else {
                updateSeekState(STATE_FORWARD_SPEED);
            }
            onLongPressed(keyCode);
        }
    }

    private void updateSeekState(int state) {
        if (mOnSeekCallback != null) {
            mOnSeekCallback.onSeekStateChange(state);
        }
        // The callback gets the new state before seekState records it.
        seekState = state;
    }

    @Override
    public void onKeyLongPressedEnd(int keyCode) {
        // Clearing the flag ends the repeat loop in onLongPressed; SEEK_END is reported for any
        // key code.
        longPressed = false;

        updateSeekState(STATE_SEEK_END);
    }

    public void setOnSeekCallback(OnSeekCallback onSeekCallback) {
        mOnSeekCallback = onSeekCallback;
    }

    public interface OnSeekCallback {
        void onSeekStateChange(int state);
    }
}
