/*
 * Adds spacing to every item in a RecyclerView: a right gap of dimension x48 and a bottom gap of
 * dimension y45. Both sizes are read from the owning EduRelatedFragment's resources each time
 * offsets are measured.
 */
package app.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final EduRelatedFragment owner;

    public GridSpacingDecoration(EduRelatedFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The default implementation sets all four sides to zero, so left and top stay at 0.
        super.getItemOffsets(outRect, view, parent, state);
        Fragment fragment = this.owner;
        // Fragment.getResources needs the fragment to be attached to a context, and throws
        // IllegalStateException if it is not.
        outRect.right = fragment.getResources().getDimensionPixelSize(R.dimen.x48);
        outRect.bottom = fragment.getResources().getDimensionPixelSize(R.dimen.y45);
    }
}
