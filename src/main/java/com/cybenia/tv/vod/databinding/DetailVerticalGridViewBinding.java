/*
 * Wraps the detail_vertical_grid_view layout, whose top-level element is itself the
 * DetailVerticalGridView, so the root and the single exposed field are the same object. The
 * inflate overloads create the view and route through bind, which only casts the root and never
 * searches for children.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.videodetail.vlist.DetailVerticalGridView;

import androidx.viewbinding.ViewBinding;

public final class DetailVerticalGridViewBinding implements ViewBinding {
    private final DetailVerticalGridView rootView;

    public final DetailVerticalGridView detailGridView;

    private DetailVerticalGridViewBinding(DetailVerticalGridView rootView,
            DetailVerticalGridView detailGridView) {
        this.rootView = rootView;
        this.detailGridView = detailGridView;
    }

    @Override
    public DetailVerticalGridView getRoot() {
        return rootView;
    }

    public static DetailVerticalGridViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailVerticalGridViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout parameters during
        // inflation, while the check below decides separately whether the view is actually added
        // to it.
        View root = inflater.inflate(R.layout.detail_vertical_grid_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailVerticalGridViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's top element is not a
        // DetailVerticalGridView.
        DetailVerticalGridView detailGridView = (DetailVerticalGridView) rootView;

        return new DetailVerticalGridViewBinding((DetailVerticalGridView) rootView, detailGridView);
    }
}
