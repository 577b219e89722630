/*
 * Binds the header title, sub-header title and TimerView of the fragment_child_setting_base
 * layout, which is rooted in a RelativeLayout. inflate creates the layout without attaching, adds
 * the root to parent only when requested, and passes it to bind. bind looks up the three views in
 * order and throws, naming the first one it cannot find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.ui.TimerView;


public final class FragmentChildSettingBaseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final TextView subHeaderTitle;

    @NonNull
    public final TimerView timeView;

    private FragmentChildSettingBaseBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView headerTitle, @NonNull TextView subHeaderTitle,
            @NonNull TimerView timeView) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.subHeaderTitle = subHeaderTitle;
        this.timeView = timeView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChildSettingBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a root with no parent; the caller is responsible for attaching getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChildSettingBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets a given parent supply layout params without
        // adding the root to it yet.
        View root = inflater.inflate(R.layout.fragment_child_setting_base, parent, false);
        // The true case needs a non-null parent, because addView is called on it unconditionally
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChildSettingBaseBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Three lookups run in order, header_title, sub_header_title, then time_view; the first
        // one missing ends the block.
        missingId: {
            id = R.id.header_title;
            TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.header_title);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.sub_header_title;
            TextView subHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.sub_header_title);
            if (subHeaderTitle == null) {
                break missingId;
            }

            id = R.id.time_view;
            // The cast throws ClassCastException if the view with this id is not a TimerView.
            TimerView timeView = (TimerView) ViewBindings.findChildViewById(rootView, R.id.time_view);
            if (timeView == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout for this cast to succeed.
            return new FragmentChildSettingBaseBinding((RelativeLayout) rootView, headerTitle,
                    subHeaderTitle, timeView);
        }
        // For example, if only time_view is missing, id holds R.id.time_view, and the two titles
        // already found are discarded with the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
