/*
 * Binds four ImageViews of the fragment_child_setting_gender layout: boy and girl icons, plus a
 * cover image for each. inflate requires a non-null parent, inflates the layout into it and runs
 * bind on that parent, which then acts as the root. bind looks up the four ids in order and
 * throws, naming the first missing one.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class FragmentChildSettingGenderBinding implements ViewBinding {
    /**
     * Kept as a plain View with no cast; after inflate, it is the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView boyIcon;

    @NonNull
    public final ImageView boyIconCover;

    @NonNull
    public final ImageView girlIcon;

    @NonNull
    public final ImageView girlIconCover;

    private FragmentChildSettingGenderBinding(@NonNull View rootView, @NonNull ImageView boyIcon,
            @NonNull ImageView boyIconCover, @NonNull ImageView girlIcon,
            @NonNull ImageView girlIconCover) {
        this.rootView = rootView;
        this.boyIcon = boyIcon;
        this.boyIconCover = boyIconCover;
        this.girlIcon = girlIcon;
        this.girlIconCover = girlIconCover;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChildSettingGenderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation alone does not stop a null at run time; this makes such a call fail at
        // once with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the layout's views to parent and drops the returned view, so the following bind
        // looks inside parent.
        inflater.inflate(R.layout.fragment_child_setting_gender, parent);
        return bind(parent);
    }

    @NonNull
    public static FragmentChildSettingGenderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Order is boy_icon, boy_icon_cover, girl_icon, girl_icon_cover; only the first absent id
        // is reported.
        missingId: {
            id = R.id.boy_icon;
            // A view found with this id but of a class that is not ImageView makes the cast throw
            // ClassCastException.
            ImageView boyIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.boy_icon);
            if (boyIcon == null) {
                break missingId;
            }

            id = R.id.boy_icon_cover;
            ImageView boyIconCover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.boy_icon_cover);
            if (boyIconCover == null) {
                break missingId;
            }

            id = R.id.girl_icon;
            ImageView girlIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.girl_icon);
            if (girlIcon == null) {
                break missingId;
            }

            id = R.id.girl_icon_cover;
            ImageView girlIconCover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.girl_icon_cover);
            if (girlIconCover == null) {
                break missingId;
            }

            return new FragmentChildSettingGenderBinding(rootView, boyIcon, boyIconCover, girlIcon,
                    girlIconCover);
        }
        // For example, if girl_icon is absent, id is R.id.girl_icon, and girl_icon_cover is never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
