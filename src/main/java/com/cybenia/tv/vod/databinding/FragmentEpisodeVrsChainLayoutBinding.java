/*
 * Binds the fragment_episode_vrs_chain_layout layout, which exposes no child views, only its
 * LinearLayout root. bind checks the root for null and casts it, and the inflate methods inflate
 * the layout and pass it to bind.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class FragmentEpisodeVrsChainLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    private FragmentEpisodeVrsChainLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static FragmentEpisodeVrsChainLayoutBinding bind(View rootView) {
        // A null root throws a NullPointerException whose message is just "rootView"; a non-null
        // root of another class fails the cast instead.
        if (rootView != null)
            return new FragmentEpisodeVrsChainLayoutBinding((LinearLayout)rootView);
        throw new NullPointerException("rootView");
    }

    public static FragmentEpisodeVrsChainLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEpisodeVrsChainLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params; attaching is left to the
        // addView below, which needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_episode_vrs_chain_layout, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public View getRoot() {
        return getRootView();
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }
}
