/*
 * Binds the activity_player_new layout. inflate creates the ConstraintLayout tree, and bind
 * locates the FocusBorderView and ScaleScreenView children by id; only when both exist does it
 * build the binding that exposes them as final fields. A missing child makes bind throw
 * NullPointerException naming its id instead of returning a partial binding.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ScaleScreenView;

import androidx.viewbinding.ViewBindings;

public final class ActivityPlayerNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FocusBorderView fragmentItemFocus;

    @NonNull
    public final ScaleScreenView playerView;

    private ActivityPlayerNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull FocusBorderView fragmentItemFocus, @NonNull ScaleScreenView playerView) {
        this.rootView = rootView;
        this.fragmentItemFocus = fragmentItemFocus;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlayerNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout parameters. Attaching happens below via addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_player_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayerNewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Lookups run in order, so if both views are absent the message names fragment_item_focus,
        // the first one checked.
        missingId: {
            id = R.id.fragment_item_focus;
            FocusBorderView fragmentItemFocus = ViewBindings.findChildViewById(rootView, R.id.fragment_item_focus);
            if (fragmentItemFocus == null) {
                break missingId;
            }

            id = R.id.player_view;
            ScaleScreenView playerView = ViewBindings.findChildViewById(rootView, R.id.player_view);
            if (playerView == null) {
                break missingId;
            }

            // The cast requires the root of activity_player_new to be a ConstraintLayout; any
            // other root type fails here with ClassCastException.
            return new ActivityPlayerNewBinding((ConstraintLayout) rootView, fragmentItemFocus, playerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
