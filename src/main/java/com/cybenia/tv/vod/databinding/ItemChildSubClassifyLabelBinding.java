/*
 * Binds the item_child_sub_classify_label layout, a RelativeLayout root with a
 * RoundCornerImageView poster and a TextView title, to typed public fields. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up each child by ID and either returns
 * the binding or throws, naming the first view it could not find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;

public final class ItemChildSubClassifyLabelBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RoundCornerImageView poster;
    public final TextView title;

    private ItemChildSubClassifyLabelBinding(final RelativeLayout rootView, final RoundCornerImageView poster, final TextView title) {
        this.rootView = rootView;
        this.poster = poster;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemChildSubClassifyLabelBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed with attach set to false so it can supply layout parameters without
     * receiving the view. The add happens afterwards, and only when asked, so passing true with a
     * null parent fails at addView.
     */
    public static ItemChildSubClassifyLabelBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_child_sub_classify_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChildSubClassifyLabelBinding bind(final View rootView) {
        int id;
        // Each lookup sets id first, so falling out of this labeled block leaves id on the missing
        // view. For example, a found poster with no title leaves id at R.id.title.
        missingId:
        {
            id = R.id.poster;
            RoundCornerImageView poster = ViewBindings.findChildViewById(rootView, R.id.poster);
            if (poster != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                if (title != null) {
                    return new ItemChildSubClassifyLabelBinding((RelativeLayout) rootView, poster, title);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
