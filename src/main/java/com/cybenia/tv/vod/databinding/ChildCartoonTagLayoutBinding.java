/*
 * Binds a layout that holds no views by id. inflate adds the layout's contents straight into
 * parent and then wraps parent itself, so getRoot() returns the parent passed in rather than a new
 * view.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class ChildCartoonTagLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ChildCartoonTagLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildCartoonTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated content is attached to it and becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.child_cartoon_tag_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ChildCartoonTagLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChildCartoonTagLayoutBinding(rootView);
  }
}
