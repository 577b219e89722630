/*
 * Binds the home_carouse_video_view_bg layout, whose children are inflated directly into a
 * caller-supplied parent. The parent itself therefore becomes the binding's root. Only the title
 * TextView and the poster view are kept.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;
import androidx.viewbinding.ViewBindings;

public final class HomeCarouseVideoViewBgBinding implements ViewBinding {
    public final TextView carouseTitleTV;
    public final GlideImageView posterIV;
    private final View rootView;

    private HomeCarouseVideoViewBgBinding(View view, TextView textView, GlideImageView glideImageView) {
        this.rootView = view;
        this.carouseTitleTV = textView;
        this.posterIV = glideImageView;
    }

    /**
     * Finds carouse_titleTV, then posterIV. id names whichever lookup returned null first, and
     * that name is used in the exception message.
     */
    public static HomeCarouseVideoViewBgBinding bind(View view) {
        int id = R.id.carouse_titleTV;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.carouse_titleTV);
        if (textView != null) {
            id = R.id.posterIV;
            GlideImageView glideImageView = (GlideImageView) ViewBindings.findChildViewById(view, R.id.posterIV);
            if (glideImageView != null) {
                return new HomeCarouseVideoViewBgBinding(view, textView, glideImageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * A parent is mandatory, and a null viewGroup throws before any inflation. The two-argument
     * inflate attaches the layout to viewGroup, so bind then searches viewGroup, and getRoot
     * returns the parent rather than a new view.
     */
    public static HomeCarouseVideoViewBgBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.home_carouse_video_view_bg, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
