/*
 * Holds typed references to one search result item layout: a corner-tagged image plus time and
 * title text views. inflate adds the layout's views into a required parent and then calls bind on
 * that parent, so the parent itself becomes the binding's root; bind can also be called on a view
 * tree that already exists. bind looks up the three children in a fixed order and builds the
 * binding only when all of them are found.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import androidx.viewbinding.ViewBinding;

public final class SearchResultRecyclerviewSmallPicItemBinding implements ViewBinding {
    private final View rootView;
    public final CornerTagImageView searchResultSmallPicIv;
    public final TextView searchResultSmallPicTimeTv;
    public final TextView searchResultSmallPicTitleTv;

    private SearchResultRecyclerviewSmallPicItemBinding(View rootView, CornerTagImageView searchResultSmallPicIv, TextView searchResultSmallPicTimeTv, TextView searchResultSmallPicTitleTv) {
        this.rootView = rootView;
        this.searchResultSmallPicIv = searchResultSmallPicIv;
        this.searchResultSmallPicTimeTv = searchResultSmallPicTimeTv;
        this.searchResultSmallPicTitleTv = searchResultSmallPicTitleTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static SearchResultRecyclerviewSmallPicItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent is rejected up front because the layout is inflated straight into it and
        // the parent is then passed to bind as the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.search_result_recyclerview_small_pic_item, parent);
        return bind(parent);
    }

    public static SearchResultRecyclerviewSmallPicItemBinding bind(View rootView) {
        // id holds the last ID looked up, so when a lookup returns null the error message names
        // exactly that view; for example, if the image is found but the time view is not, the
        // message names search_result_small_pic_time_tv.
        int id = R.id.search_result_small_pic_iv;
        CornerTagImageView picView = (CornerTagImageView) ViewBindings.findChildViewById(rootView, id);
        if (picView != null) {
            id = R.id.search_result_small_pic_time_tv;
            TextView timeView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeView != null) {
                id = R.id.search_result_small_pic_title_tv;
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    return new SearchResultRecyclerviewSmallPicItemBinding(rootView, picView, timeView, titleView);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
