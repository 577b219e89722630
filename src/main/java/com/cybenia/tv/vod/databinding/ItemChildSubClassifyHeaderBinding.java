/*
 * Binds the item_child_sub_classify_header layout, a FrameLayout root holding one GlideImageView
 * exposed as poster. inflate builds the tree and calls bind, which returns the holder or throws
 * when the poster is absent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

public final class ItemChildSubClassifyHeaderBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final GlideImageView poster;

  private ItemChildSubClassifyHeaderBinding(FrameLayout rootView,
      GlideImageView poster) {
    this.rootView = rootView;
    this.poster = poster;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemChildSubClassifyHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChildSubClassifyHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the return value is this layout's root. It is added to parent only
    // when attachToParent is true, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_child_sub_classify_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChildSubClassifyHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.poster;
      GlideImageView poster = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      return new ItemChildSubClassifyHeaderBinding((FrameLayout) rootView, poster);
    }
    // There is only one lookup, so the message always names the poster ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
