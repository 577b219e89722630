/*
 * Gives typed access to the views of the episode_group_layout resource, so callers do not need
 * repeated findViewById calls. A binding comes from inflate, which builds the layout and hands its
 * root to bind, or from bind alone on a view that is already inflated. bind looks up five required
 * children in a fixed order and throws at the first one that is absent. A binding that is returned
 * therefore has every field non-null.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.ui.EpisodeLayoutNew;
import com.cybenia.tv.vod.videodetail.intro.EpisodeTabLayout;

import androidx.viewbinding.ViewBinding;

public final class EpisodeGroupLayoutBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot. bind casts the passed view to ConstraintLayout
     * after all lookups succeed, so any other root type throws ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final TextView episodeAbs;

    public final EpisodeLayoutNew episodeLayout;

    public final TextView episodePoints;

    public final HorizontalGridView episodeSeries;

    public final EpisodeTabLayout episodeTab;

    private EpisodeGroupLayoutBinding(ConstraintLayout rootView, TextView episodeAbs,
                                      EpisodeLayoutNew episodeLayout, TextView episodePoints,
                                      HorizontalGridView episodeSeries,
                                      EpisodeTabLayout episodeTab) {
        this.rootView = rootView;
        this.episodeAbs = episodeAbs;
        this.episodeLayout = episodeLayout;
        this.episodePoints = episodePoints;
        this.episodeSeries = episodeSeries;
        this.episodeTab = episodeTab;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EpisodeGroupLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached, so
        // the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    public static EpisodeGroupLayoutBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches at this point. The parent is still passed so the inflater can
        // build layout params for the root. Attaching is done separately below, so the method
        // returns the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.episode_group_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static EpisodeGroupLayoutBinding bind(View rootView) {
        // Holds the id under lookup at each step, so that after a break it still names the first
        // missing view.
        int id;
        missingId:
        {
            id = R.id.episode_abs;
            TextView episodeAbs = (TextView) ViewBindings.findChildViewById(rootView, R.id.episode_abs);
            if (episodeAbs == null) {
                break missingId;
            }

            id = R.id.episode_layout;
            EpisodeLayoutNew episodeLayout = (EpisodeLayoutNew) ViewBindings.findChildViewById(rootView, R.id.episode_layout);
            if (episodeLayout == null) {
                break missingId;
            }

            id = R.id.episode_points;
            TextView episodePoints = (TextView) ViewBindings.findChildViewById(rootView, R.id.episode_points);
            if (episodePoints == null) {
                break missingId;
            }

            id = R.id.episode_series;
            HorizontalGridView episodeSeries = (HorizontalGridView) ViewBindings.findChildViewById(rootView, R.id.episode_series);
            if (episodeSeries == null) {
                break missingId;
            }

            id = R.id.episode_tab;
            EpisodeTabLayout episodeTab = (EpisodeTabLayout) ViewBindings.findChildViewById(rootView, R.id.episode_tab);
            if (episodeTab == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null views.
            return new EpisodeGroupLayoutBinding((ConstraintLayout) rootView, episodeAbs, episodeLayout,
                    episodePoints, episodeSeries, episodeTab);
        }
        // Converts the numeric id to its full resource name. For example, a missing episode_layout
        // gives a message ending in the package name followed by :id/episode_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
