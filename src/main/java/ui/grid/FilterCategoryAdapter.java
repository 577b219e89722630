/*
 * Outer list of filter categories, where each row shows a category name above a horizontal inner
 * list run by its own FilterAdapter. Binding hands the row's FilterBean.DataEntity to that inner
 * adapter, restores its selection from positions, and flags only the first row to request focus.
 * categories and positions are parallel lists filled by the caller. filterHost must be set before
 * rows are created for it to reach their inner adapters.
 */
package ui.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.FilterBean;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;

import java.util.ArrayList;

public final class FilterCategoryAdapter extends RecyclerView.Adapter {
	public final Context context;
	public FilterAdapter.FilterHost filterHost;
	public int selectedPosition = -1;
	/**
	 * Holds FilterBean.DataEntity items, one per row; onBindViewHolder casts each element to that
	 * type.
	 */
	public final ArrayList categories;
	/**
	 * Holds the selected inner index per category as an Integer, indexed like categories.
	 */
	public final ArrayList positions;

	public FilterCategoryAdapter(Context context) {
		this.context = context;
		this.categories = new ArrayList();
		this.positions = new ArrayList();
	}

	@Override
	public final int getItemCount() {
		ArrayList arrayList = this.categories;
		if (arrayList == null) {
			return 0;
		}
		return arrayList.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		FilterCategoryViewHolder filterCategoryViewHolder = (FilterCategoryViewHolder)holder;
		filterCategoryViewHolder.categoryView.setText(((FilterBean.DataEntity)this.categories.get(position)).name);
		FilterAdapter filterAdapter = filterCategoryViewHolder.filterAdapter;
		// The inner adapter belongs to the holder, so on every bind its data is swapped and fully
		// refreshed.
		filterAdapter.data = (FilterBean.DataEntity)this.categories.get(position);
		filterAdapter.notifyDataSetChanged();
		// positions must hold an Integer for every category index, or this get throws.
		// Out-of-range selections clear the inner selection.
		int selected = (Integer)this.positions.get(filterCategoryViewHolder.getAdapterPosition());
		// Example: a stored 2 with 5 inner items gives selectedPos 2, while a stored 7 or -1 gives
		// -1.
		if (selected >= 0 && selected < filterAdapter.getItemCount()) {
			filterAdapter.selectedPos = selected;
		} else {
			filterAdapter.selectedPos = -1;
		}
		// Only the row at position 0 is flagged to take focus when bound, so focus starts on the
		// first category.
		if (position == 0) {
			filterAdapter.requestFocusOnBind = true;
		} else {
			filterAdapter.requestFocusOnBind = false;
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_filter_list, viewGroup, false);
		return new FilterCategoryViewHolder(view);
	}

	public final class FilterCategoryViewHolder
	extends RecyclerView.ViewHolder {
		public final TextView categoryView;
		public final RecyclerView contentView;
		public final FilterAdapter filterAdapter;

		public FilterCategoryViewHolder(View view) {
			super(view);
			this.categoryView = (TextView)this.itemView.findViewById(R.id.filter_cat);
			this.contentView = (RecyclerView)this.itemView.findViewById(R.id.filter_content);
			LinearLayoutManager layoutManager = new CustomLinearLayoutManager(FilterCategoryAdapter.this.context);
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			this.filterAdapter = new FilterAdapter(this.contentView);
			// Children take focus before the inner list
			// does. A cache size of 0 forces children to rebind.
			this.contentView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			this.contentView.setLayoutManager(layoutManager);
			this.contentView.setAdapter(this.filterAdapter);
			this.contentView.setItemViewCacheSize(0);
			// The host is copied only when a holder is built, so changing filterHost later does
			// not reach holders that already exist.
			if (FilterCategoryAdapter.this.filterHost != null) {
				this.filterAdapter.host = FilterCategoryAdapter.this.filterHost;
			}
		}
	}

}
