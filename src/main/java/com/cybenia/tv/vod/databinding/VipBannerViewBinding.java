/*
 * Binds the vip_banner_view layout: a ConstraintLayout root holding player_view inside a CardView,
 * four Buttons each paired with a plain View, and a poster ImageView with its RelativeLayout.
 * Inflating produces the root, and bind performs thirteen id lookups in a fixed sequence, each
 * nested behind the previous one's success. A binding is returned only when every lookup succeeds,
 * so all public fields are non-null. Otherwise bind throws a NullPointerException naming the first
 * id that was not found.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sh.ott.video.view.ShVideoView;
import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class VipBannerViewBinding implements ViewBinding {
    /**
     * Found under the player_view id and cast to ShVideoView; a view of another class under that
     * id makes bind throw ClassCastException.
     */
    public final ShVideoView playerView;
    public final CardView rootPlayer;
    private final ConstraintLayout rootView;
    public final Button vipHeaderBannerBtn1;
    /**
     * Obtained without a cast, so the layout may use any View subclass for this id and for the
     * other three Selected fields.
     */
    public final View vipHeaderBannerBtn1Selected;
    public final Button vipHeaderBannerBtn2;
    public final View vipHeaderBannerBtn2Selected;
    public final Button vipHeaderBannerBtn3;
    public final View vipHeaderBannerBtn3Selected;
    public final Button vipHeaderBannerBtn4;
    public final View vipHeaderBannerBtn4Selected;
    /**
     * Comes from its own lookup of the vip_header_banner_root id, whereas getRoot returns the cast
     * root view passed to bind.
     */
    public final ConstraintLayout vipHeaderBannerRoot;
    public final ImageView vipHeaderPoster;
    public final RelativeLayout vipHeaderPosterRoot;

    /**
     * Private so instances come only from bind after all thirteen children are found; each
     * parameter is assigned to the field of the same name.
     */
    private VipBannerViewBinding(ConstraintLayout rootView, ShVideoView playerView, CardView rootPlayer, Button vipHeaderBannerBtn1, View vipHeaderBannerBtn1Selected, Button vipHeaderBannerBtn2, View vipHeaderBannerBtn2Selected, Button vipHeaderBannerBtn3, View vipHeaderBannerBtn3Selected, Button vipHeaderBannerBtn4, View vipHeaderBannerBtn4Selected, ConstraintLayout vipHeaderBannerRoot, ImageView vipHeaderPoster, RelativeLayout vipHeaderPosterRoot) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.rootPlayer = rootPlayer;
        this.vipHeaderBannerBtn1 = vipHeaderBannerBtn1;
        this.vipHeaderBannerBtn1Selected = vipHeaderBannerBtn1Selected;
        this.vipHeaderBannerBtn2 = vipHeaderBannerBtn2;
        this.vipHeaderBannerBtn2Selected = vipHeaderBannerBtn2Selected;
        this.vipHeaderBannerBtn3 = vipHeaderBannerBtn3;
        this.vipHeaderBannerBtn3Selected = vipHeaderBannerBtn3Selected;
        this.vipHeaderBannerBtn4 = vipHeaderBannerBtn4;
        this.vipHeaderBannerBtn4Selected = vipHeaderBannerBtn4Selected;
        this.vipHeaderBannerRoot = vipHeaderBannerRoot;
        this.vipHeaderPoster = vipHeaderPoster;
        this.vipHeaderPosterRoot = vipHeaderPosterRoot;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the result is not attached anywhere.
     */
    public static VipBannerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false on the inflater call so parent only shapes layout params; the view is
     * added by addView when attachToParent is true, which requires a non-null parent.
     */
    public static VipBannerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_banner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VipBannerViewBinding bind(View rootView) {
        // id is reassigned just before each lookup, so after a failed lookup it holds that
        // lookup's id; with every view present except vip_header_banner_btn3, the message names
        // vip_header_banner_btn3.
        int id = R.id.player_view;
        ShVideoView player_view = (ShVideoView) ViewBindings.findChildViewById(rootView, R.id.player_view);
        if (player_view != null) {
            id = R.id.root_player;
            CardView root_player = (CardView) ViewBindings.findChildViewById(rootView, R.id.root_player);
            if (root_player != null) {
                id = R.id.vip_header_banner_btn1;
                Button vip_header_banner_btn1 = (Button) ViewBindings.findChildViewById(rootView, R.id.vip_header_banner_btn1);
                if (vip_header_banner_btn1 != null) {
                    id = R.id.vip_header_banner_btn1_selected;
                    // No cast here, unlike the button lookups, so only presence is checked for
                    // this id.
                    View vip_header_banner_btn1_selected = ViewBindings.findChildViewById(rootView, R.id.vip_header_banner_btn1_selected);
                    if (vip_header_banner_btn1_selected != null) {
                        id = R.id.vip_header_banner_btn2;
                        Button vip_header_banner_btn2 = (Button) ViewBindings.findChildViewById(rootView, R.id.vip_header_banner_btn2);
                        if (vip_header_banner_btn2 != null) {
                            id = R.id.vip_header_banner_btn2_selected;
                            View vip_header_banner_btn2_selected = ViewBindings.findChildViewById(rootView, R.id.vip_header_banner_btn2_selected);
                            if (vip_header_banner_btn2_selected != null) {
                                id = R.id.vip_header_banner_btn3;
                                Button vip_header_banner_btn3 = (Button) ViewBindings.findChildViewById(rootView, R.id.vip_header_banner_btn3);
                                if (vip_header_banner_btn3 != null) {
                                    id = R.id.vip_header_banner_btn3_selected;
                                    View vip_header_banner_btn3_selected = ViewBindings.findChildViewById(rootView, R.id.vip_header_banner_btn3_selected);
                                    if (vip_header_banner_btn3_selected != null) {
                                        id = R.id.vip_header_banner_btn4;
                                        Button vip_header_banner_btn4 = (Button) ViewBindings.findChildViewById(rootView, R.id.vip_header_banner_btn4);
                                        if (vip_header_banner_btn4 != null) {
                                            id = R.id.vip_header_banner_btn4_selected;
                                            View vip_header_banner_btn4_selected = ViewBindings.findChildViewById(rootView, R.id.vip_header_banner_btn4_selected);
                                            if (vip_header_banner_btn4_selected != null) {
                                                id = R.id.vip_header_banner_root;
                                                ConstraintLayout vip_header_banner_root = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.vip_header_banner_root);
                                                if (vip_header_banner_root != null) {
                                                    id = R.id.vip_header_poster;
                                                    ImageView vip_header_poster = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vip_header_poster);
                                                    if (vip_header_poster != null) {
                                                        id = R.id.vip_header_poster_root;
                                                        RelativeLayout vip_header_poster_root = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.vip_header_poster_root);
                                                        if (vip_header_poster_root != null) {
                                                            // The root is cast to ConstraintLayout only after
                                                            // all lookups succeed, so a wrong root type shows up
                                                            // as ClassCastException rather than as the
                                                            // missing-view exception.
                                                            return new VipBannerViewBinding((ConstraintLayout) rootView, player_view, root_player, vip_header_banner_btn1, vip_header_banner_btn1_selected, vip_header_banner_btn2, vip_header_banner_btn2_selected, vip_header_banner_btn3, vip_header_banner_btn3_selected, vip_header_banner_btn4, vip_header_banner_btn4_selected, vip_header_banner_root, vip_header_poster, vip_header_poster_root);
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
                }
            }
        }
        // getResourceName turns the failing int id into its package:type/entry name for the
        // message; the exception type is NullPointerException whichever view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
