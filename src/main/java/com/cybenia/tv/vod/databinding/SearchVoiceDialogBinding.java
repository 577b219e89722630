/*
 * Binds a voice search dialog layout rooted at a RelativeLayout that holds a GlideImageView and
 * three text views. inflate builds the layout detached, optionally adds it to the parent, then
 * hands the new root to bind. bind finds the four children in the order qrcode_iv, tv1, tv2, tv3.
 * The binding is created only when every lookup succeeds; otherwise a NullPointerException names
 * the first missing ID.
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

public final class SearchVoiceDialogBinding implements ViewBinding {
    public final GlideImageView qrcodeIv;
    private final RelativeLayout rootView;
    public final TextView tv1;
    public final TextView tv2;
    public final TextView tv3;

    private SearchVoiceDialogBinding(RelativeLayout rootView, GlideImageView qrcodeIv, TextView tv1, TextView tv2, TextView tv3) {
        this.rootView = rootView;
        this.qrcodeIv = qrcodeIv;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static SearchVoiceDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchVoiceDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here; attaching is done separately below,
        // so when attachToParent is true the parent must not be null.
        View inflate = inflater.inflate(R.layout.search_voice_dialog, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static SearchVoiceDialogBinding bind(View rootView) {
        // Each lookup overwrites id before it runs, so after a failure id is the one that returned
        // null and the message reports it.
        int id = R.id.qrcode_iv;
        GlideImageView qrcodeView = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
        if (qrcodeView != null) {
            id = R.id.tv1;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = R.id.tv2;
                TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    id = R.id.tv3;
                    TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (thirdText != null) {
                        // The root is cast to RelativeLayout only after all children are found, so
                        // a root of the wrong type fails here with ClassCastException.
                        return new SearchVoiceDialogBinding((RelativeLayout) rootView, qrcodeView, firstText, secondText, thirdText);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
