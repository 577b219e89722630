/*
 * Child-mode T9 pop-up view that keeps the parent pop view's behaviour and only inflates the child
 * layout straight into itself, so the inflated children belong to this view.
 */
package com.cybenia.tv.vod.child.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.TNineKeyboardPopView;

public class ChildTNineKeyboardPopView extends TNineKeyboardPopView {
    public ChildTNineKeyboardPopView(Context context) {
        super(context);
    }

    public ChildTNineKeyboardPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildTNineKeyboardPopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.child_tnine_keyboard_pop_view, this, true);
    }
}
