/*
 * A FrameLayout that places home tiles at absolute offsets in repeating columns: one big tile,
 * then two small tiles stacked beside it. initView caches all sizes from dimension resources, and
 * addItemView turns an item's index into its size and margins. getChildDrawingOrder then moves
 * whichever child holds focus to the last drawing step, so it is painted over its neighbours.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cybenia.tv.vod.R;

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

    public float leftMargin;
    public float rightMargin;
    public float bigWidth;
    public float bigHeight;
    public float smallWidth;
    public float smallHeight;
    public float easyLabelSpace;
    public float movieLabelSpace;

    /**
     * getDimension returns pixel values as floats, and addItemView truncates them to int. Enabling
     * the children drawing order is what makes the framework call getChildDrawingOrder.
     */
    public final void initView() {
        leftMargin = getResources().getDimension(R.dimen.home_fragment_margin_left);
        rightMargin = getResources().getDimension(R.dimen.home_fragment_margin_left);
        bigWidth = getResources().getDimension(R.dimen.x520);
        bigHeight = getResources().getDimension(R.dimen.y768);
        smallWidth = getResources().getDimension(R.dimen.x422);
        smallHeight = getResources().getDimension(R.dimen.y378);
        easyLabelSpace = getResources().getDimension(R.dimen.home_fragment_item_margin_left);
        movieLabelSpace = getResources().getDimension(R.dimen.home_fragment_item_margin_left);
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Places the items in columns of three: the first of each column big (x520 by y768), the other
     * two small (x422 by y378) stacked beside it; the last item keeps the right margin.
     */
    public void addItemView(View item, int index, int size) {
        // For example, index 4 gives column 1 and slot 1, a small tile. Its left margin is
        // leftMargin + (bigWidth + smallWidth + 2*easyLabelSpace) + bigWidth + easyLabelSpace, and
        // its top margin is 0.
        int column = index / 3;
        int slot = index % 3;
        int columnLeft = (int) (leftMargin + column * (bigWidth + smallWidth + 2 * easyLabelSpace));
        FrameLayout.LayoutParams params;
        if (slot == 0) {
            params = new FrameLayout.LayoutParams((int) bigWidth, (int) bigHeight);
            params.leftMargin = columnLeft;
        } else {
            params = new FrameLayout.LayoutParams((int) smallWidth, (int) smallHeight);
            params.leftMargin = (int) (columnLeft + bigWidth + easyLabelSpace);
            // Slot 1 sits at the top of the column. Slot 2 sits one small height plus
            // movieLabelSpace lower.
            params.topMargin = slot == 1 ? 0 : (int) (smallHeight + movieLabelSpace);
        }
        // Only the last item gets a right margin. FrameLayout counts child margins when it
        // measures, so this extends the frame past the final tile.
        if (index == size - 1) {
            params.rightMargin = (int) rightMargin;
        }
        addView(item, params);
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // Returns which child to draw at step i. The first child whose subtree holds focus moves
        // to the final step, and the children after it shift down one. For example, with 4
        // children and child 1 focused, steps 0 to 3 draw children 0, 2, 3, 1. With no focused
        // child the order is unchanged.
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
