/*
 * Gives every item a right-side gap of the x20 dimension, in pixels, and adds no other offset.
 */
package ui.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;

public final class ConsumeRecordItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = parent.getResources().getDimensionPixelSize(R.dimen.x20);
    }
}
