/*
 * Wraps a layout whose root is itself a single TextView, so the binding does no child lookups and
 * getRoot returns that TextView. The one-argument inflate delegates with no parent and no attach.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class SearchResultRecyclerviewTitleBinding implements ViewBinding {
    private final TextView rootView;

    private SearchResultRecyclerviewTitleBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    public static SearchResultRecyclerviewTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchResultRecyclerviewTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false and added by hand below, so attachToParent
        // true requires a non-null parent.
        View inflate = inflater.inflate(R.layout.search_result_recyclerview_title, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static SearchResultRecyclerviewTitleBinding bind(View rootView) {
        // bind only checks for null and casts, so a root that is not a TextView fails with
        // ClassCastException.
        if (rootView != null) {
            return new SearchResultRecyclerviewTitleBinding((TextView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
