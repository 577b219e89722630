package com.calmelia.tv.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The horizontal poster row of the ranking and special-topic pages.
 */
public class ListGallery extends android.widget.Gallery {

    /** Called when focus moves to another line of the row: selects the item at that index. */
    public void checkItemFocus(int index) {
        if (index >= 0 && index < getCount() && index != getSelectedItemPosition()) {
            setSelection(index);
        }
    }

    public ListGallery(Context context) {
        super(context);
    }

    public ListGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
