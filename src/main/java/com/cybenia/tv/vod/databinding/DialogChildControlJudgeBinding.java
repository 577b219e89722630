/*
 * Gives typed access to the eight TextViews of the dialog_child_control_judge layout, whose root
 * is cast to ConstraintLayout. Both inflate overloads funnel into the three-argument one. That
 * overload inflates without attaching, optionally adds the root to parent itself, and then calls
 * bind on the new root. bind finds each view by id in a fixed order and throws, naming the first
 * id it cannot find, so a built instance has no null fields.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class DialogChildControlJudgeBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout so getRoot returns that type directly; bind performs the cast once
     * when building the instance.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView function;

    @NonNull
    public final TextView hint;

    @NonNull
    public final TextView hint0;

    @NonNull
    public final TextView hint1;

    @NonNull
    public final TextView hint2;

    @NonNull
    public final TextView hint3;

    @NonNull
    public final TextView result;

    @NonNull
    public final TextView title;

    private DialogChildControlJudgeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView function, @NonNull TextView hint, @NonNull TextView hint0,
            @NonNull TextView hint1, @NonNull TextView hint2, @NonNull TextView hint3,
            @NonNull TextView result, @NonNull TextView title) {
        this.rootView = rootView;
        this.function = function;
        this.hint = hint;
        this.hint0 = hint0;
        this.hint1 = hint1;
        this.hint2 = hint2;
        this.hint3 = hint3;
        this.result = result;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a detached root, with parent null and attachToParent false; the caller must add
     * getRoot() to a container itself.
     */
    @NonNull
    public static DialogChildControlJudgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChildControlJudgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from attaching, while a non-null parent still supplies
        // layout params for the root; attaching happens only in the next step.
        View root = inflater.inflate(R.layout.dialog_child_control_judge, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChildControlJudgeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // The labeled block covers eight lookups; every failure breaks out to the error code after
        // it.
        missingId: {
            id = R.id.function;
            TextView function = (TextView) ViewBindings.findChildViewById(rootView, R.id.function);
            if (function == null) {
                break missingId;
            }

            id = R.id.hint;
            TextView hint = (TextView) ViewBindings.findChildViewById(rootView, R.id.hint);
            if (hint == null) {
                break missingId;
            }

            id = R.id.hint0;
            TextView hint0 = (TextView) ViewBindings.findChildViewById(rootView, R.id.hint0);
            if (hint0 == null) {
                break missingId;
            }

            id = R.id.hint1;
            TextView hint1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.hint1);
            if (hint1 == null) {
                break missingId;
            }

            id = R.id.hint2;
            TextView hint2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.hint2);
            if (hint2 == null) {
                break missingId;
            }

            id = R.id.hint3;
            TextView hint3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.hint3);
            if (hint3 == null) {
                break missingId;
            }

            id = R.id.result;
            TextView result = (TextView) ViewBindings.findChildViewById(rootView, R.id.result);
            if (result == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root view is not a ConstraintLayout.
            return new DialogChildControlJudgeBinding((ConstraintLayout) rootView, function, hint,
                    hint0, hint1, hint2, hint3, result, title);
        }
        // Reached only through break. For example, if hint2 is absent, id holds R.id.hint2 and the
        // message names that entry, while hint3, result and title are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
