/*
 * Wraps the home_list_item_categorey_item layout, whose root must be a RelativeLayout. No child
 * views are bound, so the binding holds only that root. Unlike the bindings that inflate into a
 * parent, inflate here creates a new root view and adds it to a parent only on request.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class HomeListItemCategoreyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HomeListItemCategoreyItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListItemCategoreyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are ignored until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemCategoreyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create suitable layout params
    // while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.home_list_item_categorey_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemCategoreyItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a RelativeLayout.
    return new HomeListItemCategoreyItemBinding((RelativeLayout) rootView);
  }
}
