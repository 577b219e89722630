/*
 * Connects the activity_templet layout to typed view fields. The inflate methods build the view
 * tree and pass its root to bind. Bind looks up seventeen child views by ID, casts each one to its
 * expected type and hands them all, with the root, to the private constructor. A lookup that finds
 * nothing stops bind with a NullPointerException that names the ID, so a binding object exists
 * only when every required view is present.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.CommonVideoView;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.widgets.VerticalViewPager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;

import androidx.viewbinding.ViewBinding;

public final class ActivityTempletBinding implements ViewBinding {
    /**
     * Top of the tree. It is a FrameLayout because bind casts the view it receives to that type
     * before storing it.
     */
    private final FrameLayout rootView;

    public final CommonVideoView commonVideo;

    public final TextView cs;

    public final TextView csActor;

    /**
     * Declared as a plain View, so bind stores whatever view has this ID without a cast, and this
     * lookup cannot throw a ClassCastException.
     */
    public final View csFocusView;

    public final RelativeLayout csLine;

    public final RelativeLayout csRoot;

    public final TextView csTip;

    public final TextView csTitle;

    public final TextView csType;

    public final TextView csTypeDesc;

    public final CustomLinearRecyclerView csVideolist;

    public final TextView csYear;

    public final RelativeLayout csYearLine;

    public final LinearLayout descRoot;

    public final FocusBorderView fragmentItemFocus;

    public final FrameLayout loadingBackground;

    public final VerticalViewPager pager;

    /**
     * Private, so the only way to build a binding is through bind, and bind has already checked
     * every argument for null.
     */
    private ActivityTempletBinding(FrameLayout rootView, CommonVideoView commonVideo, TextView cs,
                                   TextView csActor, View csFocusView, RelativeLayout csLine,
                                   RelativeLayout csRoot, TextView csTip, TextView csTitle,
                                   TextView csType, TextView csTypeDesc,
                                   CustomLinearRecyclerView csVideolist, TextView csYear,
                                   RelativeLayout csYearLine, LinearLayout descRoot,
                                   FocusBorderView fragmentItemFocus, FrameLayout loadingBackground,
                                   VerticalViewPager pager) {
        this.rootView = rootView;
        this.commonVideo = commonVideo;
        this.cs = cs;
        this.csActor = csActor;
        this.csFocusView = csFocusView;
        this.csLine = csLine;
        this.csRoot = csRoot;
        this.csTip = csTip;
        this.csTitle = csTitle;
        this.csType = csType;
        this.csTypeDesc = csTypeDesc;
        this.csVideolist = csVideolist;
        this.csYear = csYear;
        this.csYearLine = csYearLine;
        this.descRoot = descRoot;
        this.fragmentItemFocus = fragmentItemFocus;
        this.loadingBackground = loadingBackground;
        this.pager = pager;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root has no layout parameters from a
     * container; the caller decides where getRoot() goes.
     */
    public static ActivityTempletBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTempletBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // Passes false even when attaching is wanted. A non-null parent still lets the inflater
        // create layout parameters for the root, and the manual addView below attaches it. Done
        // this way, bind receives the layout's own root rather than the parent that an attaching
        // inflate would return.
        View root = inflater.inflate(R.layout.activity_templet, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the IDs in a fixed order, from common_video through to pager, and stops at the first
     * one with no match. The rootView passed in must be a FrameLayout that already contains the
     * activity_templet views, such as the one produced by inflate.
     */
    public static ActivityTempletBinding bind(View rootView) {
        // A missing view breaks out of the block with its ID kept for the error message.
        int id;
        missingId: {
            id = R.id.common_video;
            // A view that is missing gives null here. A view that has this ID but a different type
            // makes the cast throw a ClassCastException instead.
            CommonVideoView commonVideo = (CommonVideoView) ViewBindings.findChildViewById(rootView, id);
            if (commonVideo == null) {
                break missingId;
            }

            id = R.id.cs;
            TextView cs = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cs == null) {
                break missingId;
            }

            id = R.id.cs_actor;
            TextView csActor = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (csActor == null) {
                break missingId;
            }

            id = R.id.cs_focus_view;
            View csFocusView = ViewBindings.findChildViewById(rootView, id);
            if (csFocusView == null) {
                break missingId;
            }

            id = R.id.cs_line;
            RelativeLayout csLine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (csLine == null) {
                break missingId;
            }

            id = R.id.cs_root;
            RelativeLayout csRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (csRoot == null) {
                break missingId;
            }

            id = R.id.cs_tip;
            TextView csTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (csTip == null) {
                break missingId;
            }

            id = R.id.cs_title;
            TextView csTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (csTitle == null) {
                break missingId;
            }

            id = R.id.cs_type;
            TextView csType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (csType == null) {
                break missingId;
            }

            id = R.id.cs_type_desc;
            TextView csTypeDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (csTypeDesc == null) {
                break missingId;
            }

            id = R.id.cs_videolist;
            CustomLinearRecyclerView csVideolist = (CustomLinearRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (csVideolist == null) {
                break missingId;
            }

            id = R.id.cs_year;
            TextView csYear = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (csYear == null) {
                break missingId;
            }

            id = R.id.cs_year_line;
            RelativeLayout csYearLine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (csYearLine == null) {
                break missingId;
            }

            id = R.id.desc_root;
            LinearLayout descRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (descRoot == null) {
                break missingId;
            }

            id = R.id.fragment_item_focus;
            FocusBorderView fragmentItemFocus = (FocusBorderView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentItemFocus == null) {
                break missingId;
            }

            id = R.id.loading_background;
            FrameLayout loadingBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadingBackground == null) {
                break missingId;
            }

            id = R.id.pager;
            VerticalViewPager pager = (VerticalViewPager) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded, so no argument is null. The cast
            // fails if the layout's top view is not a FrameLayout.
            return new ActivityTempletBinding((FrameLayout) rootView, commonVideo, cs, csActor,
                    csFocusView, csLine, csRoot, csTip, csTitle, csType, csTypeDesc, csVideolist,
                    csYear, csYearLine, descRoot, fragmentItemFocus, loadingBackground, pager);
        }
        // Only a break reaches this line, because the success path returns inside the block, so id
        // holds the first ID that failed. For example, if common_video and cs are found but
        // cs_actor is not, id is R.id.cs_actor and the later views are never searched. The label
        // and this local variable can share a name because Java keeps labels separate from
        // variables.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
