package com.cybenia.tv.vod.view;

import app.account.AppUtil;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
        contentView = (TextView) findViewById(R.id.search_pop_tv);
        popView = (TNineKeyboardPopView) findViewById(R.id.tnine_keyboard_pop_view);

        // For special partners every touch is consumed, so the screen behind the overlay cannot be
        // tapped.
        if (AppUtil.isSpecialPartner(context)) {
            this.setOnTouchListener(new TouchConsumer());
        }
    }

    /** Inflates the pop-up's layout into this view; a themed pop-up overrides it with its own layout. */
    public void inflateLayout(Context context) {
        // Semi-transparent black backdrop that dims the screen behind the pop-up.
        setBackgroundColor(Color.parseColor("#c0000000"));
        LayoutInflater.from(context).inflate(R.layout.tnine_keyboard_pop_layout, this, true);
    }

    /**
     * Appends to the current text instead of replacing it.
     */
    public void setContentTV(String text) {
        String newText = contentView.getText().toString() + text;
        contentView.setText(newText);
    }

    public void settTNinePopLayoutListener(SearchKeywordListener listener) {
        popView.settTNinePopLayoutListener(listener);
    }

    /**
     * Passes the page name on to the pop view, which uses it in its own stats.
     */
    public void setPageName(String pageName) {
        if (null != popView) {
            popView.setPageName(pageName);
        }
    }
}
