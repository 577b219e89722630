package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.activity.ListVideoActivity;

/**
 * On the special (touch) partner, where no album holds focus, the counter and album details
 * follow the first album shown once a scroll settles.
 */
public final class ListVideoScrollListener extends RecyclerView.OnScrollListener {
    public final ListVideoActivity activity;

    public ListVideoScrollListener(ListVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.updateListIndex(activity.layoutManager.findFirstVisibleItemPosition());
        }
    }
}
