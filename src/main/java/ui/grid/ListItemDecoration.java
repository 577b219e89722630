/*
 * Sets vertical spacing between list rows by view type: type 0 rows get a larger top gap than
 * other types, and the last row alone gets a bottom gap.
 */
package ui.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;

public final class ListItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the layout position, not the adapter position. A type 0 row gets y82 on top at
        // position 0 and y50 elsewhere, while every other type gets y20.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        int layoutType = parent.getAdapter().getItemViewType(position);
        if (layoutType == 0) {
            if (position == 0) {
                outRect.top = (int) view.getResources().getDimension(R.dimen.y82);
            } else {
                outRect.top = (int) view.getResources().getDimension(R.dimen.y50);
            }
        } else if (layoutType == 1){
            outRect.top = (int) view.getResources().getDimension(R.dimen.y20);
        } else {
            outRect.top = (int) view.getResources().getDimension(R.dimen.y20);
        }
        if (position == parent.getAdapter().getItemCount()-1) {
            outRect.bottom = (int) view.getResources().getDimension(R.dimen.y20);
        }
    }
}
