/*
 * View binding for the configuration list layout: a vertical grid, a loading view and an error
 * text, held together with the root ConstraintLayout. inflate passes the inflated root to bind,
 * which looks up the three children and throws an exception naming the first missing one. The root
 * fills both rootView and parentLayout.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;

import androidx.viewbinding.ViewBinding;

public final class ActivityConfigurationListBinding implements ViewBinding {
    public final VerticalGridView leanbackConfigList;
    /**
     * Not looked up by id: bind passes the root view itself, so this field and the value returned
     * by getRootView refer to the same object.
     */
    public final ConstraintLayout parentLayout;
    public final LoadingView pbLoading;
    private final ConstraintLayout rootView;
    public final TextView tvError;

    private ActivityConfigurationListBinding(ConstraintLayout constraintLayout, VerticalGridView verticalGridView, ConstraintLayout constraintLayout2, LoadingView loadingView, TextView textView) {
        this.rootView = constraintLayout;
        this.leanbackConfigList = verticalGridView;
        this.parentLayout = constraintLayout2;
        this.pbLoading = loadingView;
        this.tvError = textView;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static ActivityConfigurationListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * Inflates without attaching and adds the view only when attachToParent is true, which then
     * requires a non-null viewGroup; bind gets the layout root either way.
     */
    public static ActivityConfigurationListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_configuration_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityConfigurationListBinding bind(View view) {
        int id = R.id.leanback_config_list;
        VerticalGridView verticalGridView = (VerticalGridView) ViewBindings.findChildViewById(view, id);
        if (verticalGridView != null) {
            // The cast happens after the grid is found, so it applies only once
            // leanback_config_list is present; the root must be a ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.pb_loading;
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, id);
            if (loadingView != null) {
                id = R.id.tv_error;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // constraintLayout appears twice, as the root and again as parentLayout.
                    return new ActivityConfigurationListBinding(constraintLayout, verticalGridView, constraintLayout, loadingView, textView);
                }
            }
        }
        // id still holds the lookup that failed, either leanback_config_list, pb_loading or
        // tv_error, and getResourceName turns it into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
