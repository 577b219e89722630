/*
 * Puts a fixed gap on the left of each RecyclerView item after the first.
 */
package app.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;


    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With spacing 10, position 0 gets no offset and every later item gets 10; a view with no
        // adapter position, -1, also gets it.
        if (position != 0)
            outRect.left += spacing;
    }
}
