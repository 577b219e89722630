/*
 * Binds a two-text keyboard item whose views are inflated into a parent the caller supplies.
 * inflate requires the parent, inflates the layout into it and then binds the parent itself, so
 * getRoot returns the parent rather than a new view. bind finds bottomTV and then topTV, and
 * throws naming whichever is missing first.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class TnineKeyboardItem2LayoutBinding implements ViewBinding {
    public final TextView bottomTV;
    private final View rootView;
    public final TextView topTV;

    private TnineKeyboardItem2LayoutBinding(View rootView, TextView bottomTV, TextView topTV) {
        this.rootView = rootView;
        this.bottomTV = bottomTV;
        this.topTV = topTV;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static TnineKeyboardItem2LayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent cannot be null because it receives the inflated views and then serves as the
        // root that bind searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.tnine_keyboard_item2_layout, parent);
        return bind(parent);
    }

    public static TnineKeyboardItem2LayoutBinding bind(View rootView) {
        int id = R.id.bottomTV;
        TextView bottomView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (bottomView != null) {
            id = R.id.topTV;
            TextView topView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (topView != null) {
                return new TnineKeyboardItem2LayoutBinding(rootView, bottomView, topView);
            }
        }
        // id holds the last ID tried, which is the missing one.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
