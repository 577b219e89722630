/*
 * Binds the dialog_msgpopup layout, a RelativeLayout root with negative and positive buttons, a
 * description TextView and a title TextView. inflate creates the tree and calls bind, which
 * resolves btn_dialog_negative, btn_dialog_positive, desc_textview and tv_dialog_title in that
 * order; it returns a fully populated binding or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class DialogMsgpopupBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Button btnDialogNegative;

    public final Button btnDialogPositive;

    public final TextView descTextview;

    public final TextView tvDialogTitle;

    private DialogMsgpopupBinding(RelativeLayout rootView, Button btnDialogNegative,
            Button btnDialogPositive, TextView descTextview, TextView tvDialogTitle) {
        this.rootView = rootView;
        this.btnDialogNegative = btnDialogNegative;
        this.btnDialogPositive = btnDialogPositive;
        this.descTextview = descTextview;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogMsgpopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true parent must be non-null; when false the root is returned
     * detached and the caller adds it.
     */
    public static DialogMsgpopupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_msgpopup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogMsgpopupBinding bind(View rootView) {
        int id;
        // The labeled block gives all four lookups one exit: a null result breaks out with id
        // still set, so a missing desc_textview yields a message naming desc_textview and
        // tv_dialog_title is skipped.
        missingId: {

            id = R.id.btn_dialog_negative;
            Button btnDialogNegative = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnDialogNegative == null) {
                break missingId;
            }

            id = R.id.btn_dialog_positive;
            Button btnDialogPositive = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnDialogPositive == null) {
                break missingId;
            }

            id = R.id.desc_textview;
            TextView descTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descTextview == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            // The cast of rootView assumes a RelativeLayout top element and throws
            // ClassCastException otherwise.
            return new DialogMsgpopupBinding((RelativeLayout) rootView, btnDialogNegative,
                    btnDialogPositive, descTextview, tvDialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
