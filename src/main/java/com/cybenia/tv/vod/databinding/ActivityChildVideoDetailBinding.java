/*
 * Binds the activity_child_video_detail layout, whose seven required views include a
 * ScaleScreenView, an ImageView, a ChildVideoDetailVListView, a LoadingView and a FocusBorderView.
 * inflate places the layout inside the given parent and binds against that parent, so the same
 * ViewGroup becomes the binding's root. bind walks the ids in field order and either builds the
 * binding with every view present or throws, naming the first id it could not find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.detail.ChildVideoDetailVListView;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ScaleScreenView;


public final class ActivityChildVideoDetailBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, or whatever view bind was called with.
     */
    private final View rootView;

    public final RelativeLayout container;

    public final TextView episodePoints;

    /**
     * Named after its id, fragment_item_focus, and typed FocusBorderView.
     */
    public final FocusBorderView fragmentItemFocus;

    public final ChildVideoDetailVListView listContainer;

    public final LoadingView loadingView;

    public final ScaleScreenView playerView;

    public final ImageView playerViewCover;

    private ActivityChildVideoDetailBinding(View rootView,
            RelativeLayout container, TextView episodePoints,
            FocusBorderView fragmentItemFocus,
            ChildVideoDetailVListView listContainer,
            LoadingView loadingView, ScaleScreenView playerView,
            ImageView playerViewCover) {
        this.rootView = rootView;
        this.container = container;
        this.episodePoints = episodePoints;
        this.fragmentItemFocus = fragmentItemFocus;
        this.listContainer = listContainer;
        this.loadingView = loadingView;
        this.playerView = playerView;
        this.playerViewCover = playerViewCover;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityChildVideoDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // The views go straight into parent, so a null parent fails here with a
        // NullPointerException whose message is "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaching through the two-argument inflate returns parent rather than the new views,
        // which is why bind is run on parent.
        inflater.inflate(R.layout.activity_child_video_detail, parent);
        return bind(parent);
    }

    public static ActivityChildVideoDetailBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // The block is left early on the first null. For example, if loading_view is missing,
        // container, episode_points, fragment_item_focus and list_container are found, id stays at
        // R.id.loading_view, and the last two views are not searched.
        missingId: {
            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container == null) {
                break missingId;
            }

            id = R.id.episode_points;
            TextView episodePoints = ViewBindings.findChildViewById(rootView, R.id.episode_points);
            if (episodePoints == null) {
                break missingId;
            }

            id = R.id.fragment_item_focus;
            FocusBorderView fragmentItemFocus = ViewBindings.findChildViewById(rootView, R.id.fragment_item_focus);
            if (fragmentItemFocus == null) {
                break missingId;
            }

            id = R.id.list_container;
            ChildVideoDetailVListView listContainer = ViewBindings.findChildViewById(rootView, R.id.list_container);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.player_view;
            ScaleScreenView playerView = ViewBindings.findChildViewById(rootView, R.id.player_view);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.player_view_cover;
            ImageView playerViewCover = ViewBindings.findChildViewById(rootView, R.id.player_view_cover);
            if (playerViewCover == null) {
                break missingId;
            }

            return new ActivityChildVideoDetailBinding(rootView, container, episodePoints,
                    fragmentItemFocus, listContainer, loadingView, playerView, playerViewCover);
        }
        // Converts the id to its package:id/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
