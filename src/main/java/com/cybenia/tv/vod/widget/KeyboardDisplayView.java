/*
 * Shows a four-slot entry where each slot is an InputShowTextView. digits holds one value per
 * slot. Callers change digits and then call refreshDisplay with a slot index to redraw that slot.
 * Detaching drops the listener and empties every slot in digits.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cybenia.tv.vod.R;

public class KeyboardDisplayView extends LinearLayout {
    public InputShowTextView firstView, secondView, thirdView, fourthView;
    /**
     * -1 marks an empty slot; any other value is shown as its decimal text.
     */
    public int[] digits = new int[]{-1, -1, -1, -1};
    public int inputIndex = 0;

    public interface InputCompleteListener {
    }

    public InputCompleteListener inputCompleteListener;

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public KeyboardDisplayView(Context context) {
        super(context);
        initView(context);
    }

    public KeyboardDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KeyboardDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_keyboard_display_view, this, true);
        firstView = (InputShowTextView) findViewById(R.id.tv_display_view_first);
        secondView = (InputShowTextView) findViewById(R.id.tv_display_view_second);
        thirdView = (InputShowTextView) findViewById(R.id.tv_display_view_third);
        fourthView = (InputShowTextView) findViewById(R.id.tv_display_view_fourth);
    }

    /**
     * Redraws only the slot at index from digits: -1 resets it, and any other value goes to
     * showText. Indexes outside 0 to 3 do nothing. Example: with digits[2] = 7, refreshDisplay(2)
     * calls thirdView.showText("7"), which hides the text and shows the after view.
     */
    public final void refreshDisplay(int index) {
        switch (index) {
            case 0:
                if (digits[0] == -1) {
                    firstView.reset();
                } else {
                    firstView.showText(digits[0] + "");
                }
                break;
            case 1:
                if (digits[1] == -1) {
                    secondView.reset();
                } else {
                    secondView.showText(digits[1] + "");
                }
                break;
            case 2:
                if (digits[2] == -1) {
                    thirdView.reset();
                } else {
                    thirdView.showText(digits[2] + "");
                }
                break;
            case 3:
                if (digits[3] == -1) {
                    fourthView.reset();
                } else {
                    fourthView.showText(digits[3] + "");
                }
                break;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        inputCompleteListener = null;
        // digits is cleared to empty slots on detach.
        digits = new int[]{-1, -1, -1, -1};
    }
}
