/*
 * Exposes three rows of the fragment_child_setting_all layout (birth, gender and nick name), each
 * wrapped in an ItemChildSettingAllBinding. inflate requires a parent, inflates the layout into
 * it, and calls bind on that parent, so the parent serves as the root. bind looks up the three row
 * views in that order and throws, naming the first one missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class FragmentChildSettingAllBinding implements ViewBinding {
    /**
     * When built through inflate, this is the caller's parent rather than a view created from the
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ItemChildSettingAllBinding birth;

    @NonNull
    public final ItemChildSettingAllBinding gender;

    @NonNull
    public final ItemChildSettingAllBinding nickName;

    private FragmentChildSettingAllBinding(@NonNull View rootView,
            @NonNull ItemChildSettingAllBinding birth, @NonNull ItemChildSettingAllBinding gender,
            @NonNull ItemChildSettingAllBinding nickName) {
        this.rootView = rootView;
        this.birth = birth;
        this.gender = gender;
        this.nickName = nickName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChildSettingAllBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Enforces @NonNull at run time, failing with the message "parent" before anything is
        // inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to parent; its returned view is ignored
        // because bind searches parent directly.
        inflater.inflate(R.layout.fragment_child_setting_all, parent);
        return bind(parent);
    }

    @NonNull
    public static FragmentChildSettingAllBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.birth;
            View birth = ViewBindings.findChildViewById(rootView, R.id.birth);
            if (birth == null) {
                break missingId;
            }
            // Each row view is passed to ItemChildSettingAllBinding.bind right after it is found,
            // so the field keeps that wrapper, not the view.
            ItemChildSettingAllBinding binding_birth = ItemChildSettingAllBinding.bind(birth);

            id = R.id.gender;
            View gender = ViewBindings.findChildViewById(rootView, R.id.gender);
            if (gender == null) {
                break missingId;
            }
            ItemChildSettingAllBinding binding_gender = ItemChildSettingAllBinding.bind(gender);

            id = R.id.nick_name;
            View nickName = ViewBindings.findChildViewById(rootView, R.id.nick_name);
            if (nickName == null) {
                break missingId;
            }
            ItemChildSettingAllBinding binding_nickName = ItemChildSettingAllBinding.bind(nickName);

            return new FragmentChildSettingAllBinding(rootView, binding_birth, binding_gender,
                    binding_nickName);
        }
        // For example, if birth and gender are found but nick_name is not, id is R.id.nick_name
        // and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
