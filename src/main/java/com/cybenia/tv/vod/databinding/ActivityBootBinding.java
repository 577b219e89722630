/*
 * View binding for the boot layout, holding ten required child views plus the root FrameLayout.
 * inflate creates the layout and passes its root to bind. bind finds each child by id in a fixed
 * order and builds the binding only when all of them exist; otherwise it throws an exception
 * naming the first missing id. getRoot and getRootView both return the root.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityBootBinding implements ViewBinding {
    public final ImageView adEnterdetailHint;
    public final RelativeLayout adEnterdetailHintLayout;
    public final TextView adFlagRightEnter;
    public final View bottomBg;
    public final GlideImageView givAds;
    public final ImageView homeBg;
    public final TextView registration;
    public final FrameLayout rootPlayer;
    private final FrameLayout rootView;
    public final View topBg;
    public final TextView tvCountdown;

    /**
     * Private, so only bind creates instances; the arguments follow the field order after the
     * root, and bind passes its lookups in that same order.
     */
    private ActivityBootBinding(FrameLayout frameLayout, ImageView imageView, RelativeLayout relativeLayout, TextView textView, View view, GlideImageView glideImageView, ImageView imageView2, TextView textView2, FrameLayout frameLayout2, View view2, TextView textView3) {
        this.rootView = frameLayout;
        this.adEnterdetailHint = imageView;
        this.adEnterdetailHintLayout = relativeLayout;
        this.adFlagRightEnter = textView;
        this.bottomBg = view;
        this.givAds = glideImageView;
        this.homeBg = imageView2;
        this.registration = textView2;
        this.rootPlayer = frameLayout2;
        this.topBg = view2;
        this.tvCountdown = textView3;
    }

    public FrameLayout getRootView() {
        return this.rootView;
    }

    public static ActivityBootBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * Inflates without attaching and adds the view to viewGroup only when attachToParent is true,
     * which then needs a non-null viewGroup; bind receives the inflated layout root either way.
     */
    public static ActivityBootBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_boot, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The checks run from ad_enterdetail_hint through tv_countdown; id is updated before each
     * lookup, so if home_bg is absent the loop of checks stops there and the exception reports
     * home_bg.
     */
    public static ActivityBootBinding bind(View view) {
        int id = R.id.ad_enterdetail_hint;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.ad_enterdetail_hint_layout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = R.id.ad_flag_right_enter;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.bottom_bg;
                    // bottom_bg and top_bg are kept as plain View with no cast, so any view type
                    // under those ids satisfies the binding.
                    View bottomBgView = ViewBindings.findChildViewById(view, id);
                    if (bottomBgView != null) {
                        id = R.id.giv_ads;
                        GlideImageView glideImageView = (GlideImageView) ViewBindings.findChildViewById(view, id);
                        if (glideImageView != null) {
                            id = R.id.home_bg;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView2 != null) {
                                id = R.id.registration;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.root_player;
                                    // root_player is a child FrameLayout found by id, separate
                                    // from the layout root that is cast in the return below.
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (frameLayout != null) {
                                        id = R.id.top_bg;
                                        View topBgView = ViewBindings.findChildViewById(view, id);
                                        if (topBgView != null) {
                                            id = R.id.tv_countdown;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView3 != null) {
                                                // The root view is cast to FrameLayout, so the
                                                // layout's top element must be a FrameLayout or the
                                                // cast throws ClassCastException.
                                                return new ActivityBootBinding((FrameLayout) view, imageView, relativeLayout, textView, bottomBgView, glideImageView, imageView2, textView2, frameLayout, topBgView, textView3);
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
        // getResourceName turns the numeric id of the failed lookup into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
