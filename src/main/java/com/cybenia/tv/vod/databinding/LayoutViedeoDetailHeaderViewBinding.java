/*
 * Binds layout_viedeo_detail_header_view, a ConstraintLayout tree of buttons with icons and
 * labels, floating text fields, a player view with a focus border and a header view, to 27 typed
 * public fields. Both inflate overloads build the tree and pass its root to bind. bind searches
 * for 26 children one at a time in a fixed order, nesting each lookup inside the success of the
 * previous one, and only the innermost level builds the binding. A null result at any level drops
 * out to one shared throw naming the ID being sought, and videoDetailHeaderRoot is taken from the
 * root itself.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RoundedImageView;
import com.cybenia.tv.vod.view.ScaleFocusBorderView;
import com.cybenia.tv.vod.view.ScaleScreenView;
import com.cybenia.tv.vod.widget.UserRelatedHeaderView;

/**
 * The private constructor is reached only from bind, after every lookup returned non-null. A
 * binding therefore never holds a null field, and each field is set exactly once.
 */
public final class LayoutViedeoDetailHeaderViewBinding implements ViewBinding {
    /**
     * This is the same object as videoDetailHeaderRoot, returned by getRoot typed as
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final LinearLayout btnVideoDetailHeaderCollection;
    public final LinearLayout btnVideoDetailHeaderFull;
    public final LinearLayout btnVideoDetailHeaderMembers;
    public final LinearLayout btnVideoDetailHeaderPay;
    public final ConstraintLayout clHeaderLayout;
    public final ConstraintLayout clScaleBriefIntroduction;
    public final UserRelatedHeaderView headerView;
    public final ImageView ivFloatingBriefIntroductionTip;
    public final ImageView ivVideoDetailHeaderCollection;
    public final ImageView ivVideoDetailHeaderFull;
    /**
     * Unlike the collection, full and pay icons, this field is declared as RoundedImageView, so
     * bind requires a view of that class at this ID.
     */
    public final RoundedImageView ivVideoDetailHeaderMembers;
    public final ImageView ivVideoDetailHeaderPay;
    public final LinearLayout llVideoDetailHeaderBottomButton;
    public final ScaleFocusBorderView playerFocusView;
    public final ScaleScreenView playerView;
    public final TextView tvFloatingBriefIntroduction;
    public final TextView tvFloatingBriefIntroductionTip;
    public final TextView tvFloatingMembers;
    public final TextView tvFloatingName;
    public final TextView tvFloatingScoring;
    public final TextView tvFloatingYear;
    public final TextView tvVideoDetailHeaderCollection;
    public final TextView tvVideoDetailHeaderFull;
    public final TextView tvVideoDetailHeaderPay;
    public final TextView tvVideoDetailHeaderRemainingTime;
    public final LinearLayout videoDetailHeaderLabel;
    /**
     * This is always the root view rather than a separate child, so changes made through it affect
     * the same view that getRoot returns.
     */
    public final ConstraintLayout videoDetailHeaderRoot;

