/*
 * Binds the view_picture_answer_item layout, which is inflated straight into a caller-supplied
 * parent rather than as a standalone root. inflate attaches the inflated layout to the parent and
 * then binds the parent itself, so getRoot returns that parent. bind then requires three children,
 * found in a fixed order.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class ViewPictureAnswerItemBinding implements ViewBinding {

    public final TextView answerNumber;

    public final ImageView coverImage;

    public final GlideImageView pictureView;

    private final View rootView;

    private ViewPictureAnswerItemBinding(View rootView, TextView answer_number, ImageView cover_image, GlideImageView picture_view) {
        this.rootView = rootView;
        this.answerNumber = answer_number;
        this.coverImage = cover_image;
        this.pictureView = picture_view;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * There is no overload without a parent, because the views are attached to parent at once. A
     * null parent is rejected up front with a NullPointerException whose message is "parent".
     */
    public static ViewPictureAnswerItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_picture_answer_item, parent);
        return bind(parent);
    }

    public static ViewPictureAnswerItemBinding bind(View rootView) {
        // Lookups run answer_number, cover_image, picture_view, and id follows them; with
        // cover_image missing, the message names cover_image even if picture_view is missing too.
        int id = R.id.answer_number;
        TextView answer_number = (TextView) ViewBindings.findChildViewById(rootView, R.id.answer_number);
        if (answer_number != null) {
            id = R.id.cover_image;
            ImageView cover_image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.cover_image);
            if (cover_image != null) {
                id = R.id.picture_view;
                GlideImageView picture_view = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.picture_view);
                if (picture_view != null) {
                    return new ViewPictureAnswerItemBinding(rootView, answer_number, cover_image, picture_view);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
