/*
 * Wraps the root LinearLayout of the item_child_cartoon_empty layout. The binding holds no child
 * views, so bind only rejects null and casts the root.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class ItemChildCartoonEmptyBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ItemChildCartoonEmptyBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemChildCartoonEmptyBinding inflate(LayoutInflater inflater) {
    // With a null parent the item is returned detached and without layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static ItemChildCartoonEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_child_cartoon_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChildCartoonEmptyBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout throws ClassCastException here.
    return new ItemChildCartoonEmptyBinding((LinearLayout) rootView);
  }
}
