package app.fragment;

import android.view.View;

public abstract class ObjectPresenterRow extends androidx.leanback.widget.r_2 {
    public ObjectPresenterRow(androidx.leanback.widget.v_2 adapter) {
        super(adapter);
    }

    public abstract ItemClickListener getItemClickListener();

    @Override
    public final void f(final androidx.leanback.widget.r_2.d_2 viewHolder) {
        // Listeners are attached only if a click listener exists when f runs.
        if (getItemClickListener() != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The listener is fetched again at click time, so it must still be non-null
                    // then.
                    getItemClickListener().onItemClicked(viewHolder.b, viewHolder.c);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    getClass();
                    // Returning true consumes the long press, so it does not also fire the click.
                    return true;
                }
            });
        }
    }


    @Override
    public final void h(androidx.leanback.widget.r_2.d_2 viewHolder) {
        // Only the click listener is removed; the long-click listener stays on the item view.
        viewHolder.itemView.setOnClickListener(null);
    }

    public interface ItemClickListener {
        void onItemClicked(androidx.leanback.widget.c0_2.a_2 viewHolder, Object obj);
    }
}
