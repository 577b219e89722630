/*
 * Binds the home_carouse_video_view layout, which is inflated directly into a required parent that
 * becomes the root. It exposes the poster view and a nested binding for the
 * static_carouse_video_cover child, which it creates by passing that child to
 * HomeCarouseVideoCoverBinding.bind.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;
import androidx.viewbinding.ViewBindings;

public final class HomeCarouseVideoViewBinding implements ViewBinding {
    public final GlideImageView posterIV;
    private final View rootView;
    public final HomeCarouseVideoCoverBinding staticCarouseVideoCover;

    private HomeCarouseVideoViewBinding(View view, GlideImageView glideImageView, HomeCarouseVideoCoverBinding homeCarouseVideoCoverBinding) {
        this.rootView = view;
        this.posterIV = glideImageView;
        this.staticCarouseVideoCover = homeCarouseVideoCoverBinding;
    }

    /**
     * posterIV is looked up first, then static_carouse_video_cover. The second lookup is kept as a
     * plain View because it is only handed to the nested binding. If either is absent, id names it
     * in the exception.
     */
    public static HomeCarouseVideoViewBinding bind(View view) {
        int id = R.id.posterIV;
        GlideImageView glideImageView = (GlideImageView) ViewBindings.findChildViewById(view, R.id.posterIV);
        if (glideImageView != null) {
            id = R.id.static_carouse_video_cover;
            View coverView = ViewBindings.findChildViewById(view, R.id.static_carouse_video_cover);
            if (coverView != null) {
                return new HomeCarouseVideoViewBinding(view, glideImageView, HomeCarouseVideoCoverBinding.bind(coverView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * A null viewGroup throws immediately. Otherwise the layout is attached to viewGroup, and
     * viewGroup itself is bound and becomes the root.
     */
    public static HomeCarouseVideoViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.home_carouse_video_view, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
