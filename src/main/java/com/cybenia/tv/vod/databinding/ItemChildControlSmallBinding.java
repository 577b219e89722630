/*
 * Binds a small control item: a RelativeLayout root with a cover view, a subtitle and a title, but
 * no icon. inflate builds the item, optionally attaches it and calls bind. bind searches for
 * cover, sub_title and title in that order and throws with the resource name of the first one
 * missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import androidx.viewbinding.ViewBindings;

public final class ItemChildControlSmallBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View cover;

  public final TextView subTitle;

  public final TextView title;

  private ItemChildControlSmallBinding(RelativeLayout rootView, View cover, TextView subTitle,
      TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemChildControlSmallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChildControlSmallBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; adding the root is done by the attachToParent
    // branch.
    View root = inflater.inflate(R.layout.item_child_control_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChildControlSmallBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, R.id.cover);
      if (cover == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.sub_title);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // All three children were found at this point; the root cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ItemChildControlSmallBinding((RelativeLayout) rootView, cover, subTitle, title);
    }
    // For example, a layout that lacks only title reaches here with id set to title, after cover
    // and sub_title were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
