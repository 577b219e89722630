/*
 * Child-mode T9 pop-up panel that paints its own background and inflates the child pop layout into
 * itself.
 */
package com.cybenia.tv.vod.child.search.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.TNineKeyboardPopLayout;

public class ChildTNineKeyboardPopLayout extends TNineKeyboardPopLayout {

    public ChildTNineKeyboardPopLayout(Context context) {
        super(context);
    }

    public ChildTNineKeyboardPopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildTNineKeyboardPopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inflateLayout(Context context) {
        // Color.parseColor reads the eight-digit form with alpha first, so this background is
        // partly see-through.
        setBackgroundColor(Color.parseColor("#d800024d"));
        LayoutInflater.from(context).inflate(R.layout.child_tnine_keyboard_pop_layout, this, true);
    }
}
