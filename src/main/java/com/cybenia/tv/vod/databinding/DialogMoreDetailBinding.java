/*
 * Binds the dialog_more_detail layout: a RelativeLayout root with a body TextView and a title
 * TextView. The inflate overloads create the tree and pass it to bind, which looks up
 * more_detail_text then more_detail_title and returns a binding only when both exist.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class DialogMoreDetailBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView moreDetailText;

    public final TextView moreDetailTitle;

    private DialogMoreDetailBinding(RelativeLayout rootView, TextView moreDetailText,
            TextView moreDetailTitle) {
        this.rootView = rootView;
        this.moreDetailText = moreDetailText;
        this.moreDetailTitle = moreDetailTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogMoreDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with parent but attachToRoot false gives the root parent-derived layout parameters
     * while leaving attachment to the explicit addView.
     */
    public static DialogMoreDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_more_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogMoreDetailBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup so that, after a break, it still names the view that
        // was not found; with more_detail_text missing, the title is never searched.
        missingId: {

            id = R.id.more_detail_text;
            TextView moreDetailText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moreDetailText == null) {
                break missingId;
            }

            id = R.id.more_detail_title;
            TextView moreDetailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moreDetailTitle == null) {
                break missingId;
            }

            return new DialogMoreDetailBinding((RelativeLayout) rootView, moreDetailText,
                    moreDetailTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
