/*
 * Binds layout_table_manager_child, a LinearLayout root holding a RecyclerView and a TextView, to
 * two typed fields. Both inflate overloads build the tree and pass it to bind. bind finds
 * rv_tm_child_ctn and then tv_tm_child_title, returning the binding or throwing with the first
 * missing ID.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

public final class LayoutTableManagerChildBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView rvTmChildCtn;
    public final TextView tvTmChildTitle;

    private LayoutTableManagerChildBinding(final LinearLayout rootView, final RecyclerView rvTmChildCtn,
            final TextView tvTmChildTitle) {
        this.rootView = rootView;
        this.rvTmChildCtn = rvTmChildCtn;
        this.tvTmChildTitle = tvTmChildTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutTableManagerChildBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutTableManagerChildBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // With attach set to false the parent only shapes the layout parameters. The explicit
        // addView runs when attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_table_manager_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutTableManagerChildBinding bind(final View rootView) {
        int id;
        // Each lookup sets id first, so a missing RecyclerView reports rv_tm_child_ctn and skips
        // the title lookup. A present RecyclerView with a missing title reports tv_tm_child_title.
        missingId:
        {
            id = R.id.rv_tm_child_ctn;
            RecyclerView rvTmChildCtn = ViewBindings.findChildViewById(rootView, R.id.rv_tm_child_ctn);
            if (rvTmChildCtn != null) {
                id = R.id.tv_tm_child_title;
                TextView tvTmChildTitle = ViewBindings.findChildViewById(rootView, R.id.tv_tm_child_title);
                if (tvTmChildTitle != null) {
                    // The cast to LinearLayout comes after both lookups, so a root of the wrong
                    // type fails with ClassCastException only once both children were found.
                    return new LayoutTableManagerChildBinding((LinearLayout) rootView, rvTmChildCtn,
                            tvTmChildTitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
