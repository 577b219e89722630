/*
 * Binds the activity_comingsoon layout, collecting fourteen required views: a run of TextViews
 * under cs ids, a plain focus View, a RelativeLayout, a CustomLinearRecyclerView, a
 * CommonVideoView and a FocusBorderView. The one-argument inflate creates a detached root, and the
 * three-argument form can also add it to a parent; both hand that root to bind. bind looks up each
 * id once, in the same order as the fields, and fails with the first missing id. Only when all
 * fourteen are found is the root cast to FrameLayout and the binding built.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.player.CommonVideoView;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;


public final class ActivityComingsoonBinding implements ViewBinding {
    /**
     * The layout's top-level view; bind succeeds only when it is a FrameLayout.
     */
    private final FrameLayout rootView;

    /**
     * Bound from the bare id cs; eleven of the other ids start with cs_.
     */
    public final TextView cs;

    public final TextView csActor;

    public final TextView csDirector;

    public final View csFocusView;

    public final RelativeLayout csRoot;

    public final TextView csScore;

    public final TextView csTip;

    public final TextView csTitle;

    public final TextView csType;

    public final TextView csTypeDesc;

    public final CustomLinearRecyclerView csVideolist;

    public final TextView csYear;

    public final CommonVideoView cvv;

    public final FocusBorderView fragmentItemFocus;

    private ActivityComingsoonBinding(FrameLayout rootView, TextView cs,
            TextView csActor, TextView csDirector, View csFocusView,
            RelativeLayout csRoot, TextView csScore, TextView csTip,
            TextView csTitle, TextView csType, TextView csTypeDesc,
            CustomLinearRecyclerView csVideolist, TextView csYear,
            CommonVideoView cvv, FocusBorderView fragmentItemFocus) {
        this.rootView = rootView;
        this.cs = cs;
        this.csActor = csActor;
        this.csDirector = csDirector;
        this.csFocusView = csFocusView;
        this.csRoot = csRoot;
        this.csScore = csScore;
        this.csTip = csTip;
        this.csTitle = csTitle;
        this.csType = csType;
        this.csTypeDesc = csTypeDesc;
        this.csVideolist = csVideolist;
        this.csYear = csYear;
        this.cvv = cvv;
        this.fragmentItemFocus = fragmentItemFocus;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityComingsoonBinding inflate(LayoutInflater inflater) {
        // A null parent and false mean the new root is neither attached nor given layout params by
        // a parent, so the caller must add it later.
        return inflate(inflater, null, false);
    }

    public static ActivityComingsoonBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root. Attaching is
        // done separately below, so the inflater returns the root itself, which bind needs.
        View root = inflater.inflate(R.layout.activity_comingsoon, parent, false);
        // With attachToParent true, a null parent is not allowed, since addView is then called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityComingsoonBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // The ids are searched in alphabetical order. For example, if cs_videolist is missing, the
        // ten lookups before it succeed, id stays at R.id.cs_videolist, and cs_year, cvv and
        // fragment_item_focus are skipped.
        missingId: {
            id = R.id.cs;
            TextView cs = ViewBindings.findChildViewById(rootView, R.id.cs);
            if (cs == null) {
                break missingId;
            }

            id = R.id.cs_actor;
            TextView csActor = ViewBindings.findChildViewById(rootView, R.id.cs_actor);
            if (csActor == null) {
                break missingId;
            }

            id = R.id.cs_director;
            TextView csDirector = ViewBindings.findChildViewById(rootView, R.id.cs_director);
            if (csDirector == null) {
                break missingId;
            }

            id = R.id.cs_focus_view;
            View csFocusView = ViewBindings.findChildViewById(rootView, R.id.cs_focus_view);
            if (csFocusView == null) {
                break missingId;
            }

            id = R.id.cs_root;
            RelativeLayout csRoot = ViewBindings.findChildViewById(rootView, R.id.cs_root);
            if (csRoot == null) {
                break missingId;
            }

            id = R.id.cs_score;
            TextView csScore = ViewBindings.findChildViewById(rootView, R.id.cs_score);
            if (csScore == null) {
                break missingId;
            }

            id = R.id.cs_tip;
            TextView csTip = ViewBindings.findChildViewById(rootView, R.id.cs_tip);
            if (csTip == null) {
                break missingId;
            }

            id = R.id.cs_title;
            TextView csTitle = ViewBindings.findChildViewById(rootView, R.id.cs_title);
            if (csTitle == null) {
                break missingId;
            }

            id = R.id.cs_type;
            TextView csType = ViewBindings.findChildViewById(rootView, R.id.cs_type);
            if (csType == null) {
                break missingId;
            }

            id = R.id.cs_type_desc;
            TextView csTypeDesc = ViewBindings.findChildViewById(rootView, R.id.cs_type_desc);
            if (csTypeDesc == null) {
                break missingId;
            }

            id = R.id.cs_videolist;
            CustomLinearRecyclerView csVideolist = ViewBindings.findChildViewById(rootView, R.id.cs_videolist);
            if (csVideolist == null) {
                break missingId;
            }

            id = R.id.cs_year;
            TextView csYear = ViewBindings.findChildViewById(rootView, R.id.cs_year);
            if (csYear == null) {
                break missingId;
            }

            id = R.id.cvv;
            CommonVideoView cvv = ViewBindings.findChildViewById(rootView, R.id.cvv);
            if (cvv == null) {
                break missingId;
            }

            id = R.id.fragment_item_focus;
            FocusBorderView fragmentItemFocus = ViewBindings.findChildViewById(rootView, R.id.fragment_item_focus);
            if (fragmentItemFocus == null) {
                break missingId;
            }

            // The FrameLayout cast runs after all lookups, so a root of another type gets past
            // them and fails here with a ClassCastException.
            return new ActivityComingsoonBinding((FrameLayout) rootView, cs, csActor, csDirector,
                    csFocusView, csRoot, csScore, csTip, csTitle, csType, csTypeDesc, csVideolist,
                    csYear, cvv, fragmentItemFocus);
        }
        // Resolves the id to a package:id/entry name so the message shows which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
