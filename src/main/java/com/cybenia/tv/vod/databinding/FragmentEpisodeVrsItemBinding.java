/*
 * Binds the fragment_episode_vrs_item layout: a ConstraintLayout root that also serves as
 * episodeItem, holding a playing animation view and a VrsTextView. bind casts the root first, then
 * finds the two children in order and fails with an exception naming the first missing id. The
 * inflate methods inflate the layout and pass it to bind.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.VrsTextView;
import com.cybenia.tv.vod.widget.LottiePlayingView;

public final class FragmentEpisodeVrsItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Same view as rootView, since bind passes the root for both.
     */
    public final ConstraintLayout episodeItem;

    public final LottiePlayingView episodePlayingView;

    public final VrsTextView episodeTv;

    private FragmentEpisodeVrsItemBinding(ConstraintLayout rootView,
            ConstraintLayout episodeItem, LottiePlayingView episodePlayingView,
            VrsTextView episodeTv) {
        this.rootView = rootView;
        this.episodeItem = episodeItem;
        this.episodePlayingView = episodePlayingView;
        this.episodeTv = episodeTv;
    }

    public static FragmentEpisodeVrsItemBinding bind(View rootView) {
        // The root is cast before any lookup, so a root of the wrong type fails with a
        // ClassCastException even if all its children are present.
        ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
        int i = R.id.episode_playing_view;
        LottiePlayingView lottiePlayingView = (LottiePlayingView) ViewBindings.findChildViewById(rootView, R.id.episode_playing_view);
        if (lottiePlayingView != null) {
            i = R.id.episode_tv;
            VrsTextView vrsTextView = (VrsTextView) ViewBindings.findChildViewById(rootView, R.id.episode_tv);
            if (vrsTextView != null)
                return new FragmentEpisodeVrsItemBinding(constraintLayout, constraintLayout, lottiePlayingView, vrsTextView);
        }
        // i holds the id of the failed lookup; if episode_playing_view is missing, episode_tv is
        // never searched and the message names episode_playing_view.
        String str = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static FragmentEpisodeVrsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEpisodeVrsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the parent for layout params only; the addView below does the
        // attaching and needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_episode_vrs_item, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public View getRoot() {
        return getRootView();
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
