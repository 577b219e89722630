/*
 * Binds a failure dialog layout: a RelativeLayout root with a message text, an ok button, a tip
 * image, a tip title and a userGid text view. inflate inflates the layout detached, optionally
 * attaches it, then calls bind; bind can also wrap a view tree that already exists. bind checks
 * the five children in the order msg_tip1, ok, tip_image, tip_title, user_gid and stops at the
 * first one that is absent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class SouthMediaDialogFailedBinding implements ViewBinding {
    public final TextView msgTip1;
    public final Button ok;
    private final RelativeLayout rootView;
    public final ImageView tipImage;
    public final TextView tipTitle;
    public final TextView userGid;

    private SouthMediaDialogFailedBinding(RelativeLayout rootView, TextView msgTip1, Button ok, ImageView tipImage, TextView tipTitle, TextView userGid) {
        this.rootView = rootView;
        this.msgTip1 = msgTip1;
        this.ok = ok;
        this.tipImage = tipImage;
        this.tipTitle = tipTitle;
        this.userGid = userGid;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static SouthMediaDialogFailedBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so no parent is ever touched.
        return inflate(inflater, null, false);
    }

    public static SouthMediaDialogFailedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.south_media_dialog_failed, parent, false);
        // Adding happens after inflation; attachToParent true with a null parent throws a
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static SouthMediaDialogFailedBinding bind(View rootView) {
        // If, say, msg_tip1, ok and tip_image are present but tip_title is missing, id still holds
        // tip_title when control falls out of the nested checks, so the thrown message names
        // tip_title.
        int id = R.id.msg_tip1;
        TextView msgTipView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (msgTipView != null) {
            id = R.id.ok;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.tip_image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.tip_title;
                    TextView tipTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tipTitleView != null) {
                        id = R.id.user_gid;
                        TextView userGidView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (userGidView != null) {
                            return new SouthMediaDialogFailedBinding((RelativeLayout) rootView, msgTipView, button, imageView, tipTitleView, userGidView);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
