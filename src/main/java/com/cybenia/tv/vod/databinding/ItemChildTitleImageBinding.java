/*
 * Binds item_child_title_image, a LinearLayout root with a RoundCornerImageView and a TextView, to
 * two typed fields. Both inflate overloads build the tree and delegate to bind. bind looks up
 * giv_title_image and then tv_title_image, returning the binding when both exist and otherwise
 * throwing with the missing resource name.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;

public final class ItemChildTitleImageBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RoundCornerImageView givTitleImage;
    public final TextView tvTitleImage;

    private ItemChildTitleImageBinding(final LinearLayout rootView, final RoundCornerImageView givTitleImage, final TextView tvTitleImage) {
        this.rootView = rootView;
        this.givTitleImage = givTitleImage;
        this.tvTitleImage = tvTitleImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemChildTitleImageBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false and adding the view afterwards keeps the parent's layout
     * parameters while leaving attachment to the caller. A null parent with attachToParent true
     * fails at addView.
     */
    public static ItemChildTitleImageBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_child_title_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChildTitleImageBinding bind(final View rootView) {
        int id;
        // id is updated before each lookup, so when the image is missing the exception names
        // giv_title_image, and the text view is never searched for.
        missingId:
        {
            id = R.id.giv_title_image;
            RoundCornerImageView givTitleImage = ViewBindings.findChildViewById(rootView, R.id.giv_title_image);
            if (givTitleImage != null) {
                id = R.id.tv_title_image;
                TextView tvTitleImage = ViewBindings.findChildViewById(rootView, R.id.tv_title_image);
                if (tvTitleImage != null) {
                    // The root is cast to LinearLayout only after both children are found, so a
                    // root of another type is reported as ClassCastException rather than as a
                    // missing view.
                    return new ItemChildTitleImageBinding((LinearLayout) rootView, givTitleImage, tvTitleImage);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
