/*
 * Gives every RecyclerView item a fixed right and bottom gap, read from the owner fragment's x48
 * and y45 dimensions each time offsets are requested.
 */
package app.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public final UserRelatedFragment owner;

    public EdgeSpacingDecoration(UserRelatedFragment owner) {
        this.owner = owner;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The superclass call zeroes the rect, so left and top stay zero.
        super.getItemOffsets(rect, view, recyclerView, state);
        rect.right = this.owner.getResources().getDimensionPixelSize(R.dimen.x48);
        rect.bottom = this.owner.getResources().getDimensionPixelSize(R.dimen.y45);
    }
}
