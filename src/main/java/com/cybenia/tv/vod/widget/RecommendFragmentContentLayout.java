/*
 * RelativeLayout that draws the child holding focus last so it sits on top of its siblings, while
 * the other children keep their order.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Description : 控制child 遮挡顺序，获得焦点的child最后绘制
 */
public class RecommendFragmentContentLayout extends RelativeLayout {

    public RecommendFragmentContentLayout(Context context) {
        super(context);
        setChildrenDrawingOrderEnabled(true);
    }

    public RecommendFragmentContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public RecommendFragmentContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public final int getChildDrawingOrder(int childCount, int index) {
        int focusPos = -1;
        // Takes the first child that has focus or contains the focused view; with none, focusPos
        // stays -1 and the order is unchanged.
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view.hasFocus()) {
                focusPos = i;
                break;
            }
        }
        // With four children and focus on child 1, indices 0, 1, 2, 3 draw children 0, 2, 3, 1.
        if (focusPos >= 0 && focusPos < childCount) {
            if (index == childCount - 1) {
                return focusPos;
            } else if (index < focusPos) {
                return index;
            }
            index += 1;
        }
        return index;
    }
}
