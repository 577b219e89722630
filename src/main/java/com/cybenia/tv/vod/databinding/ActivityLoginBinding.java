/*
 * Binds the activity_login layout, whose RelativeLayout root holds six required children, among
 * them a RecyclerView, a custom LoadingView and an inner RelativeLayout named list_container.
 * Callers get an instance only from inflate or bind. inflate always funnels into bind, which finds
 * the children in a fixed order, casts each to its declared type and throws for the first absent
 * id. As a result, every field of a returned instance is non-null.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;

import androidx.viewbinding.ViewBinding;

public final class ActivityLoginBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final FrameLayout fragmentContainer;

    public final RecyclerView list;

    /**
     * Declared with the same class as the root but bound to the separate child list_container; the
     * root itself is reachable only through getRoot.
     */
    public final RelativeLayout listContainer;

    public final LoadingView loading;

    public final LinearLayout syncPlayHistoryContainer;

    public final TextView title;

    private ActivityLoginBinding(RelativeLayout rootView, FrameLayout fragmentContainer,
        RecyclerView list, RelativeLayout listContainer, LoadingView loading,
        LinearLayout syncPlayHistoryContainer, TextView title) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.list = list;
        this.listContainer = listContainer;
        this.loading = loading;
        this.syncPlayHistoryContainer = syncPlayHistoryContainer;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets false so it returns the activity_login root; when attachToParent is true,
     * parent must be non-null and the root is added to it before bind runs.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_container);
            if (fragmentContainer != null) {
                // Short ids such as list and title are resolved by findChildViewById, which
                // returns the first match it finds while searching the root's children in order.
                id = R.id.list;
                RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list);
                if (list != null) {
                    id = R.id.list_container;
                    RelativeLayout listContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.list_container);
                    if (listContainer != null) {
                        id = R.id.loading;
                        LoadingView loading = (LoadingView) ViewBindings.findChildViewById(rootView, R.id.loading);
                        if (loading != null) {
                            id = R.id.sync_play_history_container;
                            LinearLayout syncPlayHistoryContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.sync_play_history_container);
                            if (syncPlayHistoryContainer != null) {
                                id = R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                if (title != null) {
                                    return new ActivityLoginBinding((RelativeLayout) rootView, fragmentContainer, list, listContainer, loading, syncPlayHistoryContainer, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the id set just before the failed lookup; with only loading missing, the three
        // earlier ids have matched, the message names loading, and sync_play_history_container and
        // title are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
