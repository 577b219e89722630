/*
 * Stand-in for vlayout's DelegateAdapter (com.alibaba.android.vlayout is not served), written
 * from the app's calls: one RecyclerView adapter that chains sub-adapters, each with its own
 * LayoutHelper, gives each section its range of positions and hands the sections to the
 * VirtualLayoutManager.
 */
package com.alibaba.android.vlayout;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final VirtualLayoutManager layoutManager;
    private final boolean hasConsistItemType;
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<RecyclerView.AdapterDataObserver> observers = new ArrayList<>();
    private final SparseArray<Adapter> adapterByType = new SparseArray<>();
    private final SparseArray<int[]> typeKeys = new SparseArray<>();
    private int total;

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.layoutManager = layoutManager;
        this.hasConsistItemType = hasConsistItemType;
    }

    public void addAdapter(Adapter adapter) {
        addAdapters(java.util.Collections.singletonList(adapter));
    }

    public void addAdapter(int position, Adapter adapter) {
        addAdapters(position, java.util.Collections.singletonList(adapter));
    }

    public void addAdapters(List<? extends Adapter> newAdapters) {
        addAdapters(adapters.size(), newAdapters);
    }

    private void addAdapters(int position, List<? extends Adapter> newAdapters) {
        for (final Adapter adapter : newAdapters) {
            RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    updateRanges();
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(offsetOf(adapter) + start, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    onChanged();
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    onChanged();
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    onChanged();
                }
            };
            adapter.registerAdapterDataObserver(observer);
            adapters.add(position, adapter);
            observers.add(position++, observer);
        }
        updateRanges();
        notifyDataSetChanged();
    }

    public void removeAdapter(int index) {
        if (index < 0 || index >= adapters.size()) {
            return;
        }
        adapters.remove(index).unregisterAdapterDataObserver(observers.remove(index));
        updateRanges();
        notifyDataSetChanged();
    }

    public void clear() {
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).unregisterAdapterDataObserver(observers.get(i));
        }
        adapters.clear();
        observers.clear();
        updateRanges();
        notifyDataSetChanged();
    }

    public int getAdaptersCount() {
        return adapters.size();
    }

    public Adapter findAdapterByIndex(int index) {
        return index >= 0 && index < adapters.size() ? adapters.get(index) : null;
    }

    private int offsetOf(Adapter adapter) {
        int offset = 0;
        for (Adapter a : adapters) {
            if (a == adapter) {
                return offset;
            }
            offset += a.getItemCount();
        }
        return offset;
    }

    private void updateRanges() {
        List<LayoutHelper> helpers = new ArrayList<>();
        total = 0;
        for (Adapter adapter : adapters) {
            int count = adapter.getItemCount();
            LayoutHelper helper = adapter.onCreateLayoutHelper();
            helper.setItemCount(count);
            if (count > 0) {
                helper.setRange(total, total + count - 1);
                helpers.add(helper);
            }
            total += count;
        }
        layoutManager.setLayoutHelpers(helpers);
    }

    @Override
    public int getItemCount() {
        return total;
    }

    /** The sub-adapter at a position and the position's offset in it: {index, offset}. */
    private int[] locate(int position) {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < start + count) {
                return new int[]{i, position - start};
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + total);
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        Adapter adapter = adapters.get(at[0]);
        int subType = adapter.getItemViewType(at[1]);
        if (hasConsistItemType) {
            adapterByType.put(subType, adapter);
            return subType;
        }
        // Without consistent types, each (adapter, type) pair gets its own view type.
        for (int i = 0; i < typeKeys.size(); i++) {
            int[] key = typeKeys.valueAt(i);
            if (adapterByType.get(typeKeys.keyAt(i)) == adapter && key[0] == subType) {
                return typeKeys.keyAt(i);
            }
        }
        int type = typeKeys.size();
        typeKeys.put(type, new int[]{subType});
        adapterByType.put(type, adapter);
        return type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Adapter adapter = adapterByType.get(viewType);
        int subType = hasConsistItemType ? viewType : typeKeys.get(viewType)[0];
        return adapter.onCreateViewHolder(parent, subType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        Adapter adapter = adapters.get(at[0]);
        adapter.onBindViewHolder(holder, at[1]);
        adapter.onBindViewHolderWithOffset(holder, at[1], position);
    }

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();

        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }
    }
}
