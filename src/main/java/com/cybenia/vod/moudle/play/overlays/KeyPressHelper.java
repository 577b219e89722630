package com.cybenia.vod.moudle.play.overlays;

import android.view.KeyEvent;

/**
 * Tells a short press of a key from a long one: a key released before it repeats is a press; the
 * first repeat of a held key starts a long press, and its release ends it.
 */
public class KeyPressHelper {

    public interface OnKeyPressListener {
        void onKeyPressed(int keyCode);

        void onKeyLongPressedStart(int keyCode);

        void onKeyLongPressedEnd(int keyCode);
    }

    private OnKeyPressListener mListener;
    private int mDownKeyCode = KeyEvent.KEYCODE_UNKNOWN;
    private boolean mLongPressing;

    public void setOnKeyPressListener(OnKeyPressListener listener) {
        mListener = listener;
    }

    public void dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getRepeatCount() == 0) {
                mDownKeyCode = keyCode;
                mLongPressing = false;
            } else if (!mLongPressing && keyCode == mDownKeyCode) {
                mLongPressing = true;
                if (mListener != null) {
                    mListener.onKeyLongPressedStart(keyCode);
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP && keyCode == mDownKeyCode) {
            mDownKeyCode = KeyEvent.KEYCODE_UNKNOWN;
            if (mListener != null) {
                if (mLongPressing) {
                    mListener.onKeyLongPressedEnd(keyCode);
                } else {
                    mListener.onKeyPressed(keyCode);
                }
            }
            mLongPressing = false;
        }
    }
}
