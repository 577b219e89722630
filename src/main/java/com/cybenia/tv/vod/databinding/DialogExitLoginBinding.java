/*
 * Binds the dialog_exit_login layout, a RelativeLayout holding negative and positive buttons and a
 * message TextView. inflate builds the tree and delegates to bind, which finds
 * btn_dialog_negative, btn_dialog_positive and msg_textview in that order and throws naming the
 * first one absent.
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

public final class DialogExitLoginBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Non-null whenever bind returns, as are the other two view fields.
     */
    public final Button btnDialogNegative;

    public final Button btnDialogPositive;

    public final TextView msgTextview;

    private DialogExitLoginBinding(RelativeLayout rootView, Button btnDialogNegative,
            Button btnDialogPositive, TextView msgTextview) {
        this.rootView = rootView;
        this.btnDialogNegative = btnDialogNegative;
        this.btnDialogPositive = btnDialogPositive;
        this.msgTextview = msgTextview;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogExitLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is only dereferenced for addView when attachToParent is true, so a null parent works
     * for the detached case.
     */
    public static DialogExitLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_exit_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogExitLoginBinding bind(View rootView) {
        int id;
        // The break skips straight to the error path, so a partially filled binding is never
        // built; lookups run in field order and stop at the first miss.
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

            id = R.id.msg_textview;
            TextView msgTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (msgTextview == null) {
                break missingId;
            }

            return new DialogExitLoginBinding((RelativeLayout) rootView, btnDialogNegative, btnDialogPositive, msgTextview);
        }
        // getResourceName converts the integer id so the message shows a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
