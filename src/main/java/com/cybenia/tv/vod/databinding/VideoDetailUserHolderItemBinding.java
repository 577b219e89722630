/*
 * Binds the video_detail_user_holder_item layout, whose LinearLayout root holds one required child
 * looked up by id. inflate produces the view and bind wraps it, failing with a
 * NullPointerException that names the id if that child is absent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.UserRelatedHeaderView;

import androidx.viewbinding.ViewBinding;

public final class VideoDetailUserHolderItemBinding implements ViewBinding {

    public final UserRelatedHeaderView headerViewVideoDetailHolderUser;

    private final LinearLayout rootView;

    private VideoDetailUserHolderItemBinding(LinearLayout rootView, UserRelatedHeaderView headerViewVideoDetailHolderUser) {
        this.rootView = rootView;
        this.headerViewVideoDetailHolderUser = headerViewVideoDetailHolderUser;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static VideoDetailUserHolderItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is passed as false so the parent only supplies layout params; the view is added
     * by hand when attachToParent is true, and that path needs a non-null parent.
     */
    public static VideoDetailUserHolderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_detail_user_holder_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoDetailUserHolderItemBinding bind(View rootView) {
        UserRelatedHeaderView headerUserRelated = (UserRelatedHeaderView) ViewBindings.findChildViewById(rootView, R.id.header_view_video_detail_holder_user);
        if (headerUserRelated != null) {
            // The root must be a LinearLayout; any other root type fails this cast with
            // ClassCastException, even after the child was found.
            LinearLayout rootView2 = (LinearLayout) rootView;
            return new VideoDetailUserHolderItemBinding(rootView2, headerUserRelated);
        }
        String missingId = rootView.getResources().getResourceName(R.id.header_view_video_detail_holder_user);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
