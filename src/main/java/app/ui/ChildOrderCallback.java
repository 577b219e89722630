package app.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.activity.ListVideoActivity;

/**
 * Draws the focused album of the list screen after its right-hand neighbour, so its enlarged
 * card is not covered.
 */
public final class ChildOrderCallback implements RecyclerView.ChildDrawingOrderCallback {
    public final ListVideoActivity activity;

    public ChildOrderCallback(ListVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int onGetChildDrawingOrder(int childCount, int i) {
        ViewGroup listView = activity.listView;
        int focused = listView.indexOfChild(listView.getFocusedChild());
        if (focused < 0 || focused >= childCount - 1) return i;
        if (i == focused) return i + 1;
        if (i == focused + 1) return focused;
        return i;
    }
}
