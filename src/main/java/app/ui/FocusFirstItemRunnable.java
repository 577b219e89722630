/*
 * Focuses the item at adapter position 0 in GridListActivityNew's filterRecycler when run. If that
 * position has no view holder yet, it does nothing.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.activity.GridListActivityNew;

public final class FocusFirstItemRunnable implements Runnable {
    public final GridListActivityNew activity;

    public FocusFirstItemRunnable(GridListActivityNew act) {
        activity = act;
    }

    @Override
    public void run() {
        RecyclerView.ViewHolder viewHolder = activity.filterRecycler.findViewHolderForAdapterPosition(0);
        if(viewHolder != null){
            viewHolder.itemView.requestFocus();
        }
    }
}
