/*
 * Ties the activity_ticket_use layout to typed view fields. Inflate creates the tree, and bind
 * finds thirteen child views by ID in a fixed order and passes them to the private constructor.
 * getRoot returns the top RelativeLayout. Lookup stops at the first absent ID with a
 * NullPointerException that names it, so a returned binding never holds a null field.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityTicketUseBinding implements ViewBinding {
    /**
     * Set from the view given to bind, cast to RelativeLayout, so the layout's top element has to
     * be of that type.
     */
    private final RelativeLayout rootView;

    public final LinearLayout albumContentLayout;

    public final Button cancel;

    public final ImageView loginType;

    public final TextView messageContent;

    public final GlideImageView movieAlbum;

    public final TextView movieTitle;

    public final Button ok;

    public final ImageView title;

    public final GlideImageView userAvatar;

    public final RelativeLayout userContainer;

    public final TextView userLoginType;

    public final TextView userName;

    public final ImageView userVipLogo;

    /**
     * Private, so instances come only from bind, after every view has been found and checked for
     * null.
     */
    private ActivityTicketUseBinding(RelativeLayout rootView, LinearLayout albumContentLayout,
                                     Button cancel, ImageView loginType, TextView messageContent,
                                     GlideImageView movieAlbum, TextView movieTitle, Button ok,
                                     ImageView title, GlideImageView userAvatar,
                                     RelativeLayout userContainer, TextView userLoginType,
                                     TextView userName, ImageView userVipLogo) {
        this.rootView = rootView;
        this.albumContentLayout = albumContentLayout;
        this.cancel = cancel;
        this.loginType = loginType;
        this.messageContent = messageContent;
        this.movieAlbum = movieAlbum;
        this.movieTitle = movieTitle;
        this.ok = ok;
        this.title = title;
        this.userAvatar = userAvatar;
        this.userContainer = userContainer;
        this.userLoginType = userLoginType;
        this.userName = userName;
        this.userVipLogo = userVipLogo;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a root that is not placed in any container; the caller must add getRoot()
     * somewhere to show it.
     */
    public static ActivityTicketUseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTicketUseBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating with attachToRoot false means the layout's RelativeLayout root, not the
        // parent, comes back, which is what bind expects. The parent, when given, still supplies
        // layout parameters.
        View root = inflater.inflate(R.layout.activity_ticket_use, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the activity_ticket_use root. Each ID is searched among its descendants in
     * the order written, and the first one absent ends the search.
     */
    public static ActivityTicketUseBinding bind(View rootView) {
        // A missing view breaks out of the block with its ID kept for the error message.
        int id;
        missingId: {
            id = R.id.album_content_layout;
            LinearLayout albumContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (albumContentLayout == null) {
                break missingId;
            }

            id = R.id.cancel;
            Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.login_type;
            ImageView loginType = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loginType == null) {
                break missingId;
            }

            id = R.id.message_content;
            TextView messageContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageContent == null) {
                break missingId;
            }

            id = R.id.movie_album;
            // movieAlbum and userAvatar are cast to GlideImageView, so a plain ImageView under
            // either ID would throw a ClassCastException rather than return null.
            GlideImageView movieAlbum = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
            if (movieAlbum == null) {
                break missingId;
            }

            id = R.id.movie_title;
            TextView movieTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (movieTitle == null) {
                break missingId;
            }

            id = R.id.ok;
            Button ok = (Button) ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            // R.id.title is also used by activity_tv_help, where it is cast to TextView. Here the
            // view with that ID must be an ImageView.
            id = R.id.title;
            ImageView title = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.user_avatar;
            GlideImageView userAvatar = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.user_container;
            RelativeLayout userContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (userContainer == null) {
                break missingId;
            }

            id = R.id.user_login_type;
            TextView userLoginType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userLoginType == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_vip_logo;
            ImageView userVipLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (userVipLogo == null) {
                break missingId;
            }

            // Runs only when all thirteen lookups returned a view, which is what makes every
            // public field non-null.
            return new ActivityTicketUseBinding((RelativeLayout) rootView, albumContentLayout,
                    cancel, loginType, messageContent, movieAlbum, movieTitle, ok, title,
                    userAvatar, userContainer, userLoginType, userName, userVipLogo);
        }
        // Reached only through a break, so id names the first missing view. For example, if
        // album_content_layout is found but cancel is not, the message names the cancel resource
        // and login_type onward are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
