/*
 * Holds the letter buttons of the T9 pop-up. After inflation, each direct child is taken as a
 * Button, wired to this view for clicks, keys and focus, and added in order to buttons, which
 * TNineKeyboardPopLayout reads by index. A click submits the button's text to the keyword listener
 * and sends a statistic. Releasing Back passes the button's text to onKeywordChanged instead.
 * Focus changes go to a zoom scaler that enlarges the focused button.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.ui.focus.FocusZoom;

import app.search.handlers.SearchKeywordListener;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;

import java.util.ArrayList;
import java.util.HashMap;

import request.StatRequest;

import com.sh.ott.video.vv.ErrorLogger;

/**
 * 弹窗键盘的View
 */
public class TNineKeyboardPopView extends RelativeLayout implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

    /**
     * Child order in the layout defines the indexes, which the pop layout relies on.
     */
    public final ArrayList<Button> buttons = new ArrayList<Button>();
    public SearchKeywordListener listener;
    public FocusZoom.FocusZoomScaler focusHandler;

    public String pageName = "6_search";

    public TNineKeyboardPopView(Context context) {
        super(context);
        initView(context);
    }

    public TNineKeyboardPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TNineKeyboardPopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        inflateLayout(context);
        // Any child that is not a Button throws a ClassCastException here, during construction.
        for (int i = 0; i < getChildCount(); i++) {
            Button button = (Button) getChildAt(i);
            button.setOnClickListener(this);
            button.setOnKeyListener(this);
            button.setOnFocusChangeListener(this);
            buttons.add(button);
        }
        if (focusHandler == null) {
            // Created here so that onFocusChange always has a scaler once construction is done.
            focusHandler = new FocusZoom.FocusZoomScaler(4);
        }
    }

    /** Inflates the keys into this view; a themed pop view overrides it with its own layout. */
    public void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tnine_keyboard_pop_view, this, true);
    }

    @Override
    public final void onClick(View v) {
        // Without a listener the click neither submits nor reports.
        if (listener != null) {
            Button button = (Button) v;
            listener.onKeywordSubmitted(button.getText().toString());

            RequestManager.getInstance();
            String pageName = this.pageName;
            String keyword = button.getText().toString();
            StatRequest request = new StatRequest();
            request.kind = 1;
            // Pressing a button labelled "B" sends stype <pageName>_t9_keyboard_pop_item_click
            // with expand1 "B".
            HashMap map = ErrorLogger.hashMapOf("type", pageName);
            map.put("stype", pageName + "_t9_keyboard_pop_item_click");
            map.put("expand1", keyword);
            request.params = map;
            RequestManager.send(request);

        }
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        focusHandler.setFocused(v, hasFocus);
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // ACTION_DOWN is consumed; the release is handled below
            if (event.getAction() == KeyEvent.ACTION_DOWN)
                return true;
            // Without a listener the release returns false and Back goes on to default handling.
            // Every other key also returns false, so arrow navigation is left to the framework.
            if (listener != null) {
                listener.onKeywordChanged(((Button) v).getText().toString());
                return true;
            }
        }
        return false;
    }

    /**
     * Set through TNineKeyboardPopLayout.settTNinePopLayoutListener.
     */
    public void settTNinePopLayoutListener(SearchKeywordListener listener) {
        this.listener = listener;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

}
