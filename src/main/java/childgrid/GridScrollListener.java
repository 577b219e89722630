package childgrid;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.child.grid.ChildGridListActivity;

/** Loads the pictures of the child grid's visible items once the list stops scrolling. */
public final class GridScrollListener extends RecyclerView.OnScrollListener {
    public final ChildGridListActivity activity;

    public GridScrollListener(ChildGridListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.adapter != null) {
            activity.adapter.loadImage();
        }
    }
}
