/*
 * A RecyclerView that adds getFirstVisiblePosition, the adapter position of its first attached
 * child.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;

public class PersonalBaseRecyclerview extends RecyclerView {
    public PersonalBaseRecyclerview(Context context) {
        super(context);
        getResources().getDimensionPixelSize(R.dimen.x100);
    }

    public PersonalBaseRecyclerview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalBaseRecyclerview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getResources().getDimensionPixelSize(R.dimen.x100);
    }

    public int getFirstVisiblePosition() {
        // With no children it returns 0, the same value as when the first item is shown.
        // getChildAdapterPosition can also return RecyclerView.NO_POSITION for a child whose
        // position is pending.
        if (getChildCount() == 0) {
            return 0;
        }
        return getChildAdapterPosition(getChildAt(0));
    }
}
