/*
 * Binds the fragment_episode_trailer_layout view tree, whose four slots each use the common
 * episode item layout, so each slot is exposed as a nested FragmentEpisodeCommonItemBinding rather
 * than as single views. bind finds each slot by id, binds it at once and only then moves to the
 * next. The root is cast to RelativeLayout only when all four are bound. The inflate methods feed
 * a freshly inflated tree into bind.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class FragmentEpisodeTrailerLayoutBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final FragmentEpisodeCommonItemBinding trailerItem0;

    public final FragmentEpisodeCommonItemBinding trailerItem1;

    public final FragmentEpisodeCommonItemBinding trailerItem3;

    public final FragmentEpisodeCommonItemBinding trailerItem4;

    private FragmentEpisodeTrailerLayoutBinding(RelativeLayout rootView,
            FragmentEpisodeCommonItemBinding trailerItem0,
            FragmentEpisodeCommonItemBinding trailerItem1,
            FragmentEpisodeCommonItemBinding trailerItem3,
            FragmentEpisodeCommonItemBinding trailerItem4) {
        this.rootView = rootView;
        this.trailerItem0 = trailerItem0;
        this.trailerItem1 = trailerItem1;
        this.trailerItem3 = trailerItem3;
        this.trailerItem4 = trailerItem4;
    }

    /**
     * Each slot is bound right after its lookup, so any exception thrown by the nested bind
     * propagates before later slots are looked up; one local view variable is reused for every
     * lookup.
     */
    public static FragmentEpisodeTrailerLayoutBinding bind(View rootView) {
        View view;
        // i is updated before each lookup so it names the slot that was missing; if trailer_item_3
        // is absent, i holds R.id.trailer_item_3 when control drops to the throw.
        int i = R.id.trailer_item_0;
        view = ViewBindings.findChildViewById(rootView, R.id.trailer_item_0);
        if (view != null) {
            FragmentEpisodeCommonItemBinding fragmentEpisodeCommonItemBinding1 = FragmentEpisodeCommonItemBinding.bind(view);
            i = R.id.trailer_item_1;
            view = ViewBindings.findChildViewById(rootView, R.id.trailer_item_1);
            if (view != null) {
                FragmentEpisodeCommonItemBinding fragmentEpisodeCommonItemBinding2 = FragmentEpisodeCommonItemBinding.bind(view);
                i = R.id.trailer_item_3;
                view = ViewBindings.findChildViewById(rootView, R.id.trailer_item_3);
                if (view != null) {
                    FragmentEpisodeCommonItemBinding fragmentEpisodeCommonItemBinding3 = FragmentEpisodeCommonItemBinding.bind(view);
                    i = R.id.trailer_item_4;
                    view = ViewBindings.findChildViewById(rootView, R.id.trailer_item_4);
                    if (view != null) {
                        FragmentEpisodeCommonItemBinding fragmentEpisodeCommonItemBinding4 = FragmentEpisodeCommonItemBinding.bind(view);
                        // The root cast comes last, so a root of another type is reported only
                        // after all four slots were found and bound.
                        return new FragmentEpisodeTrailerLayoutBinding((RelativeLayout)rootView, fragmentEpisodeCommonItemBinding1, fragmentEpisodeCommonItemBinding2, fragmentEpisodeCommonItemBinding3, fragmentEpisodeCommonItemBinding4);
                    }
                }
            }
        }
        // Reached only when a slot lookup returned null; the message carries that id's resource
        // name.
        String str = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static FragmentEpisodeTrailerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEpisodeTrailerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; attaching is done by
        // the addView below, which needs a non-null parent whenever attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_episode_trailer_layout, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public View getRoot() {
        return getRootView();
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }
}
