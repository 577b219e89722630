/*
 * Binds the activity_child_label_detail layout, whose views are inflated straight into a caller's
 * parent rather than under a root of their own. inflate adds the inflated views to parent and then
 * runs bind on parent itself, so the binding's root is that parent. bind looks up seven required
 * views, including a GlideImageView, a ChildRecyclerView and a TimerView, and throws on the first
 * one it cannot find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.ChildRecyclerView;
import com.cybenia.tv.vod.ui.TimerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;


public final class ActivityChildLabelDetailBinding implements ViewBinding {
    /**
     * Typed View, not a layout class, because it is whatever parent or view bind received, and
     * bind applies no cast.
     */
    private final View rootView;

    public final RelativeLayout activityContent;

    public final TextView albumInfo;

    public final FocusBorderView focusBorderView;

    public final GlideImageView fragmentBg;

    public final ChildRecyclerView list;

    public final TimerView timeView;

    public final TextView title;

    private ActivityChildLabelDetailBinding(View rootView,
            RelativeLayout activityContent, TextView albumInfo,
            FocusBorderView focusBorderView, GlideImageView fragmentBg,
            ChildRecyclerView list, TimerView timeView,
            TextView title) {
        this.rootView = rootView;
        this.activityContent = activityContent;
        this.albumInfo = albumInfo;
        this.focusBorderView = focusBorderView;
        this.fragmentBg = fragmentBg;
        this.list = list;
        this.timeView = timeView;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityChildLabelDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // Checked before inflating because the views are added directly into parent; there is no
        // detached form of this method.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the result to parent.
        // bind(parent) therefore searches the parent, which also becomes what getRoot returns.
        inflater.inflate(R.layout.activity_child_label_detail, parent);
        return bind(parent);
    }

    public static ActivityChildLabelDetailBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Lookups follow field order. For example, if fragment_bg is missing, activity_content,
        // album_info and focus_border_view are found first, id stays at R.id.fragment_bg, and the
        // message names it.
        missingId: {
            id = R.id.activity_content;
            RelativeLayout activityContent = ViewBindings.findChildViewById(rootView, R.id.activity_content);
            if (activityContent == null) {
                break missingId;
            }

            id = R.id.album_info;
            TextView albumInfo = ViewBindings.findChildViewById(rootView, R.id.album_info);
            if (albumInfo == null) {
                break missingId;
            }

            id = R.id.focus_border_view;
            FocusBorderView focusBorderView = ViewBindings.findChildViewById(rootView, R.id.focus_border_view);
            if (focusBorderView == null) {
                break missingId;
            }

            id = R.id.fragment_bg;
            GlideImageView fragmentBg = ViewBindings.findChildViewById(rootView, R.id.fragment_bg);
            if (fragmentBg == null) {
                break missingId;
            }

            id = R.id.list;
            ChildRecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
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

            return new ActivityChildLabelDetailBinding(rootView, activityContent, albumInfo,
                    focusBorderView, fragmentBg, list, timeView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
