/*
 * View binding for the download user info layout: inflate builds the view tree and bind looks up
 * three TextViews for content, exit and title, returning them with the root ConstraintLayout. The
 * one-argument inflate passes a null parent and does not attach.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityDownloadUserInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView userInfoContent;
    public final TextView userInfoExit;
    public final TextView userInfoTitle;

    private ActivityDownloadUserInfoBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.userInfoContent = textView;
        this.userInfoExit = textView2;
        this.userInfoTitle = textView3;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static ActivityDownloadUserInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * Always inflates without attaching, then adds the view only when attachToParent is true, so a
     * true flag needs a non-null viewGroup; bind always receives the inflated root.
     */
    public static ActivityDownloadUserInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_download_user_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * All three children are TextViews found in the order content, exit, title. id tracks the
     * current lookup, so a missing user_info_exit is reported even if the title is also absent.
     */
    public static ActivityDownloadUserInfoBinding bind(View view) {
        int id = R.id.user_info_content;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.user_info_exit;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.user_info_title;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    return new ActivityDownloadUserInfoBinding((ConstraintLayout) view, textView, textView2, textView3);
                }
            }
        }
        // Thrown only when a required child is missing; the message names it through
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
