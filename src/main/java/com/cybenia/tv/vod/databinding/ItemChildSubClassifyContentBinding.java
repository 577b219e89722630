/*
 * Binds the item_child_sub_classify_content layout: a FrameLayout root with a poster ImageView and
 * a title TextView. inflate builds the tree and calls bind, which finds both children and wraps
 * them with the root, or throws if either is absent.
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

public final class ItemChildSubClassifyContentBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Typed as a plain ImageView here, unlike the sub-classify header's poster, which bind casts to
   * GlideImageView.
   */
  public final ImageView poster;

  public final TextView title;

  private ItemChildSubClassifyContentBinding(FrameLayout rootView,
      ImageView poster, TextView title) {
    this.rootView = rootView;
    this.poster = poster;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemChildSubClassifyContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChildSubClassifyContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_child_sub_classify_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChildSubClassifyContentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.poster;
      ImageView poster = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires a FrameLayout root; a view of another class throws ClassCastException at this
      // cast.
      return new ItemChildSubClassifyContentBinding((FrameLayout) rootView, poster, title);
    }
    // id is R.id.poster or R.id.title, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
