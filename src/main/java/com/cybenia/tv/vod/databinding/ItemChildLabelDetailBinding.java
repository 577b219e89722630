/*
 * Binds the item_child_label_detail layout, a FrameLayout root holding one RoundCornerImageView
 * exposed as poster. inflate builds the tree and calls bind, which either returns the holder or
 * throws with the name of the absent view.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;

public final class ItemChildLabelDetailBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RoundCornerImageView poster;

  private ItemChildLabelDetailBinding(FrameLayout rootView,
      RoundCornerImageView poster) {
    this.rootView = rootView;
    this.poster = poster;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemChildLabelDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChildLabelDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params and never attaches, so bind always receives
    // this layout's own root. Attachment follows below only when asked for.
    View root = inflater.inflate(R.layout.item_child_label_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChildLabelDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.poster;
      RoundCornerImageView poster = (RoundCornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      // Requires rootView to be a FrameLayout; any other root class throws ClassCastException
      // here.
      return new ItemChildLabelDetailBinding((FrameLayout) rootView, poster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
