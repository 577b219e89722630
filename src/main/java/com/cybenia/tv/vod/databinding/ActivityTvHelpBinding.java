/*
 * Maps the activity_tv_help layout onto typed fields. Inflate builds the tree, and bind looks up
 * twelve child views by ID, casting each one, before passing them with the root to the private
 * constructor. getRoot returns the top RelativeLayout. The first ID with no matching view ends
 * bind with a NullPointerException naming that ID, so a binding object never holds a null field.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityTvHelpBinding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout, so the layout's top element has to be a
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final ImageView content;

    public final TextView contentTitle;

    public final ImageView interact;

    public final TextView interactTitle;

    public final ImageView iphone;

    public final TextView iphoneDesc;

    public final TextView iphoneTitle;

    public final GlideImageView qrImage;

    public final LinearLayout qrLayout;

    public final TextView title;

    public final ImageView voice;

    public final TextView voiceTitle;

    /**
     * Private, so bind is the only way to create an instance, and it passes only views it has
     * found.
     */
    private ActivityTvHelpBinding(RelativeLayout rootView, ImageView content,
                                  TextView contentTitle, ImageView interact, TextView interactTitle,
                                  ImageView iphone, TextView iphoneDesc, TextView iphoneTitle,
                                  GlideImageView qrImage, LinearLayout qrLayout, TextView title,
                                  ImageView voice, TextView voiceTitle) {
        this.rootView = rootView;
        this.content = content;
        this.contentTitle = contentTitle;
        this.interact = interact;
        this.interactTitle = interactTitle;
        this.iphone = iphone;
        this.iphoneDesc = iphoneDesc;
        this.iphoneTitle = iphoneTitle;
        this.qrImage = qrImage;
        this.qrLayout = qrLayout;
        this.title = title;
        this.voice = voice;
        this.voiceTitle = voiceTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container layout parameters and stays
     * unattached until the caller adds it.
     */
    public static ActivityTvHelpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTvHelpBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot is kept false so bind receives this layout's root rather than the parent.
        // With a non-null parent, the inflater still builds matching layout parameters.
        View root = inflater.inflate(R.layout.activity_tv_help, parent, false);
        // attachToParent set to true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the activity_tv_help root and searches its descendants in the order shown, from
     * content to voice_title, stopping at the first ID that is not found.
     */
    public static ActivityTvHelpBinding bind(View rootView) {
        // A missing view breaks out of the block with its ID kept for the error message.
        int id;
        missingId: {
            id = R.id.content;
            ImageView content = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.content_title;
            TextView contentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentTitle == null) {
                break missingId;
            }

            id = R.id.interact;
            ImageView interact = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (interact == null) {
                break missingId;
            }

            id = R.id.interact_title;
            TextView interactTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (interactTitle == null) {
                break missingId;
            }

            id = R.id.iphone;
            ImageView iphone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iphone == null) {
                break missingId;
            }

            id = R.id.iphone_desc;
            TextView iphoneDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (iphoneDesc == null) {
                break missingId;
            }

            id = R.id.iphone_title;
            TextView iphoneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (iphoneTitle == null) {
                break missingId;
            }

            id = R.id.qr_image;
            // The view under qr_image must be a GlideImageView; a plain ImageView with this ID
            // would make the cast throw rather than give null.
            GlideImageView qrImage = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
            if (qrImage == null) {
                break missingId;
            }

            id = R.id.qr_layout;
            LinearLayout qrLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (qrLayout == null) {
                break missingId;
            }

            // The same R.id.title is cast to ImageView in activity_ticket_use, but here it must be
            // a TextView.
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.voice;
            ImageView voice = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (voice == null) {
                break missingId;
            }

            id = R.id.voice_title;
            TextView voiceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (voiceTitle == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed, which guarantees every public field
            // is non-null.
            return new ActivityTvHelpBinding((RelativeLayout) rootView, content, contentTitle,
                    interact, interactTitle, iphone, iphoneDesc, iphoneTitle, qrImage, qrLayout,
                    title, voice, voiceTitle);
        }
        // Only a break reaches this line, so id names the first missing view. For example, if
        // content and content_title are found but interact is not, the message names interact and
        // the nine later lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
