package cartoonlist;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Space below each cartoon and to the right of each cartoon of the cartoon grid. */
public final class ChildCartoonItemDecoration extends RecyclerView.ItemDecoration {
    public final int verticalSpace;
    public final int horizontalSpace;

    public ChildCartoonItemDecoration(int verticalSpace, int horizontalSpace) {
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = verticalSpace;
        outRect.right = horizontalSpace;
    }
}
