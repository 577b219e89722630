/*
 * Adapter for one horizontal row of filter values. Each item shows a cateValue from data, and the
 * item at selectedPos is drawn selected. When requestFocusOnBind is set, the item at focusPos
 * takes focus as it binds. A click on a new value marks it selected, then rebuilds the hosting
 * GridListActivityNew's cachedFilters from every row adapter in filterRecycler. That list is
 * copied into the presenter's items and the filter is reapplied when it changed or when
 * loadingMore is set. Key handling keeps D-pad focus inside the row and routes left, back and up
 * out to the activity's left menu and header.
 */
package ui.grid;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.GridListActivityNew;
import com.cybenia.tv.vod.lib.model.FilterBean;
import app.presenter.GridListPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class FilterAdapter extends RecyclerView.Adapter {
    public final RecyclerView recyclerView;
    /**
     * Index of the value shown as selected; starts at the first value and is only changed by a
     * click on a different item.
     */
    public int selectedPos = 0;
    /**
     * Index that should take focus on bind; -1 matches no position, so nothing is focused until a
     * click sets it.
     */
    public int focusPos = -1;
    /**
     * When false, binding never requests focus, whatever focusPos holds.
     */
    public boolean requestFocusOnBind;
    /**
     * Must be a GridListActivityNew when a click reaches the filter rebuild, since the click
     * handler casts it to that type.
     */
    public FilterHost host;
    /**
     * Starts empty so getItemCount returns 0 until data with cateValues is assigned.
     */
    public FilterBean.DataEntity data = new FilterBean.DataEntity();

    public FilterAdapter(RecyclerView recyclerView) {
        this.recyclerView = new WeakReference<>(recyclerView).get();
    }

    @Override
    public final int getItemCount() {
        // A null cateValues list counts as an empty row rather than failing.
        return this.data.cateValues == null ? 0 : this.data.cateValues.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_filter_item, viewGroup, false);
        return new FilterViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int pos) {
        FilterViewHolder holder = (FilterViewHolder) viewHolder;

        holder.textView.setText(this.data.cateValues.get(pos).cateValue);
        // Selection is set in both branches because holders are recycled: a holder that last
        // showed the selected value must be cleared when rebound to another position.
        if (pos == this.selectedPos) {
            holder.textView.setSelected(true);
        } else {
            holder.textView.setSelected(false);
        }
        // Only the holder at focusPos asks for focus, so rebinding can return focus to the clicked
        // value after the row is redrawn.
        if (this.requestFocusOnBind && pos == this.focusPos) {
            holder.textView.requestFocus();
        }
    }


    /**
     * Marker type with no methods; the click handler casts host to GridListActivityNew to reach
     * its state.
     */
    public interface FilterHost {

    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder {

        public final TextView textView;

        public FilterViewHolder(final View view) {
            super(view);
            // The text view is looked up by an id from the Lottie library's R class, so the item
            // layout must contain a view with that id.
            this.textView = (TextView) itemView.findViewById(com.airbnb.lottie.R.id.list_item);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Position is read from the row's RecyclerView at click time, so it reflects
                    // this item's current adapter position.
                    final int position = recyclerView.getChildAdapterPosition(view);

                    FilterAdapter filterAdapter = outerAdapter();

                    // Clicking the already selected value does nothing, so the filter is not
                    // reapplied.
                    if (filterAdapter.selectedPos != position) {
                        // The previously selected holder may be off screen, in which case the
                        // lookup returns null and only the stored index changes; binding clears
                        // its selected state when it is shown again.
                        FilterViewHolder preViewHolder = (FilterViewHolder) filterAdapter.recyclerView.findViewHolderForAdapterPosition(filterAdapter.selectedPos);
                        if (preViewHolder != null) {
                            preViewHolder.textView.setSelected(false);
                        }
                        filterAdapter.selectedPos = position;
                        filterAdapter.focusPos = position;
                        ((GridListActivityNew) filterAdapter.recyclerView.getContext()).updateFilterFocusPos((LinearLayout) filterAdapter.recyclerView.getParent());

                        view.setSelected(true);

                        GridListActivityNew gridListActivity = (GridListActivityNew) filterAdapter.host;
                        // Header focus is turned off once a filter value is picked.
                        gridListActivity.headerView.setEnableFocus(false);
                        if (gridListActivity.filterRecycler != null) {
                            FilterCategoryAdapter filterCategoryAdapter = (FilterCategoryAdapter) gridListActivity.filterRecycler.getAdapter();

                            // collect the selected value of every filter row, out-of-range ones fall back to 0
                            List<Integer> filterTmpList = new ArrayList<>();
                            int childCount = filterCategoryAdapter.getItemCount();
                            // Walks the category adapter positions. An attached row must hold a
                            // FilterAdapter in filter_content; a row that is not attached keeps
                            // its previously cached value, or 0 when none is cached.
                            for (int index = 0; index < childCount; ++index) {
                                RecyclerView.ViewHolder rowHolder = gridListActivity.filterRecycler.findViewHolderForAdapterPosition(index);
                                int selectedPos;
                                if (rowHolder == null) {
                                    Object cached = index < gridListActivity.cachedFilters.size() ? gridListActivity.cachedFilters.get(index) : null;
                                    selectedPos = cached instanceof Integer ? (Integer) cached : 0;
                                } else {
                                    View row = rowHolder.itemView;
                                    RecyclerView recyclerViewContent = (RecyclerView) row.findViewById(R.id.filter_content);
                                    FilterAdapter filterAdapter2 = (FilterAdapter) recyclerViewContent.getAdapter();
                                    selectedPos = filterAdapter2.selectedPos;
                                    // Clamps the stored index to the row's range: selectedPos 5 in
                                    // a row of 3 values yields 0, and so does -1.
                                    selectedPos = selectedPos >= 0 && selectedPos < filterAdapter2.getItemCount() ? filterAdapter2.selectedPos : 0;
                                }
                                filterTmpList.add(selectedPos);
                            }

                            // The cache is replaced in place, so anything holding this same list
                            // sees the new selections.
                            gridListActivity.cachedFilters.clear();
                            gridListActivity.cachedFilters.addAll(filterTmpList);
                            // The bitwise | evaluates both sides, and loadingMore forces a reapply
                            // even when the selections equal the presenter's items. Example: cache
                            // [0,2] against items [0,1] differs, so items become [0,2] and
                            // applyFilterSelection runs.
                            if ((gridListActivity.cachedFilters.size() > 0 && !gridListActivity.cachedFilters.equals(gridListActivity.gridController.items)) | gridListActivity.loadingMore) {
                                GridListPresenter gridListPresenter = gridListActivity.gridController;
                                List selection = gridListActivity.cachedFilters;
                                // Presenter items must match cachedFilters before
                                // applyFilterSelection, which runs next.
                                gridListPresenter.items.clear();
                                gridListPresenter.items.addAll(selection);

                                gridListActivity.applyFilterSelection();
                                gridListActivity.filterLoaded = true;
                                gridListActivity.showHeader = false;
                            } else {
                                // filterLoaded stays false when nothing changed, so callers can
                                // tell that no new load was started.
                                gridListActivity.filterLoaded = false;
                            }

                            RecyclerView leftMenuView = gridListActivity.leftList;
                            // Clears the selected look of the first left menu entry only when that
                            // entry is currently laid out.
                            if (leftMenuView != null &&
                                    leftMenuView.findViewHolderForAdapterPosition(0) != null &&
                                    leftMenuView.findViewHolderForAdapterPosition(0).itemView != null) {
                                leftMenuView.findViewHolderForAdapterPosition(0).itemView.setSelected(false);
                            }

                            // Marks the filter area as the selected section after a pick.
                            gridListActivity.filterLayout.setSelected(true);
                        }
                    }
                }
            });

            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public final boolean onKey(View view, int code, KeyEvent event) {
                    // While the activity's child loading view is visible, every key on a filter
                    // item is consumed, so focus cannot move during a load.
                    if (outerAdapter().recyclerView.getContext() instanceof GridListActivityNew && ((GridListActivityNew) outerAdapter().recyclerView.getContext()).childLoadingView != null &&
                            ((GridListActivityNew) outerAdapter().recyclerView.getContext()).childLoadingView.getVisibility() == View.VISIBLE) {
                        return true;
                    }

                    int adapterPos = getAdapterPosition();
                    // Right on the last value of a non-empty row is consumed to keep focus from
                    // leaving the row.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && outerAdapter().data.cateValues.size() != 0
                            && adapterPos == outerAdapter().getItemCount()-1) {
                        return true;
                    } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                        ((GridListActivityNew) outerAdapter().recyclerView.getContext()).getClass();
                    }

                    // Left on the first value sends focus to the left menu instead of out of the
                    // row.
                    if (adapterPos == 0 && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        ((GridListActivityNew) outerAdapter().recyclerView.getContext()).focusLeftItem();
                        return true;
                    } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        ((GridListActivityNew) outerAdapter().recyclerView.getContext()).backPending = true;
                        ((GridListActivityNew) outerAdapter().recyclerView.getContext()).focusLeftItem();
                        return true;
                    } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        // only the first filter row hands the focus back to the header
                        boolean b = false;

                        FilterAdapter filterAdapter = outerAdapter();
                        // The first filter row is identified by layout: child 0 of filterRecycler
                        // must be a LinearLayout whose child at index 1 is this row's
                        // RecyclerView.
                        View firstRow = ((GridListActivityNew) filterAdapter.recyclerView.getContext()).filterRecycler.getChildAt(0);
                        if (firstRow instanceof LinearLayout) {
                            LinearLayout rowLayout = (LinearLayout) firstRow;
                            if (rowLayout.getChildCount() > 0) {
                                RecyclerView recyclerView = (RecyclerView) rowLayout.getChildAt(1);
                                if (filterAdapter.recyclerView == recyclerView) {
                                    b = true;
                                }
                            }
                        }
                        // Up from any other row falls through to return false, so the default
                        // focus search moves to the row above.
                        if (b) {
                            ((GridListActivityNew) outerAdapter().recyclerView.getContext()).leftFocusFirst = false;
                            ((GridListActivityNew) outerAdapter().recyclerView.getContext()).focusHeaderView();
                            return true;
                        }
                    }
                    // Unhandled keys are left to the framework's default focus handling.
                    return false;
                }
            });
        }

        /**
         * Gives the listeners access to the enclosing adapter's fields.
         */
        final FilterAdapter outerAdapter() {
            return FilterAdapter.this;
        }
    }
}
