/*
 * A LinearLayout whose three constructors all enable custom child drawing order, so the framework
 * calls getChildDrawingOrder, which draws the child that has focus, or contains the focused view,
 * after all its siblings while the others keep their index order.
 */
package com.cybenia.tv.vod.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class DrawOrderLinearLayout extends LinearLayout {
    public DrawOrderLinearLayout(Context context) {
        super(context);
        setChildrenDrawingOrderEnabled(true);
    }

    public DrawOrderLinearLayout(Context context, AttributeSet attr) {
        super(context, attr);
        setChildrenDrawingOrderEnabled(true);
    }

    public DrawOrderLinearLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
    }

    // Draws the focused child last so it stays on top of its siblings.
    @Override
    public final int getChildDrawingOrder(int childCount, int drawingPosition) {
        int focusIndex = -1;
        for (int k = 0; k<childCount; k++) {
            View focusView = getChildAt(k);
            if (focusView.hasFocus()) {
                focusIndex = k;
                break;
            }
        }

        // With no focused child every drawing position maps to the same index, keeping the natural
        // order.
        if (focusIndex < 0 || focusIndex >= childCount){
            return drawingPosition;
        }

        // Example with 4 children and focus on child 1: drawing positions 0, 1, 2, 3 draw children
        // 0, 2, 3, 1.
        if (drawingPosition == childCount - 1) {
            return focusIndex;
        }

        if (drawingPosition < focusIndex){
            return drawingPosition;
        } else {
            return drawingPosition + 1;
        }
    }
}
