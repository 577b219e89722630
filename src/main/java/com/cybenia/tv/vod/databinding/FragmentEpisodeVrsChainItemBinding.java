/*
 * Binds the fragment_episode_vrs_chain_item layout, whose root ConstraintLayout doubles as the
 * episode item container, so rootView and episodeItem refer to one view. bind looks up the logo
 * image, the playing animation and the text view in that order, and throws a NullPointerException
 * naming the first one missing. The inflate methods inflate the layout and pass the result to
 * bind.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.LottiePlayingView;

public final class FragmentEpisodeVrsChainItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView episodeBtnLogo;

    /**
     * Not looked up separately: bind passes the root itself for this field.
     */
    public final ConstraintLayout episodeItem;

    public final LottiePlayingView episodePlayingView;

    public final TextView episodeTv;

    private FragmentEpisodeVrsChainItemBinding(ConstraintLayout rootView,
            ImageView episodeBtnLogo, ConstraintLayout episodeItem,
            LottiePlayingView episodePlayingView, TextView episodeTv) {
        this.rootView = rootView;
        this.episodeBtnLogo = episodeBtnLogo;
        this.episodeItem = episodeItem;
        this.episodePlayingView = episodePlayingView;
        this.episodeTv = episodeTv;
    }

    public static FragmentEpisodeVrsChainItemBinding bind(View rootView) {
        int i = R.id.episode_btn_logo;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.episode_btn_logo);
        if (imageView != null) {
            // Cast only after the logo lookup succeeds, so a root of the wrong type shows up as a
            // ClassCastException only when episode_btn_logo exists.
            ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
            i = R.id.episode_playing_view;
            LottiePlayingView lottiePlayingView = (LottiePlayingView) ViewBindings.findChildViewById(rootView, R.id.episode_playing_view);
            if (lottiePlayingView != null) {
                i = R.id.episode_tv;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.episode_tv);
                if (textView != null)
                    return new FragmentEpisodeVrsChainItemBinding(constraintLayout, imageView, constraintLayout, lottiePlayingView, textView);
            }
        }
        // i holds the id tried last, for example R.id.episode_tv when only the text view is
        // missing, and its resource name goes into the message.
        String str = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static FragmentEpisodeVrsChainItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEpisodeVrsChainItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; addView attaches afterwards and requires
        // a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_episode_vrs_chain_item, parent, false);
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
