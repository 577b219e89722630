/*
 * Item decoration that leaves a right gap the size of the x48 dimension after every item, while
 * the base call sets the other offsets to zero.
 */
package app.ui.detail;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;

/**
 * 每一项右边留出空白
 */
public final class RightSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.x48);
    }
}
