/*
 * Puts a gap of the x20 dimension to the right of every item in a list it decorates, with no
 * offset on the other sides.
 */
package ui.grid;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;

public final class MovieItemSpacing extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Resources resource = parent.getResources();
        outRect.right = resource.getDimensionPixelSize(R.dimen.x20);
    }
}
