/*
 * Binds the episode_tab_layout resource, a LinearLayout root holding three included tab items.
 * bind reuses the root itself as the episodeTab field. For each of the three includes, it finds
 * the included view and wraps it in its own ItemEpisodeTabBinding, so callers reach the item's
 * children through that nested binding. Lookups stop at the first missing include and throw with
 * its resource name.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class EpisodeTabLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The same object as rootView, because bind assigns the root to both fields.
     */
    public final LinearLayout episodeTab;

    /**
     * Nested binding for the include with id episode_tab_select, stored in place of a raw view,
     * like the series and trailer fields below.
     */
    public final ItemEpisodeTabBinding episodeTabSelect;

    public final ItemEpisodeTabBinding episodeTabSeries;

    public final ItemEpisodeTabBinding episodeTabTrailer;

    private EpisodeTabLayoutBinding(LinearLayout rootView, LinearLayout episodeTab,
                                    ItemEpisodeTabBinding episodeTabSelect,
                                    ItemEpisodeTabBinding episodeTabSeries,
                                    ItemEpisodeTabBinding episodeTabTrailer) {
        this.rootView = rootView;
        this.episodeTab = episodeTab;
        this.episodeTabSelect = episodeTabSelect;
        this.episodeTabSeries = episodeTabSeries;
        this.episodeTabTrailer = episodeTabTrailer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EpisodeTabLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EpisodeTabLayoutBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params and attaches separately, so the inflated
        // LinearLayout, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.episode_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EpisodeTabLayoutBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The root doubles as the episodeTab view, so it needs no lookup. The cast throws
            // ClassCastException if rootView is not a LinearLayout.
            LinearLayout episodeTab = (LinearLayout) rootView;
            id = R.id.episode_tab_select;
            View episodeTabSelect = ViewBindings.findChildViewById(rootView, R.id.episode_tab_select);
            if (episodeTabSelect == null) {
                break missingId;
            }
            // The nested binding is built only after the null check, so it is never handed a null
            // view from here.
            ItemEpisodeTabBinding binding_episodeTabSelect = ItemEpisodeTabBinding.bind(episodeTabSelect);

            id = R.id.episode_tab_series;
            View episodeTabSeries = ViewBindings.findChildViewById(rootView, R.id.episode_tab_series);
            if (episodeTabSeries == null) {
                break missingId;
            }
            ItemEpisodeTabBinding binding_episodeTabSeries = ItemEpisodeTabBinding.bind(episodeTabSeries);

            id = R.id.episode_tab_trailer;
            View episodeTabTrailer = ViewBindings.findChildViewById(rootView, R.id.episode_tab_trailer);
            if (episodeTabTrailer == null) {
                break missingId;
            }
            // The includes are checked in the order select, series, trailer. If several are
            // missing, only the first of them is reported.
            ItemEpisodeTabBinding binding_episodeTabTrailer = ItemEpisodeTabBinding.bind(episodeTabTrailer);

            return new EpisodeTabLayoutBinding((LinearLayout) rootView, episodeTab,
                    binding_episodeTabSelect, binding_episodeTabSeries, binding_episodeTabTrailer);
        }
        // id still holds the value set before the failed lookup, so the message names the missing
        // include.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
