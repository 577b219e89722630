/*
 * Binds the home_all_label_item_subitem layout, a LinearLayout root holding a required image and a
 * required title. inflate creates the view and calls bind, and bind fails fast if either child is
 * missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import androidx.viewbinding.ViewBindings;

public final class HomeAllLabelItemSubitemBinding implements ViewBinding {
    public final ImageView ivLabel;
    private final LinearLayout rootView;
    public final TextView tvTitle;

    private HomeAllLabelItemSubitemBinding(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.rootView = linearLayout;
        this.ivLabel = imageView;
        this.tvTitle = textView;
    }

    /**
     * Looks up iv_label first and tv_title second. id follows the current lookup, so a missing
     * tv_title yields a message naming R.id.tv_title, while a missing iv_label keeps the initial
     * value.
     */
    public static HomeAllLabelItemSubitemBinding bind(View view) {
        int id = R.id.iv_label;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_label);
        if (imageView != null) {
            id = R.id.tv_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
            if (textView != null) {
                // Throws ClassCastException if the bound view is not a LinearLayout.
                return new HomeAllLabelItemSubitemBinding((LinearLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static HomeAllLabelItemSubitemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is added to viewGroup only when attachToParent is true, and viewGroup must then be
     * non-null.
     */
    public static HomeAllLabelItemSubitemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.home_all_label_item_subitem, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
