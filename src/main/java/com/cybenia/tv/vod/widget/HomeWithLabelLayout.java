/*
 * A horizontal LinearLayout for a labelled home row. The caller adds items with margins it has
 * already computed, and the focused child is drawn last, using the same reordering as
 * HomeNoLabelLayout, so it appears over its neighbours.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class HomeWithLabelLayout extends LinearLayout {
    public HomeWithLabelLayout(Context context) {
        super(context);
        initView();
    }

    public HomeWithLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeWithLabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setOrientation(HORIZONTAL);
        // Without this flag the framework never calls getChildDrawingOrder.
        setChildrenDrawingOrderEnabled(true);
    }

    /** Adds a label row item (card, label or image) with the margins the fragment computed. */
    public void addItemView(View item, ViewGroup.MarginLayoutParams params) {
        addView(item, params);
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // The first child whose subtree holds focus is drawn at the final step, and the children
        // after it move up one. For example, 3 children with child 0 focused are drawn in the
        // order 1, 2, 0. With no focused child the order is unchanged.
        int indexOfHasFocus = -1;
        for (int j = 0; j < childCount; j++) {
            if (getChildAt(j).hasFocus()) {
                indexOfHasFocus = j;
                break;
            }
        }
        if (indexOfHasFocus >= 0 && indexOfHasFocus < childCount) {
            if (i == childCount - 1) {
                return indexOfHasFocus;
            }
            return indexOfHasFocus > i ? i : i + 1;
        } else {
            return i;
        }
    }
}
