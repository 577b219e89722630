/*
 * Adds a bottom gap, read from the y5 dimension, below every item of a RecyclerView in the
 * template activity.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.TempletActivity;

public final class TempletItemDecoration extends RecyclerView.ItemDecoration {
    public final TempletActivity activity;

    public TempletItemDecoration(TempletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Calling super first sets the rect to zero, so only bottom is non-zero after the next
        // line.
        super.getItemOffsets(rect, view, recyclerView, state);
        rect.bottom = this.activity.getResources().getDimensionPixelOffset(R.dimen.y5);
    }
}
