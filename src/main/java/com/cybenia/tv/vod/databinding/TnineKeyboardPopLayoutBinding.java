/*
 * Binds a pop layout holding an icon image, a text view and a TNineKeyboardPopView, all found
 * inside a parent that the layout is inflated into. inflate rejects a null parent, inflates into
 * it and binds the parent as the root. bind finds search_pop_icon_iv, search_pop_tv and
 * tnine_keyboard_pop_view in that order and builds the binding only when all three exist.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.TNineKeyboardPopView;

import androidx.viewbinding.ViewBinding;

public final class TnineKeyboardPopLayoutBinding implements ViewBinding {
    public final ImageView searchPopIconIv;
    public final TextView searchPopTv;
    private final View rootView;
    public final TNineKeyboardPopView tnineKeyboardPopView;

    private TnineKeyboardPopLayoutBinding(View rootView, ImageView searchPopIconIv, TextView searchPopTv, TNineKeyboardPopView tnineKeyboardPopView) {
        this.rootView = rootView;
        this.searchPopIconIv = searchPopIconIv;
        this.searchPopTv = searchPopTv;
        this.tnineKeyboardPopView = tnineKeyboardPopView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static TnineKeyboardPopLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent is required because it becomes both the container of the views and the root
        // of the binding.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.tnine_keyboard_pop_layout, parent);
        return bind(parent);
    }

    public static TnineKeyboardPopLayoutBinding bind(View rootView) {
        // Because id is updated before each lookup, a failure reports the first missing view; with
        // the icon and the text present but the pop view absent, the message names
        // tnine_keyboard_pop_view.
        int id = R.id.search_pop_icon_iv;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            id = R.id.search_pop_tv;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.tnine_keyboard_pop_view;
                TNineKeyboardPopView popView = (TNineKeyboardPopView) ViewBindings.findChildViewById(rootView, id);
                if (popView != null) {
                    return new TnineKeyboardPopLayoutBinding(rootView, iconView, textView, popView);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
