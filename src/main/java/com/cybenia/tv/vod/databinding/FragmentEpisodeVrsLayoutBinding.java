/*
 * Binds the fragment_episode_vrs_layout layout, which exposes only its LinearLayout root and no
 * children. The inflate methods inflate the layout and hand it to bind, which only checks for null
 * and casts.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class FragmentEpisodeVrsLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    private FragmentEpisodeVrsLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static FragmentEpisodeVrsLayoutBinding bind(View rootView) {
        // A null root ends in a NullPointerException with the message "rootView"; a root that is
        // not a LinearLayout fails the cast.
        if (rootView != null)
            return new FragmentEpisodeVrsLayoutBinding((LinearLayout)rootView);
        throw new NullPointerException("rootView");
    }

    public static FragmentEpisodeVrsLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEpisodeVrsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching happens through
        // addView and requires a non-null parent.
        View view = inflater.inflate(R.layout.fragment_episode_vrs_layout, parent, false);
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
