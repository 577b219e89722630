package com.cybenia.tv.vod.child.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import v7.KeyboardBackHandler;

public class AutoDismissKeyboardEditText extends AppCompatEditText {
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
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The listener is cast to KeyboardBackHandler, so only that type may be set here. With
            // any other listener, or none, the first Back key press fails.
            KeyboardBackHandler handler = (KeyboardBackHandler) backPressListener;
            InputMethodManager imm = (InputMethodManager) handler.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(handler.inputView.getWindowToken(), 0);
            // 收起键盘后稍作延迟再交给处理方
            handler.inputView.postDelayed(new KeyboardBackHandler.BackPressTask(handler), 50L);
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }


    public interface BackPressListener {
    }


}
