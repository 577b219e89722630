/*
 * Binds the two buttons of the dialog_view_child_exit layout, whose root is a RelativeLayout, to
 * final fields. inflate creates the layout detached, adds it to parent only when asked, and passes
 * the new root to bind. bind looks up both buttons and throws, naming the first one not found.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class DialogViewChildExitBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnChildExitCancel;

    @NonNull
    public final Button btnChildExitOk;

    private DialogViewChildExitBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnChildExitCancel, @NonNull Button btnChildExitOk) {
        this.rootView = rootView;
        this.btnChildExitCancel = btnChildExitCancel;
        this.btnChildExitOk = btnChildExitOk;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogViewChildExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogViewChildExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches here, so a non-null parent only provides layout params; attaching is the
        // explicit addView below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_view_child_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogViewChildExitBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // The cancel button is checked first, so if both buttons are missing only
        // btn_child_exit_cancel is reported.
        missingId: {
            id = R.id.btn_child_exit_cancel;
            Button btnChildExitCancel = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_child_exit_cancel);
            if (btnChildExitCancel == null) {
                break missingId;
            }

            id = R.id.btn_child_exit_ok;
            Button btnChildExitOk = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_child_exit_ok);
            if (btnChildExitOk == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout, or this cast throws ClassCastException.
            return new DialogViewChildExitBinding((RelativeLayout) rootView,
                    btnChildExitCancel, btnChildExitOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
