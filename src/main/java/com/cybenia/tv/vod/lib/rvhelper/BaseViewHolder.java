package com.cybenia.tv.vod.lib.rvhelper;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a BaseQuickAdapter: finds its views by id once and sets their text, image and
 * visibility. Views named through addOnClickListener report clicks and focus changes to the
 * adapter's child listeners.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setText(int viewId, int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /** Shown, or hidden while keeping its place in the layout. */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /** A scrolling marquee while showTicker is set, else the text ends in an ellipsis. */
    public BaseViewHolder setEllipsize(int viewId, boolean showTicker) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setSelected(showTicker);
            if (showTicker) {
                view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                view.setMarqueeRepeatLimit(-1);
            } else {
                view.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
        return this;
    }

    /** The child view's focus changes go to the adapter's child focus listener. */
    public BaseViewHolder addOnFocusChangeListener(int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnFocusChangeListener((v, hasFocus) -> {
                if (adapter != null && adapter.getOnItemChildFocusChangedListener() != null) {
                    adapter.getOnItemChildFocusChangedListener().onItemChildFocusChanged(adapter, v, getAdapterPosition() - adapter.getHeaderLayoutCount(), hasFocus);
                }
            });
        }
        return this;
    }

    /** The child view's clicks and focus changes go to the adapter's child listeners. */
    public BaseViewHolder addOnClickListener(int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setClickable(true);
            view.setOnClickListener(v -> {
                if (adapter != null && adapter.getOnItemChildClickListener() != null) {
                    adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, getAdapterPosition() - adapter.getHeaderLayoutCount());
                }
            });
            view.setOnFocusChangeListener((v, hasFocus) -> {
                if (adapter != null && adapter.getOnItemChildFocusChangedListener() != null) {
                    adapter.getOnItemChildFocusChangedListener().onItemChildFocusChanged(adapter, v, getAdapterPosition() - adapter.getHeaderLayoutCount(), hasFocus);
                }
            });
        }
        return this;
    }
}
