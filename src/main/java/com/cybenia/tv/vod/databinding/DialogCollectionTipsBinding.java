/*
 * Binds the dialog_collection_tips layout, a RelativeLayout holding a GlideImageView, two
 * TextViews and an ImageView. inflate creates the tree and calls bind, which resolves qr_image,
 * tips_info, tips_title and wx_icon in that order; all four must exist, otherwise the first one
 * missing is reported in a NullPointerException.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class DialogCollectionTipsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Typed as GlideImageView rather than ImageView, so bind's cast fails with ClassCastException
     * if the layout places a different view under qr_image.
     */
    public final GlideImageView qrImage;

    public final TextView tipsInfo;

    public final TextView tipsTitle;

    public final ImageView wxIcon;

    private DialogCollectionTipsBinding(RelativeLayout rootView, GlideImageView qrImage,
            TextView tipsInfo, TextView tipsTitle, ImageView wxIcon) {
        this.rootView = rootView;
        this.qrImage = qrImage;
        this.tipsInfo = tipsInfo;
        this.tipsTitle = tipsTitle;
        this.wxIcon = wxIcon;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogCollectionTipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCollectionTipsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation always passes false for attaching so that the single addView below is the only
        // place the root joins parent.
        View root = inflater.inflate(R.layout.dialog_collection_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCollectionTipsBinding bind(View rootView) {
        int id;
        // Each assignment to id happens before its lookup, which keeps id pointing at the view
        // being searched when a break leaves the block.
        missingId: {

            id = R.id.qr_image;
            GlideImageView qrImage = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
            if (qrImage == null) {
                break missingId;
            }

            id = R.id.tips_info;
            TextView tipsInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tipsInfo == null) {
                break missingId;
            }

            id = R.id.tips_title;
            TextView tipsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tipsTitle == null) {
                break missingId;
            }

            id = R.id.wx_icon;
            ImageView wxIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (wxIcon == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a RelativeLayout; any other type
            // fails here, after all children were already found.
            return new DialogCollectionTipsBinding((RelativeLayout) rootView, qrImage, tipsInfo,
                    tipsTitle, wxIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
