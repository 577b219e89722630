package app.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;

/**
 * Adds a left gap between items of the point list.
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final PointFragment owner;

    public ItemSpacingDecoration(PointFragment owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);
        // The first item gets no left gap, so the row starts flush with its container.
        if (parent.getChildAdapterPosition(view) != 0) {
            rect.left = this.owner.getResources().getDimensionPixelOffset(R.dimen.x48);
        }
    }
}
