package com.calmelia.tv.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

/**
 * Base of the TV list views: an adapter view whose selected view holds the focus that screens
 * read back (BaseActivity) when focus moves between lists.
 */
public abstract class AbsListView extends android.widget.AdapterView<ListAdapter> {

    public AbsListView(Context context) {
        super(context);
    }

    public AbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
