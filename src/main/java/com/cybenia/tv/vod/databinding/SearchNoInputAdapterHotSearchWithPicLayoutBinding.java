/*
 * Inflates search_no_input_adapter_hot_search_with_pic_layout directly into a required parent and
 * keeps that parent as its root. No child views are bound by id, so bind only rejects null.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class SearchNoInputAdapterHotSearchWithPicLayoutBinding implements ViewBinding {
  private final View rootView;

  private SearchNoInputAdapterHotSearchWithPicLayoutBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SearchNoInputAdapterHotSearchWithPicLayoutBinding inflate(
      LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The new views end up as children of parent, which is why bind receives parent rather than
    // the result of inflate.
    inflater.inflate(R.layout.search_no_input_adapter_hot_search_with_pic_layout, parent);
    return bind(parent);
  }

  public static SearchNoInputAdapterHotSearchWithPicLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SearchNoInputAdapterHotSearchWithPicLayoutBinding(rootView);
  }
}
