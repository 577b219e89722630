package label;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.child.labeldetail.ChildLabelDetailActivity;

/** Loads the pictures of the label's visible albums once the list stops scrolling. */
public final class ChildLabelScrollListener extends RecyclerView.OnScrollListener {
    public final ChildLabelDetailActivity activity;

    public ChildLabelScrollListener(ChildLabelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.recyclerView != null) {
            activity.recyclerView.loadVisibleImages();
        }
    }
}
