/*
 * Gives typed access to the views of the activity_feedback layout. inflate turns the layout into a
 * view tree, and bind finds each required child by id; only if all sixteen are present does it
 * hand them, with the root, to the private constructor. The resulting object holds final
 * references, so callers read views such as qrcodeImage or messageContent as fields instead of
 * repeating id lookups. A missing id makes bind throw NullPointerException naming that id, so a
 * half-filled binding is never built.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * Top of the inflated tree. bind casts its argument to RelativeLayout when constructing, so
     * binding a view of another type fails with ClassCastException after all lookups have
     * succeeded.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView contactContent;

    @NonNull
    public final RelativeLayout container1;

    @NonNull
    public final RelativeLayout container2;

    @NonNull
    public final TextView content1;

    @NonNull
    public final TextView content2;

    @NonNull
    public final TextView content3;

    @NonNull
    public final TextView content4;

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View dashedLine;

    @NonNull
    public final LinearLayout llPermissionsTips;

    @NonNull
    public final TextView messageContent;

    @NonNull
    public final TextView messageTitle;

    @NonNull
    public final TextView messageTitle2;

    @NonNull
    public final ImageView qrcodeImage;

    @NonNull
    public final TextView start;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind, which calls it after every lookup returned
     * non-null; each field is therefore set once to a present view and never reassigned.
     */
    private ActivityFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull TextView contactContent,
            @NonNull RelativeLayout container1, @NonNull RelativeLayout container2,
            @NonNull TextView content1, @NonNull TextView content2, @NonNull TextView content3,
            @NonNull TextView content4, @NonNull View dashedLine,
            @NonNull LinearLayout llPermissionsTips, @NonNull TextView messageContent,
            @NonNull TextView messageTitle, @NonNull TextView messageTitle2,
            @NonNull ImageView qrcodeImage, @NonNull TextView start, @NonNull TextView time,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.contactContent = contactContent;
        this.container1 = container1;
        this.container2 = container2;
        this.content1 = content1;
        this.content2 = content2;
        this.content3 = content3;
        this.content4 = content4;
        this.dashedLine = dashedLine;
        this.llPermissionsTips = llPermissionsTips;
        this.messageContent = messageContent;
        this.messageTitle = messageTitle;
        this.messageTitle2 = messageTitle2;
        this.qrcodeImage = qrcodeImage;
        this.start = start;
        this.time = time;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is not
     * attached; the caller places getRoot where it belongs.
     */
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout
        // parameters from parent without adding it. Attaching is left to the next step, so the
        // inflated root, not parent, is what gets bound.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the sixteen views among rootView's descendants in a fixed order and stops at the
     * first absent one; findChildViewById searches the children, so rootView itself is never
     * matched.
     */
    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Every break leaves this block with id still holding the failed lookup's id and skips the
        // return, so control reaches the throw below.
        missingId: {
            id = R.id.contact_content;
            TextView contactContent = ViewBindings.findChildViewById(rootView, R.id.contact_content);
            if (contactContent == null) {
                break missingId;
            }

            id = R.id.container1;
            RelativeLayout container1 = ViewBindings.findChildViewById(rootView, R.id.container1);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.container2;
            RelativeLayout container2 = ViewBindings.findChildViewById(rootView, R.id.container2);
            if (container2 == null) {
                break missingId;
            }

            id = R.id.content1;
            TextView content1 = ViewBindings.findChildViewById(rootView, R.id.content1);
            if (content1 == null) {
                break missingId;
            }

            id = R.id.content2;
            TextView content2 = ViewBindings.findChildViewById(rootView, R.id.content2);
            if (content2 == null) {
                break missingId;
            }

            id = R.id.content3;
            TextView content3 = ViewBindings.findChildViewById(rootView, R.id.content3);
            if (content3 == null) {
                break missingId;
            }

            id = R.id.content4;
            TextView content4 = ViewBindings.findChildViewById(rootView, R.id.content4);
            if (content4 == null) {
                break missingId;
            }

            id = R.id.dashed_line;
            View dashedLine = ViewBindings.findChildViewById(rootView, R.id.dashed_line);
            if (dashedLine == null) {
                break missingId;
            }

            id = R.id.ll_permissions_tips;
            LinearLayout llPermissionsTips = ViewBindings.findChildViewById(rootView, R.id.ll_permissions_tips);
            if (llPermissionsTips == null) {
                break missingId;
            }

            id = R.id.message_content;
            TextView messageContent = ViewBindings.findChildViewById(rootView, R.id.message_content);
            if (messageContent == null) {
                break missingId;
            }

            id = R.id.message_title;
            TextView messageTitle = ViewBindings.findChildViewById(rootView, R.id.message_title);
            if (messageTitle == null) {
                break missingId;
            }

            id = R.id.message_title2;
            TextView messageTitle2 = ViewBindings.findChildViewById(rootView, R.id.message_title2);
            if (messageTitle2 == null) {
                break missingId;
            }

            id = R.id.qrcode_image;
            ImageView qrcodeImage = ViewBindings.findChildViewById(rootView, R.id.qrcode_image);
            if (qrcodeImage == null) {
                break missingId;
            }

            id = R.id.start;
            TextView start = ViewBindings.findChildViewById(rootView, R.id.start);
            if (start == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, R.id.time);
            if (time == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups found a view; the cast requires the layout
            // root to be a RelativeLayout.
            return new ActivityFeedbackBinding((RelativeLayout) rootView, contactContent, container1, container2, content1, content2, content3, content4, dashedLine, llPermissionsTips, messageContent, messageTitle, messageTitle2, qrcodeImage, start, time, title);
        }
        // getResourceName gives the full package:type/entry form. For example, if contact_content
        // and container1 are found but container2 is not, id equals R.id.container2 and the
        // message ends in id/container2, prefixed by the app's package.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
