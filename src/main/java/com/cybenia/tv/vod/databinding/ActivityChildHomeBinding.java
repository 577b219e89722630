/*
 * Binds the activity_child_home layout: six required child views, among them a ScaleScreenView, a
 * ChildHomeRecyclerView and a label, are found once and kept as final fields. The one-argument
 * inflate builds a detached root, and the three-argument form may also add it to a parent; both
 * then call bind. bind searches for each id in turn and stops at the first one that is absent, so
 * callers get either every view or an exception, never a partial binding.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.home.view.ChildHomeRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ScaleScreenView;


public final class ActivityChildHomeBinding implements ViewBinding {
    /**
     * The layout's top-level view, which bind requires to be a FrameLayout.
     */
    private final FrameLayout rootView;

    public final FocusBorderView focusBorderView;

    public final ImageView ivChildBootImage;

    public final FrameLayout layoutChildHomePlayer;

    public final ScaleScreenView playerChildHomeView;

    public final ChildHomeRecyclerView rvChildHome;

    public final TextView tvChildHomePlayLabel;

    private ActivityChildHomeBinding(FrameLayout rootView,
            FocusBorderView focusBorderView, ImageView ivChildBootImage,
            FrameLayout layoutChildHomePlayer,
            ScaleScreenView playerChildHomeView,
            ChildHomeRecyclerView rvChildHome, TextView tvChildHomePlayLabel) {
        this.rootView = rootView;
        this.focusBorderView = focusBorderView;
        this.ivChildBootImage = ivChildBootImage;
        this.layoutChildHomePlayer = layoutChildHomePlayer;
        this.playerChildHomeView = playerChildHomeView;
        this.rvChildHome = rvChildHome;
        this.tvChildHomePlayLabel = tvChildHomePlayLabel;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityChildHomeBinding inflate(LayoutInflater inflater) {
        // With a null parent the new root is not attached and gets no layout params from a parent,
        // so the caller must add it somewhere.
        return inflate(inflater, null, false);
    }

    public static ActivityChildHomeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when the caller asks to attach, because the add happens on
        // the next line. This way the inflater returns the layout's root rather than parent, which
        // is what bind needs.
        View root = inflater.inflate(R.layout.activity_child_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChildHomeBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Lookups search the views beneath rootView in field order. For example, if only
        // rv_child_home is missing, the first four ids are found, id is left at
        // R.id.rv_child_home, and tv_child_home_play_label is not searched before the exception.
        missingId: {
            id = R.id.focus_border_view;
            FocusBorderView focusBorderView = ViewBindings.findChildViewById(rootView, R.id.focus_border_view);
            if (focusBorderView == null) {
                break missingId;
            }

            id = R.id.iv_child_boot_image;
            ImageView ivChildBootImage = ViewBindings.findChildViewById(rootView, R.id.iv_child_boot_image);
            if (ivChildBootImage == null) {
                break missingId;
            }

            id = R.id.layout_child_home_player;
            FrameLayout layoutChildHomePlayer = ViewBindings.findChildViewById(rootView, R.id.layout_child_home_player);
            if (layoutChildHomePlayer == null) {
                break missingId;
            }

            id = R.id.player_child_home_view;
            ScaleScreenView playerChildHomeView = ViewBindings.findChildViewById(rootView, R.id.player_child_home_view);
            if (playerChildHomeView == null) {
                break missingId;
            }

            id = R.id.rv_child_home;
            ChildHomeRecyclerView rvChildHome = ViewBindings.findChildViewById(rootView, R.id.rv_child_home);
            if (rvChildHome == null) {
                break missingId;
            }

            id = R.id.tv_child_home_play_label;
            TextView tvChildHomePlayLabel = ViewBindings.findChildViewById(rootView, R.id.tv_child_home_play_label);
            if (tvChildHomePlayLabel == null) {
                break missingId;
            }

            // The cast to FrameLayout happens only once all six views have been found.
            return new ActivityChildHomeBinding((FrameLayout) rootView, focusBorderView,
                    ivChildBootImage, layoutChildHomePlayer, playerChildHomeView, rvChildHome,
                    tvChildHomePlayLabel);
        }
        // The message carries the missing view's full resource name, in the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
