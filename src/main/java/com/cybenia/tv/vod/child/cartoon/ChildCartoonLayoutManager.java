package com.cybenia.tv.vod.child.cartoon;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid of the cartoon page: three cartoons a row under the zone's header, which takes the whole
 * first row. The listener runs after each completed layout.
 */
public class ChildCartoonLayoutManager extends GridLayoutManager {
    public Runnable layoutChangeListener;

    public ChildCartoonLayoutManager(Context context) {
        super(context, 3);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 3 : 1;
            }
        });
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (layoutChangeListener != null) {
            layoutChangeListener.run();
        }
    }
}
