/*
 * Binds item_child_sub_play, a FrameLayout root with an ImageView icon, a RoundCornerImageView
 * poster and a TextView title, to typed fields. inflate builds the tree and passes it to bind,
 * which checks each required child in turn and throws a NullPointerException naming the first one
 * that is absent. The listItem field is the root itself, so listItem and getRoot return the same
 * FrameLayout.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;

public final class ItemChildSubPlayBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView icon;
    public final FrameLayout listItem;
    public final RoundCornerImageView poster;
    public final TextView title;

    private ItemChildSubPlayBinding(final FrameLayout rootView, final ImageView icon,
            final FrameLayout listItem, final RoundCornerImageView poster, final TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.listItem = listItem;
        this.poster = poster;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemChildSubPlayBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated against the parent with attach set to false, so the parent shapes its
     * layout parameters. It is added by hand only when attachToParent is true, which then needs a
     * non-null parent.
     */
    public static ItemChildSubPlayBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_child_sub_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChildSubPlayBinding bind(final View rootView) {
        int id;
        missingId:
        {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon != null) {
                // ViewBindings.findChildViewById searches only below the root, so the root-level
                // listItem is obtained by casting rather than by lookup. This cast throws
                // ClassCastException if the root is not a FrameLayout.
                final FrameLayout listItem = (FrameLayout) rootView;
                id = R.id.poster;
                RoundCornerImageView poster = ViewBindings.findChildViewById(rootView, R.id.poster);
                if (poster != null) {
                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                    if (title != null) {
                        return new ItemChildSubPlayBinding((FrameLayout) rootView, icon, listItem, poster, title);
                    }
                }
            }
        }
        // This is reached only after a lookup returned null, and id still holds that lookup's ID.
        // With icon and poster present but no title, the message reports the title's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
