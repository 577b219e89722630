/*
 * Binds the activity_live_tv layout, a ConstraintLayout root with a SurfaceView and a TextView.
 * inflate creates the tree and defers to bind, which resolves sv_liveTv_player and then
 * tv_liveTv_loading and returns an instance only when both exist.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityLiveTvBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final SurfaceView svLiveTvPlayer;

    public final TextView tvLiveTvLoading;

    private ActivityLiveTvBinding(ConstraintLayout rootView, SurfaceView svLiveTvPlayer,
        TextView tvLiveTvLoading) {
        this.rootView = rootView;
        this.svLiveTvPlayer = svLiveTvPlayer;
        this.tvLiveTvLoading = tvLiveTvLoading;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityLiveTvBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLiveTvBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // false makes the inflater return the layout root rather than parent; parent, which must
        // be non-null when attachToParent is true, only supplies layout params until addView
        // below.
        View root = inflater.inflate(R.layout.activity_live_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLiveTvBinding bind(View rootView) {
        int id;
        missingId: {
            // id tracks the lookup in progress, so if the SurfaceView is missing the exception
            // names sv_liveTv_player and the TextView is never searched.
            id = R.id.sv_liveTv_player;
            SurfaceView svLiveTvPlayer = (SurfaceView) ViewBindings.findChildViewById(rootView, R.id.sv_liveTv_player);
            if (svLiveTvPlayer != null) {
                id = R.id.tv_liveTv_loading;
                TextView tvLiveTvLoading = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_liveTv_loading);
                if (tvLiveTvLoading != null) {
                    return new ActivityLiveTvBinding((ConstraintLayout) rootView, svLiveTvPlayer, tvLiveTvLoading);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
