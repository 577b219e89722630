/*
 * Gives each RecyclerView item a top offset chosen by its adapter view type, with special cases
 * for position 0 in type 0 and position 2 in type 2, and adds a bottom offset under the final
 * item.
 */
package ui.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The layout position, read from the item's layout params, drives both the view-type
        // lookup and the first, third and last item checks.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        int type = parent.getAdapter().getItemViewType(position);
        // View types outside 0 to 4 get no top offset, because RecyclerView zeroes outRect before
        // calling this.
        switch (type) {
            case 0:
                if (position == 0) {
                    outRect.top = (int) view.getResources().getDimension(R.dimen.y82);
                } else {
                    outRect.top = (int) view.getResources().getDimension(R.dimen.y50);
                }
                break;
            case 1:
                outRect.top = (int) view.getResources().getDimension(R.dimen.y20);
                break;
            case 2:
                if (position == 2) {
                    outRect.top = (int) view.getResources().getDimension(R.dimen.y50);
                } else {
                    outRect.top = (int) view.getResources().getDimension(R.dimen.y20);
                }
                break;
            case 3:
                outRect.top = (int) view.getResources().getDimension(R.dimen.y20);
                break;
            case 4:
                outRect.top = (int) view.getResources().getDimension(R.dimen.y105);
                break;
        }
        // Only the last adapter position gets bottom space, so the grid ends with a gap.
        if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = (int) view.getResources().getDimension(R.dimen.y20);
        }
    }
}
