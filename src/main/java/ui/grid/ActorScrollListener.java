/*
 * Re-applies focus to the adapter's selected position each time its list comes to rest, and
 * ignores dragging and settling states.
 */
package ui.grid;

import androidx.recyclerview.widget.RecyclerView;

public final class ActorScrollListener extends RecyclerView.OnScrollListener {
    public final PersonalCinemaAdapter adapter;
    public ActorScrollListener(PersonalCinemaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Restore the selected item's focus once scrolling has stopped
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // selectedPosition is read at the moment scrolling stops, so it reflects whatever the
            // adapter last stored.
            adapter.focusItem(adapter.selectedPosition);
        }
    }
}
