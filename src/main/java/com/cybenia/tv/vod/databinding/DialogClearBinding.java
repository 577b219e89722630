/*
 * Binds the dialog_clear layout: a ConstraintLayout root with three buttons and a title TextView,
 * each exposed as a public final field. The inflate overloads build the tree and pass it to bind,
 * which looks up the four ids in a fixed order and either returns a fully populated binding or
 * throws for the first id it cannot find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class DialogClearBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button btnDialogClearAll;

    public final Button btnDialogClearItem;

    public final Button btnDialogClearOk;

    public final TextView tvDialogClearTitle;

    private DialogClearBinding(ConstraintLayout rootView, Button btnDialogClearAll,
            Button btnDialogClearItem, Button btnDialogClearOk, TextView tvDialogClearTitle) {
        this.rootView = rootView;
        this.btnDialogClearAll = btnDialogClearAll;
        this.btnDialogClearItem = btnDialogClearItem;
        this.btnDialogClearOk = btnDialogClearOk;
        this.tvDialogClearTitle = tvDialogClearTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogClearBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since it is used both for layout
     * parameters and for addView.
     */
    public static DialogClearBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_clear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogClearBinding bind(View rootView) {
        int id;
        // Lookups run in field order and stop at the first miss; for example, if
        // btn_dialog_clear_item is absent, id still holds that id when the break fires, so the
        // message names it and btn_dialog_clear_ok is never searched.
        missingId: {

            id = R.id.btn_dialog_clear_all;
            Button btnDialogClearAll = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnDialogClearAll == null) {
                break missingId;
            }

            id = R.id.btn_dialog_clear_item;
            Button btnDialogClearItem = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnDialogClearItem == null) {
                break missingId;
            }

            id = R.id.btn_dialog_clear_ok;
            Button btnDialogClearOk = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnDialogClearOk == null) {
                break missingId;
            }

            id = R.id.tv_dialog_clear_title;
            TextView tvDialogClearTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDialogClearTitle == null) {
                break missingId;
            }

            return new DialogClearBinding((ConstraintLayout) rootView, btnDialogClearAll,
                    btnDialogClearItem, btnDialogClearOk, tvDialogClearTitle);
        }
        // The numeric id is turned into its resource name so the message reads as a
        // package-qualified name instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
