package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cybenia.tv.vod.R;

/**
 * Frame container that draws its focused child last, so a scaled-up focused tile is painted over
 * its neighbours.
 */
public class HomeNoLabelLayout extends FrameLayout {
    public HomeNoLabelLayout(Context context) {
        super(context);
        initView();
    }

    public HomeNoLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeNoLabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        float leftMargin = getResources().getDimension(R.dimen.home_fragment_margin_left);
        float rightMargin = getResources().getDimension(R.dimen.home_fragment_margin_left);
        float bigWidth = getResources().getDimension(R.dimen.x520);
        float bigHeight = getResources().getDimension(R.dimen.y768);
        float smallWidth = getResources().getDimension(R.dimen.x422);
        float smallHeight = getResources().getDimension(R.dimen.y378);
        float easyLabelSpace = getResources().getDimension(R.dimen.home_fragment_item_margin_left);
        float movieLabelSpace = getResources().getDimension(R.dimen.home_fragment_item_margin_left);
        // Without this flag the framework never calls getChildDrawingOrder and children draw in
        // index order.
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Moves the focused child to the last drawing slot and shifts the later ones back by one.
     * Example: 4 children, child 1 focused gives the order 0, 2, 3, 1.
     */
    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        int indexOfHasFocus = -1;
        for (int j = 0; j < childCount; j++) {
            if (getChildAt(j).hasFocus()) {
                indexOfHasFocus = j;
                break;
            }
        }
        // When no child holds focus, drawing order is the plain index order.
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
