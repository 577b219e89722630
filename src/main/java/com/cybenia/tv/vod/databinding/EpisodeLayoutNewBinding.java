/*
 * Binds the views of episode_layout_new, whose contents are inflated straight into a supplied
 * parent, so the parent itself serves as the binding root. inflate requires a non-null parent,
 * adds the layout's views to it and then runs bind on that parent. bind finds three required
 * children and throws, naming the first one absent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.EpisodeHorzTabView;

import androidx.viewbinding.ViewBinding;

public final class EpisodeLayoutNewBinding implements ViewBinding {
    /**
     * Typed as a plain View because the root is whatever parent the layout was inflated into.
     */
    private final View rootView;

    public final TextView episodeDesc;

    public final EpisodeHorzTabView indicator;

    public final RelativeLayout tabContentLayout;

    private EpisodeLayoutNewBinding(View rootView, TextView episodeDesc,
                                    EpisodeHorzTabView indicator, RelativeLayout tabContentLayout) {
        this.rootView = rootView;
        this.episodeDesc = episodeDesc;
        this.indicator = indicator;
        this.tabContentLayout = tabContentLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static EpisodeLayoutNewBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent) {
        // The layout's views must be added to an existing container, so a null parent is rejected
        // at once, with the argument name as the message.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent when parent is non-null.
        // That is why parent, not the returned view, is passed to bind.
        inflater.inflate(R.layout.episode_layout_new, parent);
        return bind(parent);
    }

    public static EpisodeLayoutNewBinding bind(View rootView) {
        // Records the id under lookup, so the exception after the block names the view that was
        // not found.
        int id;
        missingId:
        {
            id = R.id.episode_desc;
            TextView episodeDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.episode_desc);
            if (episodeDesc == null) {
                break missingId;
            }

            id = R.id.indicator;
            EpisodeHorzTabView indicator = (EpisodeHorzTabView) ViewBindings.findChildViewById(rootView, R.id.indicator);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.tab_content_layout;
            RelativeLayout tabContentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.tab_content_layout);
            if (tabContentLayout == null) {
                break missingId;
            }

            // No cast is applied to rootView, so any View containing these three children is
            // accepted.
            return new EpisodeLayoutNewBinding(rootView, episodeDesc, indicator, tabContentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
