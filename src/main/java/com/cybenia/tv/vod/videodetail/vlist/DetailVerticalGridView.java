/*
 * Extends the leanback vertical grid to stop left presses at the start of a row. On a left
 * key-down at a position divisible by 4 the event is consumed. Otherwise the next focus to the
 * left is looked up and logged, and the event goes on to the grid's normal handling.
 */
package com.cybenia.tv.vod.videodetail.vlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import app.debug.VodLogger;

public class DetailVerticalGridView extends VerticalGridView
{

    public DetailVerticalGridView(Context context)
    {
        super(context);
    }

    public DetailVerticalGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DetailVerticalGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event)
    {
        if(event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (event.getKeyCode())
            {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Treats rows as four items wide: positions 0, 4 and 8 start a row, so left
                    // does nothing there, while left at 9 passes on.
                    if(getSelectedPosition() % 4 == 0)
                    {
                        //If the selected item is first in its row, press left only return true
                        return true;
                    }
                    View view = FocusFinder.getInstance().findNextFocus(this, getFocusedChild(), View.FOCUS_LEFT);
                    VodLogger.info("left : " + view);
                    VodLogger.info("position : " + getSelectedPosition());
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
