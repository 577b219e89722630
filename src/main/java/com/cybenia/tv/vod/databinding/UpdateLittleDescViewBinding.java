/*
 * Binds a description item with a content text, a title text and a BaselineTextView named order,
 * inflated into a required parent that becomes the root. bind looks up desc_content, desc_title
 * and order in that sequence and returns a binding only when all three exist. Otherwise it throws
 * a NullPointerException naming the first absent ID.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.BaselineTextView;

import androidx.viewbinding.ViewBinding;

public final class UpdateLittleDescViewBinding implements ViewBinding {
    public final TextView descContent;
    public final TextView descTitle;
    public final BaselineTextView order;
    private final View rootView;

    private UpdateLittleDescViewBinding(View rootView, TextView descContent, TextView descTitle, BaselineTextView order) {
        this.rootView = rootView;
        this.descContent = descContent;
        this.descTitle = descTitle;
        this.order = order;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static UpdateLittleDescViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent must be non-null because the views are inflated into it and bind then
        // searches it as the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.update_little_desc_view, parent);
        return bind(parent);
    }

    public static UpdateLittleDescViewBinding bind(View rootView) {
        // Each lookup assigns id first, so the failure path after the nested checks reports the
        // exact view not found; for example, it names desc_title when only the content view is
        // present.
        int id = R.id.desc_content;
        TextView contentView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (contentView != null) {
            id = R.id.desc_title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = R.id.order;
                BaselineTextView orderView = (BaselineTextView) ViewBindings.findChildViewById(rootView, id);
                if (orderView != null) {
                    return new UpdateLittleDescViewBinding(rootView, contentView, titleView, orderView);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
