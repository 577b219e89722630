/*
 * Binds the dialog_common_confirm layout: a LinearLayout root with cancel and confirm buttons plus
 * message and title TextViews. The inflate overloads build the tree and funnel into bind, which
 * resolves the four ids in fixed order and returns a binding only when all are present, so callers
 * can use every field without null checks.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class DialogCommonConfirmBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btnCancel;

    public final Button btnConfirm;

    public final TextView tvMessage;

    public final TextView tvTitle;

    private DialogCommonConfirmBinding(LinearLayout rootView, Button btnCancel, Button btnConfirm,
            TextView tvMessage, TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogCommonConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated against parent only for layout parameters; it is attached solely
     * through the explicit addView, so with attachToParent false the caller must add it.
     */
    public static DialogCommonConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_common_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCommonConfirmBinding bind(View rootView) {
        int id;
        // A null from any lookup breaks out with id still set to that view's id; for example, a
        // layout lacking tv_message throws before tv_title is searched.
        missingId: {

            id = R.id.btn_cancel;
            Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Constructing only here guarantees that no view field of the returned binding is
            // null.
            return new DialogCommonConfirmBinding((LinearLayout) rootView, btnCancel, btnConfirm,
                    tvMessage, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
