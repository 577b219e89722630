/*
 * Binds the weinxinhao_popup_window layout: a RelativeLayout root with two required children,
 * qrcode_iv and tv1. Inflating produces the root, and bind looks both up. It returns the binding,
 * or throws a NullPointerException that names whichever id was not found first.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class WeinxinhaoPopupWindowBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final GlideImageView qrcodeIv;

    public final TextView tv1;

    private WeinxinhaoPopupWindowBinding(RelativeLayout rootView, GlideImageView qrcodeIv, TextView tv1) {
        this.rootView = rootView;
        this.qrcodeIv = qrcodeIv;
        this.tv1 = tv1;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static WeinxinhaoPopupWindowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so parent only supplies layout params, then calls addView when
     * attachToParent is true; a null parent with true fails at that call.
     */
    public static WeinxinhaoPopupWindowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.weinxinhao_popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WeinxinhaoPopupWindowBinding bind(View rootView) {
        // qrcode_iv is checked first, so if both children are missing the message names qrcode_iv.
        int id = R.id.qrcode_iv;
        GlideImageView qrcode_iv = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.qrcode_iv);
        if (qrcode_iv != null) {
            id = R.id.tv1;
            TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv1);
            if (tv1 != null) {
                // The root must be a RelativeLayout, and it is cast only after both lookups
                // succeed.
                return new WeinxinhaoPopupWindowBinding((RelativeLayout) rootView, qrcode_iv, tv1);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
