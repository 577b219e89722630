/*
 * Binds a cartoon video item: a RelativeLayout root with a title text and a rounded image. inflate
 * creates the item, optionally adds it to a parent and passes the root to bind. bind looks up the
 * title before the image and throws with the resource name of the first missing view. The root
 * appears twice in the binding, as rootView and as cartoonRoot.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;
import androidx.viewbinding.ViewBindings;

public final class ItemChildCartoonVideoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView.
   */
  public final RelativeLayout cartoonRoot;

  public final TextView childTvTitle;

  public final RoundCornerImageView img;

  private ItemChildCartoonVideoBinding(RelativeLayout rootView, RelativeLayout cartoonRoot,
      TextView childTvTitle, RoundCornerImageView img) {
    this.rootView = rootView;
    this.cartoonRoot = cartoonRoot;
    this.childTvTitle = childTvTitle;
    this.img = img;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemChildCartoonVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChildCartoonVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_child_cartoon_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChildCartoonVideoBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when both children exist.
      RelativeLayout cartoonRoot = (RelativeLayout) rootView;

      id = R.id.child_tv_title;
      TextView childTvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.child_tv_title);
      if (childTvTitle == null) {
        break missingId;
      }

      id = R.id.img;
      RoundCornerImageView img = (RoundCornerImageView) ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        break missingId;
      }

      return new ItemChildCartoonVideoBinding((RelativeLayout) rootView, cartoonRoot, childTvTitle,
          img);
    }
    // Reached only through break, with id holding the view that was not found. For example, if
    // only the title exists, id holds the img id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
