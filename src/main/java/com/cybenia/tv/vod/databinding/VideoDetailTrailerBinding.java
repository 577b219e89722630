/*
 * Wraps the inflated video_detail_trailer layout in an object holding typed references to its
 * views, so callers skip repeated id lookups. Both inflate overloads inflate the layout and pass
 * the root to bind. bind looks up each required child once and throws if any is absent. bind can
 * also be called directly on a view that is already inflated.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.ui.EpisodeLayoutNew;

import androidx.viewbinding.ViewBinding;

public final class VideoDetailTrailerBinding implements ViewBinding {

    public final EpisodeLayoutNew episode;
    public final TextView listTitle;
    /**
     * Holds the same object as rootView, cast to RelativeLayout in bind; it is not a separate
     * child view.
     */
    public final RelativeLayout parent;
    private final RelativeLayout rootView;

    private VideoDetailTrailerBinding(RelativeLayout rootView, EpisodeLayoutNew episode, TextView listTitle, RelativeLayout parent) {
        this.rootView = rootView;
        this.episode = episode;
        this.listTitle = listTitle;
        this.parent = parent;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static VideoDetailTrailerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent still supplies layout params, then adds the
     * view itself when attachToParent is true; that case needs a non-null parent.
     */
    public static VideoDetailTrailerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_detail_trailer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoDetailTrailerBinding bind(View rootView) {
        // id tracks the lookup in progress, so if episode is found but list_title is not, the
        // exception names list_title.
        int id = R.id.episode;
        EpisodeLayoutNew episode = (EpisodeLayoutNew) ViewBindings.findChildViewById(rootView, R.id.episode);
        if (episode != null) {
            id = R.id.list_title;
            TextView listTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.list_title);
            if (listTitle != null) {
                RelativeLayout parent = (RelativeLayout) rootView;
                return new VideoDetailTrailerBinding((RelativeLayout) rootView, episode, listTitle, parent);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