    /**
     * Parameters must stay in the same order as the arguments at the single call in bind. Many
     * share a type, including ten TextView parameters, so the compiler cannot detect a swapped
     * pair.
     */
    private LayoutViedeoDetailHeaderViewBinding(final ConstraintLayout rootView,
            final LinearLayout btnVideoDetailHeaderCollection,
            final LinearLayout btnVideoDetailHeaderFull, final LinearLayout btnVideoDetailHeaderMembers,
            final LinearLayout btnVideoDetailHeaderPay, final ConstraintLayout clHeaderLayout,
            final ConstraintLayout clScaleBriefIntroduction, final UserRelatedHeaderView headerView,
            final ImageView ivFloatingBriefIntroductionTip, final ImageView ivVideoDetailHeaderCollection,
            final ImageView ivVideoDetailHeaderFull, final RoundedImageView ivVideoDetailHeaderMembers,
            final ImageView ivVideoDetailHeaderPay, final LinearLayout llVideoDetailHeaderBottomButton,
            final ScaleFocusBorderView playerFocusView, final ScaleScreenView playerView,
            final TextView tvFloatingBriefIntroduction, final TextView tvFloatingBriefIntroductionTip,
            final TextView tvFloatingMembers, final TextView tvFloatingName, final TextView tvFloatingScoring,
            final TextView tvFloatingYear, final TextView tvVideoDetailHeaderCollection,
            final TextView tvVideoDetailHeaderFull, final TextView tvVideoDetailHeaderPay,
            final TextView tvVideoDetailHeaderRemainingTime, final LinearLayout videoDetailHeaderLabel,
            final ConstraintLayout videoDetailHeaderRoot) {
        this.rootView = rootView;
        this.btnVideoDetailHeaderCollection = btnVideoDetailHeaderCollection;
        this.btnVideoDetailHeaderFull = btnVideoDetailHeaderFull;
        this.btnVideoDetailHeaderMembers = btnVideoDetailHeaderMembers;
        this.btnVideoDetailHeaderPay = btnVideoDetailHeaderPay;
        this.clHeaderLayout = clHeaderLayout;
        this.clScaleBriefIntroduction = clScaleBriefIntroduction;
        this.headerView = headerView;
        this.ivFloatingBriefIntroductionTip = ivFloatingBriefIntroductionTip;
        this.ivVideoDetailHeaderCollection = ivVideoDetailHeaderCollection;
        this.ivVideoDetailHeaderFull = ivVideoDetailHeaderFull;
        this.ivVideoDetailHeaderMembers = ivVideoDetailHeaderMembers;
        this.ivVideoDetailHeaderPay = ivVideoDetailHeaderPay;
        this.llVideoDetailHeaderBottomButton = llVideoDetailHeaderBottomButton;
        this.playerFocusView = playerFocusView;
        this.playerView = playerView;
        this.tvFloatingBriefIntroduction = tvFloatingBriefIntroduction;
        this.tvFloatingBriefIntroductionTip = tvFloatingBriefIntroductionTip;
        this.tvFloatingMembers = tvFloatingMembers;
        this.tvFloatingName = tvFloatingName;
        this.tvFloatingScoring = tvFloatingScoring;
        this.tvFloatingYear = tvFloatingYear;
        this.tvVideoDetailHeaderCollection = tvVideoDetailHeaderCollection;
        this.tvVideoDetailHeaderFull = tvVideoDetailHeaderFull;
        this.tvVideoDetailHeaderPay = tvVideoDetailHeaderPay;
        this.tvVideoDetailHeaderRemainingTime = tvVideoDetailHeaderRemainingTime;
        this.videoDetailHeaderLabel = videoDetailHeaderLabel;
        this.videoDetailHeaderRoot = videoDetailHeaderRoot;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into LayoutParams. The caller
     * must supply them when adding the returned root to a container.
     */
    public static LayoutViedeoDetailHeaderViewBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to generate layout parameters during inflation. The view is added
     * afterwards when attachToParent is true, which then requires a non-null parent.
     */
    public static LayoutViedeoDetailHeaderViewBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_viedeo_detail_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects rootView to be a ConstraintLayout whose descendants carry all 26 IDs. The
     * ConstraintLayout cast happens only at the innermost level, so a wrong root type is reported
     * only after every child was found.
     */
    public static LayoutViedeoDetailHeaderViewBinding bind(final View rootView) {
        int id;
        // id is reassigned just before each lookup. When any lookup returns null, control leaves
        // this labeled block with id still naming the view that was not found.
        missingId:
        {
            id = R.id.btn_video_detail_header_collection;
            // findChildViewById is generic, and the declared variable type fixes the cast. A view
            // with this ID but an incompatible class throws ClassCastException here instead of
            // producing a null.
            LinearLayout btnVideoDetailHeaderCollection = ViewBindings.findChildViewById(rootView, R.id.btn_video_detail_header_collection);
            if (btnVideoDetailHeaderCollection != null) {
                id = R.id.btn_video_detail_header_full;
                LinearLayout btnVideoDetailHeaderFull = ViewBindings.findChildViewById(rootView, R.id.btn_video_detail_header_full);
                if (btnVideoDetailHeaderFull != null) {
                    id = R.id.btn_video_detail_header_members;
                    LinearLayout btnVideoDetailHeaderMembers = ViewBindings.findChildViewById(rootView, R.id.btn_video_detail_header_members);
                    if (btnVideoDetailHeaderMembers != null) {
                        id = R.id.btn_video_detail_header_pay;
                        LinearLayout btnVideoDetailHeaderPay = ViewBindings.findChildViewById(rootView, R.id.btn_video_detail_header_pay);
                        if (btnVideoDetailHeaderPay != null) {
                            id = R.id.cl_header_layout;
                            // The search covers descendants at any depth below the root, so these
                            // children may sit inside clHeaderLayout or other containers; only the
                            // root itself is not matched.
                            ConstraintLayout clHeaderLayout = ViewBindings.findChildViewById(rootView, R.id.cl_header_layout);
                            if (clHeaderLayout != null) {
                                id = R.id.cl_scale_brief_introduction;
                                ConstraintLayout clScaleBriefIntroduction = ViewBindings.findChildViewById(rootView, R.id.cl_scale_brief_introduction);
                                if (clScaleBriefIntroduction != null) {
                                    id = R.id.header_view;
                                    // If two descendants share an ID, the first one found in the
                                    // root's child order is bound and the other is ignored.
                                    UserRelatedHeaderView headerView = ViewBindings.findChildViewById(rootView, R.id.header_view);
                                    if (headerView != null) {
                                        id = R.id.iv_floating_brief_introduction_tip;
                                        ImageView ivFloatingBriefIntroductionTip = ViewBindings.findChildViewById(rootView, R.id.iv_floating_brief_introduction_tip);
                                        if (ivFloatingBriefIntroductionTip != null) {
                                            id = R.id.iv_video_detail_header_collection;
                                            ImageView ivVideoDetailHeaderCollection = ViewBindings.findChildViewById(rootView, R.id.iv_video_detail_header_collection);
                                            if (ivVideoDetailHeaderCollection != null) {
                                                id = R.id.iv_video_detail_header_full;
                                                ImageView ivVideoDetailHeaderFull = ViewBindings.findChildViewById(rootView, R.id.iv_video_detail_header_full);
                                                if (ivVideoDetailHeaderFull != null) {
                                                    id = R.id.iv_video_detail_header_members;
                                                    // Worked case: if this view is absent, the nine
                                                    // lookups above have succeeded, id equals
                                                    // R.id.iv_video_detail_header_members, the exception
                                                    // names that ID, and the remaining sixteen lookups
                                                    // never run.
                                                    RoundedImageView ivVideoDetailHeaderMembers = ViewBindings.findChildViewById(rootView, R.id.iv_video_detail_header_members);
                                                    if (ivVideoDetailHeaderMembers != null) {
                                                        id = R.id.iv_video_detail_header_pay;
                                                        ImageView ivVideoDetailHeaderPay = ViewBindings.findChildViewById(rootView, R.id.iv_video_detail_header_pay);
                                                        if (ivVideoDetailHeaderPay != null) {
                                                            id = R.id.ll_video_detail_header_bottom_button;
                                                            LinearLayout llVideoDetailHeaderBottomButton = ViewBindings.findChildViewById(rootView, R.id.ll_video_detail_header_bottom_button);
                                                            if (llVideoDetailHeaderBottomButton != null) {
                                                                id = R.id.player_focus_view;
                                                                ScaleFocusBorderView playerFocusView = ViewBindings.findChildViewById(rootView, R.id.player_focus_view);
                                                                if (playerFocusView != null) {
                                                                    id = R.id.player_view;
                                                                    // The lookups do not depend on one another. Their
                                                                    // order only decides which ID is reported when
                                                                    // several are missing, always the earliest in this
                                                                    // sequence, and how many searches run before the
                                                                    // failure.
                                                                    ScaleScreenView playerView = ViewBindings.findChildViewById(rootView, R.id.player_view);
                                                                    if (playerView != null) {
                                                                        id = R.id.tv_floating_brief_introduction;
                                                                        TextView tvFloatingBriefIntroduction = ViewBindings.findChildViewById(rootView, R.id.tv_floating_brief_introduction);
                                                                        if (tvFloatingBriefIntroduction != null) {
                                                                            id = R.id.tv_floating_brief_introduction_tip;
                                                                            TextView tvFloatingBriefIntroductionTip = ViewBindings.findChildViewById(rootView, R.id.tv_floating_brief_introduction_tip);
                                                                            if (tvFloatingBriefIntroductionTip != null) {
                                                                                id = R.id.tv_floating_members;
                                                                                TextView tvFloatingMembers = ViewBindings.findChildViewById(rootView, R.id.tv_floating_members);
                                                                                if (tvFloatingMembers != null) {
                                                                                    id = R.id.tv_floating_name;
                                                                                    TextView tvFloatingName = ViewBindings.findChildViewById(rootView, R.id.tv_floating_name);
                                                                                    if (tvFloatingName != null) {
                                                                                        id = R.id.tv_floating_scoring;
                                                                                        TextView tvFloatingScoring = ViewBindings.findChildViewById(rootView, R.id.tv_floating_scoring);
                                                                                        if (tvFloatingScoring != null) {
                                                                                            id = R.id.tv_floating_year;
                                                                                            // Each successful level adds one more required view.
                                                                                            // A layout variant that omits any of these IDs, even
                                                                                            // one unused by callers, makes bind throw instead of
                                                                                            // returning a partial binding.
                                                                                            TextView tvFloatingYear = ViewBindings.findChildViewById(rootView, R.id.tv_floating_year);
                                                                                            if (tvFloatingYear != null) {
                                                                                                id = R.id.tv_video_detail_header_collection;
                                                                                                TextView tvVideoDetailHeaderCollection = ViewBindings.findChildViewById(rootView, R.id.tv_video_detail_header_collection);
                                                                                                if (tvVideoDetailHeaderCollection != null) {
                                                                                                    id = R.id.tv_video_detail_header_full;
                                                                                                    TextView tvVideoDetailHeaderFull = ViewBindings.findChildViewById(rootView, R.id.tv_video_detail_header_full);
                                                                                                    if (tvVideoDetailHeaderFull != null) {
                                                                                                        id = R.id.tv_video_detail_header_pay;
                                                                                                        TextView tvVideoDetailHeaderPay = ViewBindings.findChildViewById(rootView, R.id.tv_video_detail_header_pay);
                                                                                                        if (tvVideoDetailHeaderPay != null) {
                                                                                                            id = R.id.tv_video_detail_header_remaining_time;
                                                                                                            // Adding a new required view means adding a field, a
                                                                                                            // constructor parameter, a nested lookup with its
                                                                                                            // own id assignment, and a matching argument at the
                                                                                                            // constructor call.
                                                                                                            TextView tvVideoDetailHeaderRemainingTime = ViewBindings.findChildViewById(rootView, R.id.tv_video_detail_header_remaining_time);
                                                                                                            if (tvVideoDetailHeaderRemainingTime != null) {
                                                                                                                id = R.id.video_detail_header_label;
                                                                                                                LinearLayout videoDetailHeaderLabel = ViewBindings.findChildViewById(rootView, R.id.video_detail_header_label);
                                                                                                                // This is the last of the 26 lookups. Reaching the
                                                                                                                // body means every child exists with a compatible
                                                                                                                // type.
                                                                                                                if (videoDetailHeaderLabel != null) {
                                                                                                                    // The root carries this field's ID, and because
                                                                                                                    // findChildViewById excludes the root it is taken by
                                                                                                                    // cast rather than searched for. The cast throws
                                                                                                                    // ClassCastException if the root is not a
                                                                                                                    // ConstraintLayout.
                                                                                                                    final ConstraintLayout videoDetailHeaderRoot = (ConstraintLayout) rootView;
                                                                                                                    // The root is cast a second time for rootView, so
                                                                                                                    // rootView and videoDetailHeaderRoot refer to the
                                                                                                                    // same view. Arguments follow the constructor's
                                                                                                                    // parameter order exactly.
                                                                                                                    return new LayoutViedeoDetailHeaderViewBinding((ConstraintLayout) rootView, btnVideoDetailHeaderCollection, btnVideoDetailHeaderFull, btnVideoDetailHeaderMembers, btnVideoDetailHeaderPay, clHeaderLayout, clScaleBriefIntroduction, headerView, ivFloatingBriefIntroductionTip, ivVideoDetailHeaderCollection, ivVideoDetailHeaderFull, ivVideoDetailHeaderMembers, ivVideoDetailHeaderPay, llVideoDetailHeaderBottomButton, playerFocusView, playerView, tvFloatingBriefIntroduction, tvFloatingBriefIntroductionTip, tvFloatingMembers, tvFloatingName, tvFloatingScoring, tvFloatingYear, tvVideoDetailHeaderCollection, tvVideoDetailHeaderFull, tvVideoDetailHeaderPay, tvVideoDetailHeaderRemainingTime, videoDetailHeaderLabel, videoDetailHeaderRoot);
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
        }
        // This runs only after a failed lookup. getResourceName turns the int ID back into its
        // package:type/entry name, and throws Resources.NotFoundException instead if the ID has no
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as an exception rather than a null return, so callers receive
        // either a fully populated binding or no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
