/*
 * Binds the day, month and year pickers, all ChildPickerRecyclerView instances, of the
 * fragment_child_settting_birth layout, which is rooted in a RelativeLayout. inflate creates the
 * layout detached, optionally adds it to parent, and passes the root to bind. bind looks up day,
 * month and year in that order and throws, naming the first one missing, so a returned instance
 * holds all three pickers.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.ChildPickerRecyclerView;


public final class FragmentChildSetttingBirthBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ChildPickerRecyclerView day;

    @NonNull
    public final ChildPickerRecyclerView month;

    @NonNull
    public final ChildPickerRecyclerView year;

    private FragmentChildSetttingBirthBinding(@NonNull RelativeLayout rootView,
            @NonNull ChildPickerRecyclerView day, @NonNull ChildPickerRecyclerView month,
            @NonNull ChildPickerRecyclerView year) {
        this.rootView = rootView;
        this.day = day;
        this.month = month;
        this.year = year;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChildSetttingBirthBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller must place getRoot() into a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChildSetttingBirthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means inflate never attaches; a non-null parent only contributes layout
        // params to the root.
        View root = inflater.inflate(R.layout.fragment_child_settting_birth, parent, false);
        // Requires a non-null parent when true, because addView is called on it here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChildSetttingBirthBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Day is checked first, then month, then year; the first miss breaks out to the exception
        // below.
        missingId: {
            id = R.id.day;
            // If a view with this id is not a ChildPickerRecyclerView, the cast throws
            // ClassCastException instead of breaking out.
            ChildPickerRecyclerView day = (ChildPickerRecyclerView) ViewBindings.findChildViewById(rootView, R.id.day);
            if (day == null) {
                break missingId;
            }

            id = R.id.month;
            ChildPickerRecyclerView month = (ChildPickerRecyclerView) ViewBindings.findChildViewById(rootView, R.id.month);
            if (month == null) {
                break missingId;
            }

            id = R.id.year;
            ChildPickerRecyclerView year = (ChildPickerRecyclerView) ViewBindings.findChildViewById(rootView, R.id.year);
            if (year == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root view is a RelativeLayout.
            return new FragmentChildSetttingBirthBinding((RelativeLayout) rootView, day, month,
                    year);
        }
        // For example, if month is absent, id is R.id.month, the message names that entry, and
        // year is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
