/*
 * Binds the activity_main layout: a ConstraintLayout root with a CardView, a
 * TabHorizontalGridView, an ImageView, a ShVideoView, a TopViewBar and a ViewPager2. inflate
 * builds the tree and passes it to bind, the only caller of the private constructor. bind resolves
 * the six ids in the order the fields are declared and returns a binding only when all are
 * present. Otherwise it throws, naming the first id it could not find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sh.ott.video.view.ShVideoView;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.lb.TabHorizontalGridView;
import com.cybenia.tv.vod.widget.lb.TopViewBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CardView cardTopVideoView;

    public final TabHorizontalGridView hgTitle;

    public final ImageView launcherBg;

    /**
     * ShVideoView comes from the com.sh.ott.video.view package; this class relies only on its
     * type, through the cast in bind.
     */
    public final ShVideoView splashVideoView;

    public final TopViewBar topBar;

    public final ViewPager2 viewpagerContent;

    private ActivityMainBinding(ConstraintLayout rootView, CardView cardTopVideoView,
        TabHorizontalGridView hgTitle, ImageView launcherBg, ShVideoView splashVideoView,
        TopViewBar topBar, ViewPager2 viewpagerContent) {
        this.rootView = rootView;
        this.cardTopVideoView = cardTopVideoView;
        this.hgTitle = hgTitle;
        this.launcherBg = launcherBg;
        this.splashVideoView = splashVideoView;
        this.topBar = topBar;
        this.viewpagerContent = viewpagerContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false, so the returned view is the activity_main
     * root; parent, which must be non-null when attachToParent is true, receives it through
     * addView afterwards.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each cast assumes the layout declares the matching class at that id; a view of another class
     * under the same id throws a ClassCastException here rather than a NullPointerException.
     */
    public static ActivityMainBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.card_top_video_view;
            CardView cardTopVideoView = (CardView) ViewBindings.findChildViewById(rootView, R.id.card_top_video_view);
            if (cardTopVideoView != null) {
                id = R.id.hg_title;
                TabHorizontalGridView hgTitle = (TabHorizontalGridView) ViewBindings.findChildViewById(rootView, R.id.hg_title);
                if (hgTitle != null) {
                    id = R.id.launcher_bg;
                    ImageView launcherBg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.launcher_bg);
                    if (launcherBg != null) {
                        id = R.id.splash_videoView;
                        ShVideoView splashVideoView = (ShVideoView) ViewBindings.findChildViewById(rootView, R.id.splash_videoView);
                        if (splashVideoView != null) {
                            id = R.id.top_bar;
                            TopViewBar topBar = (TopViewBar) ViewBindings.findChildViewById(rootView, R.id.top_bar);
                            if (topBar != null) {
                                id = R.id.viewpager_content;
                                ViewPager2 viewpagerContent = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewpager_content);
                                if (viewpagerContent != null) {
                                    // The root is cast to ConstraintLayout only now, after all six
                                    // children have been found.
                                    return new ActivityMainBinding((ConstraintLayout) rootView, cardTopVideoView, hgTitle, launcherBg, splashVideoView, topBar, viewpagerContent);
                                }
                            }
                        }
                    }
                }
            }
        }
        // If top_bar is absent, for example, id was last set to R.id.top_bar, viewpager_content is
        // never looked up, and the message ends with top_bar's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
