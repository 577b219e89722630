/*
 * Wraps the empty category item layout, whose RelativeLayout root has no children bound by id. The
 * inflate overloads create that root, optionally add it to a parent and hand it to bind, which
 * only checks it and casts it.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class HomeAllCategoryItemNullLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HomeAllCategoryItemNullLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAllCategoryItemNullLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root would otherwise go unnoticed until later, so this
    // rejects it with a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new HomeAllCategoryItemNullLayoutBinding((RelativeLayout) rootView);
  }

  @NonNull
  public static HomeAllCategoryItemNullLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAllCategoryItemNullLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root detached during inflation, and it is added below only if attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.home_all_category_item_null_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
