/*
 * Wraps the root RelativeLayout of the home_list_item_hor_album layout and exposes no child views,
 * so the binding only holds and returns that root. Callers either inflate the layout through one
 * of the two inflate methods, both of which end in bind, or pass an already inflated view to bind.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class HomeListItemHorAlbumBinding implements ViewBinding {

    private final RelativeLayout rootView;

    private HomeListItemHorAlbumBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    public static HomeListItemHorAlbumBinding bind(View view) {
        if (view != null) {
            // A null view is rejected with NullPointerException, and a non-null view that is not a
            // RelativeLayout fails this cast with ClassCastException.
            return new HomeListItemHorAlbumBinding((RelativeLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static HomeListItemHorAlbumBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static HomeListItemHorAlbumBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.home_list_item_hor_album, viewGroup, false);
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
