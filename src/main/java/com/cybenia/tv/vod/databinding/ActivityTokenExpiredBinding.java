/*
 * Binds the activity_token_expired layout, whose LinearLayout root must contain two buttons under
 * the IDs btn_cancel and btn_login. Inflate builds the tree and passes it to bind, and if either
 * button is missing, bind throws a NullPointerException naming its ID.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityTokenExpiredBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btnCancel;

    public final Button btnLogin;

    private ActivityTokenExpiredBinding(LinearLayout rootView, Button btnCancel, Button btnLogin) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnLogin = btnLogin;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityTokenExpiredBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTokenExpiredBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflates without attaching, so the layout's own LinearLayout root reaches bind rather
        // than the parent. A null parent is allowed only when attachToParent is false.
        View root = inflater.inflate(R.layout.activity_token_expired, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTokenExpiredBinding bind(View rootView) {
        // A missing view breaks out of the block with its ID kept for the error message.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_login;
            Button btnLogin = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            // Both lookups succeeded. The cast requires the root to be a LinearLayout.
            return new ActivityTokenExpiredBinding((LinearLayout) rootView, btnCancel, btnLogin);
        }
        // If btn_cancel is absent, id still holds R.id.btn_cancel and btn_login is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
