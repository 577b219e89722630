/*
 * Holds the root RelativeLayout of the home_list_item_vertical_album layout and nothing else,
 * because the layout exposes no child views by ID. Both inflate overloads funnel into bind, so the
 * null check and the root cast there apply however the binding is made.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class HomeListItemVerticalAlbumBinding implements ViewBinding {

    private final RelativeLayout rootView;

    private HomeListItemVerticalAlbumBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    public static HomeListItemVerticalAlbumBinding bind(View view) {
        if (view != null) {
            return new HomeListItemVerticalAlbumBinding((RelativeLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static HomeListItemVerticalAlbumBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With a null parent and attachToParent false, the view is inflated without parent layout
     * parameters. With attachToParent true and a null parent, the call fails at addView.
     */
    public static HomeListItemVerticalAlbumBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.home_list_item_vertical_album, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public View getRoot() {
        return this.rootView;
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }
}
