/*
 * Bridge adapter that forwards clicks on each bound item to a listener supplied by the subclass,
 * passing the presenter's view holder and the item. It removes the listeners again when the item
 * is unbound.
 */
package app.fragment;

import android.view.View;

public abstract class ObjectPresenterRow extends androidx.leanback.widget.ItemBridgeAdapter {
    public ObjectPresenterRow(androidx.leanback.widget.ObjectAdapter adapter) {
        super(adapter);
    }

    public abstract ItemClickListener getItemClickListener();

    @Override
    protected final void onBind(final androidx.leanback.widget.ItemBridgeAdapter.ViewHolder viewHolder) {
        // Listeners are attached only if a click listener exists when the row is bound.
        if (getItemClickListener() != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The listener is fetched again at click time, so whichever listener is
                    // current at the click receives it.
                    getItemClickListener().onItemClicked(viewHolder.getViewHolder(), viewHolder.getItem());
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    getClass();
                    // Returning true consumes the long press, so no further long-click handling
                    // runs.
                    return true;
                }
            });
        }
    }


    @Override
    protected final void onUnbind(androidx.leanback.widget.ItemBridgeAdapter.ViewHolder viewHolder) {
        // Both the click and long-click listeners are removed from the item view.
        viewHolder.itemView.setOnClickListener(null);
        viewHolder.itemView.setOnLongClickListener(null);
        // Setting a long-click listener makes the view long-clickable, and clearing the listener
        // does not undo that, so the flag is reset here.
        viewHolder.itemView.setLongClickable(false);
    }

    public interface ItemClickListener {
        void onItemClicked(androidx.leanback.widget.Presenter.ViewHolder viewHolder, Object item);
    }
}
