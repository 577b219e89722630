/*
 * Binds the vip_user_view layout: a ConstraintLayout root with eight required children, namely
 * three ImageViews, two Buttons and three TextViews. The inflate overloads create the root view
 * and delegate to bind. bind looks each child up once in a fixed order and returns a binding only
 * if all are found; otherwise it throws a NullPointerException naming the first id that was not
 * found.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class VipUserViewBinding implements ViewBinding {

    /**
     * Returned by getRoot; set from the view passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final ImageView vipHeaderAvatar;
    public final Button vipHeaderLogin;
    public final ImageView vipHeaderLoginType;
    public final Button vipHeaderOpenVip;
    public final TextView vipName;
    public final TextView vipState;
    public final TextView vipUseTicket;
    public final ImageView vipUserLogo;

    /**
     * Private so every instance comes from bind with all eight references non-null.
     */
    private VipUserViewBinding(ConstraintLayout rootView, ImageView vipHeaderAvatar, Button vipHeaderLogin, ImageView vipHeaderLoginType, Button vipHeaderOpenVip, TextView vipName, TextView vipState, TextView vipUseTicket, ImageView vipUserLogo) {
        this.rootView = rootView;
        this.vipHeaderAvatar = vipHeaderAvatar;
        this.vipHeaderLogin = vipHeaderLogin;
        this.vipHeaderLoginType = vipHeaderLoginType;
        this.vipHeaderOpenVip = vipHeaderOpenVip;
        this.vipName = vipName;
        this.vipState = vipState;
        this.vipUseTicket = vipUseTicket;
        this.vipUserLogo = vipUserLogo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the returned root is not attached to any view.
     */
    public static VipUserViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, since attachToRoot is false; attachment is done by addView only
     * when attachToParent is true, so that path needs a non-null parent.
     */
    public static VipUserViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_user_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VipUserViewBinding bind(View rootView) {
        // id always holds the id of the lookup just attempted; if vip_name is the first absent
        // child, the message names vip_name even when vip_state is absent too.
        int id = R.id.vip_header_avatar;
        ImageView vip_header_avatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vip_header_avatar);
        if (vip_header_avatar != null) {
            id = R.id.vip_header_login;
            Button vip_header_login = (Button) ViewBindings.findChildViewById(rootView, R.id.vip_header_login);
            if (vip_header_login != null) {
                id = R.id.vip_header_login_type;
                ImageView vip_header_login_type = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vip_header_login_type);
                if (vip_header_login_type != null) {
                    id = R.id.vip_header_open_vip;
                    Button vip_header_open_vip = (Button) ViewBindings.findChildViewById(rootView, R.id.vip_header_open_vip);
                    if (vip_header_open_vip != null) {
                        id = R.id.vip_name;
                        TextView vip_name = (TextView) ViewBindings.findChildViewById(rootView, R.id.vip_name);
                        if (vip_name != null) {
                            id = R.id.vip_state;
                            TextView vip_state = (TextView) ViewBindings.findChildViewById(rootView, R.id.vip_state);
                            if (vip_state != null) {
                                id = R.id.vip_use_ticket;
                                TextView vip_use_ticket = (TextView) ViewBindings.findChildViewById(rootView, R.id.vip_use_ticket);
                                if (vip_use_ticket != null) {
                                    id = R.id.vip_user_logo;
                                    ImageView vip_user_logo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vip_user_logo);
                                    if (vip_user_logo != null) {
                                        // Each found view must also match its cast type, and the
                                        // root must be a ConstraintLayout; a mismatch throws
                                        // ClassCastException instead of the missing-view
                                        // exception.
                                        return new VipUserViewBinding((ConstraintLayout) rootView, vip_header_avatar, vip_header_login, vip_header_login_type, vip_header_open_vip, vip_name, vip_state, vip_use_ticket, vip_user_logo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the stored int id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
