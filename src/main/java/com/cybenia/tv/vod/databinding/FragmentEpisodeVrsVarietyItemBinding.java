/*
 * Binds the fragment_episode_vrs_variety_item layout, whose root is an ImgConstraintLayout that
 * also fills episodeItem. It exposes eleven children: three plain Views, four TextViews, a
 * CornerTagImageView, a RippleDiffuse, a LinearLayout and a LottiePlayingView. bind casts the
 * root, then looks up each child in a fixed order, each step nested in the one before, and returns
 * only when all are found. The inflate methods inflate the layout and feed it to bind.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.LottiePlayingView;
import com.cybenia.tv.vod.widget.lb.ImgConstraintLayout;

public final class FragmentEpisodeVrsVarietyItemBinding implements ViewBinding {
    private final ImgConstraintLayout rootView;

    /**
     * Same view as rootView; bind makes no lookup for it.
     */
    public final ImgConstraintLayout episodeItem;

    public final LottiePlayingView episodePlayingView;

    /**
     * Found by id but kept as a plain View, as are nameBg and typeTwoFocus, so callers need a cast
     * for any widget-specific method.
     */
    public final View focusEpisodeBg;

    public final CornerTagImageView ivTypeTwoPoster;

    public final View nameBg;

    public final TextView tvTypeTwoName;

    public final View typeTwoFocus;

    public final TextView typeTwoFocusDesc;

    public final TextView typeTwoFocusEpisode;

    public final TextView typeTwoFocusName;

    public final RippleDiffuse typeTwoFocusPlay;

    public final LinearLayout typeTwoFocusRoot;

    private FragmentEpisodeVrsVarietyItemBinding(ImgConstraintLayout rootView,
            ImgConstraintLayout episodeItem, LottiePlayingView episodePlayingView,
            View focusEpisodeBg, CornerTagImageView ivTypeTwoPoster, View nameBg,
            TextView tvTypeTwoName, View typeTwoFocus, TextView typeTwoFocusDesc,
            TextView typeTwoFocusEpisode, TextView typeTwoFocusName, RippleDiffuse typeTwoFocusPlay,
            LinearLayout typeTwoFocusRoot) {
        this.rootView = rootView;
        this.episodeItem = episodeItem;
        this.episodePlayingView = episodePlayingView;
        this.focusEpisodeBg = focusEpisodeBg;
        this.ivTypeTwoPoster = ivTypeTwoPoster;
        this.nameBg = nameBg;
        this.tvTypeTwoName = tvTypeTwoName;
        this.typeTwoFocus = typeTwoFocus;
        this.typeTwoFocusDesc = typeTwoFocusDesc;
        this.typeTwoFocusEpisode = typeTwoFocusEpisode;
        this.typeTwoFocusName = typeTwoFocusName;
        this.typeTwoFocusPlay = typeTwoFocusPlay;
        this.typeTwoFocusRoot = typeTwoFocusRoot;
    }

    /**
     * The eleven lookups are nested so the method cannot return a partly filled binding; the first
     * null skips every later lookup and falls through to the throw.
     */
    public static FragmentEpisodeVrsVarietyItemBinding bind(View rootView) {
        // Cast before any lookup, so a root that is not an ImgConstraintLayout throws
        // ClassCastException whatever its children are.
        ImgConstraintLayout imgConstraintLayout = (ImgConstraintLayout)rootView;
        // i is set to each id just before its lookup, so when the chain breaks it names the view
        // that was missing.
        int i = R.id.episode_playing_view;
        LottiePlayingView lottiePlayingView = (LottiePlayingView) ViewBindings.findChildViewById(rootView, R.id.episode_playing_view);
        if (lottiePlayingView != null) {
            i = R.id.focus_episode_bg;
            View view1 = ViewBindings.findChildViewById(rootView, R.id.focus_episode_bg);
            if (view1 != null) {
                i = R.id.iv_type_two_poster;
                // Lookups typed as a subclass cast the result, so a view with the right id but the
                // wrong class throws ClassCastException rather than the missing-view exception.
                CornerTagImageView cornerTagImageView = (CornerTagImageView) ViewBindings.findChildViewById(rootView, R.id.iv_type_two_poster);
                if (cornerTagImageView != null) {
                    i = R.id.name_bg;
                    View view2 = ViewBindings.findChildViewById(rootView, R.id.name_bg);
                    if (view2 != null) {
                        i = R.id.tv_type_two_name;
                        TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_type_two_name);
                        if (textView1 != null) {
                            i = R.id.type_two_focus;
                            View view3 = ViewBindings.findChildViewById(rootView, R.id.type_two_focus);
                            if (view3 != null) {
                                i = R.id.type_two_focus_desc;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.type_two_focus_desc);
                                if (textView2 != null) {
                                    i = R.id.type_two_focus_episode;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.type_two_focus_episode);
                                    if (textView3 != null) {
                                        i = R.id.type_two_focus_name;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.type_two_focus_name);
                                        if (textView4 != null) {
                                            i = R.id.type_two_focus_play;
                                            RippleDiffuse rippleDiffuse = (RippleDiffuse) ViewBindings.findChildViewById(rootView, R.id.type_two_focus_play);
                                            if (rippleDiffuse != null) {
                                                i = R.id.type_two_focus_root;
                                                // Last lookup; only once this LinearLayout is found
                                                // are all twelve constructor arguments, the root
                                                // counted twice, available.
                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.type_two_focus_root);
                                                if (linearLayout != null)
                                                    return new FragmentEpisodeVrsVarietyItemBinding(imgConstraintLayout, imgConstraintLayout, lottiePlayingView, view1, cornerTagImageView, view2, textView1, view3, textView2, textView3, textView4, rippleDiffuse, linearLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every child present except type_two_focus_desc, i still holds
        // R.id.type_two_focus_desc, and its resource name is appended to the exception message.
        String str = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static FragmentEpisodeVrsVarietyItemBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static FragmentEpisodeVrsVarietyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only shapes layout params; attaching is done by
        // addView below, which throws if attachToParent is true and parent is null.
        View view = inflater.inflate(R.layout.fragment_episode_vrs_variety_item, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public View getRoot() {
        // Returns the ImgConstraintLayout root widened to View, as the ViewBinding contract
        // expects.
        return getRootView();
    }

    public ImgConstraintLayout getRootView() {
        return this.rootView;
    }
}
