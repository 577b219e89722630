/*
 * Turns the activity_child_history layout into an object that holds its four required child views
 * as final fields, so callers reach them without repeated id lookups. Both inflate overloads end
 * in bind, and bind can also be given a root that was inflated elsewhere. bind either returns a
 * complete binding or throws, naming the first view it could not find, so a returned binding never
 * holds a null field.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.history.ChildHistoryRecyclerView;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.view.FocusBorderView;


public final class ActivityChildHistoryBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final FocusBorderView focusBorderView;

    public final ChildHistoryRecyclerView historyContent;

    public final TextView historyText;

    public final LoadingView loadingView;

    private ActivityChildHistoryBinding(RelativeLayout rootView,
            FocusBorderView focusBorderView, ChildHistoryRecyclerView historyContent,
            TextView historyText, LoadingView loadingView) {
        this.rootView = rootView;
        this.focusBorderView = focusBorderView;
        this.historyContent = historyContent;
        this.historyText = historyText;
        this.loadingView = loadingView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityChildHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChildHistoryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent produce the root's layout params
        // without adding the root yet, so the inflater returns the layout's own root for bind.
        // When attachToParent is true, parent must be non-null, or addView fails.
        View root = inflater.inflate(R.layout.activity_child_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChildHistoryBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // A break leaves id on the view just searched, and the return at the end of the block
        // means the lines after it run only on a miss. For example, with history_text absent, two
        // lookups succeed, id stays at R.id.history_text and loading_view is never searched.
        missingId: {
            id = R.id.focus_border_view;
            FocusBorderView focusBorderView = ViewBindings.findChildViewById(rootView, R.id.focus_border_view);
            if (focusBorderView == null) {
                break missingId;
            }

            id = R.id.history_content;
            ChildHistoryRecyclerView historyContent = ViewBindings.findChildViewById(rootView, R.id.history_content);
            if (historyContent == null) {
                break missingId;
            }

            id = R.id.history_text;
            TextView historyText = ViewBindings.findChildViewById(rootView, R.id.history_text);
            if (historyText == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
            if (loadingView == null) {
                break missingId;
            }

            // The RelativeLayout cast comes after all four lookups, so a root of another type
            // passes them and then fails with a ClassCastException.
            return new ActivityChildHistoryBinding((RelativeLayout) rootView, focusBorderView,
                    historyContent, historyText, loadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
