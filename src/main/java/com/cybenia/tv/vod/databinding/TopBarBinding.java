/*
 * Binds a top bar with a circular avatar image and a time text view, inflated into a required
 * parent that then serves as the binding's root. bind finds avatarIV and then timeTV, and builds
 * the binding only if both exist.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class TopBarBinding implements ViewBinding {
    public final CircleImageView avatarIV;
    private final View rootView;
    public final TextView timeTV;

    private TopBarBinding(View rootView, CircleImageView avatarIV, TextView timeTV) {
        this.rootView = rootView;
        this.avatarIV = avatarIV;
        this.timeTV = timeTV;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static TopBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent is rejected since the layout goes into it and it is what bind searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.top_bar, parent);
        return bind(parent);
    }

    public static TopBarBinding bind(View rootView) {
        // If avatarIV is missing, timeTV is never looked up and the message names avatarIV; if
        // only timeTV is missing, the message names timeTV.
        int id = R.id.avatarIV;
        CircleImageView avatarView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
            id = R.id.timeTV;
            TextView timeView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeView != null) {
                return new TopBarBinding(rootView, avatarView, timeView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
