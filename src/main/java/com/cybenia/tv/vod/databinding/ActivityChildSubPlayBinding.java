/*
 * Binds the activity_child_sub_play layout by inflating it into a caller-supplied parent and
 * collecting eleven required views from there. The views include a CommonVideoView, a cover
 * ImageView, a plain focus View, a tip, a ChildSubcategoryPlayRecyclerView and a TimerView, each
 * held in a public final field. inflate refuses a null parent, inflates into it and passes the
 * parent to bind, so the binding's root is the parent. bind may also be called directly on any
 * view that already contains these ids, and every lookup must succeed before an instance is built.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.subcategoryplay.ChildSubcategoryPlayRecyclerView;
import com.cybenia.tv.vod.player.CommonVideoView;
import com.cybenia.tv.vod.ui.TimerView;
import com.cybenia.tv.vod.view.FocusBorderView;


public final class ActivityChildSubPlayBinding implements ViewBinding {
    /**
     * The parent or view handed to bind, kept without a cast.
     */
    private final View rootView;

    public final TextView albumBtn;

    public final TextView albumInfo;

    public final RelativeLayout container;

    public final ImageView csCoverView;

    /**
     * Declared as a plain View because nothing beyond its id is needed to find it.
     */
    public final View csFocusView;

    public final TextView csTip;

    public final CommonVideoView cvv;

    public final FocusBorderView focusBorderView;

    public final ChildSubcategoryPlayRecyclerView list;

    public final TimerView timeView;

    public final TextView title;

    private ActivityChildSubPlayBinding(View rootView, TextView albumBtn,
            TextView albumInfo, RelativeLayout container,
            ImageView csCoverView, View csFocusView, TextView csTip,
            CommonVideoView cvv, FocusBorderView focusBorderView,
            ChildSubcategoryPlayRecyclerView list, TimerView timeView,
            TextView title) {
        this.rootView = rootView;
        this.albumBtn = albumBtn;
        this.albumInfo = albumInfo;
        this.container = container;
        this.csCoverView = csCoverView;
        this.csFocusView = csFocusView;
        this.csTip = csTip;
        this.cvv = cvv;
        this.focusBorderView = focusBorderView;
        this.list = list;
        this.timeView = timeView;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityChildSubPlayBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // A null parent is rejected before inflating, since there would be nothing to put the
        // inflated views into.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Given a non-null root and no attach flag, LayoutInflater attaches the views to parent,
        // which bind then searches.
        inflater.inflate(R.layout.activity_child_sub_play, parent);
        return bind(parent);
    }

    public static ActivityChildSubPlayBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Each miss exits the block with id still naming the view just searched. For example, if
        // cvv is absent, the six ids before it are found, id remains R.id.cvv, and
        // focus_border_view, list, time_view and title are never searched.
        missingId: {
            id = R.id.album_btn;
            TextView albumBtn = ViewBindings.findChildViewById(rootView, R.id.album_btn);
            if (albumBtn == null) {
                break missingId;
            }

            id = R.id.album_info;
            TextView albumInfo = ViewBindings.findChildViewById(rootView, R.id.album_info);
            if (albumInfo == null) {
                break missingId;
            }

            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container == null) {
                break missingId;
            }

            id = R.id.cs_cover_view;
            ImageView csCoverView = ViewBindings.findChildViewById(rootView, R.id.cs_cover_view);
            if (csCoverView == null) {
                break missingId;
            }

            id = R.id.cs_focus_view;
            View csFocusView = ViewBindings.findChildViewById(rootView, R.id.cs_focus_view);
            if (csFocusView == null) {
                break missingId;
            }

            id = R.id.cs_tip;
            TextView csTip = ViewBindings.findChildViewById(rootView, R.id.cs_tip);
            if (csTip == null) {
                break missingId;
            }

            id = R.id.cvv;
            CommonVideoView cvv = ViewBindings.findChildViewById(rootView, R.id.cvv);
            if (cvv == null) {
                break missingId;
            }

            id = R.id.focus_border_view;
            FocusBorderView focusBorderView = ViewBindings.findChildViewById(rootView, R.id.focus_border_view);
            if (focusBorderView == null) {
                break missingId;
            }

            id = R.id.list;
            ChildSubcategoryPlayRecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
            if (list == null) {
                break missingId;
            }

            id = R.id.time_view;
            TimerView timeView = ViewBindings.findChildViewById(rootView, R.id.time_view);
            if (timeView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            // rootView is passed as it is, so a root of any View type is accepted.
            return new ActivityChildSubPlayBinding(rootView, albumBtn, albumInfo, container,
                    csCoverView, csFocusView, csTip, cvv, focusBorderView, list, timeView, title);
        }
        // getResourceName turns the id into package:id/entry text, which is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
