/*
 * Edit text that takes the remote's Back key before the input method can act on it. Both the press
 * and the release of Back are consumed, and only the release is passed on to the registered
 * listener.
 */
package com.cybenia.tv.vod.child.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class AutoDismissKeyboardEditText extends AppCompatEditText {
    /**
     * Set through setBackPressListener. It is called on every Back release while this view
     * dispatches keys.
     */
    public BackPressListener backPressListener;


    public AutoDismissKeyboardEditText(Context context) {
        super(context);
    }

    public AutoDismissKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoDismissKeyboardEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBackPressListener(BackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    /**
     * 当输入框打开时拦截返回键点击事件，点击返回键后收起键盘
     */
    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Other keys fall through to the normal pre-IME dispatch, so the keyboard still gets them.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The listener hides the keyboard and then leaves the page.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                backPressListener.onBackPress();
            }
            // Returning true for both the down and up events keeps the input method from handling
            // Back itself.
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }


    public interface BackPressListener {
        void onBackPress();
    }


}
