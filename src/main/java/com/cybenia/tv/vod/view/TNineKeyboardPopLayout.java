/*
 * The T9 keyboard's pop-up: a dimmed overlay showing the current search text above a pop view
 * whose buttons offer the letters of the pressed key. show fills and arranges those buttons,
 * limits how focus can move between them and focuses the middle one. The keyword listener and page
 * name are passed straight through to the pop view. When AppUtil.isSpecialPartner is true the
 * overlay also swallows every touch.
 */
package com.cybenia.tv.vod.view;

import app.account.AppUtil;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.search.handlers.SearchKeywordListener;

import com.cybenia.tv.vod.R;

/**
 * 数字软键盘弹窗
 */

public class TNineKeyboardPopLayout extends RelativeLayout {

    public TextView contentView;
    public TNineKeyboardPopView popView;

    public TNineKeyboardPopLayout(Context context) {
        super(context);
        initView(context);
    }

    public TNineKeyboardPopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TNineKeyboardPopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        inflateLayout(context);
        // Both views come from the inflated layout, so an overriding inflateLayout must provide
        // these ids.
        contentView = (TextView) findViewById(R.id.search_pop_tv);
        popView = (TNineKeyboardPopView) findViewById(R.id.tnine_keyboard_pop_view);

        if (AppUtil.isSpecialPartner(context)) {
            // Consuming touches keeps them from reaching views behind the overlay.
            this.setOnTouchListener(new TouchConsumer());
        }
    }

    /** Inflates the pop-up's layout into this view; a themed pop-up overrides it with its own layout. */
    public void inflateLayout(Context context) {
        // The dim background is set here, so an override of this method that does not set its own
        // has none. "#c0000000" is black with alpha 0xC0.
        setBackgroundColor(Color.parseColor("#c0000000"));
        LayoutInflater.from(context).inflate(R.layout.tnine_keyboard_pop_layout, this, true);
    }

    /**
     * Appends instead of replacing, e.g. "ab" then "c" shows "abc".
     */
    public void setContentTV(String text) {
        String newText = contentView.getText().toString() + text;
        contentView.setText(newText);
    }

    /**
     * Shows the pop-up for a pressed key: the current search text, and the key's letters on the
     * buttons (two letters on buttons 2 and 3, otherwise from button 0 on, the rest hidden), focus
     * on button 2 and kept inside the pop-up. An empty key leaves the buttons as they are.
     */
    public void show(String currentText, String keyLetters) {
        setVisibility(VISIBLE);
        contentView.setText(currentText);
        // An empty key returns before requestFocus, so focus stays where it was.
        if (TextUtils.isEmpty(keyLetters)) {
            return;
        }
        // This method reads buttons by index up to 4, so the pop view needs at least five buttons.
        ArrayList<Button> buttons = popView.buttons;
        int length = keyLetters.length();
        // A two-letter key such as "AB" puts A on button 2 and B on button 3 and hides buttons 0,
        // 1 and 4.
        if (length == 2) {
            buttons.get(0).setVisibility(INVISIBLE);
            buttons.get(1).setVisibility(INVISIBLE);
            buttons.get(4).setVisibility(INVISIBLE);
            buttons.get(2).setVisibility(VISIBLE);
            buttons.get(3).setVisibility(VISIBLE);
            buttons.get(2).setText(String.valueOf(keyLetters.charAt(0)));
            buttons.get(3).setText(String.valueOf(keyLetters.charAt(1)));
            // focus may only move right, to button 3
            buttons.get(2).setNextFocusLeftId(buttons.get(2).getId());
            buttons.get(2).setNextFocusUpId(buttons.get(2).getId());
            buttons.get(2).setNextFocusDownId(buttons.get(2).getId());
        } else {
            // Letter i goes on button i, e.g. "GHI" fills buttons 0 to 2 and hides the rest.
            // Letters beyond the button count are not shown.
            for (int i = 0; i < buttons.size(); i++) {
                buttons.get(i).setVisibility(i < length ? VISIBLE : INVISIBLE);
                if (i < length) {
                    buttons.get(i).setText(String.valueOf(keyLetters.charAt(i)));
                }
            }
            // From button 2, left goes to button 1 and up to button 0.
            buttons.get(2).setNextFocusLeftId(buttons.get(1).getId());
            buttons.get(2).setNextFocusUpId(buttons.get(0).getId());
            // With four letters there is no button 4, so down stays on button 2. With five it goes
            // to button 4. Other lengths keep whatever down target was set before.
            if (length == 4) {
                buttons.get(2).setNextFocusDownId(buttons.get(2).getId());
            } else if (length == 5) {
                buttons.get(2).setNextFocusDownId(buttons.get(4).getId());
            }
        }
        // Both branches end with button 2 focused.
        buttons.get(2).requestFocus();
    }

    public void settTNinePopLayoutListener(SearchKeywordListener listener) {
        popView.settTNinePopLayoutListener(listener);
    }

    public void setPageName(String pageName) {
        if (null != popView) {
            popView.setPageName(pageName);
        }
    }
}
