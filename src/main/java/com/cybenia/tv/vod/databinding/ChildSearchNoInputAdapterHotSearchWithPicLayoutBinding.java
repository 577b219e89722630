/*
 * Binds child_search_no_input_adapter_hot_search_with_pic_layout, which has no child fields, so
 * only the root is exposed. inflate puts the layout's content into the required parent and binds
 * that parent, so getRoot returns the caller's container.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

public final class ChildSearchNoInputAdapterHotSearchWithPicLayoutBinding implements ViewBinding {
  /**
   * The root of the layout being bound.
   */
  @NonNull
  private final View rootView;

  private ChildSearchNoInputAdapterHotSearchWithPicLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildSearchNoInputAdapterHotSearchWithPicLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Parent must be non-null because it receives the inflated content and is then the view that
    // is bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The non-null root makes the two-argument inflate attach to parent; the return value is
    // unused because parent is bound next.
    inflater.inflate(R.layout.child_search_no_input_adapter_hot_search_with_pic_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ChildSearchNoInputAdapterHotSearchWithPicLayoutBinding bind(@NonNull View rootView) {
    // Gives a named NullPointerException even for callers that ignore the NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChildSearchNoInputAdapterHotSearchWithPicLayoutBinding(rootView);
  }
}
