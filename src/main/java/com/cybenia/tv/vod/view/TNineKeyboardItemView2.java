/*
 * One key of a T9-style search keyboard, showing a top and a bottom label. A click forwards a key
 * string to the keyboard listener and sends a click statistic. Focus changes move a shared focus
 * border onto or off the key. The listener and the border are set from outside. Without a listener
 * a click does nothing and nothing is reported, and without a border focus changes do nothing.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.utils.FocusUtil;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;

import java.util.HashMap;

import request.StatRequest;


import com.sh.ott.video.vv.ErrorLogger;

/**
 * 类似t9键盘
 */
public class TNineKeyboardItemView2 extends RelativeLayout
        implements View.OnClickListener, View.OnFocusChangeListener {

    public TextView topView;
    public TextView bottomView;

    /**
     * Null until set; onClick does nothing while it is null.
     */
    public TNineKeyboardLayout.OnKeyPressListener keyboardListener;
    public FocusBorderView focusBorderView;

    public String pageName = "6_search";

    /**
     * Zero-based number of the key, set by initData and reported one-based.
     */
    public int index;

    public TNineKeyboardItemView2(Context context) {
        super(context);
        initView(context);
    }

    public TNineKeyboardItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TNineKeyboardItemView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Substring match on either label, e.g. a key labelled "2" over "ABC" matches "B".
     */
    public final boolean containsText(String text) {
        return topView.getText().toString().contains(text)
                || bottomView.getText().toString().contains(text);
    }

    /** Numbers the key and sets its top and bottom labels. */
    public void initData(int index, String topText, String bottomText) {
        this.index = index;
        topView.setText(topText);
        bottomView.setText(bottomText);
    }

    public final void initView(Context context) {
        setGravity(Gravity.CENTER);
        setFocusable(true);
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        LayoutInflater.from(context)
                .inflate(R.layout.tnine_keyboard_item2_layout, this, true);
        topView = (TextView) findViewById(R.id.topTV);
        bottomView = (TextView) findViewById(R.id.bottomTV);
    }

    @Override
    public final void onClick(View v) {
        if (keyboardListener != null) {
            // Any top label containing "0" sends the fixed string "01". Otherwise the labels are
            // joined, e.g. "2" and "ABC" give "2ABC".
            if (topView.getText().toString().contains("0")) {
                keyboardListener.onKeyInput("01");
            } else {
                String key = topView.getText().toString() + bottomView.getText().toString();
                keyboardListener.onKeyInput(key);
            }

            RequestManager manager = RequestManager.getInstance();
            String pageName = this.pageName;
            // Index 0 is reported as position 1.
            int position = index + 1;
            StatRequest request = new StatRequest();
            request.kind = 1;
            HashMap map = ErrorLogger.hashMapOf("type", pageName);
            map.put("stype", pageName + "_t9_keyboard_item_click");
            map.put("expand1", String.valueOf(position));
            request.params = map;
            RequestManager.send(request);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On gaining focus the border is attached to this key and animated to it at scale 1.0; on
        // losing focus it is detached.
        if (hasFocus) {
            if (focusBorderView != null) {
                focusBorderView.setFocusView(v);
                FocusUtil.setFocusAnimator(v, focusBorderView, 1.0f);
            }
        } else {
            if (focusBorderView != null) {
                focusBorderView.setUnFocusView(v);
            }
        }
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }

    /**
     * The key is inert to clicks until this is called with a listener.
     */
    public void setOnClickTNineKeyboardListener(TNineKeyboardLayout.OnKeyPressListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
