/*
 * Binds the fragment_episode_vrs_recommemd_item layout, whose ConstraintLayout root is also
 * exposed as episodeItem, plus a playing animation view and a VrsTextView. bind casts the root,
 * then looks up the animation view and the text view in that order, and returns only when both
 * exist. The inflate methods produce the view tree that bind wraps.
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

public final class FragmentEpisodeVrsRecommemdItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Refers to the root itself; bind supplies the same ConstraintLayout for rootView and this
     * field.
     */
    public final ConstraintLayout episodeItem;

    public final LottiePlayingView episodePlayingView;

    public final VrsTextView episodeTv;

    private FragmentEpisodeVrsRecommemdItemBinding(ConstraintLayout rootView,
            ConstraintLayout episodeItem, LottiePlayingView episodePlayingView,
            VrsTextView episodeTv) {
        this.rootView = rootView;
        this.episodeItem = episodeItem;
        this.episodePlayingView = episodePlayingView;
        this.episodeTv = episodeTv;
    }

    public static FragmentEpisodeVrsRecommemdItemBinding bind(View rootView) {
        // Casting first means a root that is not a ConstraintLayout throws ClassCastException
        // before any child is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
        int i = R.id.episode_playing_view;
        LottiePlayingView lottiePlayingView = (LottiePlayingView) ViewBindings.findChildViewById(rootView, R.id.episode_playing_view);
        if (lottiePlayingView != null) {
            i = R.id.episode_tv;
            VrsTextView vrsTextView = (VrsTextView) ViewBindings.findChildViewById(rootView, R.id.episode_tv);
            if (vrsTextView != null)
                return new FragmentEpisodeVrsRecommemdItemBinding(constraintLayout, constraintLayout, lottiePlayingView, vrsTextView);
        }
        // Example: when episode_playing_view is found but episode_tv is not, i holds
        // R.id.episode_tv and its resource name ends the exception message.
        String str = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static FragmentEpisodeVrsRecommemdItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEpisodeVrsRecommemdItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent set layout params without adding the
        // view; addView below attaches it only on request and needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_episode_vrs_recommemd_item, parent, false);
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
