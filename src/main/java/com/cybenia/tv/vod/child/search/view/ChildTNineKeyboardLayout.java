/*
 * Child-mode T9 keyboard grid that keeps the parent grid's behaviour and supplies the child key
 * layout through setCustomLayout. The layout is inflated straight into this view, so the keys
 * become its children.
 */
package com.cybenia.tv.vod.child.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.TNineKeyboardGridLayout;

public class ChildTNineKeyboardLayout extends TNineKeyboardGridLayout {

    public ChildTNineKeyboardLayout(Context context) {
        super(context);
    }

    public ChildTNineKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildTNineKeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCustomLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.child_tnine_keyboard_layout, this, true);
    }
}
