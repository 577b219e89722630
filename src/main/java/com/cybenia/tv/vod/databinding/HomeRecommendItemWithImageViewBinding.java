/*
 * Keeps typed references to the four child views of the home_recommend_item_with_image_view
 * layout. inflate adds that layout's views straight into a parent supplied by the caller and then
 * hands that parent to bind. bind looks up each required child by ID in a fixed order and either
 * builds the binding or throws, naming the first ID it could not find.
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

public final class HomeRecommendItemWithImageViewBinding implements ViewBinding {
    /**
     * The view whose descendants bind searched; after inflate this is the parent itself, not a
     * view created from the layout.
     */
    private final View rootView;

    public final ImageView ivBottomRecommendItemView;
    public final ImageView ivTopRecommendItemView;
    public final TextView tvBottomRecommendItemView;
    public final LinearLayout vgBottomRecommendItemView;

    private HomeRecommendItemWithImageViewBinding(View rootView,
                                                  ImageView ivBottomRecommendItemView,
                                                  ImageView ivTopRecommendItemView,
                                                  TextView tvBottomRecommendItemView,
                                                  LinearLayout vgBottomRecommendItemView) {
        this.rootView = rootView;
        this.ivBottomRecommendItemView = ivBottomRecommendItemView;
        this.ivTopRecommendItemView = ivTopRecommendItemView;
        this.tvBottomRecommendItemView = tvBottomRecommendItemView;
        this.vgBottomRecommendItemView = vgBottomRecommendItemView;
    }

    public static HomeRecommendItemWithImageViewBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block past the return to the throw below,
        // so one error path serves all four checks.
        missingId: {
            // id is set before every lookup so that after a break it still holds the ID that was
            // not found; if only the TextView were absent, the message would name
            // tv_bottom_recommend_item_view.
            id = R.id.iv_bottom_recommend_item_view;
            ImageView ivBottomRecommendItemView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBottomRecommendItemView == null) {
                break missingId;
            }

            id = R.id.iv_top_recommend_item_view;
            ImageView ivTopRecommendItemView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTopRecommendItemView == null) {
                break missingId;
            }

            id = R.id.tv_bottom_recommend_item_view;
            TextView tvBottomRecommendItemView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBottomRecommendItemView == null) {
                break missingId;
            }

            id = R.id.vg_bottom_recommend_item_view;
            LinearLayout vgBottomRecommendItemView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (vgBottomRecommendItemView == null) {
                break missingId;
            }

            return new HomeRecommendItemWithImageViewBinding(rootView, ivBottomRecommendItemView,
                    ivTopRecommendItemView, tvBottomRecommendItemView, vgBottomRecommendItemView);
        }
        // Turns the numeric ID into its resource name so the error names the view rather than an
        // opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static HomeRecommendItemWithImageViewBinding inflate(LayoutInflater inflater,
                                                                ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this two-argument inflate attaches the inflated views to parent,
        // which is why parent is passed to bind.
        inflater.inflate(R.layout.home_recommend_item_with_image_view, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
